package webview.api;

/**
 * A failed resource load, handed to WebViewClientListener.onReceivedError.
 */
public interface WebResourceError {
}
