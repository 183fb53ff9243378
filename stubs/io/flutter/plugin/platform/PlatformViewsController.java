// Stand-in for the Flutter embedding (no Dart runs here): the engine's platform views. createView plays Dart's
// AndroidView, as DartExecutor plays Dart's side of the channels.
package io.flutter.plugin.platform;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewsController {

    private final Context context;
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    public PlatformViewsController(Context context) {
        this.context = context;
    }

    public PlatformViewRegistry getRegistry() {
        return (viewTypeId, factory) -> factories.putIfAbsent(viewTypeId, factory) == null;
    }

    /** Dart builds an AndroidView of a registered type: the factory creates its platform view. */
    public PlatformView createView(String viewTypeId, int viewId, Object args) {
        // An unregistered type gives a NullPointerException here, where Flutter throws an
        // IllegalStateException.
        return factories.get(viewTypeId).create(context, viewId, args);
    }
}
