/*
 * Runs one Luban job over all the sources PictureSelector passes and reports each result through
 * call as it finishes. ignoreBy(100) sets Luban's threshold, in KB, below which a file is not
 * shrunk.
 */
package app.mediaselector;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * PictureSelector's image compression, through Luban. Each source comes back under the key
 * PictureSelector gave it, with the compressed path, or null when it failed.
 */
public class LubanCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String source, File compressFile) {
                // Keyed by the source string Luban reports, which PictureSelector matches to its
                // item.
                call.onCallback(source, compressFile.getAbsolutePath());
            }

            @Override
            public void onError(String source, Throwable e) {
                // Failures answer too, so every source gets exactly one callback.
                call.onCallback(source, null);
            }
        }).launch();
    }
}
