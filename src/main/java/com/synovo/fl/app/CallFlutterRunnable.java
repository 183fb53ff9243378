/*
 * Forwards one call from the web page to the Flutter side through the plugin channel held by the
 * activity. A missing channel, or an exception from invokeMethod, sends the page failedKey with no
 * body. Otherwise the FlutterResultCallback built here decides later which key the page receives.
 */
package com.synovo.fl.app;

import android.util.Log;

class CallFlutterRunnable implements Runnable {

    final WebViewTencentActivity activity;
    final String method;
    final Object argument;
    /**
     * These are the action names the page receives. Empty strings make sendMsgToWeb send nothing,
     * so calls that need no reply pass "".
     */
    final String successKey;
    final String failedKey;

    public CallFlutterRunnable(WebViewTencentActivity activity, String method, Object argument, String successKey, String failedKey) {
        this.activity = activity;
        this.method = method;
        this.argument = argument;
        this.successKey = successKey;
        this.failedKey = failedKey;
    }

    @Override
    public void run() {
        Log.e("腾讯X5", "onAndroidSendMsgToFlutter " + method + " " + Thread.currentThread().getName());

        try {
            if (WebViewTencentActivity.getChannel(activity) != null) {
                WebViewTencentActivity.getChannel(activity).invokeMethod(method, argument, new FlutterResultCallback(this));
            } else {
                activity.sendMsgToWeb(failedKey, null);
            }
        } catch (Exception e) {
            activity.sendMsgToWeb(failedKey, null);
        }

    }
}
