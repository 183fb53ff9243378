/*
 * Shared checks for the web screens: a subclass names the activity through screenClass, and every
 * test here runs against that screen. startHost builds MainActivity and hooks Dart's side of the
 * TencentX5Plugin channel. The hook records each method name and passes the call on to the dart
 * handler, which tests can replace. open starts the screen with the url, showTitle and
 * finishOnBack extras and finds its WebView. The page is played through page, which calls the
 * SJSWebView JavaScript interface, and toPage, which reads back the last onAppSendMsgToWeb call.
 */
package com.synovo.fl.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.synovo.sjsxm.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.bridge.TencentX5Plugin;
import app.bridge.WeChatShare;
import io.flutter.plugin.common.MethodChannel;

/** The web screens' jobs, run on each screen by a subclass; the test plays the page and Dart. */
@RunWith(RobolectricTestRunner.class)
public abstract class WebScreenChecks {

    static final String URL = "https://page.example/h5";
    /**
     * Keys the screen must remove from the login data before sending it to the page; the login
     * test puts each one in and checks that none comes out.
     */
    static final String[] STRIPPED = {"fristPageList", "lDeptList", "schemaList", "leftOperateBar",
            "businessList", "sroleid", "sDeptList", "roleid", "subjectList", "token"};

    /**
     * Names of the methods the screen called on Dart, in order; the list starts empty for each
     * test.
     */
    final List<String> dartCalls = new ArrayList<>();
    /**
     * Dart's answer to each call. It is read when a call arrives, not when the hook is set, so
     * tests can swap it between calls.
     */
    MethodChannel.MethodCallHandler dart;
    Activity screen;
    WebView web;

    abstract Class<? extends Activity> screenClass();

