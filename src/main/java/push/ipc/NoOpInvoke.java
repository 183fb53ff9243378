/*
 * Invoke whose methods do nothing and whose asBinder returns null.
 */
package push.ipc;

import android.os.IBinder;

public class NoOpInvoke implements Invoke {
    @Override
    public void send(Message message) {

    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void register(Message message, Callback callback) {

    }
}
