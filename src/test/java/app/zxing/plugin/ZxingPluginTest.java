/*
 * Plays Dart against the zxing channel through MainActivity's engine and checks each method's
 * screen and answer. call records every reply in order, and the tests use zxing itself both to
 * draw QR pictures (qrPicture) and to read back the code an activity drew (decode, shownCode).
 * Scan and pick flows are finished by handing a result to MainActivity through the shadow, just as
 * the system would; the gallery test counts the content resolver's insert statements.
 */
package app.zxing.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.zxing.DefaultCameraScan;
import com.synovo.fl.app.MainActivity;
import com.synovo.lib.zxing.CodeActivity;
import com.synovo.lib.zxing.CustomCaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.zxing.config.ZxingHelper;
import io.flutter.plugin.common.MethodChannel;

/** The zxing channel, played from Dart through MainActivity's engine. */
@RunWith(RobolectricTestRunner.class)
public class ZxingPluginTest {

    /**
     * Rebuilt for every test in setUp, so started intents and replies never carry over between
     * tests.
     */
    private MainActivity main;
    /** What the plugin answered Dart, in order. */
    private final List<Object> replies = new ArrayList<>();

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As on a device: a file that isn't a picture decodes to null.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
    }

    private void call(String method, Map<String, Object> args) {
        // Replies arrive in the order the plugin answers, not the order of calls; errors are
        // stored as "error " plus the code.
        main.getFlutterEngine().getDartExecutor().invokeMethod(ZxingPlugin.CHANNEL_NAME, method, args,
                new MethodChannel.Result() {
                    public void success(Object result) { replies.add(result); }
                    public void error(String code, String msg, Object details) { replies.add("error " + code); }
                    public void notImplemented() { replies.add("notImplemented"); }
                });
    }

    /**
     * Takes alternating key and value arguments; keys must be Strings, and an odd count throws on
     * the last key.
     */
    private static Map<String, Object> args(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Reads the bitmap's pixels into a luminance source and lets MultiFormatReader find any
     * supported format; a picture without a code throws.
     */
    private static Result decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
    }

    /** A white w x h picture with the QR code of text in its middle. */
    private static Bitmap qrPicture(String text, int w, int h) throws Exception {
        // The 200x200 QR matrix is centred: for a 480x320 picture, matrix x is x - 140 and matrix
        // y is y - 60; everything outside it is white.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int mx = x - (w - 200) / 2, my = y - (h - 200) / 2;
                // Pictures smaller than 200 in either direction would crop the code.
                boolean dark = mx >= 0 && my >= 0 && mx < 200 && my < 200 && m.get(mx, my);
                pixels[y * w + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the code reads back exactly after the bytes are decoded.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** CodeActivity draws on a plain thread and shows the code through the main looper. */
    private static Bitmap shownCode(Intent intent) throws Exception {
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, intent).setup().get();
        ImageView view = code.findViewById(app.zxing.scan.config.R.id.ivCode);
        // Waits up to 500 rounds of 10 ms, about 5 s, idling the main looper so the posted image
        // can be set; if none appears, getBitmap below throws.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void startCodeShowsQrCodeOrCode128() throws Exception {
        // isQRCode true asks for a QR code; false gives CODE_128, as the second call shows.
        call("startCode", args("isQRCode", true, "title", "Pay", "value", "https://example.test/q?id=42"));
        Result qr = decode(shownCode(shadowOf(main).getNextStartedActivity()));
        assertEquals(BarcodeFormat.QR_CODE, qr.getBarcodeFormat());
        assertEquals("https://example.test/q?id=42", qr.getText());

        call("startCode", args("isQRCode", false, "title", "Card", "value", "ABC-12345"));
        Result bar = decode(shownCode(shadowOf(main).getNextStartedActivity()));
        assertEquals(BarcodeFormat.CODE_128, bar.getBarcodeFormat());
        assertEquals("ABC-12345", bar.getText());
        // startCode answers null right after starting the screen, once per call.
        assertEquals(Arrays.asList(null, null), replies);
    }

    @Test
    public void startScanGivesTheFramesCodeToDartThoughAnotherCallCameBetween() throws Exception {
        call("startScan", null);
        // A second call arrives while the scan is still pending; it is answered first.
        call("screenShotToLocal", null);
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ZxingHelper.REQUEST_SCAN, started.requestCode);
        assertEquals(CustomCaptureActivity.class.getName(), started.intent.getComponent().getClassName());

        CustomCaptureActivity capture =
                Robolectric.buildActivity(CustomCaptureActivity.class, started.intent).setup().get();
        ((DefaultCameraScan) capture.getCameraScan()).onFrame(qrPicture("scan-me", 480, 320));
        assertTrue(capture.isFinishing());
        // The capture's result code and intent are handed back to MainActivity as the system
        // would.
        shadowOf(main).receiveResult(started.intent, shadowOf(capture).getResultCode(),
                shadowOf(capture).getResultIntent());
        // true is the screenshot's answer; the scan's text follows once its result arrives, so a
        // call made in between doesn't take the scan's answer.
        assertEquals(List.of(true, "scan-me"), replies);
    }

    @Test
    public void startPhotoCodeGivesThePickedPicturesCode() throws Exception {
        call("startPhotoCode", null);
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ZxingHelper.REQUEST_PICK, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Makes the picked content URI readable, returning the PNG of a 300x300 picture with the
        // code.
        shadowOf(main.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream(png(qrPicture("photo-code", 300, 300))));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The reply is the decoded text, delivered synchronously when the pick result arrives.
        assertEquals(List.of("photo-code"), replies);
    }

    @Test
    public void cancelledScreensAndPicturesWithoutCodeAnswerNull() throws Exception {
        call("startScan", null);
        IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        // A cancelled scan with no data answers null.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.singletonList(null), replies);

        call("startPhotoCode", null);
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        Uri blank = Uri.parse("content://media/external/images/media/8");
        // A plain white picture decodes as an image but holds no code, so the pick answers null as
        // well.
        Bitmap white = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        shadowOf(main.getContentResolver()).registerInputStream(blank, new ByteArrayInputStream(png(white)));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(blank));
        assertEquals(Arrays.asList(null, null), replies);
    }

    @Test
    public void screenShotAndImagePathAreSavedToTheGallery() throws Exception {
        File image = new File(main.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(png(qrPicture("saved", 240, 240)));
        }
        // Plain text that can't decode as a picture, now that invalid image data is refused.
        File text = new File(main.getCacheDir(), "note.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a picture".getBytes());
        }

        call("screenShotToLocal", null);
        call("imagePathToLocal", args("imagePath", image.getPath()));
        call("imagePathToLocal", args("imagePath", text.getPath()));
        // The screenshot and the real picture are saved; the text file gives false.
        assertEquals(List.of(true, true, false), replies);
        // Exactly two PNG inserts into external images, one for the screenshot and one for the
        // picture, so the failed save inserted nothing.
        assertEquals(2, shadowOf(main.getContentResolver()).getInsertStatements().stream()
                .filter(s -> s.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        && "image/png".equals(s.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE)))
                .count());
    }
}
