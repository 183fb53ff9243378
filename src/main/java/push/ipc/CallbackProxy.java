/*
 * Client side of a one-way binder callback: call writes the interface token and an optional
 * Message into a parcel and sends it without waiting for a reply. If transact reports failure, the
 * call goes to the default implementation held through CallbackStub, when one is set.
 */
package push.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CallbackProxy implements Callback {
    private IBinder remote;

    public CallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    private static final String DESCRIPTOR = "cn.asus.push.IAIDLCallback";

    @Override
    public final void call(Message message) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // A leading 1 or 0 marks whether a Message follows, so the receiver can rebuild null
            // as null.
            if ((message != null)) {
                _data.writeInt(1);
                message.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // FLAG_ONEWAY with a null reply parcel returns as soon as the data is sent, so remote
            // exceptions never reach the caller.
            boolean _status = remote.transact(CallbackStub.TRANSACTION_call, _data, null, IBinder.FLAG_ONEWAY);
            if (!_status && CallbackStub.getDefaultImpl() != null) {
                CallbackStub.getDefaultImpl().call(message);
                return;
            }
        } finally {
            _data.recycle();
        }
    }

    public static Callback defaultImpl;
}
