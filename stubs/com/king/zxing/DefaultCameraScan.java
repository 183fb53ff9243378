// Stand-in for ZXingLite 2's com.king.zxing.DefaultCameraScan: no camera here; frames are handed in through onFrame(Bitmap).
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.king.zxing.analyze.MultiFormatAnalyzer;

/**
 * The camera stand-in. The library's own runs a camera preview and analyzes its frames; the camera is a
 * device, so here each frame is handed in with {@link #onFrame(Bitmap)}. While analyzing is on, the frame
 * goes to the analyzer set through setAnalyzer; a code found goes to the OnScanResultCallback and, unless
 * that returns true, the activity finishes with RESULT_OK and the text under {@link #SCAN_RESULT}.
 * Beep, vibration and zoom have no device either: their setters just return.
 */
public class DefaultCameraScan extends CameraScan {

    private final Activity activity;
    private MultiFormatAnalyzer analyzer;
    private OnScanResultCallback callback;
    private boolean analyzeImage = true;

    public DefaultCameraScan(Activity activity) {
        this.activity = activity;
    }

    /** The camera's frame entry: one preview frame, analyzed at once on the calling thread. */
    public void onFrame(Bitmap frame) {
        if (!analyzeImage || analyzer == null) {
            return;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        // The camera gives its frames' luminance plane; the pixels' luminance stands for it.
        byte[] luminance = new RGBLuminanceSource(width, height, pixels).getMatrix();
        Result result = analyzer.analyze(luminance, width, height);
        if (result == null || (callback != null && callback.onScanResultCallback(result))) {
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(SCAN_RESULT, result.getText()));
        activity.finish();
    }

    @Override
    public CameraScan setPlayBeep(boolean playBeep) {
        return this;
    }

    @Override
    public CameraScan setVibrate(boolean vibrate) {
        return this;
    }

    @Override
    public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public CameraScan setAnalyzer(MultiFormatAnalyzer analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    @Override
    public CameraScan setAnalyzeImage(boolean analyze) {
        this.analyzeImage = analyze;
        return this;
    }
}
