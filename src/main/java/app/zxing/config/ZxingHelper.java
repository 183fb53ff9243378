/*
 * Static helpers that open the barcode screens and decode their results, sharing the extra keys
 * and request codes used by the screens and their caller. startScanActivity and startPickImage
 * open screens for a result under REQUEST_SCAN and REQUEST_PICK. parseResult reads the data a scan
 * returns, and decodeBitmap reads a code from a loaded image. startCodeActivity only displays a
 * code, so it expects no result.
 */
package app.zxing.config;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.synovo.lib.zxing.CodeActivity;

import com.king.zxing.CameraScan;
import com.king.zxing.util.CodeUtils;

public class ZxingHelper {


    // 常量定义
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_CODE = "key_code";
    public static final String KEY_CODE_VALUE = "key_code_value";
    public static final String KEY_CONTINUOUS_SCAN = "key_continuous_scan";

    /**
     * Request codes that an onActivityResult handler can match to tell a scan from an image pick.
     */
    public static final int REQUEST_SCAN = 1;
    public static final int REQUEST_PICK = 2;

    /**
     * Hands the already decoded bitmap to CodeUtils and returns its text.
     */
    public static String decodeBitmap(Bitmap bitmap) {
      return CodeUtils.parseCode(bitmap);
    }
    
    public static String parseResult(Intent data) {
        return CameraScan.parseScanResult(data);
    }
    public static void startCodeActivity(Activity activity, boolean isQrCode, String title, String value) {
        Intent intent = new Intent(activity, CodeActivity.class);
        intent.putExtra(KEY_CODE, isQrCode);
        intent.putExtra(KEY_CODE_VALUE, value);
        intent.putExtra(KEY_TITLE, title);
        activity.startActivity(intent);
    }

    public static void startPickImage(Activity activity) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Restricts the picker to images in external media storage.
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(pickIntent, REQUEST_PICK);
    }

    public static void startScanActivity(Activity activity, Class<?> clazz, String title) {

        // Custom enter and exit animations travel in an options Bundle passed with the request.
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.in, R.anim.out);

        Intent intent = new Intent(activity, clazz);
        intent.putExtra(KEY_TITLE, title);

        // The scan screen is always asked for non-continuous scanning.
        intent.putExtra(KEY_CONTINUOUS_SCAN, false);
        ActivityCompat.startActivityForResult(activity, intent, REQUEST_SCAN, optionsCompat.toBundle());

    }

}
