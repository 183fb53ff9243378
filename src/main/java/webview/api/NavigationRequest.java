package webview.api;

/**
 * A navigation, handed to WebEventListener.onNavigate.
 */
public interface NavigationRequest {
}
