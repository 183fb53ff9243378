package webview.api;

/**
 * Set on a web view through WebView2.setWebViewListener and on a core through setViewListener.
 */
public interface WebViewListener {
}
