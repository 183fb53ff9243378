/*
 * Keeps the engine's messenger and passes it, with Flutter's view id, to each new
 * CustomPlatformView, so every view gets its own channel on that engine.
 */
package app.plugin.view

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/** Creates a CustomPlatformView for each AndroidView that Dart builds with VIEW_TYPE. */
class CustomViewFactory(private val messenger: BinaryMessenger) :
    PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    /**
     * Creation arguments are decoded by StandardMessageCodec but not used.
     */
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView =
        CustomPlatformView(context, messenger, viewId)

    companion object {
        /** The viewType that the Dart side's AndroidView must use. */
        const val VIEW_TYPE = "idt.flutter.view/test"
    }
}
