// Stand-in for ZXingLite 2's com.king.zxing.CameraScan: the scan options and the result key (the camera is DefaultCameraScan).
package com.king.zxing;

import android.content.Intent;

import com.google.zxing.Result;
import com.king.zxing.analyze.MultiFormatAnalyzer;

public abstract class CameraScan {

    /** The key under which the scan screen's result Intent carries the code's text. */
    public static String SCAN_RESULT = "SCAN_RESULT";

    public abstract CameraScan setPlayBeep(boolean playBeep);

    public abstract CameraScan setVibrate(boolean vibrate);

    public abstract CameraScan setOnScanResultCallback(OnScanResultCallback callback);

    public abstract CameraScan setAnalyzer(MultiFormatAnalyzer analyzer);

    /** Whether frames are analyzed at all; turning it off stops the scan. */
    public abstract CameraScan setAnalyzeImage(boolean analyze);

    /** There is no camera to zoom here. */
    public CameraScan setNeedTouchZoom(boolean needTouchZoom) {
        // The flag is ignored here; ZXingLite's own camera scan zooms on a pinch when it is set.
        return this;
    }

    /**
     * Ignored too; in ZXingLite it lets the camera zoom in when a code looks small.
     */
    public CameraScan setNeedAutoZoom(boolean needAutoZoom) {
        return this;
    }

    /** The text that the scan screen handed back, or null when there is none. */
    public static String parseScanResult(Intent data) {
        return data != null ? data.getStringExtra(SCAN_RESULT) : null;
    }

    public interface OnScanResultCallback {
        /**
         * @return true to keep the result here (the screen stays open); false to close the screen and hand
         * the text back to its caller
         */
        boolean onScanResultCallback(Result result);
    }
}
