/*
 * Gives a name and description; it is delivered to WebViewBridge.getInfo's callback.
 */
package webview.engine;

public interface BridgeInfo {
    String getName();
    String getDescription();
}
