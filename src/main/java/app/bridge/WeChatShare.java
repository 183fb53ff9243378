/*
 * Shares a web page link to WeChat through the WeChat open SDK. One lazily created instance holds
 * the IWXAPI, which register creates and registers with the app ID; share and handleIntent use it
 * afterwards, so register must run first. share reads a JSON config to pick the chat, timeline or
 * favorites scene, then sendWebpage builds the message with a 150x150 PNG thumbnail of the share
 * logo and sends it.
 */
package app.bridge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.core.AppContextHolder;

import com.synovo.sjsxm.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

import org.json.JSONObject;

public class WeChatShare {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static WeChatShare instance;
    private IWXAPI api;

    private WeChatShare() {
    }

    public static WeChatShare getInstance() {
        if (instance == null) {
            instance = new WeChatShare();
        }
        return instance;
    }

    /**
     * PNG is lossless, so the quality value 100 is ignored. When needRecycle is true the bitmap is
     * recycled after compressing and must not be used by the caller afterwards.
     */
    private byte[] bitmapToPngBytes(final Bitmap bitmap, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        final byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return result;
    }
    
    /**
     * Returns dvalue when the key is absent or reading it throws; the exception is swallowed
     * rather than passed on.
     */
    private String optString(JSONObject json, String key, String dvalue) {
        try {
            if (json.has(key)) {
                dvalue = json.getString(key);
            }

        } catch (Exception e) {

        }
        return dvalue;
    }

    private void sendWebpage(int type, String title, String description, String webpageUrl) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webpageUrl;

        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = description;
        Bitmap thumb = BitmapFactory.decodeResource(AppContextHolder.context.getResources(), R.drawable.share_logo);
        // The 150x150 copy becomes the thumbnail; the decoded resource is recycled once scaled, unless
        // it is already 150x150 and so is the thumbnail itself.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        if (thumbBmp != thumb) {
            thumb.recycle();
        }
        msg.thumbData = bitmapToPngBytes(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A random UUID gives each request its own transaction id.
        req.transaction = UUID.randomUUID().toString();
        req.message = msg;
        req.scene = type;

        api.sendReq(req);
    }

    /**
     * Any exception from the SDK, including one from calling this before register, is caught and
     * ignored.
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler receiver) {
        try {
            api.handleIntent(intent, receiver);
        } catch (Exception e) {

        }
    }

    public void register() {
        api = WXAPIFactory.createWXAPI(AppContextHolder.context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * For example, {"type":"pyq","token":{"title":"T"}} goes to the timeline with title T, while
     * content and url fall back to their defaults. A missing type key throws JSONException, which
     * the final catch swallows, so nothing is sent.
     */
    public void share(JSONObject config) {
        try {
            String type = config.getString("type");

            // Any other type is shared to a chat session
            int scene = SendMessageToWX.Req.WXSceneSession;
            if (type.equals("pyq")) {
                scene = SendMessageToWX.Req.WXSceneTimeline;
            } else if (type.equals("wxsc")) {
                scene = SendMessageToWX.Req.WXSceneFavorite;
            }

            // When present, token must be a JSON object; it replaces config, so title, content and
            // url are read only from inside it.
            if (config.has("token")) {
                config=config.getJSONObject("token");
            }

            sendWebpage(scene,
                    optString(config, "title", "示例平台"),
                    optString(config, "content", "示例平台"),
                    optString(config, "url", "https://www.sample.example"));

        } catch (Exception e) {

        }

    }

}
