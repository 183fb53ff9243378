package webview.api;

/**
 * Answers an HTTP authentication request, handed to WebViewClientListener.onReceivedHttpAuthRequest.
 */
public interface HttpAuthHandler {
}
