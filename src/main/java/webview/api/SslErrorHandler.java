/*
 * One-method handler for an SSL error; the only decision it offers is cancelling.
 */
package webview.api;

/**
 * Decides an SSL error of a page load; cancel stops the load.
 */
public interface SslErrorHandler {
    void cancel();
}
