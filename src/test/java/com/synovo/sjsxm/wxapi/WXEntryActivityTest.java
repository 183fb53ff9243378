/*
 * Sends a WeChat share reply through the SDK's MMessageActV2 channel, as WeChat would, and checks
 * that it starts the package's WXEntryActivity. That activity decodes the SendMessageToWX.Resp,
 * hands it to onResp and then finishes. Recording subclasses the entry activity only to keep that
 * response for the assertions.
 */
package com.synovo.sjsxm.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bridge.WeChatShare;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** Keeps the answer that reaches onResp. */
    public static class Recording extends WXEntryActivity {
        /**
         * Set by onResp; it stays null if the answer never reaches it.
         */
        BaseResp resp;

        @Override
        public void onResp(BaseResp resp) {
            this.resp = resp;
            // Calls super so the activity's own handling still runs, including the finish the test
            // expects.
            super.onResp(resp);
        }
    }

    @Test
    public void weChatsAnswerToAShareReachesOnRespAndTheScreenCloses() {
        Application app = RuntimeEnvironment.getApplication();
        WeChatShare.getInstance().register(); // as after consent
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = "share-1";
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        // toBundle writes the response fields that the entry activity reads back when it decodes
        // the answer.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token"); // WeChat marks its answers so
        // WeChat sends its answer through the SDK's channel to <package>.wxapi.WXEntryActivity.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent answer = shadowOf(app).getNextStartedActivity();
        // The channel targets the app's package, and the intent it starts must resolve to
        // WXEntryActivity.
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());

        Recording entry = Robolectric.buildActivity(Recording.class, answer).setup().get();
        // The type, transaction and errCode must all survive the round trip through the bundle.
        assertTrue(entry.resp instanceof SendMessageToWX.Resp);
        assertEquals("share-1", entry.resp.transaction);
        assertEquals(BaseResp.ErrCode.ERR_OK, entry.resp.errCode);
        assertTrue(entry.isFinishing());
    }
}
