/*
 * Hosts a WebView for the page named in the "url" extra and relays messages between that page and
 * Flutter. The page calls SJSWebView.onWebSendMsgToApp with JSON holding action and data, and
 * callFlutterMethod posts a CallFlutterRunnable to the UI thread. Replies return through
 * sendMsgToWeb, which calls onAppSendMsgToWeb in the page, and every finished load also pushes
 * login info and token. File uploads keep the page's callback in filePathCallback across a
 * permission request, a chooser dialog and onActivityResult, which answers it once and clears it.
 * Downloads go to DownloadManager, and the share sheet reads shareData set by the page.
 */
package com.synovo.fl.app;

import android.Manifest;
import android.annotation.TargetApi;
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
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.synovo.sjsxm.R;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.bridge.DownloadCompleteReceiver;
import app.bridge.TencentX5Plugin;
import app.bridge.WeChatShare;
import app.permission.PermissionRequester;
import webview.api.PermissionRequest;
import webview.api.SslError;
import webview.api.SslErrorHandler;
import webview.api.WebResourceRequest;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class WebViewTencentActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These request codes let onActivityResult tell the camera, gallery and file-picker branches
     * apart, so each must differ from the others.
     */
    private static final int REQUEST_FILE = 100;
    private static final int REQUEST_CAMERA = 200;
    private static final int REQUEST_GALLERY = 300;
    private WebView webView;
    /**
     * Holds the page's pending upload callback. onShowFileChooser sets it, and onActivityResult or
     * a permission refusal answers it and then sets it to null.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private Context context;
    /**
     * Holds the chooser dialog while it is open, so the item handler can dismiss it and onDestroy
     * can close it if still showing.
     */
    private AlertDialog dialog;
    /**
     * Holds a file: URI string for the photo file, which is handed to the page when the camera
     * returns OK.
     */
    private String cameraImagePath;
    /**
     * Read from the intent in onCreate. When true, back closes the activity at once and the text
     * back button replaces the icon.
     */
    private Boolean finishOnBack = false;
    private RelativeLayout titleLayout;
    private TextView titleView;
    private ProgressBar progressBar;
    private BottomSheetDialog shareDialog;
    /**
     * Shared through MainApplication. CallFlutterRunnable reads it via getChannel and sends the
     * failed key when it is null.
     */
    private TencentX5Plugin channel;
    private LinearLayout wxHyLayout;
    private LinearLayout pyqLayout;
    private LinearLayout wxScLayout;
    private LinearLayout copyLayout;
    private DownloadCompleteReceiver downloadReceiver;

    /**
     * Holds the JSON text from the page's onShowShareDialog message. The share buttons parse it,
     * and cancelling the sheet resets it to "".
     */
    private String shareData = "";

    /**
     * Lets CallFlutterRunnable, in another class, read the private channel field.
     */
    public static TencentX5Plugin getChannel(WebViewTencentActivity activity) {
        return activity.channel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Set before the page loads, because onPageFinished calls into Flutter through this
        // channel.
        channel = ((MainApplication) getApplication()).tencentX5Plugin;

        setContentView(R.layout.activity_webview_tencent);

        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvBack = findViewById(R.id.tv_back);
        titleView = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.pb_loading);
        ivBack.setOnClickListener(this);
        tvBack.setOnClickListener(this);

        // This extra is also the reference for isOwnHost, which rereads it on every check.
        String url = getIntent().getStringExtra("url");
        // 是否显示标题栏
        Boolean showTitle = getIntent().getBooleanExtra("showTitle", true);
        // 点返回 直接关闭当前页面
        finishOnBack = getIntent().getBooleanExtra("finishOnBack", false);

        titleLayout = findViewById(R.id.rl_title);
        if (showTitle) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        if (finishOnBack) {
            tvBack.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.GONE);

        } else {
            tvBack.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);
        }

        webView = findViewById(R.id.wv_tencent);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Mixed content mode exists only from API 21. NEVER_ALLOW stops https pages from loading
        // http subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setUseWideViewPort(true);
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccessFromFileURLs(false);
        webView.setWebViewClient(new WebViewClient() {
            //返回true，本站地址在当前webview中自行加载，其他网站交给系统
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Links to another host go to whatever app handles ACTION_VIEW. If none exists,
                // the exception is swallowed, and returning true still keeps the WebView from
                // loading the link.
                if (!isOwnHost(Uri.parse(url))) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                }
                // Same-host URLs are loaded here explicitly. Returning true stops the WebView from
                // also loading them itself.
                webView.loadUrl(url);
                Log.e("腾讯X5", "loadUrl" + url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // The request-based callback delegates to the string version, so both paths apply
                // the same host rule.
                return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error); // 交由默认处理
                Log.e("腾讯X5", "onReceivedSslError");
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                Log.e("腾讯X5", "***********onReceivedError***********");
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // The bar is shown here and hidden in onPageFinished, while onProgressChanged
                // fills it in between.
                progressBar.setVisibility(View.VISIBLE);
                Log.e("腾讯X5", "开始访问网页" + url);
            }

            //通知应用程序网页加载已经完成
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                progressBar.setVisibility(View.GONE);
                Log.e("腾讯X5", "访问网页结束" + url);


                // Every finished load, not only the first, asks Flutter for login info and token.
                // Each answer arrives in the page as the matching Success or Failed action.
                callFlutterMethod("onGetLoginInfo", "", "onGetLoginInfoSuccess", "onGetLoginInfoFailed");

                callFlutterMethod("onGetToken", "", "onGetTokenSuccess", "onGetTokenFailed");
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(final PermissionRequest permissionRequest) {
                Log.e("腾讯X5", "onPermissionRequest ");
                // The grant is made on the UI thread. isOwnHost compares only the host with the
                // starting URL, not the scheme or port.
                WebViewTencentActivity.this.runOnUiThread(new Runnable() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void run() {
                        // 只给本站页面授权
                        if (isOwnHost(permissionRequest.getOrigin())) {
                            permissionRequest.grant(permissionRequest.getResources());
                        } else {
                            permissionRequest.deny();
                        }
                    }
                });
            }

            //系统会传递当前网页的HTML的title给WebChromeClient。
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                titleView.setText(title);
                Log.e("腾讯X5", "onReceivedTitle " + title);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                progressBar.setProgress(newProgress);
                Log.e("腾讯X5", "onProgressChanged " + newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                Log.e("腾讯X5", "onShowFileChooser ");
                // Kept for onActivityResult. Returning true tells the WebView that this activity
                // will answer the callback itself.
                WebViewTencentActivity.this.filePathCallback = filePathCallback;
                requestPermissionsThenChoose(fileChooserParams);
                return true;
            }
        });
        // Exposes WebMessageBridge to page scripts as SJSWebView. onDestroy removes it before
        // destroying the view.
        webView.addJavascriptInterface(new WebMessageBridge(), "SJSWebView");

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Every download the page starts goes through the storage permission request in
                // downloadFile.
                downloadFile(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });

        // Loaded only after the clients, bridge and download listener are set, so the first page
        // already reaches all of them.
        webView.loadUrl(url);


        // The share sheet is built once and reused. Its four buttons report to onClick in this
        // activity.
        shareDialog = new BottomSheetDialog(this);
        shareDialog.setContentView(R.layout.bottom_sheet_layout);
        shareDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                shareData = "";
            }
        });

        wxHyLayout = shareDialog.findViewById(R.id.ll_wxhy);
        pyqLayout = shareDialog.findViewById(R.id.ll_pyq);
        wxScLayout = shareDialog.findViewById(R.id.ll_wxsc);
        copyLayout = shareDialog.findViewById(R.id.ll_copy);


        wxHyLayout.setOnClickListener(this);
        pyqLayout.setOnClickListener(this);
        wxScLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);

        // Receives ACTION_DOWNLOAD_COMPLETE broadcasts while the activity lives. It must be
        // unregistered in onDestroy, which it is.
        downloadReceiver = new DownloadCompleteReceiver();
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, filter);
    }

    /**
     * The chooser dialog opens only after both camera and storage access are granted.
     * fileChooserParams is captured here so the file-picker branch can build its intent later.
     */
    private void requestPermissionsThenChoose(WebChromeClient.FileChooserParams fileChooserParams) {
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .interceptor(new PermissionRequester())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Only while the page waits: onDenied, which the library calls first, has answered a
                        // partial grant, and a refusal that the settings page grants later.
                        if (all && filePathCallback != null) {
                            openChooserDialog(fileChooserParams);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // The library's default denial handling runs first. The page then gets
                        // null so its file input is released, and the callback is cleared so this
                        // request counts as answered.
                        OnPermissionCallback.super.onDenied(permissions, never);
                        ToastUtils.showShort("获得权限失败");
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                });
    }

    /**
     * Queues the page's download into the public Downloads folder through DownloadManager once
     * storage access is granted. All arguments come straight from the WebView's download callback.
     */
    private void downloadFile(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        XXPermissions.with(this)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .interceptor(new PermissionRequester())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            try {
                                // The whole Content-Disposition header is URL-decoded before
                                // parsing. For example, attachment; filename="a%20b.pdf" becomes
                                // attachment; filename="a b.pdf", which extractFileName reduces to
                                // a b.pdf.
                                String fileName = decodeFileName(contentDisposition);
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                request.setMimeType(mimetype);
                                request.addRequestHeader("User-Agent", userAgent);
                                request.setDescription("下载中...");
                                // Title and destination both come from extractFileName with the
                                // same inputs, so the notification shows the saved file's name.
                                request.setTitle(extractFileName(url, fileName));

                                request.allowScanningByMediaScanner();
                                // Keeps the notification after the download finishes, so the user
                                // can see it completed.
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, extractFileName(url, fileName));
                                DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                                dm.enqueue(request);
                                ToastUtils.showShort("开始下载");

                            } catch (Exception e) {
                                ToastUtils.showShort("下载失败");
                            }
                        } else {
                            // Reached on a partial grant. onDenied handles outright refusal.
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
     * Pulls a file name from a Content-Disposition value, falling back to URLUtil.guessFileName on
     * the URL when the header is null or empty. Only the second ;-separated part is read. For
     * example, attachment; filename*=UTF-8''report.pdf gives report.pdf, and attachment;
     * filename=a.pdf; filename*=UTF-8''b.pdf gives a.pdf.
     */
    private String extractFileName(String url, String contentDisposition) {
        try {
            if (contentDisposition == null || contentDisposition.equals("")) {
                return URLUtil.guessFileName(url, null, null);
            }
            // A header with no semicolon, such as inline alone, yields one part, so it is returned
            // unchanged as the name.
            String[] values = contentDisposition.split(";");
            if (values == null || values.length <= 1) {
                return contentDisposition;
            }
            String value = values[1].trim();
            if (value == null) {
                return contentDisposition;
            }
            if (value.equals("")) {
                return contentDisposition;
            }
            try {
                // The RFC 5987 form takes priority, and its prefix is stripped as is. The value is
                // already decoded, so no further decoding happens here.
                if (value.contains("filename*=UTF-8''")) {
                    contentDisposition = value.replace("filename*=UTF-8''", "");
                    return contentDisposition;
                }
            } catch (Exception e) {
            }
            // In the plain form, a leading filename= and all double quotes are removed. For
            // example, filename="x.txt" becomes x.txt.
            contentDisposition = value.replaceFirst("^filename=", "").replace("\"", "");
            return contentDisposition;
        } catch (Exception e) {
        }
        // Reached only when parsing throws. The caller then gets the header exactly as passed in.
        return contentDisposition;
    }

    //使用URLDecoder.decode()对下载的文件名进行解码
    private String decodeFileName(String fileName) {
        // A malformed escape such as a lone % makes decode throw IllegalArgumentException. The
        // header is then used undecoded. Decoding also turns + into a space.
        try {
            fileName = URLDecoder.decode(fileName, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * The three items map by index to camera, gallery and file picker. Each launches an activity
     * whose result onActivityResult passes to filePathCallback.
     */
    private void openChooserDialog(WebChromeClient.FileChooserParams fileChooserParams) {
        String[] items = {"拍照", "相册", "文件夹"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请选择");
        // Cancelling the dialog with back or an outside tap answers the page with null, so its
        // file input is not left waiting.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                filePathCallback.onReceiveValue(null);
            }
        });

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (which == 0) {
                    // 启动系统相机
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With no camera app, or when the photo file cannot be created, the page is
                    // answered with null at once, since no activity result will follow.
                    if (captureIntent.resolveActivity(getPackageManager()) != null) {
                        File photoFile = null;
                        try {
                            photoFile = createImageFile();
                            // Stored with the file: scheme so onActivityResult can hand the page a
                            // URI for the path the camera writes to.
                            cameraImagePath = "file:" + photoFile.getAbsolutePath();
                            // From API 24, a file: URI passed in an intent throws
                            // FileUriExposedException, so the camera gets a FileProvider content
                            // URI instead. The authority must match a provider registered by this
                            // app.
                            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                            ? FileProvider.getUriForFile(context, "com.synovo.sjsxm.tencent.fileProvider", photoFile)
                                            : Uri.fromFile(photoFile));
                            startActivityForResult(captureIntent, REQUEST_CAMERA);
                        } catch (Exception ex) {
                            filePathCallback.onReceiveValue(null);
                        }
                    } else {
                        filePathCallback.onReceiveValue(null);
                    }
                    // Clearing the field after dismissing keeps onDestroy from acting on a dialog
                    // that is already closed.
                    WebViewTencentActivity.this.dialog.dismiss();
                    WebViewTencentActivity.this.dialog = null;

                } else if (which == 1) {
                    // ACTION_PICK on the images content URI limits the choice to gallery images.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, REQUEST_GALLERY);
                    WebViewTencentActivity.this.dialog.dismiss();
                    WebViewTencentActivity.this.dialog = null;
                } else {
                    Intent intent = fileChooserParams.createIntent();
                    intent.setType("*/*");
                    startActivityForResult(intent, REQUEST_FILE);
                    WebViewTencentActivity.this.dialog.dismiss();
                    WebViewTencentActivity.this.dialog = null;
                }
            }
        });

        // Stored in the dialog field so the item handler above can reach it.
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Creates an empty .jpg in the app-specific Pictures folder, which needs no storage
     * permission. Its name is IMG_ plus a yyyyMMdd_HHmmss stamp and an underscore, followed by a
     * random part that createTempFile adds.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        return File.createTempFile(
                imageFileName,  // prefix
                ".jpg",         // suffix
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)      // directory
        );
    }

    /**
     * Wraps a reply as an object with action and data and passes it to the page's
     * onAppSendMsgToWeb. A null or empty action sends nothing, which is how calls that want no
     * reply stay silent.
     */
    public void sendMsgToWeb(String action, String body) {
        if (action != null && !action.equals("")) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("action", action);
                // A null body, or one that is not JSON object text such as a bare token string,
                // throws here. The catch then skips data, and the page receives only the action.
                JSONObject jsonData = new JSONObject(body);
                // Login info has these lists and ids removed before the page sees it, and the
                // device's Wi-Fi IP is added as clientIp.
                if (action.equals("onGetLoginInfoSuccess")) {
                    removeJsonKey(jsonData, "fristPageList");
                    removeJsonKey(jsonData, "lDeptList");
                    removeJsonKey(jsonData, "schemaList");
                    removeJsonKey(jsonData, "leftOperateBar");
                    removeJsonKey(jsonData, "businessList");
                    removeJsonKey(jsonData, "sroleid");
                    removeJsonKey(jsonData, "sDeptList");
                    removeJsonKey(jsonData, "roleid");
                    removeJsonKey(jsonData, "subjectList");
                    removeJsonKey(jsonData, "token");
                    jsonData.put("clientIp", NetworkUtils.getIpAddressByWifi());
                }
                jsonObj.put("data", jsonData);
            } catch (Exception e) {
            }

            // The message reaches the page's function as a JSON string, not an object, so the page
            // must parse it.
            try {
                // 以转义后的JS字符串字面量传入，避免内容中的引号破坏脚本
                webView.evaluateJavascript("javascript:onAppSendMsgToWeb(" + JSONObject.quote(jsonObj.toString()) + ")", null);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All three branches follow the same pattern: answer filePathCallback exactly once, then
        // clear it.
        if (requestCode == REQUEST_FILE) {
            Uri results[] = null;
            if (resultCode == Activity.RESULT_OK) {
                // A picker that returns OK with no data passes a null array, the same value as a
                // cancel.
                if (data != null && data.getData() != null) {
                    results = new Uri[]{data.getData()};
                }
                filePathCallback.onReceiveValue(results);
            } else {
                filePathCallback.onReceiveValue(null);
            }
            // Clearing the field after the answer means a later upload must come through
            // onShowFileChooser again to set it.
            filePathCallback = null;
        } else if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                // When EXTRA_OUTPUT is given, the camera writes to that file rather than returning
                // data, so the path stored before launch is used.
                filePathCallback.onReceiveValue(new Uri[]{Uri.parse(cameraImagePath)});
            } else {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        } else if (requestCode == REQUEST_GALLERY) {
            Uri results[] = null;
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {
                    results = new Uri[]{data.getData()};
                }
                filePathCallback.onReceiveValue(results);
            } else {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        }
    }


    @Override
    public void onBackPressed() {
        // Closing at once also asks Flutter to refresh login info. The empty keys mean no reply is
        // sent to the page.
        if (finishOnBack) {
            callFlutterMethod("onRefreshLoginInfo", "", "", "");
            finish();
        } else {
            // Otherwise back walks the page history first and closes the activity only when no
            // history is left.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // 返回
            case R.id.iv_back:
            case R.id.tv_back:
                onBackPressed();
                break;

            case R.id.ll_pyq:
            case R.id.ll_wxhy:
            case R.id.ll_wxsc:
                try {
                    // shareData must be JSON object text. If it is empty or invalid, the parse
                    // throws, the catch swallows it and the sheet stays open.
                    JSONObject json = new JSONObject(shareData);
                    if (id == R.id.ll_pyq) {
                        json.put("type", "pyq");
                    } else if (id == R.id.ll_wxsc) {
                        json.put("type", "wxsc");
                    } else {
                        // 默认是分享微信好友
                        json.put("type", "wxhy");
                    }
                    WeChatShare.getInstance().share(json);
                    // cancel, not dismiss, is used so the cancel listener resets shareData after
                    // each share.
                    shareDialog.cancel();
                } catch (Exception e) {
                }
                break;

            case R.id.ll_copy:
                try {
                    JSONObject json = new JSONObject(shareData);
                    // When the payload nests its fields under token, the url is read from there.
                    // The success toast shows even when no url was found.
                    if (json.has("token")) {
                        json = json.getJSONObject("token");
                    }
                    if (json.has("url")) {
                        ClipboardUtils.copyText(json.getString("url"));
                    }
                    ToastUtils.showShort("复制成功");
                    shareDialog.cancel();
                } catch (Exception e) {
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        // The chooser dialog is closed first so it does not outlive the activity window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        // The bridge is removed and the view destroyed before super.onDestroy, after which the
        // view must not be used.
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.removeJavascriptInterface("SJSWebView");
            webView.destroy();
        }
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // Forwarding pause and resume lets the WebView suspend and restart its own work along
            // with the activity.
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
     * Messages can arrive off the UI thread, so UI work is posted with runOnUiThread and Flutter
     * calls go through callFlutterMethod. Unknown actions, missing action keys and invalid JSON
     * are dropped without a reply.
     */
    public class WebMessageBridge {
        @JavascriptInterface
        public void onWebSendMsgToApp(String body) {
            try {
                // For example, {"action":"onUpdateToken","data":"abc"} forwards abc to Flutter as
                // onUpdateToken, and the page gets no reply.
                JSONObject json = new JSONObject(body);
                if (json.has("action")) {
                    String action = json.getString("action");
                    Log.e("腾讯X5", "onWebSendMsgToApp action = " + action + " " + Thread.currentThread().getName());
                    if (action == null || action.equals("")) {
                        return;
                    }
                    switch (action) {
                        case "onGetToken":
                            callFlutterMethod("onGetToken", "", "onGetTokenSuccess", "onGetTokenFailed");
                            break;
                        case "onUpdateToken":
                            if (json.has("data")) {
                                // getString also accepts a nested object and returns its JSON
                                // text, so data may be a string or an object.
                                String data = json.getString("data");
                                if (data == null || data.equals("")) {
                                    return;
                                }

                                callFlutterMethod("onUpdateToken", data, "", "");
                            }
                            break;
                        case "onGetLoginInfo":
                            callFlutterMethod("onGetLoginInfo", "", "onGetLoginInfoSuccess", "onGetLoginInfoFailed");
                            break;
                        case "onLogin":
                            // The login call goes to Flutter and this activity closes without
                            // waiting for an answer.
                            callFlutterMethod("onLogin", "", "", "");
                            finish();
                            break;
                        case "onUpdateLoginInfo":
                            if (json.has("data")) {
                                String data = json.getString("data");
                                if (data == null || data.equals("")) {
                                    return;
                                }

                                callFlutterMethod("onUpdateLoginInfo", data, "", "");
                            }
                            break;
                        case "onFollow":
                            callFlutterMethod("onFollow", "", "", "");
                            break;
                        case "onUnFollow":
                            callFlutterMethod("onUnFollow", "", "", "");
                            break;
                        case "onShowShareDialog":
                            if (json.has("data")) {
                                String data = json.getString("data");
                                if (data == null || data.equals("")) {
                                    return;
                                }
                                // Stored before the sheet opens, so the share buttons read this
                                // payload.
                                shareData = data;
                                WebViewTencentActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        shareDialog.show();
                                    }
                                });
                            }
                            break;
                        case "onBack":
                            // Back from the page runs on the UI thread under the same finishOnBack
                            // and history rules as the hardware key.
                            WebViewTencentActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        onBackPressed();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                            break;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * runOnUiThread runs the call at once when already on the UI thread and posts it otherwise.
     * Bridge calls from other threads therefore reach the channel on the UI thread. Empty success
     * and failed keys mean the page hears nothing back.
     */
    public void callFlutterMethod(String method, Object argument, String success, String failed) {
        runOnUiThread(new CallFlutterRunnable(this, method, argument, success, failed));
    }


    private boolean isOwnHost(Uri uri) {
        // Only hosts are compared. Two null hosts count as equal under TextUtils.equals, and a
        // page on the same host with another scheme or port counts as its own.
        return TextUtils.equals(uri.getHost(), Uri.parse(getIntent().getStringExtra("url")).getHost());
    }

    public void removeJsonKey(JSONObject jsonData, String key) {
        try {
            // Missing keys are skipped, so login info lacking some of these fields passes through
            // unchanged.
            if (jsonData.has(key)) {
                jsonData.remove(key);
            }
        } catch (Exception e) {
        }
    }
}
