/*
 * Camera scanning screen built on the library's CaptureActivity: it supplies its own layout, sets
 * up decoding and scan feedback, and wires back and torch buttons. onCreate makes the window full
 * screen before the base class runs, and initCameraScan configures the camera scan. Scan results
 * pass through the base class's callback unchanged, and a continuous-scan flag is read from the
 * intent into a field.
 */
package com.synovo.lib.zxing;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.zxing.Result;
import app.zxing.scan.config.R;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;

public class CustomCaptureActivity extends CaptureActivity {

    /**
     * Whether the caller asked for continuous scanning.
     */
    private boolean continuousScan;
    private Toast toast;

    @Override
    public int getLayoutId() {
        return R.layout.custom_capture_activity;
    }

    @Override
    public void initCameraScan() {
        super.initCameraScan();
        // The options are built first because the MultiFormatAnalyzer passed to getCameraScan() is constructed from them.
        DecodeConfig options = new DecodeConfig();
        // Decodes every format in ALL_HINTS, also tries rotated codes and inverted luminance, and
        // limits analysis to 90% of the preview area rather than the whole frame.
        options
                .setHints(DecodeFormatManager.ALL_HINTS)
                .setSupportVerticalCode(true)
                .setSupportLuminanceInvert(true)
                .setAreaRectRatio(0.9f)
                .setFullAreaScan(false);
        // Registers this activity as the result receiver and turns on beep, vibration and touch
        // zoom while leaving automatic zoom off.
        getCameraScan()
                .setPlayBeep(true)
                .setVibrate(true)
                .setNeedAutoZoom(false)
                .setNeedTouchZoom(true)
                .setOnScanResultCallback(this)
                .setAnalyzer(new MultiFormatAnalyzer(options))
                .setAnalyzeImage(true);
    }

    public void setFullScreen() {
        // 设置全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        // Cutout mode needs API 28 (P); on older devices only the fullscreen flags apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public boolean onScanResultCallback(Result scanResult) {
        return super.onScanResultCallback(scanResult);
    }

    private void onBackClick(View view) {
        this.finish();
    }

    private void onFlashClick(View view) {
        toggleTorchState();
    }


    @Override
    public void onCreate(Bundle icicle) {
        // Runs before super.onCreate so the window is already full screen when the base class sets
        // up its content.
        setFullScreen();
        super.onCreate(icicle);
        // These lookups come after super.onCreate, which is where the layout from getLayoutId is
        // set.
        LinearLayout backLl = findViewById(R.id.ll_back);
        backLl.setOnClickListener(this::onBackClick);
        LinearLayout flashLightLl = findViewById(R.id.ll_showFlashLight);
        flashLightLl.setOnClickListener(this::onFlashClick);

        // A missing extra means false, so a single scan is the default.
        continuousScan = getIntent().getBooleanExtra("key_continuous_scan", false);
    }

}
