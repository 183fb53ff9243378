/*
 * Every open call reads the static options at that moment, so whatever the plugin last set applies
 * to the next screen opened and stays until changed. openSelector builds a gallery model with
 * Glide for images, uCrop for crop and edit, and Luban for compression as the flags ask, then
 * hands the picks to the callback. openCamera does the same for a capture, without the gallery
 * settings. openPreview turns paths into LocalMedia and opens the preview at currentPosition.
 */
package app.flutter.media.selector;

import android.content.Context;
import android.provider.MediaStore;

import app.mediaselector.GlideEngine;
import app.mediaselector.LubanCompressEngine;
import app.mediaselector.UCropEngine;

import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Opens PictureSelector's gallery, camera and preview with the options that MediaSelectorPlugin
 * sets in the static fields below. cameraMode is a SelectMimeType constant (0 all, 1 image,
 * 2 video, 3 audio) and selectMode a SelectModeConfig one (1 single, 2 multiple).
 */
public class MediaSelector {
    public static boolean crop;
    public static boolean cropCircular;
    public static boolean styleCrop;
    public static boolean showCropFrame;
    public static boolean showCropGrid;
    public static boolean compress;
    public static boolean original;
    public static boolean hide;
    public static boolean editor;
    public static boolean sortAsc;
    public static boolean withImageVideo;
    public static boolean isCamera;
    public static int maxSelectNum;
    public static int maxSelectVideoNum;
    /**
     * Together with isDisplayDelete, passed straight to startActivityPreview as the index of the
     * first item shown and whether delete is offered.
     */
    public static int currentPosition;
    public static boolean isDisplayDelete;

    public static void openSelector(int cameraMode, int selectMode, Context context, OnResultCallbackListener<LocalMedia> callback) {
        // One engine, built from the current flags, serves both cropping and edit interception, so
        // both use the same uCrop options.
        UCropEngine cropEngine = new UCropEngine(cropOptions());
        // Null engines leave crop and edit off; for example, crop false with editor true turns on
        // only the edit interceptor. The sort appends ASC or DESC to date_modified, so sortAsc
        // false lists the newest first.
        PictureSelectionModel model = PictureSelector.create(context)
                .openGallery(cameraMode)
                .setImageEngine(new GlideEngine())
                .setSelectionMode(selectMode)
                .setCropEngine(crop ? cropEngine : null)
                .isOriginalControl(original)
                .setEditMediaInterceptListener(editor ? cropEngine : null)
                .setQuerySortOrder(MediaStore.MediaColumns.DATE_MODIFIED + (sortAsc ? " ASC" : " DESC"))
                .isWithSelectVideoImage(withImageVideo)
                .isDisplayCamera(isCamera)
                .setMaxSelectNum(maxSelectNum)
                .setMaxVideoSelectNum(maxSelectVideoNum);
        // Any engine given, even null, turns compression on (PictureSelector then recreates one).
        if (compress) {
            model.setCompressEngine(new LubanCompressEngine());
        }
        model.forResult(callback);
    }

    public static void openCamera(int cameraMode, Context context, OnResultCallbackListener<LocalMedia> callback) {
        PictureSelectionCameraModel model = PictureSelector.create(context)
                .openCamera(cameraMode)
                .setCropEngine(crop ? new UCropEngine(cropOptions()) : null)
                .isOriginalControl(original);
        if (compress) {
            model.setCompressEngine(new LubanCompressEngine());
        }
        model.forResultActivity(callback);
    }

    /**
     * Each item is a path (or URL) string, or a map with its "path".
     */
    public static void openPreview(Context context, List list, OnExternalPreviewEventListener listener) {
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (Object item : list) {
            // A map contributes its "path" value and anything else its own string. For example,
            // {"path": "/sdcard/a.jpg"} and "/sdcard/a.jpg" give the same item, while a map
            // without "path" gives the text "null".
            String path = String.valueOf(item instanceof Map ? ((Map<?, ?>) item).get("path") : item);
            // Http paths become remote media; other paths are read as local files through the
            // context.
            media.add(PictureMimeType.isHasHttp(path)
                    ? LocalMedia.generateHttpAsLocalMedia(path) : LocalMedia.generateLocalMedia(context, path));
        }
        PictureSelector.create(context)
                .openPreview()
                .setImageEngine(new GlideEngine())
                .setExternalPreviewEventListener(listener)
                .startActivityPreview(currentPosition, isDisplayDelete, media);
    }

    /**
     * Built fresh on each call, so crop screens reflect the flags at open time.
     */
    private static UCrop.Options cropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(cropCircular);
        options.setShowCropFrame(showCropFrame);
        options.setShowCropGrid(showCropGrid);
        options.setFreeStyleCropEnabled(styleCrop);
        options.setHideBottomControls(hide);
        return options;
    }
}
