package webview.api;

/**
 * A resource's response, returned by the intercept callbacks (null lets the load go on).
 */
public interface WebResourceResponse {
}