    @Before
    public void startHost() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app); // blankj keeps the first test's application
        // Permissions are granted up front so that tests about other things aren't stopped by
        // prompts; the camera-refusal test denies the camera again itself.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.MANAGE_EXTERNAL_STORAGE");
        // Maps this process's uid to the app's package, so lookups of the own package by uid
        // succeed.
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        ShadowEnvironment.addExternalDir("sdcard");
        DhcpInfo wifi = new DhcpInfo();
        // The DHCP address set here is the one the login test expects back as clientIp.
        wifi.ipAddress = 0x0100A8C0;
        shadowOf(app.getSystemService(WifiManager.class)).setDhcpInfo(wifi);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The hook sits on the engine's Dart executor, so the screen's calls on this channel reach
        // it as they would reach Dart.
        main.getFlutterEngine().getDartExecutor().setDartMethodCallHandler(TencentX5Plugin.CHANNEL_NAME, (call, result) -> {
            dartCalls.add(call.method);
            dart.onMethodCall(call, result);
        });
        // By default Dart answers every call with an empty JSON object.
        dart = (call, result) -> result.success("{}");
    }

    void open(boolean finishOnBack) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screenClass())
                .putExtra("url", URL).putExtra("showTitle", true).putExtra("finishOnBack", finishOnBack);
        screen = Robolectric.buildActivity(screenClass(), intent).setup().get();
        // The two screens use different view ids, and the view found is either a WebView itself or
        // a container whose first child is one.
        View view = screen.findViewById(screenClass() == WebViewAndroidActivity.class ? R.id.wv_android : R.id.wv_tencent);
        web = view instanceof WebView ? (WebView) view : (WebView) ((ViewGroup) view).getChildAt(0);
    }

    void click(View view) {
        view.performClick();
        // The looper is idled after each click so that any work the click posts runs before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page calls SJSWebView.onWebSendMsgToApp. */
    void page(String json) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("SJSWebView");
        // The registered object's class isn't known here, so the method is found by name on
        // whatever object the screen registered.
        bridge.getClass().getMethod("onWebSendMsgToApp", String.class).invoke(bridge, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the app last sent to the page's onAppSendMsgToWeb. */
    JSONObject toPage() throws Exception {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        String prefix = "javascript:onAppSendMsgToWeb(";
        assertTrue(js, js.startsWith(prefix) && js.endsWith(")"));
        // The argument is a JavaScript string literal that holds JSON. JSONTokener reads the
        // literal and undoes its escaping, and the string inside is then parsed as the message.
        return new JSONObject((String) new JSONTokener(js.substring(prefix.length(), js.length() - 1)).nextValue());
    }

    @Test
    public void loginInfoGoesToDartAndItsAnswerBackToThePage() throws Exception {
        open(false);
        // Opening the screen loads its url extra.
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        JSONObject login = new JSONObject().put("name", "Li");
        for (String key : STRIPPED) {
            login.put(key, "x");
        }
        dart = (call, result) -> result.success(login.toString());
        page("{\"action\":\"onGetLoginInfo\"}");
        // Exactly one call reached Dart, so each page request asks Dart once.
        assertEquals(Collections.singletonList("onGetLoginInfo"), dartCalls);
        JSONObject sent = toPage();
        assertEquals("onGetLoginInfoSuccess", sent.getString("action"));
        JSONObject data = sent.getJSONObject("data");
        for (String key : STRIPPED) {
            assertFalse(key, data.has(key));
        }
        assertEquals("Li", data.getString("name"));
        // clientIp is not in Dart's answer; the app adds it from the Wi-Fi DHCP info set in
        // startHost.
        assertEquals("192.168.0.1", data.getString("clientIp"));

        // An error from Dart reaches the page as a bare onGetLoginInfoFailed message with no data.
        dart = (call, result) -> result.error("-1", "no login", null);
        page("{\"action\":\"onGetLoginInfo\"}");
        assertEquals("{\"action\":\"onGetLoginInfoFailed\"}", toPage().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // PNGs of a device's size: the SDK takes thumbnails up to 64 KB
    public void shareSheetCopiesTheLinkAndSharesEachSceneToWeChat() throws Exception {
        open(false);
        String show = "{\"action\":\"onShowShareDialog\",\"data\":{\"token\":"
                + "{\"title\":\"T\",\"content\":\"C\",\"url\":\"https://page.example/s\"}}}";
        page(show);
        // This is the sheet whose buttons are also clicked after the later page calls.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        click(sheet.findViewById(R.id.ll_copy));
        ClipboardManager clipboard = screen.getSystemService(ClipboardManager.class);
        assertEquals("https://page.example/s", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying puts the link on the clipboard and closes the sheet.
        assertFalse(sheet.isShowing());

        // Through the real SDK a share reaches its sendReq, which refuses it: the WeChat app is absent.
        WeChatShare.getInstance().register();
        page(show);
        click(sheet.findViewById(R.id.ll_wxhy));
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.equals("sendReq failed for wechat app signature check failed")));
        // So a recording api stands in to show each button's request.
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        Field api = WeChatShare.class.getDeclaredField("api");
        api.setAccessible(true);
        // The proxy records each sendReq request; it answers true to any method returning boolean
        // and null to all others.
        api.set(WeChatShare.getInstance(), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((SendMessageToWX.Req) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
        // Buttons and scenes are paired by index, so the i-th button must send the i-th scene.
        int[] buttons = {R.id.ll_wxhy, R.id.ll_pyq, R.id.ll_wxsc};
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline,
                SendMessageToWX.Req.WXSceneFavorite};
        for (int i = 0; i < buttons.length; i++) {
            page(show);
            click(sheet.findViewById(buttons[i]));
            // sent.get(i) relies on each click adding exactly one request.
            SendMessageToWX.Req req = sent.get(i);
            assertEquals(scenes[i], req.scene);
            assertEquals("T", req.message.title);
            assertEquals("C", req.message.description);
            assertEquals("https://page.example/s", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            // The project's logo, 150x150 at the default density, is the thumbnail, in the SDK's limits.
            Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
            // The thumbnail is decoded from the bytes actually sent, and checkArgs runs the SDK's
            // own checks on the whole request, its size limits included.
            assertEquals(150, thumb.getWidth());
            assertTrue(req.checkArgs());
        }
    }

    @Test
    public void backTellsFlutterAndFinishesWithFinishOnBackElseGoesBackInThePage() {
        open(false);
        // canGoBack is forced true, so with finishOnBack false the back icon steps back in the
        // page and the screen stays open.
        shadowOf(web).setCanGoBack(true);
        click(screen.findViewById(R.id.iv_back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(screen.isFinishing());

        // This is a fresh screen with finishOnBack true. Its text back button tells Flutter to
        // refresh login info and then finishes. The list holds only this call, so the earlier
        // in-page back sent nothing to Dart.
        open(true);
        click(screen.findViewById(R.id.tv_back));
        assertEquals(Collections.singletonList("onRefreshLoginInfo"), dartCalls);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fileChooserHandsTheGalleryResultToThePageAndNullOnCancel() {
        open(false);
        List<Uri[]> got = new ArrayList<>();
        Uri image = Uri.parse("content://media/external/images/media/7");
        // Item 1 of the chooser is the gallery entry, which starts ACTION_PICK for a result.
        showChooser(got).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked Uri reaches the page as a one-element array.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        // Cancelling a second chooser still answers the page, with null, so the page's callback is
        // never left waiting.
        showChooser(got).cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.size());
        assertArrayEquals(new Uri[]{image}, got.get(0));
        assertNull(got.get(1));
    }

    @Test
    public void fileChooserAnswersThePageOnceWhenTheCameraIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions("android.permission.CAMERA");
        open(false);
        List<Uri[]> got = new ArrayList<>();
        // The chooser is opened with the camera denied, so it first asks for the permission
        // through an activity started for a result.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, got::add, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null); // refused for good: no rationale
        shadowOf(Looper.getMainLooper()).idle();
        // The settings dialog, the settings page, the camera granted there, and back.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The camera is granted while the settings page is open, and the dialog record is cleared,
        // so any dialog seen after the return is a new one.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        ShadowDialog.reset();
        shadowOf(screen).receiveResult(page, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no chooser for an answered page", ShadowDialog.getLatestDialog());
        // The page gets a single null answer and no chooser, even though the camera is now
        // granted.
        assertEquals(1, got.size());
        assertNull(got.get(0));
    }

    /**
     * Opens the chooser as the page would and returns the dialog it shows.
     */
    private AlertDialog showChooser(List<Uri[]> got) {
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, got::add, null);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void downloadIsEnqueuedUnderItsFileNameAndItsCompletionAnnounced() {
        open(false);
        // This header uses the RFC 5987 filename* form, and the percent-encoded UTF-8 name is
        // decoded for the destination file.
        shadowOf(web).getDownloadListener().onDownloadStart("https://page.example/file?id=3", "UA",
                "attachment;filename*=UTF-8''%E6%8A%A5%E5%91%8A.pdf", "application/pdf", 10);
        DownloadManager manager = screen.getSystemService(DownloadManager.class);
        Cursor cursor = manager.query(new DownloadManager.Query());
        assertTrue(cursor.moveToFirst());
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
        assertEquals("报告.pdf", shadowOf(shadowOf(manager).getRequest(id)).getDestination().getLastPathSegment());

        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        // Completion is broadcast first with the request marked failed, then marked successful.
        // Only the second broadcast brings a completion toast; after the first, the latest toast
        // is still the one shown when the download started.
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
        screen.sendBroadcast(complete);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a failed download is not announced", "开始下载", latestToast());
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        screen.sendBroadcast(complete);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("报告.pdf 下载完成", latestToast());
    }

    @Test
    public void downloadWithAQuotedNameOrNoHeaderIsSavedUnderTheBareName() {
        open(false);
        DownloadListener listener = shadowOf(web).getDownloadListener();
        // Quotes around a filename are removed. Without a Content-Disposition header, the name is
        // the URL's last path segment.
        listener.onDownloadStart("https://page.example/f?id=1", "UA", "attachment; filename=\"plan.pdf\"", "application/pdf", 10);
        listener.onDownloadStart("https://page.example/files/notes.doc", "UA", null, "application/msword", 10);
        DownloadManager manager = screen.getSystemService(DownloadManager.class);
        Cursor cursor = manager.query(new DownloadManager.Query());
        List<String> names = new ArrayList<>();
        // The expected list relies on the query returning the two requests in the order they were
        // started.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
            names.add(shadowOf(shadowOf(manager).getRequest(id)).getDestination().getLastPathSegment());
        }
        assertEquals(Arrays.asList("plan.pdf", "notes.doc"), names);
    }

    @Test
    public void onlyTheOwnSiteLoadsInTheBridgedViewOrIsGrantedWhatItAsks() {
        open(false);
        WebSettings settings = web.getSettings();
        // File URLs may not read other file URLs, and mixed HTTP content is never allowed.
        assertFalse(settings.getAllowFileAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Both URLs are taken over by the client. The own site loads in this WebView, while any
        // other host is handed to the system with ACTION_VIEW and never loads here.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://page.example/next"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://other.example/x"));
        assertEquals("https://page.example/next", shadowOf(web).getLastLoadedUrl());
        Intent outside = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://other.example/x", outside.getDataString());

        List<String> answers = new ArrayList<>();
        // A camera request from another origin is answered on the main looper, and the answer is
        // deny, never grant.
        shadowOf(web).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse("https://other.example/"); }
            @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            @Override public void grant(String[] resources) { answers.add("grant"); }
            @Override public void deny() { answers.add("deny"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("deny"), answers);
    }

    /**
     * Reads the latest toast's message view, so the toast must have a view holding
     * android.R.id.message.
     */
    private static String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
