// Stand-in for the Flutter embedding (no Dart runs here): the engine's messenger, which also plays the Dart
// side for tests and tries. Everything is dispatched synchronously on the calling thread.
package io.flutter.embedding.engine.dart;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;

public class DartExecutor implements BinaryMessenger {

    private final Map<String, BinaryMessageHandler> appHandlers = new HashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new HashMap<>();

    /** The Dart end of the same channels: what it sends reaches the app's handlers, and the reverse. */
    private final BinaryMessenger dart = new BinaryMessenger() {
        @Override
        public void send(String channel, Object message) {
            send(channel, message, null);
        }

        @Override
        public void send(String channel, Object message, BinaryReply callback) {
            deliver(appHandlers, channel, message, callback);
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            dartHandlers.put(channel, handler);
        }
    };

    @Override
    public void send(String channel, Object message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        deliver(dartHandlers, channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        appHandlers.put(channel, handler);
    }

    /** A message on a channel with no handler gets a null reply (a method call's: not implemented). */
    private static void deliver(Map<String, BinaryMessageHandler> handlers, String channel, Object message,
                                BinaryReply callback) {
        BinaryMessageHandler handler = handlers.get(channel);
        BinaryReply reply = callback != null ? callback : ignored -> { };
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }

    /** Dart calls a method on the app's MethodChannel; the plugin's answer goes to result. */
    public void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result result) {
        // Flutter's DartExecutor has none of these Dart-side methods.
        new MethodChannel(dart, channel).invokeMethod(method, arguments, result);
    }

    /** Dart sends a message on the app's BasicMessageChannel; the app's reply goes to reply. */
    public void sendMessage(String channel, Object message, BasicMessageChannel.Reply<Object> reply) {
        new BasicMessageChannel<>(dart, channel, StandardMessageCodec.INSTANCE).send(message, reply);
    }

    /** Dart listens on the app's EventChannel; its events go to events. */
    public void listen(String channel, Object arguments, final EventChannel.EventSink events) {
        dart.setMessageHandler(channel, (event, reply) -> {
            List<?> envelope = (List<?>) event;
            if (envelope == null) {
                events.endOfStream();
            } else if (envelope.size() == 1) {
                events.success(envelope.get(0));
            } else {
                events.error((String) envelope.get(0), (String) envelope.get(1), envelope.get(2));
            }
            reply.reply(null);
        });
        new MethodChannel(dart, channel).invokeMethod("listen", arguments);
    }

    public void cancel(String channel, Object arguments) {
        dart.setMessageHandler(channel, null);
        new MethodChannel(dart, channel).invokeMethod("cancel", arguments);
    }

    /** Dart answers the app's MethodChannel.invokeMethod on this channel. */
    public void setDartMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        new MethodChannel(dart, channel).setMethodCallHandler(handler);
    }

    /** Dart answers the app's BasicMessageChannel.send on this channel. */
    public void setDartMessageHandler(String channel, BasicMessageChannel.MessageHandler<Object> handler) {
        new BasicMessageChannel<>(dart, channel, StandardMessageCodec.INSTANCE).setMessageHandler(handler);
    }
}
