/*
 * Exercises the Invoke and Callback binder interfaces under Robolectric, with the log list
 * recording every call in order. In the first test, a call made through InvokeProxy is marshalled
 * into an InvokeStub's own methods, and the stub answers through a CallbackProxy built on the
 * callback's binder. The second test uses a plain Binder whose transactions fail, so each call
 * falls back to the default implementation registered through setDefaultImpl.
 */
package push.ipc;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InvokeTest {

    /**
     * JUnit makes a fresh test instance for each test method, so the log starts empty in both
     * tests.
     */
    private final List<String> log = new ArrayList<>();

    /**
     * Serves as the client's callback in register and, in the second test, as Callback's default
     * implementation.
     */
    private final Callback callback = new CallbackStub() {
        @Override
        public void call(Message message) {
            log.add("call " + message.getContent());
        }
    };

    /**
     * The defaults are static, so without this step one test's setDefaultImpl would leak into the
     * next. The second test shows that setDefaultImpl returns false once a default is held, so
     * clearing them also lets it succeed again.
     */
    @Before
    public void clearDefaults() {
        InvokeProxy.defaultImpl = null;
        CallbackProxy.defaultImpl = null;
    }

    @Test
    public void invokeAcrossABinderDeliversMessagesAndTheCallbackAnswers() throws Exception {
        InvokeStub remote = new InvokeStub() {
            @Override
            public void send(Message msg) {
                log.add("send " + msg.getContent());
            }

            @Override
            public void register(Message type, Callback cb) throws RemoteException {
                log.add("register " + type.getContent());
                // The other process holds the callback as a binder only.
                new CallbackProxy(cb.asBinder()).call(new Message("pong"));
            }
        };
        // From another process the binder is reached through the proxy, which marshals.
        Invoke invoke = new InvokeProxy(remote);
        invoke.send(new Message("hello"));
        invoke.register(new Message("news"), callback);
        // The callback runs inside register, so "call pong" comes right after "register news",
        // before register returns.
        assertEquals(List.of("send hello", "register news", "call pong"), log);
    }

    @Test
    public void aFailedTransactFallsBackToTheDefaultImplementation() throws Exception {
        Invoke fallback = new NoOpInvoke() {
            @Override
            public void send(Message msg) {
                log.add("default send " + msg.getContent());
            }

            @Override
            public void register(Message type, Callback cb) {
                log.add("default register " + type.getContent());
            }
        };
        assertTrue(InvokeStub.setDefaultImpl(fallback));
        assertFalse(InvokeStub.setDefaultImpl(new NoOpInvoke()));
        assertTrue(CallbackStub.setDefaultImpl(callback));
        IBinder refusing = new Binder(); // its onTransact answers false to these codes
        // A plain Binder has no local interface, so asInterface wraps it in a proxy. The refused
        // transact then sends the call to the default implementation.
        InvokeStub.asInterface(refusing).send(new Message("a"));
        InvokeStub.asInterface(refusing).register(new Message("b"), callback);
        // Callback's default is the recording callback itself, which is why this entry has no
        // "default" prefix.
        CallbackStub.asInterface(refusing).call(new Message("c"));
        assertEquals(List.of("default send a", "default register b", "call c"), log);

        // A bare NoOpInvoke records nothing, so the log stays at three entries.
        new NoOpInvoke().register(new Message("d"), callback);
        assertEquals(3, log.size());
    }
}
