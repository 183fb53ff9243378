/*
 * Declares the operations on one web view: loading URLs, data and paths, navigation and history,
 * scrolling and sizing, drawing to a Canvas or Bitmap, snapshots, saving and restoring state, and
 * posting messages. The other bridge types meet here. The core holds a WebViewHost through getHost
 * and setHost and a WebEventListener through getEventListener and setEventListener, and it hands
 * out WebPreferences through getPreferences. Several void methods take a ValueCallback or a
 * Runnable, so any result comes back through that argument rather than as a return value.
 */
package app.webkit.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import webview.api.NavigationCallback;
import webview.api.RequestCallback;
import webview.api.ViewItem;
import webview.api.WebChromeClient;
import webview.api.WebView2;
import webview.api.WebViewClientListener;
import webview.api.WebViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface WebViewCore {
    /**
     * The POSITION_, STYLE_, SIZE_ and KIND_ groups each use the values 0, 1 and 2, so an int
     * alone does not show which group it came from.
     */
    int POSITION_START = 0;
    int POSITION_MIDDLE = 1;
    int POSITION_END = 2;
    int STYLE_DEFAULT = 0;
    int STYLE_COMPACT = 1;
    int STYLE_WIDE = 2;
    int SIZE_SMALL = 0;
    int SIZE_MEDIUM = 1;
    int SIZE_LARGE = 2;
    int KIND_PRIMARY = 0;
    int KIND_SECONDARY = 1;
    int KIND_TERTIARY = 2;

    int getCount();

    boolean isActive();

    int getFlags();

    boolean isReady();

    void setFocusable(boolean value);

    void setScrollable(boolean value);

    boolean isCreated();

    boolean isRestoring();

    void loadWithMessage(String url, Message msg);

    void setRestored(boolean value);

    String getLabel();

    boolean isDirty();

    boolean isSuspended();

    WebViewHost getHost();

    void setHeight(int height);

    void postMessage(Message msg);

    void setEnabledState(boolean value);

    Point getVisibleOrigin();

    void setLayerType(int layerType);

    void setHint(CharSequence text);

    /**
     * setFlag puts the boolean before the int flag, isFlagSet takes the int alone, and setFlags
     * takes a mask and a boolean array. Check each signature before passing a flag between them.
     */
    void setFlag(boolean enable, int flag);

    void setPadding(int padding);

    void invalidateAll();

    void applyFilter(String id, List<String> filterData, boolean force);

    WebChromeClient getWebChromeClient();

    void postStatus(Message msg);

    void setTitleText(CharSequence title);

    ViewItem getItem(int id);

    int getDepth();

    void updateRegion(int width, int height, boolean update);

    int getTotalSize();

    void setDrawable(Drawable drawable);

    boolean isFlagSet(int flag);

    void setBounds(int bounds, int position);

    /**
     * The key comes first here, unlike WebPreferences.setOptionFlag(boolean, String).
     */
    void setOptionFlag(String flag, boolean value);

    void setImage(Drawable icon);

    boolean isColor();

    WebEventListener getEventListener();

    void pause();

    void setColor(int color);

    void setIcon(Drawable icon);

    void requestLayout();

    boolean isOverlay();

    String getCurrentUrl();

    void setWidth(int width);

    boolean isLoadingNow();

    boolean isPending();

    void resume();

    void prepareLayout();

    void setOpacity(int opacity);

    void sendRequest(String action, Message msg);

    void setDepth(int depth);

    void clearFocus();

    void stop();

    void clearAll();

    void resetState();

    void setNavigationController(NavigationCallback navigationController);

    void setState(int state);

    void setVisibility(int visibility);

    void setName(String name);

    void blend(Bitmap shape, Bitmap paint, int blendMode, int alpha);

    void setPosition(int alignment, int dimension);

    String getTitle();

    boolean hasCustomView();

    /**
     * Returns ArrayList rather than List, which ties every implementation to that concrete class.
     */
    ArrayList<WebView2.FindResult> getEntries();

    boolean isVisibleNow();

    /**
     * Like WebEventListener.dispatchMessage, this returns an untyped Object that callers must
     * cast.
     */
    Object sendCommand(String action, Bundle args);

    void setTag(String tag);

    void setRequestCallback(RequestCallback requestCallback);

    void clearView();

    void setStatus(String status);

    void setEventListener(WebEventListener eventListener);

    void setWideMode(boolean wide);

    boolean hasFocus();

    void flushPending();

    int getIndex();

    boolean isWaiting();

    void reset();

    void sendMessageUrl(String url, String imageUrl, String type, Message msg);

    void setSelection(String id, int index, int length);

    Bundle getExtras();

    void setMessage(String message);

    void setGravity(int cell);

    boolean isInitialized();

    void setScrollEnabled(boolean scrollEnabled);

    void drawItem(Canvas canvas, boolean drawChildren, boolean drawNotes, boolean force, boolean pressed);

    void setActive(boolean active);

    void destroy();

    void pauseRendering();

    int getSize();

    void setMode(int mode);

    boolean isAlive();

    void setSize(int size);

    /**
     * The method returns void, so the String result can only reach the caller through the
     * ValueCallback.
     */
    void loadPath(String path, boolean orientation, int startPage, ValueCallback<String> callback);

    void setSelectedIndex(int selectedIndex);

    Drawable getIconDrawable(int color, boolean filled);

    boolean checkPermissions(String[] url, Object desktopAppIconDrawable);

    int getMode();

    String getSelectedText();

    void setRunning(boolean running);

    void postData(String postData, int title, int backPage, Map<String, String> attachment);

    void hideOverlay();

    boolean back();

    void drawTo(Canvas canvas, boolean snapshot, boolean drawing);

    int getScrollX();

    int getScrollY();

    WebViewClientListener getWebViewClient();

    WebPreferences getPreferences();

    void setHost(WebViewHost host);

    void attachContext(Context context);

    void setViewListener(WebViewListener listener);

    /**
     * This dispatchMessage takes only a Message and returns nothing. It shares its name with the
     * six-argument dispatchMessage on WebEventListener, but the signatures differ.
     */
    void dispatchMessage(Message msg);

    void setBackgroundDrawable(Drawable drawable);

    void addView(View view, ViewGroup.LayoutParams params);

    Drawable createScaledDrawable(Drawable drawable, int size, Bitmap.Config config);

    void setIndicatorDrawables(int left, int top, int right, int bottom, int width, int height, Drawable first, Drawable second, Drawable third);

    void setInputEnabled(boolean enabled);

    void setNightMode(boolean enabled);

    void setZoomEnabled(boolean enabled);

    void reload();

    void stopLoading();

    void goForward();

    void clearHistory();

    void clearCache();

    void freeMemory();

    void showOverlay();

    void invalidateContent();

    void cancelPending();

    void scrollTo(int x, int y);

    void scrollBy(int dx, int dy);

    void setViewportSize(int width, int height);

    /**
     * Has the same five leading parameters as loadDataWithBaseURL, with a header map added at the
     * end. Keep the parameter order of the two in step when changing either one.
     */
    void loadDataWithHeaders(String url, String data, String mimeType, String encoding, String historyUrl, Map<String, String> headers);

    void requestImageData(String url, String imageUrl, String type, Message msg);

    void requestLinkData(String url, String linkUrl, String type, Message msg);

    /**
     * Takes four booleans in a row. The compiler cannot catch swapped booleans, so check the order
     * at each call site. The Runnable is passed in for the implementation to invoke.
     */
    void showSnapshot(Bitmap bitmap, boolean animate, boolean fade, boolean scale, boolean keep, float x, float y, Runnable onDone);

    void restoreState(Bundle state);

    void putExtra(String key, String value);

    /**
     * Returns void, so any reply Bundle reaches the caller only through the ValueCallback.
     */
    void requestState(Bundle request, ValueCallback<Bundle> callback);

    void reportEvent(String name, int code, String first, String second);

    void setFlags(int mask, boolean[] values);

    boolean drawContent(Canvas canvas, boolean force);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    boolean saveSnapshot(Bitmap.Config config, String path, boolean compress, int width, int height);

    void openUrl(String url, String referer, String method, Map<String, String> headers);

    Bitmap getBitmap(int id);

    /**
     * Hands a Runnable to the implementation instead of returning a result, unlike drawContent,
     * which returns a boolean. Both draw onto a Canvas supplied by the caller.
     */
    void drawAsync(Canvas canvas, boolean first, boolean second, Runnable onDone);
}
