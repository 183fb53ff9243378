/*
 * Declares the web view contract that callers drive: lifecycle (pause, resume, timers, destroy),
 * loading from URLs, HTML, raw data or POST bodies, history navigation, find-in-page, zoom and
 * scroll, and saving and restoring state into Bundles. Events go out through objects registered
 * with setWebViewCallbacks, setWebViewListener and setWebViewClientListener, which
 * DelegatingChromeClient and DelegatingWebViewClient can fill. Nested value types carry results
 * back: FindResult for a find step, HitTestResult for what lies under a touch, and WebViewHolder
 * as a synchronized slot for sharing one view reference between threads.
 */
package webview.api;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.Point;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;

import app.webkit.bridge.WebViewCore;

import java.io.BufferedWriter;
import java.io.File;
import java.util.Map;

public interface WebView2 {

    String getUrl();
    /**
     * Plain holder of one find step; the getters just return the public fields, so anyone holding
     * it can change them.
     */
    class FindResult{
        public String text;
        public long position;
        public boolean done;
        public long getFindPosition(){
            return position;
        }
        public String getFindText()
        {
            return text;
        }
        public boolean isFindDone(){
            return done;
        }
    }
    /**
     * Both accessors synchronize on the holder, so a view set on one thread is seen by readers on
     * another; the slot is null until setWebView runs.
     */
    class WebViewHolder
    {
        private WebView2 webView;
        public synchronized WebView2 getWebView(){
            return webView;
        }
        public synchronized void setWebView(WebView2 webView)
        {
            this.webView = webView;
        }
    }
    void onResume();
    void onPause();
    boolean isPaused();
    void pauseTimers();
    void resumeTimers();
    void reloadPage();
    void destroy();
    boolean isDestroyed();
    boolean isHardwareAccelerated();
    boolean setHardwareRendering(boolean hardwareRendering, int alpha);

    void setNetworkAvailable(boolean available);
    @Deprecated
    int getUrlPriority(String url);

    View getView();
    @Deprecated
    View getViewComponent();
    View createView(String name, int id);
    void dumpViewHierarchy(BufferedWriter writer, int level);
    void clearCache();

    @Deprecated
    void clearFormData();
    void setScrollBarStyle(int style);
    void stopLoading();
    void reload();
    void loadUrl(String url);
    void loadUrlWithHeaders(String url, Map<String, String> additionalHttpHeaders);
    void postUrl(String url, byte[] postData);

    void loadHtml(String html, String mimeType, String referenceUrl);
    void loadWebData(String url, String data, String mimeType, String encoding);
    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    @Deprecated
    void loadHtmlLegacy(String content, String encoding, String baseUrl);

    void findAllAsync(String text);
    void clearMatches();
    void findNext(boolean forward);
    int getContentHeight();
    void addJavascriptInterface(Object object, String name);
    boolean canGoForward();
    boolean canGoBack();
    boolean canGoBackOrForward(int steps);
    void goBack();
    void goForward();
    void goBackOrForward(int steps);
    void setHorizontalScrollbar(boolean visible);
    void setLayerType(boolean hardware);
    void setBackgroundTransparent(boolean backgroundTransparent);
    boolean zoomIn();
    boolean zoomOut();
    void requestFocusNodeHref(Message hrefMessage);
    void requestImageRef(Message msg);
    void clearHistory();
    void clearSslPreferences();
    SslCertificate getCertificate();
    void setCertificate(SslCertificate certificate);

    @Deprecated
    float getScale();
    void scrollToPosition(int x, int y);
    int getScrollY();
    void setFindResultListener(FindResultListener listener);
    void setPictureListener(PictureListener listener);
    @Deprecated
    boolean hasPendingRender();
    HitTestResult getHitTestResult();

