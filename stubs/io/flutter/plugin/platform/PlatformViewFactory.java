// Stand-in for the Flutter embedding (no Dart runs here): creates the platform view for each Dart AndroidView of
// its type. Creation arguments pass as objects; the codec is not used.
package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.plugin.common.MessageCodec;

public abstract class PlatformViewFactory {

    public PlatformViewFactory(MessageCodec<Object> createArgsCodec) {
    }

    public abstract PlatformView create(Context context, int viewId, Object args);
}
