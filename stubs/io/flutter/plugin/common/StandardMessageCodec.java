// Stand-in for the Flutter embedding (no Dart runs here): messages pass as objects, so a codec encodes nothing.
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {

    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
