/*
 * Listener that receives a page URL together with its icon bitmap.
 */
package webview.api;

import android.graphics.Bitmap;

public interface IconReceivedListener {
    void onReceivedIcon(String url, Bitmap icon);
}
