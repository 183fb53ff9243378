/*
 * Forwards one Flutter reply to the web page under the keys of the SendToFlutterTask that made the
 * call, so concurrent calls each answer with their own action names.
 */
package com.synovo.fl.app;

import androidx.annotation.Nullable;

import app.bridge.TencentX5Plugin;

/**
 * flutter发送消息到web端回调数据实现
 */
public class FlutterReplyCallback implements TencentX5Plugin.Callback {

    public final SendToFlutterTask sendToFlutterTask;

    public FlutterReplyCallback(final SendToFlutterTask sendToFlutterTask) {
        this.sendToFlutterTask = sendToFlutterTask;
    }

    @Override
    public void onSuccess(@Nullable String result) {
        // Only a non-empty result goes out under successKey, with the result as data; a null or
        // empty result, a thrown send or onFailure all send failedKey with no data.
        if (result != null && result.length() > 0) {
            try {
                sendToFlutterTask.activity.sendMsgToWeb(sendToFlutterTask.successKey,result);
            } catch (Exception e) {
                sendToFlutterTask.activity.sendMsgToWeb(sendToFlutterTask.failedKey,null);
            }
        } else {
            sendToFlutterTask.activity.sendMsgToWeb(sendToFlutterTask.failedKey,null);
        }
    }

    @Override
    public void onFailure() {
        sendToFlutterTask.activity.sendMsgToWeb(sendToFlutterTask.failedKey,null);
    }
}
