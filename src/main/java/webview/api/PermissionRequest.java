/*
 * Describes a pending permission request: the asking origin, the resource strings it wants, and
 * grant or deny to answer it. The constants name the resource kinds.
 */
package webview.api;

import android.net.Uri;

public interface PermissionRequest {
    public static final String RESOURCE_MIDI_SYSEX = "android.webkit.resource.MIDI_SYSEX";
    public static final String RESOURCE_VIDEO_CAPTURE = "android.webkit.resource.VIDEO_CAPTURE";
    public static final String RESOURCE_PROTECTED_MEDIA_ID = "android.webkit.resource.PROTECTED_MEDIA_ID";
    public static final String RESOURCE_AUDIO_CAPTURE = "android.webkit.resource.AUDIO_CAPTURE";

    Uri getOrigin();
    String[] getResources();
    void grant(String[] resources);
    void deny();
}
