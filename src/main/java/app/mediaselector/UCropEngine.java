/*
 * onStartCrop sends the picked image to uCrop with the source, destination and image list that
 * PictureSelector supplies. onStartMediaEdit serves the edit action and builds its own source and
 * a destination in the cache. Both start uCrop with the caller's request code and the options
 * fixed at construction.
 */
package app.mediaselector;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

/**
 * Hands PictureSelector's crops and edits to uCrop with one set of options. uCrop answers the
 * fragment, which reads the output with PictureSelector's Crop keys.
 */
public class UCropEngine implements CropFileEngine, OnMediaEditInterceptListener {
    private final UCrop.Options options;

    public UCropEngine(UCrop.Options options) {
        this.options = options;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop.of(srcUri, destinationUri, dataSource).withOptions(options)
                .start(fragment.requireActivity(), fragment, requestCode);
    }

    @Override
    public void onStartMediaEdit(Fragment fragment, LocalMedia media, int requestCode) {
        Context context = fragment.requireContext();
        String path = media.getAvailablePath();
        Uri source = PictureMimeType.isContent(path) || PictureMimeType.isHasHttp(path)
                ? Uri.parse(path) : Uri.fromFile(new File(path));
        // Each edit writes a new JPEG in the app cache, named by the current millisecond, so later
        // edits do not overwrite earlier ones.
        Uri destination = Uri.fromFile(new File(context.getCacheDir(), "EDIT_" + System.currentTimeMillis() + ".jpg"));
        UCrop.of(source, destination).withOptions(options).start(context, fragment, requestCode);
    }
}
