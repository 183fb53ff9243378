/*
 * Hosts one web page in a WebView and bridges it to Flutter. The page posts JSON messages through
 * the SJSWebView interface, sendToFlutter turns them into SendToFlutterTask calls on the UI
 * thread, and replies come back through sendMsgToWeb as calls to the page's onAppSendMsgToWeb. The
 * start URL and the showTitle and finishOnBack flags come from the launching intent, and links to
 * other hosts are handed to the system. File inputs pass through a permission check, a
 * camera/gallery/file dialog and onActivityResult, all sharing the pending filePathCallback.
 * Downloads are queued with DownloadManager, and a share sheet acts on the JSON the page last sent
 * in shareData.
 */
package com.synovo.fl.app;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bridge.DownloadCompleteReceiver;
import app.bridge.TencentX5Plugin;
import app.bridge.WeChatShare;
import app.permission.PermissionRequester;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.synovo.sjsxm.R;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 承载网页的Activity
 *
 */
public class WebViewAndroidActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes let onActivityResult tell which chooser branch a result belongs to; every
     * branch answers the same filePathCallback.
     */
    private static final int REQUEST_CODE_FILE = 100;
    private static final int REQUEST_CODE_CAMERA = 200;
    private static final int REQUEST_CODE_GALLERY = 300;

    private WebView webView;
    private Context context;
    /**
     * Set by onShowFileChooser and non-null while the page waits for files; onActivityResult and
     * the permission refusal clear it after answering, since WebView expects one answer per
     * request.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * The chooser dialog, kept so the item handler can dismiss it and onDestroy can close it if it
     * is still showing.
     */
    private AlertDialog dialog;
    /**
     * file: URI of the temp photo, stored before the camera starts and read back when
     * REQUEST_CODE_CAMERA returns.
     */
    private String cameraImagePath;

    private TextView titleView;
    private RelativeLayout titleLayout;
    private ProgressBar progressBar;

    /**
     * Package-visible so SendToFlutterTask can call Flutter through it; taken from the application
     * in onCreate and may be null, in which case every call reports its failedKey.
     */
    TencentX5Plugin messageChannel = null;

    private BottomSheetDialog shareDialog;
    /**
     * JSON text the page sent with onShowShareDialog; onClick parses it, and cancelling the share
     * sheet resets it to empty.
     */
    private String shareData = "";
    private LinearLayout wxhyLayout;
    private LinearLayout pyqLayout;
    private LinearLayout copyLayout;
    private LinearLayout wxscLayout;

    /**
     * Registered in onCreate and unregistered in onDestroy, so the two must stay paired.
     */
    private DownloadCompleteReceiver downloadReceiver;

    /**
     * From the intent: when true, back closes the screen after telling Flutter to refresh login
     * info instead of walking web history.
     */
    private Boolean finishOnBack = false;

    /**
     * Makes a new empty JPEG in the app's external Pictures folder; createTempFile appends
     * generated digits after the IMG_<timestamp>_ prefix, so two shots in the same second still
     * get distinct files. An IOException propagates to the caller, which answers the page with
     * null.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Percent-decodes the Content-Disposition header so parseFileName sees readable text; a '+'
     * becomes a space. If decoding throws, including for a null header, the input is returned
     * unchanged, and a null then makes parseFileName guess a name from the URL.
     */
    private String decodeUrl(String encodeUrl) {
        try {
            return URLDecoder.decode(encodeUrl, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encodeUrl;
    }

    /**
     * Asks for camera and storage access before offering the chooser; the grant path shows the
     * dialog, while a refusal answers the page with null so its file input is released.
     */
    private void requestFileChooserPermission(WebChromeClient.FileChooserParams params) {
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .interceptor(new PermissionRequester())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Only while the page waits: onDenied, which the library calls first, has answered a
                        // partial grant, and a refusal that the settings page grants later.
                        if (all && filePathCallback != null) {
                            showFileChooserDialog(params);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                        ToastUtils.showShort("获得权限失败");
                        // Answering null tells WebView the request ended with no files, and
                        // clearing the field marks that nothing is pending.
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }});
    }

    /**
     * Downloads a file the page links to once storage access is granted; the notification title
     * and the name under the public Downloads folder both come from parseFileName, and completion
     * is broadcast to the DownloadCompleteReceiver registered in onCreate.
     */
    private void downloadFile(String url,String userAgent,String contentDisposition,String mimeType,long contentLength) {
        XXPermissions.with(this)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .interceptor(new PermissionRequester())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // With a partial grant (all false) nothing is queued and the same failure
                        // toast as onDenied is shown.
                        if (all) {
                            try {
                                String fileName = decodeUrl(contentDisposition);

                                // An exception from building or queueing the request, such as a
                                // URL that DownloadManager rejects, lands in the catch and shows
                                // the failure toast.
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                request.setMimeType(mimeType);
                                request.addRequestHeader("User-Agent", userAgent);
                                request.setDescription("下载中...");
                                request.setTitle(parseFileName(url,fileName));
                                request.allowScanningByMediaScanner(); //表示允许MediaScanner扫描到这个文件，默认不允许。
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //设置下载完毕显示通知栏
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, parseFileName(url,fileName));//指定下载路径

                                //获取DownloadManager
                                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                                //添加一个下载任务
                                downloadManager.enqueue(request);

                                ToastUtils.showShort("开始下载");
                            }
                            catch (Exception e) {
                                ToastUtils.showShort("下载失败");
                            }
                        } else {
                            ToastUtils.showShort("获得权限失败");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                        ToastUtils.showShort("获得权限失败");
                    }
                });


    }


    /**
     * Takes the file name from a decoded Content-Disposition value, looking only at the part after
     * the first ';'. For attachment; filename="a.pdf" the second part trims to filename="a.pdf",
     * then the prefix and quotes are stripped and a.pdf is returned; for attachment;
     * filename*=UTF-8''b.txt the UTF-8 marker is removed and b.txt is returned. A null or empty
     * value falls back to URLUtil.guessFileName, and any exception returns the input.
     */
    private String parseFileName(String url, String filename) {
        try {
            if (filename == null || filename.equals("")) {
                return URLUtil.guessFileName(url, null, null);
            }

            String[] array = filename.split(";");
            // A value with no ';', such as plain attachment, has one part and is returned whole,
            // so that text becomes the file name.
            if (array == null || array.length <= 1){
                return filename;
            }

            String encodeName = null;

            // Only the second part is read; in attachment; filename="a"; filename*=UTF-8''b the
            // result is a and the third part is ignored.
            encodeName = array[1].trim();
            if (encodeName == null){
                return filename;
            }

            if (encodeName.equals("")) {
                return filename;
            }

            try {
                if (encodeName.contains("filename*=UTF-8''")){
                    encodeName = encodeName.replace("filename*=UTF-8''","");
                }
            }
            catch (Exception e) {
            }

            // replaceFirst strips filename= only at the start, so a second part with another
            // parameter, such as size=100, comes back unchanged as the name.
            return encodeName.replaceFirst("^filename=", "").replace("\"", "");
        }
        catch (Exception e) {
            return filename;
        }
    }


    /**
     * Lets the user pick camera, gallery or file browser; each branch starts an activity whose
     * result onActivityResult passes to filePathCallback, while cancelling the dialog answers null
     * at once. Item clicks dismiss rather than cancel, so the cancel listener does not also fire
     * for them.
     */
    private void showFileChooserDialog(WebChromeClient.FileChooserParams params) {
        String[] items = {"拍照","相册","文件夹"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请选择");
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                filePathCallback.onReceiveValue(null);
            }
        });

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into items: 0 is the camera, 1 the gallery, anything else the
                // file browser.
                if (which == 0) {
                    // 拍照
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    // resolveActivity returns null when no app can take the capture intent; the
                    // page then gets null immediately instead of waiting.
                    if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                        try {
                            File photoFile = createImageFile();
                            // 创建图片文件的Uri
                            cameraImagePath = "file:" + photoFile.getAbsolutePath();
                            // From Android N, file URIs cannot be handed to another app, so a
                            // FileProvider content URI is used; the authority has to match a
                            // provider declared for this app, or getUriForFile throws and the
                            // catch answers null. The page still receives the file: form in
                            // cameraImagePath.
                            Uri photoURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                    ? FileProvider.getUriForFile(context, "com.synovo.sjsxm.tencent.fileProvider", photoFile)
                                    : Uri.fromFile(photoFile);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
                        }
                        catch (Exception e) {
                            // 创建临时文件失败，取消选择
                            filePathCallback.onReceiveValue(null);
                        }

                    } else {
                        // 没有处理拍照的应用，取消选择
                        filePathCallback.onReceiveValue(null);
                    }

                    // Cleared so onDestroy does not try to dismiss a dialog that is already gone.
                    WebViewAndroidActivity.this.dialog.dismiss();

                    WebViewAndroidActivity.this.dialog = null;

                } else if (which == 1){
                    //相册
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    //设置内容类型
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    //跳转到相册Activity
                    startActivityForResult(intent, REQUEST_CODE_GALLERY);

                    WebViewAndroidActivity.this.dialog.dismiss();

                    WebViewAndroidActivity.this.dialog = null;
                }
                else {
                    Intent intent = params.createIntent();
                    intent.setType("*/*");
                    startActivityForResult(intent, REQUEST_CODE_FILE);

                    WebViewAndroidActivity.this.dialog.dismiss();

                    WebViewAndroidActivity.this.dialog = null;
                }
            }
        });
        // The field is assigned before show so the click handlers can reach it through
        // WebViewAndroidActivity.this.dialog.
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Delivers a reply to the page by calling its global onAppSendMsgToWeb with one string holding
     * {"action":...,"data":...}. A null or empty action returns at once, so calls made with empty
     * keys, such as onLogin, never reach the page. data must be JSON object text; when it is null
     * or unparsable the constructor throws, the empty catch keeps the action already added, and
     * the page receives only that, for example {"action":"onGetTokenFailed"}.
     */
    public void sendMsgToWeb(String action,String data) {
        if (action == null || action.equals("")) {
            return;
        }

        JSONObject paramObj = new JSONObject();
        try {
            paramObj.put("action",action);

            JSONObject jsonData = new JSONObject(data);

            // For login info the listed keys are dropped before the page sees it and the device's
            // Wi-Fi IP is added as clientIp; removeKey ignores missing keys, so the list can name
            // fields a reply lacks.
            if (action.equals("onGetLoginInfoSuccess")) {
                removeKey(jsonData,"fristPageList");
                removeKey(jsonData,"lDeptList");
                removeKey(jsonData,"schemaList");
                removeKey(jsonData,"leftOperateBar");
                removeKey(jsonData,"businessList");
                removeKey(jsonData,"sroleid");
                removeKey(jsonData,"sDeptList");
                removeKey(jsonData,"roleid");
                removeKey(jsonData,"subjectList");
                removeKey(jsonData,"token");
                jsonData.put("clientIp", NetworkUtils.getIpAddressByWifi());
            }

            paramObj.put("data",jsonData);
        } catch (Exception e) {
        }

        // quote turns the JSON text into a JS string literal, so the page receives a string it
        // must parse itself rather than an object, and text with quotes or line breaks stays one
        // valid argument.
        try {
            // 以转义后的JS字符串传递消息
            webView.evaluateJavascript("javascript:onAppSendMsgToWeb(" + JSONObject.quote(paramObj.toString()) + ")", null);
        }
        catch (Exception e) {
        }
    }

    /**
     * Finishes the pending chooser request for whichever of the three request codes returned; each
     * branch answers filePathCallback once and then clears it so the next onShowFileChooser starts
     * fresh. Other request codes go only to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_FILE) {
            Uri[] results = null;
            // RESULT_OK with no data URI still answers null, which the page sees the same as a
            // cancel.
            if (resultCode == Activity.RESULT_OK) {
                // 选择成功，处理选择结果
                if (data != null && data.getData() != null) {
                    results = new Uri[]{data.getData()};
                }
                filePathCallback.onReceiveValue(results);
            } else {
                // 选择失败或取消选择
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        }
        else if (requestCode == REQUEST_CODE_CAMERA) {
            // 拍照结果
            if (resultCode == Activity.RESULT_OK) {
                // 使用成功拍摄的图片路径
                Uri[] results = new Uri[]{Uri.parse(cameraImagePath)};
                // The result Intent is not read here; the photo's location comes from
                // cameraImagePath, recorded before the camera started.
                filePathCallback.onReceiveValue(results);
            } else {
                // 取消拍照
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        }
        else if (requestCode == REQUEST_CODE_GALLERY) {
            Uri[] results = null;
            // Same handling as REQUEST_CODE_FILE: one picked image becomes a one-element array,
            // anything else null.
            if (resultCode == Activity.RESULT_OK) {
                // 选择成功，处理选择结果
                if (data != null && data.getData() != null) {
                    results = new Uri[]{data.getData()};
                }
                filePathCallback.onReceiveValue(results);
            } else {
                // 选择失败或取消选择
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        }
    }

    /**
     * With finishOnBack, Flutter is sent onRefreshLoginInfo with empty reply keys, so sendMsgToWeb
     * drops its reply, and the screen closes without consulting web history. Otherwise back steps
     * through the WebView's history and closes only from its first page.
     */
    @Override
    public void onBackPressed() {
        if (finishOnBack) {
            sendToFlutter("onRefreshLoginInfo","","","");
            finish();
        }
        else {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }



    /**
     * Handles the share sheet rows and the two title-bar back controls. shareData is parsed first
     * on every click; for the back controls it may be empty, which throws, so the back check sits
     * after the try and still runs.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        try {
            JSONObject shareObj = new JSONObject(shareData);

            // The three share rows differ only in the type tag WeChatShare receives: pyq, wxsc, or
            // wxhy for the remaining row.
            if (id == R.id.ll_wxhy || id == R.id.ll_pyq || id == R.id.ll_wxsc) {

                if (id == R.id.ll_pyq) {
                    shareObj.put("type", "pyq");
                }
                else if (id == R.id.ll_wxsc) {
                    shareObj.put("type", "wxsc");
                }
                else {
                    shareObj.put("type", "wxhy");
                }

                WeChatShare.getInstance().share(shareObj);
                // cancel rather than dismiss, so the sheet's cancel listener clears shareData
                // after each action.
                shareDialog.cancel();
            }
            else if (id == R.id.ll_copy) {
                // The copy row reads url from a nested token object when the data has one,
                // otherwise from the top level; {"token":{"url":u}} copies u. The success toast
                // shows even when no url was found.
                JSONObject tokenObj = shareObj;
                if (tokenObj.has("token")) {
                    tokenObj = shareObj.getJSONObject("token");
                }

                if (tokenObj.has("url")) {
                    ClipboardUtils.copyText(tokenObj.getString("url"));
                }

                ToastUtils.showShort("复制成功");
                shareDialog.cancel();
            }
        }
        catch (Exception e) {
        }

        if (id == R.id.iv_back || id == R.id.tv_back) {
            onBackPressed();
        }
    }

    /**
     * Builds the screen from intent extras: url is the start page and also the host reference for
     * isOwnHost, showTitle (default true) shows the title bar, and finishOnBack (default false)
     * swaps the icon for the text back control. It then configures the WebView, wires the page,
     * chooser, download and share handlers, loads url and registers the download receiver that
     * onDestroy removes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        // MainApplication owns the plugin; this reference may be null, which SendToFlutterTask
        // turns into a failedKey reply.
        messageChannel = ((MainApplication) getApplication()).tencentX5Plugin;

        setContentView(R.layout.activity_webview_android);

        ImageView backButton = findViewById(R.id.iv_back);
        TextView backTextView = findViewById(R.id.tv_back);
        titleView = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.pb_loading);
        backButton.setOnClickListener(this);
        backTextView.setOnClickListener(this);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        Boolean showTitle = intent.getBooleanExtra("showTitle",true);
        finishOnBack = intent.getBooleanExtra("finishOnBack",false);

        titleLayout = findViewById(R.id.rl_title);

        if (showTitle) {
            titleLayout.setVisibility(View.VISIBLE);
        }
        else {
            titleLayout.setVisibility(View.GONE);
        }

        if (finishOnBack) {
            backTextView.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        }
        else {
            backTextView.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        }

        webView = findViewById(R.id.wv_android);
        WebSettings settings = webView.getSettings();

        // JavaScript must be on for the SJSWebView bridge and for onAppSendMsgToWeb replies to
        // run.
        settings.setJavaScriptEnabled(true);//是否可以执行js，默认不可以
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//是否支持通过JS打开新窗口，默认false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content is refused, so an HTTPS page cannot load HTTP resources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }


        settings.setUseWideViewPort(true);
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);

        //加载图片
        settings.setLoadsImagesAutomatically(true);
        //页面自适应手机屏幕
        settings.setLoadWithOverviewMode(true);

        settings.setAllowFileAccess(true);

        settings.setMediaPlaybackRequiresUserGesture(false);//播放音频，多媒体需要用户手动？设置为false为可自动播放
        settings.setAllowFileAccessFromFileURLs(false);//不许本地网页的js读取其他本地文件

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                progressBar.setVisibility(View.GONE);

                Log.e("android","访问网页结束"+url);

                // Runs after every finished page, not just the first, so each navigation asks
                // Flutter again for login info and token; the replies reach the page as
                // onGetLoginInfoSuccess or onGetLoginInfoFailed and onGetTokenSuccess or
                // onGetTokenFailed.
                sendToFlutter("onGetLoginInfo","","onGetLoginInfoSuccess","onGetLoginInfoFailed");
                sendToFlutter("onGetToken", "","onGetTokenSuccess","onGetTokenFailed");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                progressBar.setVisibility(View.VISIBLE);
                Log.e("android","开始访问网页"+url);
            }

            @Override
            public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webview, errorCode, description, failingUrl);

                Log.e("android", "***********onReceivedError***********");
            }

            // Newer WebViews call this overload; it defers to the String version so both paths
            // apply the same host rule.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            // Keeps navigation inside this view only for the start URL's host; any other host goes
            // to whichever app handles ACTION_VIEW, and true is returned so this view does not
            // load it. If no app can open it, the exception is swallowed and nothing happens.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!isOwnHost(Uri.parse(url))) {
                    // 其他网站不在带桥接的WebView中打开，交给系统
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    catch (Exception e) {
                    }
                    return true;
                }

                view.loadUrl(url);

                Log.e("android","loadUrl" + url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // newProgress表示加载进度，从0到100
                //更新进度条进度
                progressBar.setProgress(newProgress);

                Log.e("android","onProgressChanged "+newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //title中存放网页标题

                titleView.setText(title);
                Log.e("android","onReceivedTitle "+title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                Log.e("android","onShowFileChooser ");
                // A newer request replaces any earlier pending callback; returning true below
                // tells WebView the app will answer this one later.
                WebViewAndroidActivity.this.filePathCallback = filePathCallback;

                requestFileChooserPermission(fileChooserParams);
                return true;
            }
        });

        //添加一个对象, 让JS可以访问该对象的方法
        webView.addJavascriptInterface(new JsBridge(), "SJSWebView");

        // Every download the page triggers goes through downloadFile, which asks for storage
        // permission first.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

                downloadFile(url, userAgent, contentDisposition, mimeType, contentLength);
            }
        });

        webView.loadUrl(url);

        // The share sheet is built once and reused; its rows route to onClick, and cancelling it
        // clears shareData.
        shareDialog = new BottomSheetDialog(this);
        shareDialog.setContentView(R.layout.bottom_sheet_layout);
        shareDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog){
                shareData = "";
            }
        });
        wxhyLayout = shareDialog.findViewById(R.id.ll_wxhy);
        pyqLayout = shareDialog.findViewById(R.id.ll_pyq);
        wxscLayout = shareDialog.findViewById(R.id.ll_wxsc);
        copyLayout = shareDialog.findViewById(R.id.ll_copy);
        wxhyLayout.setOnClickListener(this);
        pyqLayout.setOnClickListener(this);
        wxscLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);

        // Listens for DownloadManager completion broadcasts from downloads queued by downloadFile.
        downloadReceiver = new DownloadCompleteReceiver();
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, intentFilter);
    }

    /**
     * Closes the chooser dialog, wipes the WebView's cache and history, detaches the SJSWebView
     * bridge before destroying the view, and unregisters the receiver before the superclass runs.
     */
    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.removeJavascriptInterface("SJSWebView");
            webView.destroy();
        }

        unregisterReceiver(downloadReceiver);

        super.onDestroy();
    }

    /**
     * Forwarding pause and resume lets the WebView suspend and restart its own work along with the
     * activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * The page reaches this object as SJSWebView and passes JSON text such as
     * {"action":"onUpdateToken","data":"..."}. JavascriptInterface methods run on a WebView
     * background thread, which is why dialog and back handling are posted with runOnUiThread and
     * Flutter calls go through sendToFlutter. Messages with no action, an empty action or an
     * unknown action are ignored, and any exception is swallowed.
     */
    public class JsBridge{
        // 在js中调用native的方法
        @JavascriptInterface
        public void onWebSendMsgToApp(String data) {
            try {
                JSONObject paramObj = new JSONObject(data);
                if (paramObj.has("action")) {
                    String action = paramObj.getString("action");
                    Log.e("android","onWebSendMsgToApp action = "+action+" "+Thread.currentThread().getName());
                    if (action == null || action.equals("")) {
                        return;
                    }

                    switch (action) {
                        case "onShowShareDialog":
                            if (paramObj.has("data")) {
                                // getString returns data as text; a nested object arrives as its
                                // JSON text, which onClick later parses.
                                String dataStr = paramObj.getString("data");
                                if (dataStr == null || dataStr.equals("")) {
                                    return;
                                }

                                shareData = dataStr;

                                // shareData is set on this thread before the show is posted, so
                                // onClick sees the new data.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        shareDialog.show();
                                    }
                                });
                            }
                            break;
                        case "onGetLoginInfo":
                            // Same requests onPageFinished makes, letting the page ask again for
                            // fresh values.
                            sendToFlutter("onGetLoginInfo","","onGetLoginInfoSuccess","onGetLoginInfoFailed");
                            break;
                        case "onGetToken":
                            sendToFlutter("onGetToken","","onGetTokenSuccess","onGetTokenFailed");
                            break;
                        case "onUpdateToken":
                            if (paramObj.has("data")) {
                                String dataStr = paramObj.getString("data");
                                if (dataStr == null || dataStr.equals("")) {
                                    return;
                                }

                                // Update messages forward the page's data text as the Flutter
                                // argument with empty reply keys, so no answer returns to the
                                // page.
                                sendToFlutter("onUpdateToken",dataStr,"","");
                            }
                            break;
                        case "onLogin":
                            sendToFlutter("onLogin", "","","");
                            // The screen closes right after the Flutter call is posted, without
                            // waiting for its reply.
                            finish();
                            break;
                        case "onUpdateLoginInfo":
                            if (paramObj.has("data")) {
                                String dataStr = paramObj.getString("data");
                                if (dataStr == null || dataStr.equals("")) {
                                    return;
                                }

                                sendToFlutter("onUpdateLoginInfo",dataStr,"","");
                            }
                            break;
                        case "onFollow":
                            sendToFlutter("onFollow","","","");
                            break;
                        case "onUnFollow":
                            sendToFlutter("onUnFollow","","","");
                            break;
                        case "onBack":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Posted to the UI thread so the page's back message
                                        // behaves like the back key, including the finishOnBack
                                        // path.
                                        onBackPressed();
                                    }
                                    catch (Exception e) {
                                    }
                                }
                            });
                            break;
                    }
                }
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * 原生接口给flutter发送提示消息
     *
     * @param method           flutter的方法名
     * @param successWebAction 成功之后网页的接收方法名
     * @param failedWebAction  失败之后网页的接收方法名
     */
    public void sendToFlutter(String method, Object arguments, final String successWebAction, final String failedWebAction) {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so calls from the JavaScript bridge thread reach the plugin on the UI thread.
        // arguments is passed through untouched; callers here use an empty string when there is
        // nothing to send.
        runOnUiThread(new SendToFlutterTask(this, method, arguments, successWebAction, failedWebAction));
    }

    /**
     * Compares hosts exactly with the intent's start url, so a subdomain or any other host counts
     * as foreign, while port and scheme are not compared; TextUtils.equals treats two null hosts
     * as equal.
     */
    private boolean isOwnHost(Uri uri) {
        return TextUtils.equals(uri.getHost(), Uri.parse(getIntent().getStringExtra("url")).getHost());
    }

    /**
     * Drops key if present; JSON errors are swallowed so one bad key does not stop the rest of the
     * strip list in sendMsgToWeb.
     */
    public void removeKey(JSONObject jsonData,String key) {
        try {
            if (jsonData.has(key)){
                jsonData.remove(key);
            }
        }
        catch (Exception e) {
        }
    }
}
