package webview.api;

/**
 * A page's console message, handed to WebViewCallbacks.onConsoleMessage.
 */
public interface ConsoleMessage {
}
