package webview.api;

/**
 * An item of a core, returned by WebViewCore.getItem.
 */
public interface ViewItem {
}
