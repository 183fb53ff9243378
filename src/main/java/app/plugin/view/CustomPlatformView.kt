/*
 * Connects one CustomView to Dart: the view reports key presses to this object, which forwards
 * them on the view's own channel. Dart's calls on that channel arrive in onMethodCall. For view id
 * 3 the channel is "idt.flutter.method/test_view_3".
 */
package app.plugin.view

import android.content.Context
import android.view.View
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

/**
 * Shows a CustomView in Flutter. Each view has its own method channel, named with its view id: the
 * button's number goes to Flutter as "onKeyEvent", and the text that Flutter sends with
 * "displayFlutterMessage" shows in the view.
 */
class CustomPlatformView(context: Context, messenger: BinaryMessenger, viewId: Int) : PlatformView,
    OnKeyEventCallback, MethodChannel.MethodCallHandler {

    private val customView = CustomView(context, null)
    private val methodChannel = MethodChannel(messenger, CHANNEL_NAME_PREFIX + viewId)

    init {
        // Both links are set at construction, before Flutter shows the view.
        customView.setOnKeyEventCallback(this)
        methodChannel.setMethodCallHandler(this)
    }

    override fun getView(): View = customView

    override fun dispose() {
        // After disposal, calls from Dart on this channel no longer reach the view.
        methodChannel.setMethodCallHandler(null)
    }

    override fun onKeyEvent(message: String) {
        // No result callback is given, so Dart's reply is ignored.
        methodChannel.invokeMethod("onKeyEvent", message)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // The argument must be a String, since the cast admits nothing else; any other method name
        // answers notImplemented.
        when (call.method) {
            "displayFlutterMessage" -> {
                customView.displayFlutterMessage(call.arguments as String)
                result.success(null)
            }

            else -> result.notImplemented()
        }
    }

    companion object {
        /** The Flutter side listens on this name followed by the view id. */
        const val CHANNEL_NAME_PREFIX = "idt.flutter.method/test_view_"
    }
}
