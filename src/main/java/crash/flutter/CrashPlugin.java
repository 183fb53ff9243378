/*
 * Flutter plugin that forwards Dart-side errors to the CrashReport library over a method channel.
 * onAttachedToEngine registers this object as the handler on the named channel, and
 * onDetachedFromEngine clears it. onMethodCall answers the "CrashReport" method by posting the
 * message and detail arguments as a custom exception, then replies with null.
 */
package crash.flutter;

import androidx.annotation.NonNull;

import com.tencent.bugly.crashreport.CrashReport;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * desc   : 崩溃异常插件
 */
public class CrashPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    private MethodChannel channel;

    /**
     * Dart code must open a channel with this exact name to reach the handler.
     */
    public static final String CHANNEL_NAME = "idt.flutter.method.android/crash";

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), CHANNEL_NAME);
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "CrashReport":
                String errorMessage = call.argument("message");
                String errorDetail = call.argument("detail");
                // A missing argument arrives as null from call.argument and is passed on as is.
                // The reply is sent only after posting returns.
                CrashReport.postException(8, "Flutter Exception", errorMessage, errorDetail, null);
                result.success(null);
                break;
            default:
                result.notImplemented();
        }
    }
}
