// Stand-in for ZXingLite 2's com.king.zxing.util.CodeUtils: creates and parses QR and bar codes with zxing core.
package com.king.zxing.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.king.zxing.DecodeFormatManager;

import java.util.EnumMap;
import java.util.Map;

public final class CodeUtils {

    private CodeUtils() {
    }

    /** A square QR code of heightPix; null when it can't be made. */
    public static Bitmap createQRCode(String content, int heightPix, Bitmap logo) {
        // The logo argument is ignored here; ZXingLite draws it over the middle of the code.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            return toBitmap(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, heightPix, heightPix, hints), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** A bar code of the format, with its text under it; null when it can't be made. */
    public static Bitmap createBarCode(String content, BarcodeFormat format, int desiredWidth, int desiredHeight,
                                       Map<EncodeHintType, ?> hints, boolean isShowText) {
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, desiredWidth, desiredHeight, hints);
        } catch (Exception e) {
            return null;
        }
        int textSize = desiredHeight / 5;
        Bitmap bitmap = toBitmap(matrix, textSize * 3 / 2);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        new Canvas(bitmap).drawText(content, matrix.getWidth() / 2f, matrix.getHeight() + textSize, paint);
        return bitmap;
    }

    /** The text of the code in the picture, or null when it holds none (or there is no picture). */
    public static String parseCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(binaryBitmap, DecodeFormatManager.ALL_HINTS).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /** Black modules on white, with extraHeight white rows below for a text. */
    private static Bitmap toBitmap(BitMatrix matrix, int extraHeight) {
        int width = matrix.getWidth();
        int height = matrix.getHeight() + extraHeight;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = y < matrix.getHeight() && matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
