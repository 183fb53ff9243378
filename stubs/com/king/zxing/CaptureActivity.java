// Stand-in for ZXingLite 2's com.king.zxing.CaptureActivity: the scan screen, its camera a stand-in (DefaultCameraScan.onFrame).
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

public class CaptureActivity extends AppCompatActivity implements CameraScan.OnScanResultCallback {

    private CameraScan cameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initCameraScan();
    }

    /** The screen's layout; a subclass gives its own (this stand-in ships none, hence 0). */
    public int getLayoutId() {
        return 0;
    }

    /** Creates the camera scan, which reports its results to this activity. */
    public void initCameraScan() {
        // Built with no preview view, unlike ZXingLite's, which binds the camera to the layout's
        // preview; frames come only through onFrame.
        cameraScan = new DefaultCameraScan(this);
        cameraScan.setOnScanResultCallback(this);
    }

    public CameraScan getCameraScan() {
        return cameraScan;
    }

    /** false: the screen closes and hands the text back to its caller. */
    @Override
    public boolean onScanResultCallback(Result result) {
        return false;
    }

    /** There is no torch to light here. */
    public void toggleTorchState() {
    }
}
