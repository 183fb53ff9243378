// Stand-in for the Flutter embedding (no Dart runs here): where the app registers its platform view factories.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {

    /** False when the view type is registered already. */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
