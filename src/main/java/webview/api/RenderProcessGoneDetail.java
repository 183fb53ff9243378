package webview.api;

/**
 * Why the render process went away, handed to WebViewClientListener.onRenderProcessGone.
 */
public interface RenderProcessGoneDetail {
}
