/*
 * Server side of the Invoke binder interface: subclasses supply send and register, and onTransact
 * decodes incoming parcels and calls them. asInterface gives callers either the local object or an
 * InvokeProxy wrapping a remote binder, and both sides share the same descriptor string and
 * transaction codes. A static default implementation can be installed once as a fallback for
 * proxies whose transact fails.
 */
package push.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub for the IAIDLInvoke interface.
 */
public abstract class InvokeStub extends Binder implements Invoke {
    private static final String DESCRIPTOR = "cn.asus.push.IAIDLInvoke";

    /**
     * Construct the stub and attach it to the interface.
     */
    public InvokeStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an Invoke interface,
     * generating a proxy if needed.
     */
    public static Invoke asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        // Inside the process that created the stub, queryLocalInterface returns the attached
        // object, so calls skip marshalling; otherwise a proxy is built.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof Invoke))) {
            return ((Invoke) iin);
        }
        return new InvokeProxy(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // INTERFACE_TRANSACTION is the framework's descriptor query; answering with DESCRIPTOR
            // lets a client confirm which interface it reached.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_send: {
                // enforceInterface throws SecurityException if the token written by the proxy does
                // not match DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                Message _arg0;
                if ((0 != data.readInt())) {
                    _arg0 = Message.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.send(_arg0);
                // writeNoException lets the proxy's readException return normally after a
                // successful send.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_register: {
                data.enforceInterface(DESCRIPTOR);
                Message _arg0;
                if ((0 != data.readInt())) {
                    _arg0 = Message.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                Callback _arg1;
                _arg1 = CallbackStub.asInterface(data.readStrongBinder());
                // No reply is written here, matching the proxy's one-way register call.
                this.register(_arg0, _arg1);
                return true;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * These codes must stay in the same order as the proxy's calls.
     */
    public static final int TRANSACTION_send = (IBinder.FIRST_CALL_TRANSACTION + 0);
    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION, send at +0 and register at +1, and the proxy
     * uses these same constants.
     */
    public static final int TRANSACTION_register = (IBinder.FIRST_CALL_TRANSACTION + 1);

    public static boolean setDefaultImpl(Invoke impl) {
        // Accepts only the first non-null implementation: returns false if one is already set or
        // impl is null.
        if (InvokeProxy.defaultImpl != null || impl == null) {
            return false;
        }
        InvokeProxy.defaultImpl = impl;
        return true;
    }

    public static Invoke getDefaultImpl() {
        return InvokeProxy.defaultImpl;
    }
}
