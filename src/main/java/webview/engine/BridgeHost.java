/*
 * Holds a WebViewBridge and a Looper, with a pause, resume and dispose lifecycle.
 */
package webview.engine;

import android.os.Looper;

public interface BridgeHost {
    WebViewBridge getBridge();
    Looper getLooper();
    void onPause();
    void onResume();
    void dispose();
}
