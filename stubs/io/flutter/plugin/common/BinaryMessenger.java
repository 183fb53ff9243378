// Stand-in for the Flutter embedding (no Dart runs here): channels pass messages as objects, no codec bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    interface BinaryReply {
        void reply(Object reply);
    }

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    void send(String channel, Object message);

    void send(String channel, Object message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
