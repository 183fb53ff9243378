/*
 * Two-outcome callback: onSuccess reports completion and cancel reports abandonment.
 */
package webview.api;

public interface CancellableCallback {
    void onSuccess();

    void cancel();
}
