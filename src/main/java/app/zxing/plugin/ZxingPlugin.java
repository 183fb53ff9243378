/*
 * Serves the zxing method channel, mapping each Dart call to a barcode screen, an image pick or a
 * save to local storage. Calls that open a screen for a result store their Result in pendingResult
 * and reply nothing here; the host answers them later through sendResult. Display and save calls
 * answer at once, and a save answers with a boolean.
 */
package app.zxing.plugin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.synovo.lib.zxing.CustomCaptureActivity;

import app.zxing.config.ZxingHelper;
import app.lib.flutter.zxing.util.ImageUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** ZxingPlugin */
public class ZxingPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  private MethodChannel methodChannel;
  /**
   * The Result of the last startScan or startPhotoCode call, answered when its screen returns.
   */
  public MethodChannel.Result pendingResult = null;

  public static final String CHANNEL_NAME = "idt.flutter.method.android/zxing";
  private Activity activity;

  /**
   * Keeps the Activity used to launch every screen and to take and save screenshots.
   */
  public ZxingPlugin(Activity context) {
    this.activity = context;
  }

  /**
   * Requires that a startScan or startPhotoCode call has arrived; pendingResult is null until then.
   */
  public void sendResult(Object result) {
    pendingResult.success(result);
  }

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), CHANNEL_NAME);
    methodChannel.setMethodCallHandler(this);
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    // Works only after onAttachedToEngine has built the channel.
    methodChannel.setMethodCallHandler(null);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall methodCall, @NonNull final MethodChannel.Result result) {
    switch (methodCall.method){
      // The scan and pick cases send no reply from this method; their screens' results answer them.
      case "startPhotoCode":
        // A newer scan or pick call replaces the stored Result, so sendResult answers only the
        // latest one.
        pendingResult = result;
        ZxingHelper.startPickImage(activity);
        break;
      case "startCode":
        // Only a Boolean true counts; a missing or non-boolean argument is sent as false.
        boolean isQRCode = Boolean.TRUE.equals(methodCall.argument("isQRCode"));
        String title = methodCall.argument("title");
        String value = methodCall.argument("value");
        ZxingHelper.startCodeActivity(activity, isQRCode, title, value);
        // Replies as soon as the display screen is launched.
        result.success(null);
        break;
      case "screenShotToLocal":
        // 保存截屏到本地
        boolean success = ImageUtils.saveToLocal(activity, ImageUtils.screenShot(activity));
        result.success(success);
        break;
      case "startScan":
        pendingResult = result;
        // The capture screen gets an empty title.
        ZxingHelper.startScanActivity(activity, CustomCaptureActivity.class, "");
        break;
      case "imagePathToLocal":
        // 保存图片到本地
        String imagePath = methodCall.argument("imagePath");
        // decodeFile yields null when the path can't be read or decoded, and that null is passed
        // on to saveToLocal as it is.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        boolean bitmapSuccess = ImageUtils.saveToLocal(activity, bitmap);
        result.success(bitmapSuccess);
        break;
      default:
        result.notImplemented();
        break;
    }
  }

}
