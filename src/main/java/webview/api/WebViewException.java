/*
 * Checked exception carrying a message and its cause; callers must catch or declare it.
 */
package webview.api;

/**
 * Base of the web view's errors, such as QuicException.
 */
public class WebViewException extends Exception {

    public WebViewException(String message, Throwable cause) {
        super(message, cause);
    }
}
