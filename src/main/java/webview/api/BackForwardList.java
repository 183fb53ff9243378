package webview.api;

/**
 * Returned by WebView2.saveState, restoreState and copyBackForwardList.
 */
public interface BackForwardList {
}
