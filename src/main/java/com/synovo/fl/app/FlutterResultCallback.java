/*
 * Turns the plugin's answer to one CallFlutterRunnable into a message for the page. A non-empty
 * result is sent under successKey. A null or empty result, onFailure, or an exception while
 * sending sends failedKey with a null body.
 */
package com.synovo.fl.app;

import androidx.annotation.Nullable;

import app.bridge.TencentX5Plugin;

class FlutterResultCallback implements TencentX5Plugin.Callback {

    private final CallFlutterRunnable runnable;

    public FlutterResultCallback(CallFlutterRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onSuccess(@Nullable String result) {
        if (result != null && result.length() > 0) {
            try {
                runnable.activity.sendMsgToWeb(runnable.successKey, result);
            } catch (Exception e) {
                runnable.activity.sendMsgToWeb(runnable.failedKey, null);
            }
        } else {
            runnable.activity.sendMsgToWeb(runnable.failedKey, null);
        }
    }

    @Override
    public void onFailure() {
        runnable.activity.sendMsgToWeb(runnable.failedKey, null);
    }
}
