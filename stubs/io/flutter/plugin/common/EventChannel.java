// Stand-in for the Flutter embedding (no Dart runs here): the listener sends MethodCall "listen" / "cancel";
// each event goes back over the messenger as [event] or [code, message, details], and null ends the stream.
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.Collections;

public class EventChannel {

    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new StreamRequestHandler(handler));
    }

    private final class StreamRequestHandler implements BinaryMessenger.BinaryMessageHandler {

        private final StreamHandler handler;
        /** Only the sink of the current listen delivers; one of an earlier or cancelled listen does nothing. */
        private EventSink activeSink;

        StreamRequestHandler(StreamHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onMessage(Object message, BinaryMessenger.BinaryReply reply) {
            MethodCall call = (MethodCall) message;
            if ("listen".equals(call.method)) {
                if (activeSink != null) {
                    activeSink = null;
                    handler.onCancel(null);
                }
                activeSink = new Sink();
                // A RuntimeException from onListen propagates with activeSink still set; Flutter
                // clears it and replies with an error envelope.
                handler.onListen(call.arguments, activeSink);
                reply.reply(Collections.singletonList(null));
            } else if ("cancel".equals(call.method) && activeSink != null) {
                activeSink = null;
                handler.onCancel(call.arguments);
                reply.reply(Collections.singletonList(null));
            } else {
                // A cancel with no active stream is answered here as not implemented; Flutter
                // replies with an error instead.
                reply.reply(null);
            }
        }

        private final class Sink implements EventSink {

            @Override
            public void success(Object event) {
                if (activeSink == this) {
                    messenger.send(name, Collections.singletonList(event));
                }
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                if (activeSink == this) {
                    messenger.send(name, Arrays.asList(errorCode, errorMessage, errorDetails));
                }
            }

            @Override
            public void endOfStream() {
                if (activeSink == this) {
                    // The sink stays active afterwards, so later events still send; Flutter drops
                    // them after endOfStream.
                    messenger.send(name, null);
                }
            }
        }
    }
}
