/*
 * One-method Binder interface through which a Message is delivered to the receiving side.
 */
package push.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface for IAIDLCallback. call is sent one-way.
 */
public interface Callback extends IInterface {

    void call(Message message) throws RemoteException;
}
