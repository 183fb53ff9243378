/*
 * Carries one Flutter call, its argument and the two page action names for its outcome, and runs
 * on the UI thread when sendToFlutter posts it. It invokes method on the activity's messageChannel
 * with a FlutterReplyCallback built from itself, so the reply knows which keys to use.
 */
package com.synovo.fl.app;

import android.util.Log;

/**
 * flutter端通用方法调用，回调结果时搭配调用接口时的参数，使用同一个webView接受消息
 */
public class SendToFlutterTask implements Runnable {

        public final WebViewAndroidActivity activity;

        public final String method;
        public final Object argument;
        public final String successKey;
        public final String failedKey;

        public SendToFlutterTask(final WebViewAndroidActivity activity, final String method, final Object argument, final String successKey, final String failedKey) {
                this.activity = activity;
                this.method = method;
                this.argument = argument;
                this.successKey = successKey;
                this.failedKey = failedKey;
        }

        @Override
        public void run() {
                Log.e("android","onAndroidSendMsgToFlutter "+method+" "+Thread.currentThread().getName());

                try {
                        // With no plugin, or if invokeMethod throws, the page gets failedKey at
                        // once and no callback is created.
                        if (activity.messageChannel != null) {
                                activity.messageChannel.invokeMethod(method, argument, new FlutterReplyCallback(this));
                        }
                        else {
                                activity.sendMsgToWeb(failedKey,null);
                        }
                }
                catch (Exception e) {
                        activity.sendMsgToWeb(failedKey,null);
                }
        }
}
