/*
 * Callback that hands a single primitive long value to its receiver.
 */
package webview.api;

public interface LongCallback {
    void onReceived(long value);
}
