/*
 * Connects a Flutter method channel to a media picker. For "enterSelector", "showCamera" and
 * "openPreview", it resets the static MediaSelector options, applies any keys found in a JSON
 * config string, then opens the selector, camera or preview. The selector and the camera answer
 * later, through SelectionCallback, which fills in missing sizes, logs each item and replies with
 * a JSON array of file details. The preview answers at once, and reports each deletion to Dart
 * over a separate event channel whose sink is stored when Dart starts listening.
 * onAttachedToEngine must run before any call arrives, because it registers both channels.
 */
package app.mediaselector.bridge;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import app.flutter.media.selector.MediaSelector;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.PictureFileUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class MediaSelectorPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    public final static String LOG_TAG = "RNMediaSelectorModule";
    /**
     * Both channel names must match the names used on the Dart side, or calls and events are never
     * delivered.
     */
    public static final String METHOD_CHANNEL_NAME = "idt.flutter.method.android/media_selector";
    public static final String EVENT_CHANNEL_NAME = "idt.flutter.event.android/media_selector_delete";
    private MethodChannel methodChannel;
    private EventChannel eventChannel;
    /**
     * Stays null until Dart subscribes to the event channel. Only the preview delete listener
     * reads it, and it checks for null first.
     */
    private EventChannel.EventSink eventSink;
    /**
     * Overwritten by every incoming call, so a selection answers whichever call arrived last. Only
     * SelectionCallback.onResult and onCancel reply to it.
     */
    public MethodChannel.Result pendingResult;
    /**
     * Passed as the Context to every MediaSelector launch and to the MediaUtils size lookups.
     */
    private Activity activity;


    /**
     * The host that builds the plugin supplies the activity, and it is kept for the plugin's whole
     * lifetime.
     */
    public MediaSelectorPlugin(Activity context) {
        this.activity = context;
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        //初始化两个通道的引用。
        methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), METHOD_CHANNEL_NAME);
        // Registering this instance sends every call on the channel to onMethodCall.
        methodChannel.setMethodCallHandler(this);
        //初始化两个通道的引用。
        eventChannel = new EventChannel(flutterPluginBinding.getBinaryMessenger(), EVENT_CHANNEL_NAME);
        eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object o, EventChannel.EventSink eventSink) {
                // Each time Dart listens again, the new sink replaces the old one, so deletions go
                // to the latest subscriber.
                MediaSelectorPlugin.this.eventSink = eventSink;
            }

            @Override
            public void onCancel(Object o) {
                if (eventSink != null) {
                    eventSink.endOfStream();
                }
            }
        });
    }

    public Context getContext() {
        return this.activity;
    }


    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Clearing both handlers stops the engine from delivering calls and stream events to this
        // instance.
        methodChannel.setMethodCallHandler(null);
        eventChannel.setStreamHandler(null);
    }


    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Selector and camera calls do not answer here. SelectionCallback answers later through
        // this field, while preview, parse errors and unknown methods answer at once through
        // result.
        pendingResult = result;
        switch (call.method) {
            case "enterSelector": { /// 进入MediaSelect选择器
                // 全部回归默认值
                MediaSelector.crop = false;
                MediaSelector.cropCircular = false;
                MediaSelector.styleCrop = false;
                MediaSelector.showCropFrame = false;
                MediaSelector.showCropGrid = false;
                MediaSelector.compress = true;
                MediaSelector.original = false;
                MediaSelector.hide = false;
                MediaSelector.editor = false;
                MediaSelector.sortAsc = false;
                MediaSelector.withImageVideo = false;
                MediaSelector.isCamera = false;
                MediaSelector.maxSelectNum = 3;
                MediaSelector.maxSelectVideoNum = 1;
                // call.argument gives a boxed value, and unboxing it into int throws if
                // "cameraMode" or "selectMode" is absent. That throw happens outside the try, so
                // it is not turned into error "-1".
                int cameraMode = call.argument("cameraMode");
                int selectMode = call.argument("selectMode");
                String config = call.argument("config");
                // A config that fails to parse lands in the catch: the selector is then not opened
                // and the call is answered with error "-1".
                try {
                    JSONObject jsonObject = JSON.parseObject(config);
                    // An option changes only when its key is present, and absent keys keep the
                    // defaults above. For example, {"cbCrop":true,"maxSelectNum":9} turns cropping
                    // on and raises the limit to 9, while compress stays true and
                    // maxSelectVideoNum stays 1.
                    Set<String> keys = jsonObject.keySet();
                    if (keys.contains("cbCrop")) {
                        MediaSelector.crop = jsonObject.getBoolean("cbCrop");
                    }
                    if (keys.contains("cbCropCircular")) {
                        MediaSelector.cropCircular = jsonObject.getBoolean("cbCropCircular");
                    }
                    if (keys.contains("cbStyleCrop")) {
                        MediaSelector.styleCrop = jsonObject.getBoolean("cbStyleCrop");
                    }
                    if (keys.contains("cbShowCropFrame")) {
                        MediaSelector.showCropFrame = jsonObject.getBoolean("cbShowCropFrame");
                    }
                    if (keys.contains("cbShowCropGrid")) {
                        MediaSelector.showCropGrid = jsonObject.getBoolean("cbShowCropGrid");
                    }
                    if (keys.contains("cbCompress")) {
                        MediaSelector.compress = jsonObject.getBoolean("cbCompress");
                    }
                    if (keys.contains("cbOriginal")) {
                        MediaSelector.original = jsonObject.getBoolean("cbOriginal");
                    }
                    if (keys.contains("cbHide")) {
                        MediaSelector.hide = jsonObject.getBoolean("cbHide");
                    }
                    if (keys.contains("cbEditor")) {
                        MediaSelector.editor = jsonObject.getBoolean("cbEditor");
                    }
                    if (keys.contains("cbSortASC")) {
                        MediaSelector.sortAsc = jsonObject.getBoolean("cbSortASC");
                    }
                    if (keys.contains("cbWithImageVideo")) {
                        MediaSelector.withImageVideo = jsonObject.getBoolean("cbWithImageVideo");
                    }
                    if (keys.contains("cbIsCamera")) {
                        MediaSelector.isCamera = jsonObject.getBoolean("cbIsCamera");
                    }
                    if (keys.contains("maxSelectNum")) {
                        // getIntValue turns the JSON value into a primitive int.
                        MediaSelector.maxSelectNum = jsonObject.getIntValue("maxSelectNum");
                    }
                    if (keys.contains("maxSelectVideoNum")) {
                        MediaSelector.maxSelectVideoNum = jsonObject.getIntValue("maxSelectVideoNum");
                    }
                    // Each launch gets a new SelectionCallback, which answers pendingResult when
                    // the user confirms or backs out.
                    MediaSelector.openSelector(cameraMode, selectMode, getContext(), new SelectionCallback());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Every failure in this class is answered with code "-1" and the exception's
                    // message, with no details object.
                    result.error("-1", e.getMessage(), null);
                }
                break;
            }
            case "showCamera": { /// 进入MediaSelect选择器的拍照
                // The camera path resets only these eight flags. maxSelectNum, sortAsc, isCamera
                // and the other selector-only options keep the values from the last
                // "enterSelector" call.
                MediaSelector.crop = false;
                MediaSelector.cropCircular = false;
                MediaSelector.styleCrop = false;
                MediaSelector.showCropFrame = false;
                MediaSelector.showCropGrid = false;
                MediaSelector.compress = true;
                MediaSelector.original = false;
                MediaSelector.hide = false;
                // Unboxing works as in the selector branch: a missing "cameraMode" throws before
                // the try.
                int cameraMode = call.argument("cameraMode");
                String config = call.argument("config");
                try {
                    JSONObject jsonObject = JSON.parseObject(config);
                    Set<String> keys = jsonObject.keySet();
                    if (keys.contains("cbCrop")) {
                        MediaSelector.crop = jsonObject.getBoolean("cbCrop");
                    }
                    if (keys.contains("cbCropCircular")) {
                        MediaSelector.cropCircular = jsonObject.getBoolean("cbCropCircular");
                    }
                    if (keys.contains("cbStyleCrop")) {
                        MediaSelector.styleCrop = jsonObject.getBoolean("cbStyleCrop");
                    }
                    if (keys.contains("cbShowCropFrame")) {
                        MediaSelector.showCropFrame = jsonObject.getBoolean("cbShowCropFrame");
                    }
                    if (keys.contains("cbShowCropGrid")) {
                        MediaSelector.showCropGrid = jsonObject.getBoolean("cbShowCropGrid");
                    }
                    if (keys.contains("cbCompress")) {
                        MediaSelector.compress = jsonObject.getBoolean("cbCompress");
                    }
                    if (keys.contains("cbOriginal")) {
                        MediaSelector.original = jsonObject.getBoolean("cbOriginal");
                    }
                    if (keys.contains("cbHide")) {
                        MediaSelector.hide = jsonObject.getBoolean("cbHide");
                    }
                    // This path has no selectMode, and it reports through the same
                    // SelectionCallback as the selector.
                    MediaSelector.openCamera(cameraMode, getContext(), new SelectionCallback());
                } catch (Exception e) {
                    e.printStackTrace();
                    result.error("-1", e.getMessage(), null);
                }

                break;
            }
            case "openPreview": /// 进入MediaSelect选择器后的预览
                // The preview defaults to the first item with the delete control shown, unless the
                // config says otherwise.
                MediaSelector.currentPosition = 0;
                MediaSelector.isDisplayDelete = true;
                // When the config has no "previewList", this empty list goes to openPreview.
                List mediaList = new ArrayList();
                String config = call.argument("config");
                try {
                    JSONObject jsonObject = JSON.parseObject(config);
                    Set<String> keys = jsonObject.keySet();
                    if (keys.contains("currentPosition")) {
                        MediaSelector.currentPosition = jsonObject.getIntValue("currentPosition");
                    }
                    if (keys.contains("isDisplayDelete")) {
                        MediaSelector.isDisplayDelete = jsonObject.getBoolean("isDisplayDelete");
                    }
                    if (keys.contains("previewList")) {
                        // The elements are passed on as fastjson parsed them, not converted to
                        // LocalMedia. Arrays.asList wraps the array in a fixed-size list.
                        mediaList = Arrays.asList(jsonObject.getJSONArray("previewList").toArray());
                    }
                    // onPreviewDelete(i) is forwarded on the event channel as {"position": i}, for example
                    // {"position": 2}. It is not sent if no Dart listener is attached.
                    MediaSelector.openPreview(getContext(), mediaList, new OnExternalPreviewEventListener() {
                        @Override
                        public void onPreviewDelete(int i) {
                            // This local shadows the outer config object, so the outer one cannot
                            // be reached inside the listener.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("position", i);
                            if (eventSink != null) {
                                eventSink.success(jsonObject);
                            }
                        }

                        @Override
                        public boolean onLongPressDownload(Context context, LocalMedia media) {
                            return false;
                        }
                    });
                    // The call is answered as soon as openPreview returns, not when the preview
                    // closes. Later activity arrives only as deletion events.
                    result.success(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    result.error("-1", e.getMessage(), null);
                }
                break;
            default:
                // Any other method name gets notImplemented, which the Dart side receives as a
                // missing-plugin error.
                result.notImplemented();
                break;

        }
    }

    /**
     * The private constructor means only this plugin creates instances. Each instance turns the
     * user's chosen LocalMedia items into the JSON reply for the call that is waiting.
     */
    public class SelectionCallback implements OnResultCallbackListener<LocalMedia> {
        private SelectionCallback() {
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            JSONArray resultJsonArray = new JSONArray();
            for (LocalMedia media : result) {
                // Fill in missing dimensions before reporting
                if (media.getWidth() == 0 || media.getHeight() == 0) {
                    // The size is measured only when width or height is zero and the mime type is
                    // an image or a video. Any other media keeps its zeros.
                    if (PictureMimeType.isHasImage(media.getMimeType())) {
                        MediaExtraInfo size = MediaUtils.getImageSize(getContext(), media.getPath());
                        // The measured size is written back onto the LocalMedia and shows in the
                        // log below, but the reply object has no width or height fields.
                        media.setWidth(size.getWidth());
                        media.setHeight(size.getHeight());
                    } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                        MediaExtraInfo size = MediaUtils.getVideoSize(getContext(), media.getPath());
                        media.setWidth(size.getWidth());
                        media.setHeight(size.getHeight());
                    }
                }
                // These lines only log each item's paths, flags and sizes, and do not change what
                // is sent back.
                Log.i(LOG_TAG, "文件名: " + media.getFileName());
                Log.i(LOG_TAG, "是否压缩:" + media.isCompressed());
                Log.i(LOG_TAG, "压缩:" + media.getCompressPath());
                Log.i(LOG_TAG, "初始路径:" + media.getPath());
                Log.i(LOG_TAG, "绝对路径:" + media.getRealPath());
                Log.i(LOG_TAG, "是否裁剪:" + media.isCut());
                Log.i(LOG_TAG, "裁剪路径:" + media.getCutPath());
                Log.i(LOG_TAG, "是否开启原图:" + media.isOriginal());
                Log.i(LOG_TAG, "原图路径:" + media.getOriginalPath());
                Log.i(LOG_TAG, "沙盒路径:" + media.getSandboxPath());
                Log.i(LOG_TAG, "水印路径:" + media.getWatermarkPath());
                Log.i(LOG_TAG, "视频缩略图:" + media.getVideoThumbnailPath());
                Log.i(LOG_TAG, "原始宽高: " + media.getWidth() + "x" + media.getHeight());
                Log.i(LOG_TAG, "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                Log.i(LOG_TAG, "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
                Log.i(LOG_TAG, "文件时长: " + media.getDuration());

                JSONObject resultJsonObject = new JSONObject();
                resultJsonObject.put("mimeType", media.getMimeType());
                resultJsonObject.put("fileName", media.getFileName());
                // Size and duration are turned into strings by concatenating with "", so a size of
                // 20480 is sent as "20480" and must be parsed on the Dart side.
                resultJsonObject.put("fileSize", media.getSize() + "");
                resultJsonObject.put("isCompressed", media.isCompressed());
                resultJsonObject.put("compressPath", media.getCompressPath());
                resultJsonObject.put("isCut", media.isCut());
                resultJsonObject.put("cutPath", media.getCutPath());
                resultJsonObject.put("isOriginal", media.isOriginal());
                resultJsonObject.put("originalPath", media.getOriginalPath());
                resultJsonObject.put("sandboxPath", media.getSandboxPath());
                resultJsonObject.put("realPath", media.getRealPath());
                resultJsonObject.put("videoThumbnailPath", media.getVideoThumbnailPath());
                resultJsonObject.put("videoDuration", media.getDuration() + "");
                resultJsonArray.add(resultJsonObject);
            }
            // The array keeps the selection order, and it goes to the Result of the most recent
            // incoming call.
            pendingResult.success(resultJsonArray);
        }

        @Override
        public void onCancel() {
            // Backing out answers as an empty selection does, with [].
            Log.i(LOG_TAG, "onCancel");
            pendingResult.success(new JSONArray());
        }
    }
}
