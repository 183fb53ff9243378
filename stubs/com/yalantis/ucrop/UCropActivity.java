// Stands in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity), which no registry here serves: no gestures; it cuts the centred square (the circle inside it with the circle layer) and answers as uCrop does.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crops the source to its destination as soon as it starts, then finishes with RESULT_OK and the
 * output Uri, size, offset and aspect ratio (a JSON array of them for several sources), or with
 * UCrop.RESULT_ERROR and the error.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri source = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        ArrayList<String> dataSource = request.getStringArrayListExtra(UCrop.EXTRA_DATA_SOURCE);
        boolean circle = request.getBooleanExtra(UCrop.Options.EXTRA_CIRCLE_DIMMED_LAYER, false);
        try {
            Intent result = new Intent();
            if (dataSource != null && dataSource.size() > 1) {
                File folder = new File(destination.getPath()).getParentFile();
                JSONArray outputs = new JSONArray();
                for (int i = 0; i < dataSource.size(); i++) {
                    String path = dataSource.get(i);
                    Bitmap bitmap = decode(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
                    JSONObject output = new JSONObject();
                    if (bitmap != null) {
                        File file = new File(folder, "CROP_" + System.currentTimeMillis() + "_" + i + ".jpg");
                        Rect rect = crop(bitmap, Uri.fromFile(file), circle);
                        output.put("outPutPath", file.getAbsolutePath())
                                .put("imageWidth", rect.width())
                                .put("imageHeight", rect.height())
                                .put("offsetX", rect.left)
                                .put("offsetY", rect.top)
                                .put("aspectRatio", (double) rect.width() / rect.height());
                    }
                    outputs.put(output);
                }
                result.putExtra(UCrop.EXTRA_OUTPUT_URI, outputs.toString());
            } else {
                Bitmap bitmap = decode(source);
                if (bitmap == null) {
                    throw new IOException("Cannot decode " + source);
                }
                Rect rect = crop(bitmap, destination, circle);
                result.putExtra(UCrop.EXTRA_OUTPUT_URI, destination)
                        .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, rect.width())
                        .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, rect.height())
                        .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, rect.left)
                        .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, rect.top)
                        .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) rect.width() / rect.height());
            }
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        // The screen finishes at once, so it never returns RESULT_CANCELED as uCrop's does when
        // the user backs out.
        finish();
    }

    /** The image at uri, or null when it is not one. */
    private Bitmap decode(Uri uri) throws IOException {
        try (InputStream in = "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Writes the centred square of bitmap (or the circle in it) to destination; returns the square. */
    private Rect crop(Bitmap bitmap, Uri destination, boolean circle) throws IOException {
        // uCrop lets the user choose the area with gestures; this stub always takes the largest
        // centred square, so 400×300 gives side 300, left 50 and top 0.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - side) / 2;
        int top = (bitmap.getHeight() - side) / 2;
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, side, side);
        if (circle) {
            Bitmap round = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(round).drawCircle(side / 2f, side / 2f, side / 2f, paint);
            cropped = round;
        }
        // uCrop writes JPEG at quality 90 unless its options set another format, while this stub
        // switches to PNG for the circle.
        try (OutputStream out = "file".equals(destination.getScheme())
                ? new FileOutputStream(destination.getPath()) : getContentResolver().openOutputStream(destination)) {
            // PNG keeps the corners outside the circle clear.
            cropped.compress(circle ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Rect(left, top, left + side, top + side);
    }
}
