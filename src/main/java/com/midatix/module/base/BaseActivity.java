/*
 * Subclasses choose a layout by overriding getLayoutId or bindLayout and fill in the three hooks.
 * The hooks run once per onCreate, in a fixed order, after the content view is set.
 */
package com.midatix.module.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity: onCreate runs initActivity, which sets the content from getLayoutId (else
 * bindLayout) when it is positive, then runs initView, initData and doBusiness.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
    }

    public void initActivity() {
        int layoutId = getLayoutId();
        // If getLayoutId gives 0 and bindLayout gives a layout id, the latter is used; if both
        // give 0, no content is set and the hooks still run.
        if (layoutId <= 0) {
            layoutId = bindLayout();
        }
        if (layoutId > 0) {
            setContentView(layoutId);
        }
        initView();
        initData();
        doBusiness();
    }

    public int getLayoutId() {
        return 0;
    }

    public int bindLayout() {
        return 0;
    }

    public void initView() {
    }

    public void initData() {
    }

    public void doBusiness() {
    }
}
