/*
 * Receives the intents that WeChat sends back and passes each to WeChatShare.handleIntent, with
 * itself as the event handler; it closes after any request or response callback.
 */
package com.synovo.sjsxm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.bridge.WeChatShare;

/**
 * The screen that the WeChat SDK hands WeChat's answers to (a share's result, WeChat's own requests):
 * passes its intent to WeChatShare.handleIntent and closes once the answer has arrived.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatShare.getInstance().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent, so later reads don't return the one that
        // first created the screen.
        setIntent(intent);
        WeChatShare.getInstance().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Either callback ends the screen, which shows nothing of its own.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
