package webview.api;

/**
 * The outcome of a navigation, handed to WebEventListener.onNavigate.
 */
public interface NavigationResult {
}
