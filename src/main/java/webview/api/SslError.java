package webview.api;

/**
 * An SSL error of a page load, handed to onReceivedSslError.
 */
public interface SslError {
}
