/*
 * Binder contract: send a Message, or register a Callback for a Message type.
 */
package push.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface for IAIDLInvoke.
 */
public interface Invoke extends IInterface {

    void send(Message msg) throws RemoteException;

    void register(Message type, Callback cb) throws RemoteException;
}
