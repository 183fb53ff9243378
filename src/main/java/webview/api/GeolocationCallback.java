package webview.api;

/**
 * Answers a page's geolocation prompt, handed to WebViewCallbacks.onGeolocationPermissionsShowPrompt.
 */
public interface GeolocationCallback {
}
