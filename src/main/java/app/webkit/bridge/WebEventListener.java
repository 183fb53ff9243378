/*
 * Declares the callbacks a web view reports to: page loads, errors, URL checks, downloads, touch
 * and scroll input, permissions, lifecycle steps and named messages that carry a Bundle. An
 * implementation is linked to a WebViewCore through attachCore, and the core exposes it again
 * through getEventListener and setEventListener, so each side can reach the other. The check and
 * touch methods return a boolean to the caller, while onCallback and dispatchMessage return an
 * untyped Object.
 */
package app.webkit.bridge;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;

import webview.api.CancellableCallback;
import webview.api.NavigationRequest;
import webview.api.NavigationResult;

import java.util.HashMap;

public interface WebEventListener {
    /**
     * Fields in an interface are implicitly public static final, so EVENT_0 through EVENT_11 are
     * compile-time constants whose values, 0 to 11, match their suffixes.
     */
    int EVENT_0 = 0;
    int EVENT_1 = 1;
    int EVENT_2 = 2;
    int EVENT_3 = 3;
    int EVENT_4 = 4;
    int EVENT_5 = 5;
    int EVENT_6 = 6;
    int EVENT_7 = 7;
    int EVENT_8 = 8;
    int EVENT_9 = 9;
    int EVENT_10 = 10;
    int EVENT_11 = 11;
    /**
     * EVENT_SECONDARY has the same value as EVENT_1, so code comparing ints cannot tell them
     * apart, and one switch cannot carry case labels for both.
     */
    int EVENT_SECONDARY = 1;

    /**
     * Overloaded with onLoadEvent(int). The headers parameter is typed as HashMap rather than Map,
     * so callers must pass that concrete class.
     */
    void onLoadEvent(String url, int status, HashMap<String, String> headers);

    void onError(int errorCode, String description, String failingUrl, int count);

    /**
     * Receives the WebViewCore along with the URL, so an implementation can act on the core that
     * raised the check.
     */
    boolean onCheckUrl(WebViewCore core, String url);

    void onDownloadEvent(String url, String mimeType, boolean cancel, String referer);

    boolean shouldAllow(String url, CancellableCallback callback);

    void onKeyEvent(int downTime, String action);

    /**
     * Java picks an overload by argument types, so a call with a single int always reaches this
     * method and never the three-argument one.
     */
    void onLoadEvent(int loadEvent);

    void onNavigate(NavigationRequest request, NavigationResult result, int direction);

    void onZoomChange(int oldScale, int newScale);

    boolean onTouchDown(MotionEvent event, View view);

    boolean onTouchUp(MotionEvent event, View view);

    boolean onTouchMove(MotionEvent event, View view);

    boolean onDrawComplete(int left, int top, int oldLeft, int oldTop, int oldRight, int oldBottom, int totalLeft, int totalTop, boolean redraw, View view);

    void onRangeChanged(int fromIndex, int toIndex, int actualStartIndex);

    void onProgress(int progress);

    void onUrlChanged(String url);

    void onViewAttached(View view);

    void onFinish();

    Object onCallback(String name, Bundle data);

    void onPaused();

    void onResumed();

    void onDestroy();

    void onStopped();

    void onReady();

    void onLayoutRequested();

    void onPermissionsResult(String[] oldText, int[] permissions, int[] newLines, int startLine);

    void onPermission(int permission, int oldText, String permissions, boolean count);

    boolean onPermissionRequest(String url, String[] oldText, ValueCallback<Boolean> permission, boolean count);

    void onPageStart();

    boolean hasPendingWork();

    void onSizeChanged(int left, int top, int w, int h, View oldRight);

    void onDraw();

    /**
     * Takes a name, a Bundle and four untyped Objects, and returns an Object. Callers must cast
     * the result and must agree with the implementation on what each slot holds.
     */
    Object dispatchMessage(String name, Bundle payload, Object resource, Object argument, Object value, Object extra);

    void onLoading(boolean loading);

    void onReceiveError(String title, String failingUrl, String historyUrl, int historySize);

    void onRecordEvent(String startLine, boolean frame, long detail, String indices, int event);

    /**
     * This attachCore also takes a target URL. WebViewHost.attachCore takes only the core, so the
     * two are separate methods on separate types.
     */
    void attachCore(WebViewCore core, String targetUrl);

    boolean isSameOrigin(String url1, String url2);

    void onTitleUpdate(String url, String title);

    void onResourceError(int errorCode, int urlPosition, String url);

    void onFocus();

    void onScrollEnd();

    void onScrollChanged(int deltaX, int deltaY, int centerX, int centerY);

    void onAlert(int url, String tagName);

    void onScrollStart();

    void onVisibilityChanged(boolean visible, boolean focused);

    void onRequestResult(String[] viewWidth, int[] guidParts, int[] keyPart, int[] results);

    void onLayoutChanged(int l, int t, boolean oldLeft, boolean oldTop, View oldRight);

    void onStart();

    void onClose();

    void onConfirm(int code, String status);

    void onSaveState(Bundle savedState);
}
