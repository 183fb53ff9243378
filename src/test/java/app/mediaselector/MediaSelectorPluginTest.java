/*
 * Drives the media_selector method channel from the Dart side of MainActivity's Flutter engine. It
 * checks what PictureSelector receives and what the channel answers. call invokes a method, drains
 * the main looper and returns the SelectorConfig that PictureSelector now holds. Every reply lands
 * in answers in arrival order. open takes the next activity MainActivity started, checks its class
 * and builds it so the test can click its views. Tests then play the user's part (selecting,
 * backing out, shooting and cropping, deleting in a preview) and poll the looper until the answer
 * arrives.
 */
package app.mediaselector;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import app.flutter.media.selector.MediaSelector;

import com.luck.picture.lib.R;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.synovo.fl.app.MainActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

/** The media_selector channel, played from Dart through MainActivity's engine. */
@RunWith(RobolectricTestRunner.class)
public class MediaSelectorPluginTest {
    private MainActivity main;
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Calls the channel; PictureSelector ignores an open within 600 ms of the last one. */
    private SelectorConfig call(String method, Map<String, Object> args) {
        // Clearing lastClickTime and moving the clock on by one second both clear the 600 ms
        // guard, so calls made back to back still open their screen.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // success stores the result itself, and error stores "error " plus its code, so a failure
        // shows up as, for example, "error -1".
        main.getFlutterEngine().getDartExecutor().invokeMethod("idt.flutter.method.android/media_selector",
                method, args, new MethodChannel.Result() {
                    public void success(Object r) { answers.add(r); }
                    public void error(String c, String m, Object d) { answers.add("error " + c); }
                    public void notImplemented() { answers.add("notImplemented"); }
                });
        // Runs the handler posted to the main looper, so the config read next already reflects
        // this call.
        shadowOf(Looper.getMainLooper()).idle();
        return SelectorProviders.getInstance().getSelectorConfig();
    }

