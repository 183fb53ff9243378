/*
 * screenShot draws the activity's decor view into a new bitmap the size of the window. saveToLocal
 * inserts a PNG row into MediaStore's external images collection and writes the bitmap into it. It
 * removes the row again whenever writing fails, so a failed save leaves no empty gallery entry.
 */
package app.lib.flutter.zxing.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.OutputStream;

/**
 * Screenshots of the window and saving pictures to the gallery.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * The window's content as a bitmap, or null while the window has no size yet.
     */
    public static Bitmap screenShot(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Before the first layout the decor view measures 0, and createBitmap rejects a zero size.
        if (decorView.getWidth() == 0 || decorView.getHeight() == 0) {
            return null;
        }
        // Four bytes per pixel: a 1080 × 2400 window takes about 10.4 MB.
        Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the bitmap to the gallery as a PNG; false for a null bitmap or when it could not be saved.
     */
    public static boolean saveToLocal(Activity activity, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        ContentResolver resolver = activity.getContentResolver();
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            boolean saved;
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // PNG is lossless, so the quality 100 has no effect; a null stream counts as a
                // failed save.
                saved = out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            if (!saved) {
                resolver.delete(uri, null, null);
            }
            return saved;
        } catch (Exception e) {
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            return false;
        }
    }
}
