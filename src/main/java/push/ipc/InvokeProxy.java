/*
 * Client side of the Invoke binder interface. Each method packs the interface token and an
 * optional Message into a parcel laid out in the order InvokeStub.onTransact reads it; send waits
 * for a reply while register is one-way. When transact returns false and InvokeStub has a default
 * implementation, the call is redirected to it.
 */
package push.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InvokeProxy implements Invoke {

    private IBinder remote;

    public InvokeProxy(IBinder remote) {
        this.remote = remote;
    }

    private static final String DESCRIPTOR = "cn.asus.push.IAIDLInvoke";

    @Override
    public final void send(Message message) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Presence marker: 1 followed by the Message's fields, or 0 for null.
            if ((message != null)) {
                _data.writeInt(1);
                message.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            boolean _status = remote.transact(InvokeStub.TRANSACTION_send, _data, _reply, 0);
            if (!_status && InvokeStub.getDefaultImpl() != null) {
                InvokeStub.getDefaultImpl().send(message);
                return;
            }
            // Rethrows any exception the remote side recorded in the reply; skipped on the
            // fallback path, which returns early.
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void register(Message type, Callback cb) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            if ((type != null)) {
                _data.writeInt(1);
                type.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // A null callback travels as a null binder; otherwise its binder is passed so the
            // remote side can call back into it.
            _data.writeStrongBinder((((cb != null)) ? (cb.asBinder()) : (null)));
            // One-way with no reply parcel, so register returns without learning whether the
            // remote side accepted it.
            boolean _status = remote.transact(InvokeStub.TRANSACTION_register, _data, null, android.os.IBinder.FLAG_ONEWAY);
            if (!_status && InvokeStub.getDefaultImpl() != null) {
                InvokeStub.getDefaultImpl().register(type, cb);
                return;
            }
        } finally {
            _data.recycle();
        }
    }

    /**
     * Read by InvokeStub.getDefaultImpl and set by setDefaultImpl; being static, one value serves
     * all proxies.
     */
    public static Invoke defaultImpl;
}
