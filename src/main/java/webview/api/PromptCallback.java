/*
 * Cancellable callback that adds onResult to carry a string answer.
 */
package webview.api;

public interface PromptCallback extends CancellableCallback {
    void onResult(String result);
}
