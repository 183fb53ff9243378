package webview.api;

/**
 * Set on a core through WebViewCore.setRequestCallback.
 */
public interface RequestCallback {
}
