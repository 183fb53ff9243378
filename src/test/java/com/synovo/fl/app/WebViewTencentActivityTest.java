/*
 * Runs the shared web screen checks of WebScreenChecks against WebViewTencentActivity by handing
 * it back as the screen class.
 */
package com.synovo.fl.app;

import android.app.Activity;

/** The web screen jobs through the X5 web core. */
public class WebViewTencentActivityTest extends WebScreenChecks {
    @Override
    Class<? extends Activity> screenClass() {
        return WebViewTencentActivity.class;
    }
}
