// Stand-in for the Flutter embedding (no Dart runs here): a MethodCall object goes over the messenger and
// the reply is an envelope object: [result] for success, [code, message, details] for an error, null for
// not implemented.
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MethodChannel {

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, final Result callback) {
        messenger.send(name, new MethodCall(method, arguments), callback == null ? null : reply -> {
            List<?> envelope = (List<?>) reply;
            if (envelope == null) {
                callback.notImplemented();
            } else if (envelope.size() == 1) {
                callback.success(envelope.get(0));
            } else {
                // A RuntimeException thrown by the callback propagates to the messenger; Flutter
                // logs and swallows it.
                callback.error((String) envelope.get(0), (String) envelope.get(1), envelope.get(2));
            }
        });
    }

    /**
     * As in Flutter, a call takes one reply (a second throws), and a RuntimeException that the handler throws is
     * answered as an error with code "error" and the exception's message.
     */
    public void setMethodCallHandler(final MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, binaryReply) -> {
            AtomicBoolean submitted = new AtomicBoolean();
            BinaryMessenger.BinaryReply reply = envelope -> {
                if (submitted.getAndSet(true)) {
                    throw new IllegalStateException("Reply already submitted");
                }
                binaryReply.reply(envelope);
            };
            try {
                handler.onMethodCall((MethodCall) message, new Result() {
                    @Override
                    public void success(Object result) {
                        reply.reply(Collections.singletonList(result));
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.reply(Arrays.asList(errorCode, errorMessage, errorDetails));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            } catch (RuntimeException e) {
                // Flutter also puts the exception's stack trace in this error envelope; this stub
                // leaves details null and adds none.
                reply.reply(Arrays.asList("error", e.getMessage(), null));
            }
        });
    }
}
