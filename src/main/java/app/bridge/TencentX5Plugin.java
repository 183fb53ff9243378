/*
 * Bridges a Flutter MethodChannel to native web-view screens. After onAttachedToEngine creates the
 * channel and registers this object as its handler, Dart calls arrive in onMethodCall, which
 * starts one of two web-view activities with the URL and display flags from the call's arguments.
 * invokeMethod runs the other way, calling into Dart and turning the reply into the Callback's
 * success or failure.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synovo.fl.app.MainApplication;
import com.synovo.fl.app.WebViewAndroidActivity;
import com.synovo.fl.app.WebViewTencentActivity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class TencentX5Plugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    /**
     * Must match the channel name used on the Dart side, since MethodChannel routes calls by this
     * exact string.
     */
    public static final String CHANNEL_NAME = "idt.flutter.method.android/tencentx5";
    /**
     * Assigned only in onAttachedToEngine; invokeMethod reads it, so it must not be called before
     * attachment.
     */
    private MethodChannel channel;
    private Context context;
    private MainApplication application;

    public TencentX5Plugin(Context context, MainApplication application) {
        this.context = context;
        this.application = application;
    }

    public interface Callback {
        void onSuccess(@Nullable String msg);

        void onFailure();
    }

    /**
     * A non-String success value makes the cast below throw ClassCastException, while a null
     * result reaches onSuccess as null. A null callback discards the reply.
     */
    public void invokeMethod(String method, Object argument, final Callback callback) {
        channel.invokeMethod(method, argument, new MethodChannel.Result() {

            @Override
            public void success(@Nullable Object result) {
                if (callback != null) {
                    callback.onSuccess((String) result);
                }
            }

            @Override
            public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void notImplemented() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            // Only the URL is forwarded here; showTitle and finishOnBack are not read for this
            // method.
            case "webviewAndroid": {
                String url = call.argument("url");
                Intent intent = new Intent(this.context, WebViewAndroidActivity.class);
                intent.putExtra("url", url);
                this.context.startActivity(intent);
                result.success(null);
                break;
            }
            case "webviewTencent":
                // Falls back to the system WebView when the X5 core is not usable
                if (this.application.isX5CoreReady()) {
                    // Both branches put the same three extras and differ only in the activity
                    // class, so either screen receives the same keys.
                    String url = call.argument("url");
                    Boolean showTitle = call.argument("showTitle");
                    Boolean finishOnBack = call.argument("finishOnBack");
                    Intent intent = new Intent(this.context, WebViewTencentActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("showTitle", showTitle);
                    intent.putExtra("finishOnBack", finishOnBack);
                    this.context.startActivity(intent);
                } else {
                    String url = call.argument("url");
                    Boolean showTitle = call.argument("showTitle");
                    Boolean finishOnBack = call.argument("finishOnBack");
                    Intent intent = new Intent(this.context, WebViewAndroidActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("showTitle", showTitle);
                    intent.putExtra("finishOnBack", finishOnBack);
                    this.context.startActivity(intent);
                }
                // Success is reported once the activity has been started, not when the page loads.
                result.success(null);
                break;
            // Always answers true, without consulting application.isX5CoreReady().
            case "isX5CoreInitFinished":
                result.success(true);
                break;
            // Unknown method names are answered with notImplemented, which the Dart caller sees as
            // a MissingPluginException.
            default:
                result.notImplemented();
                break;
        }
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), CHANNEL_NAME);
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // Only the handler is cleared; the channel field stays set.
        channel.setMethodCallHandler(null);
    }
}
