/*
 * Exposes only the requested URL, as an android.net.Uri.
 */
package webview.api;

import android.net.Uri;

/**
 * A resource request of a page, with the URL it asks for.
 */
public interface WebResourceRequest {
    Uri getUrl();
}
