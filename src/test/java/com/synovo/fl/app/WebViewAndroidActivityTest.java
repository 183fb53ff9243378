/*
 * Runs the shared web screen checks of WebScreenChecks against WebViewAndroidActivity by handing
 * it back as the screen class.
 */
package com.synovo.fl.app;

import android.app.Activity;

/** The web screen jobs on the platform web view. */
public class WebViewAndroidActivityTest extends WebScreenChecks {
    @Override
    Class<? extends Activity> screenClass() {
        return WebViewAndroidActivity.class;
    }
}
