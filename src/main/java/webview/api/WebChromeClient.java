package webview.api;

/**
 * Chrome client of a core, returned by WebViewCore.getWebChromeClient.
 */
public interface WebChromeClient {
}
