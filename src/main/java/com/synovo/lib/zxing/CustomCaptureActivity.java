package com.synovo.lib.zxing;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.zxing.Result;
import app.zxing.scan.config.R;
import e.n.a.k_2;
import e.n.a.m_2;
import e.n.a.n_2;
import e.n.a.s.e_2;

public class CustomCaptureActivity extends k_2 {

    /**
     * Whether the caller asked for continuous scanning.
     */
    private boolean continuousScan;
    private Toast toast;

    @Override
    public int P() {
        return R.layout.custom_capture_activity;
    }

    @Override
    public void V() {
        super.V();
        // The options are built first because the e_2 passed to N() is constructed from them.
        m_2 options = new m_2();
        options
                .q(n_2.a)
                .u(true)
                .s(true)
                .n(0.9f)
                .p(false);
        N()
                .x(true)
                .y(true)
                .u(false)
                .v(true)
                .w(this)
                .q(new e_2(options))
                .p(true);
    }

    public void setFullScreen() {
        // 设置全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        // The cutout mode field only exists from API 28. SHORT_EDGES lets the layout extend into
        // the display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public boolean n0(Result scanResult) {
        return super.n0(scanResult);
    }

    private void onBackClick(View view) {
        this.finish();
    }

    private void onFlashClick(View view) {
        c0();
    }


    /**
     * Window flags are applied before super.onCreate runs. The click targets are looked up only
     * after it returns.
     */
    @Override
    public void onCreate(Bundle icicle) {
        setFullScreen();
        super.onCreate(icicle);
        LinearLayout backLl = findViewById(R.id.ll_back);
        backLl.setOnClickListener(this::onBackClick);
        LinearLayout flashLightLl = findViewById(R.id.ll_showFlashLight);
        flashLightLl.setOnClickListener(this::onFlashClick);

        // This defaults to false when the caller does not set the extra.
        continuousScan = getIntent().getBooleanExtra("key_continuous_scan", false);
    }

}