    private <T extends Activity> T open(Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each open consumes one
        // start. Building from that intent gives the screen the extras MainActivity put in it.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, started).setup().get();
        // Lets the screen's posted setup work finish before the test touches its views.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private String png(String name) throws Exception {
        // A real 40x30 PNG in the cache directory, so its size can be read from the file.
        File file = new File(main.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void enterSelectorAppliesTheConfigAndAnswersTheChosenMedia() throws Exception {
        // The config's flags map onto the fields checked below. selectMode 2 becomes selectionMode
        // 2, maxSelectNum stays 5, maxSelectVideoNum 2 becomes maxVideoSelectNum, cbSortASC gives
        // an ascending DATE_MODIFIED order, and cbCompress false leaves no compress engine.
        SelectorConfig cfg = call("enterSelector", Map.of("cameraMode", 0, "selectMode", 2, "config",
                "{\"cbCompress\":false,\"cbEditor\":true,\"cbOriginal\":true,\"cbSortASC\":true,"
                        + "\"cbWithImageVideo\":true,\"cbIsCamera\":true,\"maxSelectNum\":5,\"maxSelectVideoNum\":2}"));
        Activity selector = open(PictureSelectorSupporterActivity.class);
        assertEquals(2, cfg.selectionMode);
        assertEquals(5, cfg.maxSelectNum);
        assertEquals(2, cfg.maxVideoSelectNum);
        assertTrue(cfg.isDisplayCamera && cfg.isWithVideoImage && cfg.isOriginalControl);
        assertEquals(MediaStore.MediaColumns.DATE_MODIFIED + " ASC", cfg.sortOrder);
        assertNull(cfg.compressFileEngine);
        // With cbCrop absent no crop engine is set, while cbEditor true installs UCropEngine as
        // the edit listener.
        assertNull(cfg.cropFileEngine);
        assertTrue(cfg.onEditMediaEventListener instanceof UCropEngine);

        LocalMedia image = LocalMedia.generateLocalMedia(png("a.png"), "image/png");
        // v.mp4 is never written; the movie's width, height, size and duration are set by hand
        // instead.
        LocalMedia movie = LocalMedia.generateLocalMedia(new File(main.getCacheDir(), "v.mp4").getPath(), "video/mp4");
        movie.setWidth(640);
        movie.setHeight(360);
        movie.setSize(2048);
        movie.setDuration(3000);
        // The selection goes straight into the config instead of tapping thumbnails in the list.
        cfg.addSelectResult(image);
        cfg.addSelectResult(movie);
        selector.findViewById(R.id.ps_complete_select).performClick();
        // Waits up to about 5 s, idling the main looper every 50 ms, until the channel has
        // answered.
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<?> chosen = (List<?>) answers.get(0);
        assertEquals(2, chosen.size());
        Map<?, ?> video = (Map<?, ?>) chosen.get(1);
        // Each media map has exactly these keys. Numbers come back as strings, for example size
        // 2048 as "2048" and duration 3000 as "3000".
        assertEquals(Set.of("mimeType", "fileName", "fileSize", "isCompressed", "compressPath", "isCut", "cutPath",
                "isOriginal", "originalPath", "sandboxPath", "realPath", "videoThumbnailPath", "videoDuration"),
                video.keySet());
        assertEquals("image/png", ((Map<?, ?>) chosen.get(0)).get("mimeType"));
        assertEquals("video/mp4", video.get("mimeType"));
        assertEquals("2048", video.get("fileSize"));
        assertEquals("3000", video.get("videoDuration"));
        // The image's 40x30 size, matching the PNG, is in place by the time the answer arrives.
        assertEquals(40, image.getWidth());
        assertEquals(30, image.getHeight());
    }

    @Test
    public void enterSelectorResetsEarlierOptionsBackingOutAnswersNoneAndABadConfigOpensNothing() {
        // Static options are set to non-default values first. With config {}, the call must bring
        // them back: maxSelectNum 3, no camera, LubanCompressEngine and a descending order.
        MediaSelector.maxSelectNum = 9;
        MediaSelector.isCamera = true;
        MediaSelector.compress = false;
        SelectorConfig cfg = call("enterSelector", Map.of("cameraMode", 1, "selectMode", 2, "config", "{}"));
        Activity selector = open(PictureSelectorSupporterActivity.class);
        assertEquals(3, cfg.maxSelectNum);
        assertFalse(cfg.isDisplayCamera);
        assertTrue(cfg.compressFileEngine instanceof LubanCompressEngine);
        assertEquals(MediaStore.MediaColumns.DATE_MODIFIED + " DESC", cfg.sortOrder);
        // Backing out of the selector answers an empty list.
        selector.findViewById(R.id.ps_iv_left_back).performClick();
        assertEquals(List.of(List.of()), answers);
        // Drops any further starts, so the next check sees only what the bad call starts.
        shadowOf(main).clearNextStartedActivities();

        // "{cbCrop" is malformed JSON: no screen opens, and the channel answers an error with code
        // -1 after the earlier empty list.
        call("enterSelector", Map.of("cameraMode", 1, "selectMode", 1, "config", "{cbCrop"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(List.of(List.of(), "error -1"), answers);
    }

    /** Runs the main looper while PictureSelector works on its IO thread, until it starts type for a result. */
    private static Intent awaitStartedForResult(Activity from, Class<?> type) throws InterruptedException {
        // About 5 s at most. Only the head of the queue is checked, and it is removed only when it
        // has the wanted type.
        for (int i = 0; i < 100; i++) {
            ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null
                    && type.getName().equals(next.intent.getComponent().getClassName())) {
                return shadowOf(from).getNextStartedActivityForResult().intent;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError(type.getName() + " was not started");
    }

    @Test
    public void showCameraCropsThePhotoInACircleAndAnswersTheCroppedMedia() throws Exception {
        // The granted permission and an activity registered for ACTION_IMAGE_CAPTURE in the
        // default category give PictureSelector a camera app it can start.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("org.example.camera", "org.example.camera.Shoot");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(camera, filter);

        // cbCrop with cbCropCircular and cbShowCropGrid should reach uCrop as the circle dimmed
        // layer and the grid, with the frame off, as checked below; cbCompress false keeps the
        // result uncompressed.
        call("showCamera", Map.of("cameraMode", 1, "config",
                "{\"cbCrop\":true,\"cbCropCircular\":true,\"cbShowCropGrid\":true,\"cbCompress\":false}"));
        Activity screen = open(PictureSelectorTransparentActivity.class);
        // The camera takes a 40x30 photo into the output that PictureSelector gave it; the crop is its centred square.
        Intent shot = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The photo is written through the content resolver to the EXTRA_OUTPUT Uri before
        // RESULT_OK is delivered, so the file exists when PictureSelector reads it.
        try (OutputStream out = screen.getContentResolver().openOutputStream(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(shot, Activity.RESULT_OK, new Intent());

        // PictureSelector hands the photo to uCrop with the options from the config.
        Intent crop = awaitStartedForResult(screen, UCropActivity.class);
        assertTrue(crop.getBooleanExtra(UCrop.Options.EXTRA_CIRCLE_DIMMED_LAYER, false));
        assertTrue(crop.getBooleanExtra(UCrop.Options.EXTRA_SHOW_CROP_GRID, false));
        assertFalse(crop.getBooleanExtra(UCrop.Options.EXTRA_SHOW_CROP_FRAME, true));
        // The cropper runs for real; its result code and intent are handed back to the transparent
        // screen the way a finished activity's result would be.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Map<?, ?> media = (Map<?, ?>) ((List<?>) answers.get(0)).get(0);
        assertEquals(true, media.get("isCut"));
        assertEquals(false, media.get("isCompressed"));
        Bitmap cut = BitmapFactory.decodeFile((String) media.get("cutPath"));
        // A 40x30 shot cropped to its centred square comes out 30x30, since the shorter side, 30,
        // bounds the square.
        assertEquals(30, cut.getWidth());
        assertEquals(30, cut.getHeight());
    }

    @Test
    public void openPreviewShowsThePositionAndSendsDeletes() throws Exception {
        List<Object> events = new ArrayList<>();
        // Listens on the delete event channel before the preview opens, so the event from the
        // delete click is caught.
        main.getFlutterEngine().getDartExecutor().listen("idt.flutter.event.android/media_selector_delete", null,
                new EventChannel.EventSink() {
                    public void success(Object e) { events.add(e); }
                    public void error(String c, String m, Object d) { events.add("error " + c); }
                    public void endOfStream() { }
                });
        // previewList mixes a plain path and an object with a path field. currentPosition 1 is the
        // second item, so the title reads "2/2".
        call("openPreview", Map.of("config", "{\"currentPosition\":1,\"previewList\":[\"" + png("p1.png")
                + "\",{\"path\":\"" + png("p2.png") + "\"}]}"));
        Activity preview = open(PictureSelectorTransparentActivity.class);
        // openPreview answers null as soon as the preview opens, before any user action.
        assertEquals(Collections.singletonList(null), answers);
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.ps_tv_title)).getText().toString());
        // Deleting the shown item sends its zero-based position, 1, on the event channel.
        preview.findViewById(R.id.ps_iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Map.of("position", 1)), events);
    }
}
