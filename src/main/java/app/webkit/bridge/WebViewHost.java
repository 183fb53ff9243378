/*
 * Declares the container side of a web view. It supplies the Android Context and View, accepts
 * Runnables through postOnUi, receives lifecycle calls, and answers requests for downloads, file
 * choosing, HTTP authentication and new windows. A WebViewCore is handed in through attachCore and
 * passed back through onDetach. Several requests carry the core as an argument, so the host can
 * tell which core made the call.
 */
package app.webkit.bridge;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import webview.api.CancellableCallback;
import webview.api.QuotaCallback;
import webview.api.WebView2;

import java.util.HashMap;

public interface WebViewHost {
    /**
     * ERROR_NONE, ERROR_RETRY and ERROR_ABORT are -1, -2 and -3. Because all three are negative,
     * they cannot collide with any value of zero or above.
     */
    int ERROR_NONE = -1;
    int ERROR_RETRY = -2;
    int ERROR_ABORT = -3;

    Context getContext();

    View getView();

    void attachCore(WebViewCore core);

    boolean postOnUi(Runnable task);

    Object createSnapshot();

    Object invokeEngine(String action, Bundle payload);

    void setProgress(int progress);

    void setIdleDelay(long delay);

    void addViewToParent(View child, ViewGroup.LayoutParams params);

    void onStop();

    void onResume();

    void onPause();

    void removeAll();

    void onTitleChanged(String title);

    void flushChanges();

    void onLoadResource(String url);

    /**
     * Five of the seven parameters are consecutive Strings, and swapped strings still compile, so
     * keep each call site in declaration order.
     */
    boolean handleDownloadRequest(ValueCallback<String> callback, String url, String mimeType, String contentDisposition, String userAgent, String referer, boolean downloadCompleted);

    void openFileChooser(ValueCallback<Uri[]> callback, String title, String mode);

    boolean onDownloadStart(String url, long size, QuotaCallback callback);

    boolean onHttpAuth(WebViewCore core, String host, String realm, CancellableCallback callback);

    boolean onCreateWindow(String url, String userAgent, String mimeType, boolean incognito, Message callback);

    void onDetach(WebViewCore core);

    void restoreViewState(WebViewCore core, WebView2.HitTestResult result);

    /**
     * evaluateJavascript, loadUrl and postUrl take a HashMap rather than a Map, so callers must
     * build that concrete class.
     */
    void evaluateJavascript(HashMap<String, String> map);

    void loadState(WebViewCore core, WebView2.HitTestResult result, Bundle extras);

    void loadUrl(WebViewCore core, HashMap<String, String> map);

    void goBack();

    void clearCache();

    void postUrl(WebViewCore core, HashMap<String, String> map);
}
