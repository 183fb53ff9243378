/*
 * Abstract WebViewException keeping message and cause; subclasses report a detailed QUIC code.
 */
package webview.api;

public abstract class QuicException extends WebViewException{

    public QuicException(String message, Throwable cause) {
        super(message, cause);
    }

    public abstract int getQuicDetailedErrorCode();
}
