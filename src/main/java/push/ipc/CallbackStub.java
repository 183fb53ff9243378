/*
 * Receiving side of the Callback Binder interface: a subclass supplies call, and onTransact
 * unpacks incoming transactions into it. asInterface turns any IBinder into a Callback. A
 * process-wide default implementation is kept in CallbackProxy.defaultImpl, which only
 * setDefaultImpl writes.
 */
package push.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub for the IAIDLCallback interface.
 */
public abstract class CallbackStub extends Binder implements Callback {
    private static final String DESCRIPTOR = "cn.asus.push.IAIDLCallback";

    /**
     * This is the only transaction code. A sender must use the same value, or onTransact falls
     * through to Binder's default handling.
     */
    public static final int TRANSACTION_call = (IBinder.FIRST_CALL_TRANSACTION + 0);

    public CallbackStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * A local object is used as is, and anything else is wrapped in a CallbackProxy.
     */
    public static Callback asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // Returns the interface attached under DESCRIPTOR when the binder lives in this process,
        // so local calls skip the proxy.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof Callback) {
            return (Callback) iin;
        }
        return new CallbackProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_call: {
                // Rejects a parcel whose interface token isn't DESCRIPTOR before anything is read
                // from it.
                data.enforceInterface(DESCRIPTOR);
                // A leading int of 0 marks a null Message; any other value means a Message
                // follows, read by its CREATOR.
                Message _arg0 = (0 != data.readInt()) ? Message.CREATOR.createFromParcel(data) : null;
                // One-way: CallbackProxy sends no reply parcel.
                this.call(_arg0);
                return true;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Only the first non-null implementation is kept.
     */
    public static boolean setDefaultImpl(Callback impl) {
        // A second registration returns false and leaves the first one in place; null is refused
        // too.
        if (CallbackProxy.defaultImpl != null || impl == null) {
            return false;
        }
        CallbackProxy.defaultImpl = impl;
        return true;
    }

    public static Callback getDefaultImpl() {
        return CallbackProxy.defaultImpl;
    }
}