    /**
     * Mutable result filled through setters; until they run, type is TYPE_UNKNOWN, editable is
     * false and the other fields are null.
     */
    class HitTestResult {
        public int getType() {
            return type;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public Object getExtra() {
            return extra;
        }

        public boolean isEditable(){
            return editable;
        }
        /**
         * Untyped, so whoever reads it must cast it to whatever setExtra stored.
         */
        private Object extra;
        private String linkUrl;
        /**
         * setHitPoint stores the caller's Point itself, so later changes to that object show
         * through; only getHitPoint copies.
         */
        private Point hitPoint;
        private boolean editable = false;
        public void setExtra(Object extra){
            this.extra = extra;
        }
        public void setLinkUrl(String linkUrl)
        {
            this.linkUrl = linkUrl;
        }
        public void setHitPoint(Point hitPoint)
        {
            this.hitPoint = hitPoint;
        }
        public void setEditable(boolean editable)
        {
            this.editable = editable;
        }
        private int type = HitTestResult.TYPE_UNKNOWN;

        public void setType(int type)
        {
            this.type = type;
        }
        /**
         * Returns a copy, so changing the returned Point leaves the stored hit point unchanged, or null when none is set.
         */
        public Point getHitPoint() {
            return hitPoint == null ? null : new Point(hitPoint);
        }
        /**
         * Type codes run from 0 to 9 here, with TYPE_CUSTOM = 10 declared after the nested
         * classes.
         */
        public static final int TYPE_UNKNOWN = 0;

        @Deprecated
        public static final int TYPE_GEO = 1;

        public static final int TYPE_PHONE = 2;


        public static final int TYPE_EMAIL = 3;

        public static final int TYPE_IMAGE = 4;


        public static final int TYPE_IMAGE_ANCHOR = 5;


        @Deprecated
        public static final int TYPE_SRC_ANCHOR = 6;


        public static final int TYPE_SRC_IMAGE_ANCHOR = 7;

        public static final int TYPE_EDIT_TEXT = 8;

        public static final int TYPE_ANCHOR = 9;

        /**
         * Inner rather than static, so each instance needs an enclosing HitTestResult and is
         * created as result.new ExtraInfo().
         */
        public class ExtraInfo {
            public String value;
            public boolean flag;
        }
        public class LinkInfo {
            public String title;
            public String url;
        }
        /**
         * Also inner, so it is created from a HitTestResult instance and can reach that result's
         * getBitmap.
         */
        public class ImageDetail {
            public long size;
            public String url;
            public Bitmap image;
            public int width;
            public int height;
            /**
             * Asks the enclosing result rather than returning the image field; with the base
             * HitTestResult this gives null even when image is set.
             */
            public Bitmap getBitmap(){
                return HitTestResult.this.getBitmap();
            }
        }
        public class ImageLinkInfo {
            public long size;
            public String url;
            public Bitmap image;
            public String title;
            /**
             * Same routing as ImageDetail: the enclosing result's getBitmap decides, and the image
             * field is ignored.
             */
            public Bitmap getBitmap(){
                return HitTestResult.this.getBitmap();
            }
        }
        /**
         * Returns null here; both image info classes call this, so a subclass overriding it
         * changes what they return too.
         */
        public Bitmap getBitmap(){
            return null;
        }

        public static final int TYPE_CUSTOM = 10;
    }
    /**
     * Gets the active match, the match count so far, and whether counting has finished, all in one
     * call.
     */
    interface FindResultListener
    {
        void onFindResultReceived(int activeMatchOrdinal,
                                  int numberOfMatches,
                                  boolean isDoneCounting);
    }
    @Deprecated
    interface PictureListener
    {
        @Deprecated
        void onNewPicture(WebView2 view, Picture picture, boolean flag);

        void onPictureReady(WebView2 view, Picture picture);
    }
    /**
     * Interface fields are implicitly public static final, so these three modes are 0, 1 and 2 and
     * readable without qualification.
     */
    static final int MODE_NORMAL = 0;

    static final int MODE_OVERVIEW = 1;

    static final int MODE_FULL = 2;
    boolean setOverScrollEnabled(boolean enabled, int mode);
    void requestImageRefAsync(Message msg);

    void setWebViewCallbacks(WebViewCallbacks callbacks);
    void setWebViewListener(WebViewListener listener);
    /**
     * restoreState reads from the given Bundle and saveState writes into it; both return a
     * BackForwardList.
     */
    BackForwardList restoreState(Bundle savedState);
    BackForwardList saveState(Bundle outState);
    BackForwardList copyBackForwardList();
    /**
     * The file path result comes back through the ValueCallback, not as a return value.
     */
    void saveWebArchive(String filePath, boolean autoName, ValueCallback<String> callback);
    @Deprecated
    boolean saveArchive(Bundle outState, File saveOnExit);
    @Deprecated
    boolean restoreArchive(Bundle inState, File sourceState);
    void clearViewState();
    @Deprecated
    void setFullScreen(boolean fullScreen);
    void setUserAgent(String userAgentString);

    void setDefaultTextEncoding(String encoding);
    void setInitialScale(int scale);

    void setSaveFormData(boolean saveFormData);

    Picture capturePicture();

    void setWebViewClientListener(WebViewClientListener listener);
    WebSettings getSettings();
    String[] splitHeaders(String url, String methodName);
    Object evaluateScript(String source);
    void stopPageLoad();
    WebViewCore getWebViewCore();
    String getTitle();
    Bitmap getFavicon();
    String getOriginalUrl();
    int getProgress();
    int getCurrentProgress();
    @Deprecated
    boolean isNavigationCommitted(String url, boolean clearPendingHistory);
    @Deprecated
    boolean isHtmlFile();
}
