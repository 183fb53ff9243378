/*
 * Flutter plugin that, on request from Dart, opens a file picker, reports the sort-type constants,
 * or launches the package installer for an APK path. onMethodCall dispatches on the method name.
 * For "fileSelector", it merges the JSON config into the instance fields, builds a single-choice
 * picker and stores it in the static picker field; the chosen path is returned later through the
 * item click listener. Config fields persist on the instance, so keys omitted from a later call
 * keep their earlier values. onAttachedToEngine must run before any call arrives, because it
 * creates the channel and registers this handler.
 */
package fileselector.flutter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.molihuan.pathselector.PathSelector;
import com.molihuan.pathselector.entity.FileBean;
import com.molihuan.pathselector.entity.FontBean;
import com.molihuan.pathselector.fragment.BasePathSelectFragment;
import com.molihuan.pathselector.fragment.impl.PathSelectFragment;
import com.molihuan.pathselector.listener.FileItemListener;
import com.molihuan.pathselector.service.IConfigDataBuilder;
import com.molihuan.pathselector.utils.MConstants;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.Set;

/**
 * desc   : 文件选择插件
 */
public class FileSelectorPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    /**
     * The Dart side must use this exact channel name.
     */
    public static final String CHANNEL_NAME = "idt.flutter.method.android/file_selector";

    private MethodChannel channel;

    /**
     * Holds the most recently shown picker fragment, shared across instances; each successful
     * fileSelector call replaces it.
     */
    @SuppressLint("StaticFieldLeak")
    public static PathSelectFragment picker;

    /**
     * Picker defaults. Each one may be overwritten by a matching config key and then stays changed
     * for later calls on this instance.
     */
    public boolean showStorageSelector = false;
    public boolean showTitleBar = true;
    public boolean showTabBar = true;
    /**
     * Index into the picker library's sort-rule enum, using the 0 to 5 values that
     * FileSelectorSortTypes publishes. An index outside the enum's range throws inside the try and
     * is answered as error "-1".
     */
    public int sortType = 0;
    public String title = "文件选择";
    public int titleSize = 16;
    /**
     * Colors must be strings that Color.parseColor accepts, such as "#ffffff" or "#AARRGGBB". Any
     * other string throws IllegalArgumentException, which the catch below answers as error "-1".
     */
    public String titleColor = "#ffffff";
    public String titleBarBg = "#39b8ef";

    /**
     * Used to build the picker, resolve FileProvider URIs and start the installer, so it must
     * remain usable for the plugin's lifetime.
     */
    private Context context;

    public FileSelectorPlugin(Context context) {
        this.context = context;
    }

    /**
     * Returns true once the installer intent has been started, and false on any exception.
     * Examples are a null path, which the File constructor rejects, a file outside the
     * FileProvider's configured paths, or no activity able to handle the intent.
     */
    private boolean installApk(String filePath) {
        try {
            File apkFile = new File(filePath);
            // 打开新页面会话
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Below SDK 24 a raw file Uri can be handed to another app. From 24 on that is
            // rejected, so a FileProvider content Uri is used with a read grant, letting the
            // installer open the file.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // 如果小于24，就是Android7.0以下，
                // 指定类型，选择安装
                intent.setDataAndType(Uri.fromFile(apkFile),
                        "application/vnd.android.package-archive");
                // NEW_TASK is required when starting an activity from a context that is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                // Android 7.0 及以上通过 FileProvider 访问 APK 文件
                // 指定类型
                intent.setDataAndType(
                        FileProvider.getUriForFile(context, "com.synovo.sjsxm.fileProvider", apkFile),
                        "application/vnd.android.package-archive");
                // 你要启动的Activity位于新的会话
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 访问 APK 文件
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), CHANNEL_NAME);
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "fileSelector":
                // fileTypes is expected as a JSON array string and config as a JSON object string.
                // A parse failure throws and is answered as error "-1".
                String fileTypes = call.argument("fileTypes");
                String config = call.argument("config");
                try {
                    JSONArray fileTypeList = JSON.parseArray(fileTypes);
                    JSONObject configObject = JSON.parseObject(config);
                    Set<String> keys = configObject.keySet();
                    // Only keys present in config overwrite the fields. A present key holding JSON
                    // null makes the unboxing throw, and the catch below answers error "-1".
                    if (keys.contains("showSelectStorage")) {
                        showStorageSelector = configObject.getBoolean("showSelectStorage");
                    }
                    if (keys.contains("showTitleBar")) {
                        showTitleBar = configObject.getBoolean("showTitleBar");
                    }
                    if (keys.contains("showTabBar")) {
                        showTabBar = configObject.getBoolean("showTabBar");
                    }
                    if (keys.contains("sortType")) {
                        sortType = configObject.getInteger("sortType");
                    }
                    if (keys.contains("title")) {
                        title = configObject.getString("title");
                    }
                    if (keys.contains("titleSize")) {
                        titleSize = configObject.getInteger("titleSize");
                    }
                    if (keys.contains("titleColor")) {
                        titleColor = configObject.getString("titleColor");
                    }
                    if (keys.contains("titleBarBg")) {
                        titleBarBg = configObject.getString("titleBarBg");
                    }
                    // Builds an activity-hosted picker in single-selection mode, applying the
                    // merged fields. The colour strings are parsed here, so an invalid colour
                    // fails before anything is shown.
                    IConfigDataBuilder builder = PathSelector.build(context, MConstants.BUILD_ACTIVITY);
                    builder
                            .setRequestCode(635)
                            .setShowSelectStorageBtn(showStorageSelector)
                            .setShowTitlebarFragment(showTitleBar)
                            .setShowTabbarFragment(showTabBar)
                            .setAlwaysShowHandleFragment(false)
                            .setRadio().setSortType(MConstants.SortRules.values()[sortType])//排序方式
                            .setTitlebarMainTitle(new FontBean(title, titleSize, Color.parseColor(titleColor)))
                            .setTitlebarBG(Color.parseColor(titleBarBg))
                            .setFileItemListener(//设置回调监听
                                    new FileItemListener() {
                                        @Override
                                        public boolean onClick(View view, FileBean file, String pathName, BasePathSelectFragment pathSelectFragment) {
                                            // The pending result is answered from this click, not
                                            // from onMethodCall, and the hosting activity is then
                                            // closed.
                                            result.success(file.getPath());
                                            pathSelectFragment.getActivity().finish();
                                            return false;
                                        }
                                    }
                            );
                    // An empty type list leaves the library's default filtering. Otherwise the
                    // same type list limits both which files are shown and which can be selected.
                    if (fileTypeList.size() > 0) {
                        String[] strings = fileTypeList.toArray(new String[fileTypeList.size()]);
                        builder.setShowFileTypes(strings);
                        builder.setSelectFileTypes(strings);
                    }
                    // show() returns the displayed fragment. The method call then ends without
                    // replying and waits for the click listener to answer.
                    picker = builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    result.error("-1", e.getMessage(), null);
                }
                break;

            case "getConstants":
                // Replies with the shared name-to-index map, so Dart can choose a sortType by
                // name.
                result.success(FileSelectorSortTypes.SORT_TYPES);
                break;

            case "installApk":
                String filePath = call.argument("filePath");
                // Replies with the boolean outcome, so a failure arrives as false rather than as a
                // channel error.
                result.success(installApk(filePath));
                break;

            default:
                result.notImplemented();
                break;
        }
    }
}
