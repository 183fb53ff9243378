/*
 * Every dialog built on it uses the AppCompat light dialog theme and has no title bar.
 */
package com.midatix.module.base;

import android.content.Context;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Base dialog on an AppCompat dialog theme, so it shows over any activity.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog);
        // A window feature request takes effect only before content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
