// Stand-in for the Flutter embedding (no Dart runs here): a native view that Flutter shows in its widget tree.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {

    View getView();

    void dispose();
}
