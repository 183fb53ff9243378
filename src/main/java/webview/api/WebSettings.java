package webview.api;

/**
 * Settings of a web view, returned by WebView2.getSettings.
 */
public interface WebSettings {
}
