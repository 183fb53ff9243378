package webview.api;

/**
 * Navigation controller set on a core through WebViewCore.setNavigationController.
 */
public interface NavigationCallback {
}
