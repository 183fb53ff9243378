package app.bridge;

import android.content.Context;
import android.content.Intent;

import c.b.o0;
import c.b.q0;

import com.synovo.fl.app.MainApplication;
import com.synovo.fl.app.WebViewAndroidActivity;
import com.synovo.fl.app.WebViewTencentActivity;

import f.a.e.b.k.a_2;
import f.a.f.a.m_2;
import f.a.f.a.n_2;

/**
 * Serves calls arriving on CHANNEL_NAME by opening web-view screens, and sends calls the other way
 * through invokeMethod.
 */
public class TencentX5Plugin implements a_2, n_2.c_2 {

    public static final String CHANNEL_NAME = "idt.flutter.method.android/tencentx5";
    private n_2 channel;
    private Context context;
    private MainApplication application;

    public TencentX5Plugin(Context context, MainApplication application) {
        this.context = context;
        this.application = application;
    }

    public interface Callback {
        void onSuccess(@q0 String msg);

        void onFailure();
    }

    /**
     * onAttachedToEngine must run first, because channel is assigned only there. callback may be
     * null. A non-String result fails the cast with ClassCastException inside success.
     */
    public void invokeMethod(String method, Object argument, final Callback callback) {
        channel.d(method, argument, new n_2.d_2() {

            @Override
            public void success(@q0 Object result) {
                if (callback != null) {
                    callback.onSuccess((String) result);
                }
            }

            // Error replies and not-implemented replies both map to onFailure; the code, message
            // and details are dropped.
            @Override
            public void error(@o0 String errorCode, @q0 String errorMessage, @q0 Object errorDetails) {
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
    public void onMethodCall(@o0 m_2 call, @o0 n_2.d_2 result) {
        switch (call.a) {
            // Only the url extra is passed here; showTitle and finishOnBack are left unset.
            case "webviewAndroid":
                String url = (String) call.a("url");
                Intent intent = new Intent(this.context, WebViewAndroidActivity.class);
                intent.putExtra("url", url);
                this.context.startActivity(intent);
                break;
            case "webviewTencent":
                // Falls back to the system WebView when the X5 core is not usable
                if (this.application.j()) {
                    String url2 = (String) call.a("url");
                    Boolean showTitle2 = (Boolean) call.a("showTitle");
                    Boolean finishOnBack2 = (Boolean) call.a("finishOnBack");
                    Intent intent2 = new Intent(this.context, WebViewTencentActivity.class);
                    intent2.putExtra("url", url2);
                    intent2.putExtra("showTitle", showTitle2);
                    intent2.putExtra("finishOnBack", finishOnBack2);
                    this.context.startActivity(intent2);
                } else {
                    String url3 = (String) call.a("url");
                    Boolean showTitle3 = (Boolean) call.a("showTitle");
                    Boolean finishOnBack3 = (Boolean) call.a("finishOnBack");
                    Intent intent3 = new Intent(this.context, WebViewAndroidActivity.class);
                    intent3.putExtra("url", url3);
                    intent3.putExtra("showTitle", showTitle3);
                    intent3.putExtra("finishOnBack", finishOnBack3);
                    this.context.startActivity(intent3);
                }
                break;
            // Always answers true, without consulting application.j().
            case "isX5CoreInitFinished":
                result.success(true);
                break;
        }
    }

    @Override
    public void onAttachedToEngine(@o0 a_2.b_2 flutterPluginBinding) {
        channel = new n_2(flutterPluginBinding.b(), CHANNEL_NAME);
        channel.f(this);
    }

    @Override
    public void onDetachedFromEngine(@o0 a_2.b_2 binding) {
        channel.f(null);
    }
}
