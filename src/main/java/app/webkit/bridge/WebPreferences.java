/*
 * Declares setters and queries for a web view's settings: script and zoom support, file and
 * content access, images, storage, debugging, request headers and an allowed host list.
 * WebViewCore hands out an instance through getPreferences, so these settings are reached through
 * a core. Most setters take a boolean and return nothing.
 */
package app.webkit.bridge;

import java.util.List;
import java.util.Map;

public interface WebPreferences {
    /**
     * LEVEL_LOW, LEVEL_MEDIUM and LEVEL_HIGH rise from 1 to 3, so a larger value ranks higher when
     * they are compared as numbers.
     */
    int LEVEL_LOW = 1;
    int LEVEL_MEDIUM = 2;
    int LEVEL_HIGH = 3;

    void setSecure(boolean secure);

    void setIconVisible(boolean visible);

    void setAllowCookies(boolean allow);

    /**
     * The flag value comes before its key here, the reverse of WebViewCore.setOptionFlag(String,
     * boolean). Passing the arguments in the wrong order does not compile, because the types
     * differ.
     */
    void setOptionFlag(boolean enabled, String key);

    boolean isDeviceReady();

    void setImageCacheEnabled(boolean enabled);

    boolean isBusy();

    void setStorageEnabled(boolean enabled);

    void setUseFullScreen(boolean enabled);

    void setTextZoom(int value);

    void setMediaPlaybackRequiresUserGesture(boolean enabled);

    boolean isAvailable();

    void setVideoEnabled(boolean enabled);

    void setScale(int value);

    void setRequestHeaders(Map<String, String> headers);

    void setName(boolean enabled);

    void setWideViewport(boolean enabled);

    void setVisibleCondition(boolean required);

    boolean isRunning();

    void setOpacity(int value);

    void setJsCanOpenWindows(boolean enabled);

    void setHardwareAccelerated(boolean enabled);

    boolean isFlagSet();

    void setWebContentsDebuggingEnabled(boolean enabled);

    void setAllowFileCrossOriginAccess(boolean enabled);

    void setAllowUniversalFileAccess(boolean enabled);

    boolean getColor();

    void setAllowContentAccess(boolean enabled);

    void setBuiltInZoomControls(boolean enabled);

    void setShowZoomButtons(boolean visible);

    void setOffscreenPreRaster(boolean enabled);

    void setMultipleWindowsEnabled(boolean enabled);

    void setFormDataEnabled(boolean enabled);

    void setImagesEnabled(boolean enabled);

    void setBlockNetworkImage(boolean block);

    void setDatabaseEnabled(boolean enabled);

    void setImageSmoothing(boolean enabled);

    void setJsEnabled(boolean enabled);

    void setSupportZoom(boolean enabled);

    void setLoadWithOverviewMode(boolean enabled);

    void setGeolocationEnabled(boolean enabled);

    void setAllowFileAccess(boolean enabled);

    void setNeedInitialFocus(boolean enabled);

    void setSavePassword(boolean enabled);

    void setLoadsImagesAutomatically(boolean enabled);

    void setDisplayZoomControls(boolean enabled);

    /**
     * Among the setters, this is the only one that returns a value. The interface leaves the
     * meaning of the boolean to the implementation.
     */
    boolean setAllowedHosts(List<String> hosts);
}
