/*
 * Plays Dart against the video channel through MainActivity's engine. setUp listens on the
 * compression event channel so progress events land in events; call sends a method and polls the
 * main looper until an answer arrives, while send only sends, which lets two compressions run at
 * once. source writes a 300 KiB file and registers shadow metadata for it, so the plugin can read
 * width, height and bitrate. The last test follows playVideo into VideoViewActivity and checks the
 * player's state across the activity's lifecycle and back presses.
 */
package app.video.plugin;

import static android.media.MediaMetadataRetriever.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.synovo.fl.app.MainActivity;
import com.synovo.lib.video.VideoViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import xyz.doikki.videoplayer.player.VideoView;

/** The video channel, played from Dart through MainActivity's engine. */
@RunWith(RobolectricTestRunner.class)
public class VideoCompressPluginTest {
    private MainActivity main;
    private final List<Object> answers = new ArrayList<>();
    /**
     * Holds each progress event; an error from the event sink is stored as "error " plus its code.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Listening before any call makes sure the first progress event is captured.
        main.getFlutterEngine().getDartExecutor().listen("idt.flutter.event.android/video_compress", null,
                new EventChannel.EventSink() {
                    public void success(Object e) { events.add(e); }
                    public void error(String c, String m, Object d) { events.add("error " + c); }
                    public void endOfStream() { }
                });
    }

    /** Calls the channel; compression runs on an IO thread, so poll for the answer. */
    private void call(String method, Map<String, Object> args) throws InterruptedException {
        send(method, args, answers);
        // Up to 100 rounds of 30 ms, about 3 s; each round idles the main looper so an answer
        // posted back from the IO thread is delivered.
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    /**
     * Returns at once; answers are only delivered when the main looper is idled later.
     */
    private void send(String method, Map<String, Object> args, List<Object> into) {
        main.getFlutterEngine().getDartExecutor().invokeMethod("idt.flutter.method.android/video", method, args,
                new MethodChannel.Result() {
                    public void success(Object r) { into.add(r); }
                    public void error(String c, String m, Object d) { into.add("error " + c); }
                    public void notImplemented() { into.add("notImplemented"); }
                });
    }

    private String source(String name, boolean readable) throws Exception {
        File file = new File(main.getCacheDir(), name);
        // 300 KiB of zeros; the output length is later compared with this size to tell which
        // source was used.
        Files.write(file.toPath(), new byte[300 * 1024]);
        // Metadata is keyed by this DataSource, so the plugin must open the file by the same path
        // to see it.
        DataSource ds = DataSource.toDataSource(main, Uri.parse(file.getPath()));
        // An unreadable source gets no metadata, which the error test relies on.
        if (readable) {
            ShadowMediaMetadataRetriever.addMetadata(ds, METADATA_KEY_VIDEO_WIDTH, "1920");
            ShadowMediaMetadataRetriever.addMetadata(ds, METADATA_KEY_VIDEO_HEIGHT, "1080");
            ShadowMediaMetadataRetriever.addMetadata(ds, METADATA_KEY_BITRATE, "8000000");
        }
        return file.getPath();
    }

    @Test
    public void compressVideoScalesTheSourceReportsProgressAndAnswersThePath() throws Exception {
        // The "out" directory doesn't exist before the call; the path answered below shows the
        // output still lands there.
        File out = new File(main.getCacheDir(), "out/small.mp4");
        // On a 1920x1080 source at 8,000,000 bps, sizeRate 0.5 and bitRate 0.5 should ask for
        // 960x540 at 4,000,000 bps.
        call("compressVideo", Map.of("config", "{\"sourceFilePath\":\"" + source("in.mp4", true) + "\",\"sizeRate\":0.5,"
                + "\"bitRate\":0.5,\"targetPath\":\"" + out.getParent() + "\",\"targetFileName\":\"small.mp4\"}"));
        assertEquals(List.of(out.getPath()), answers);
        // The output is exactly as long as the source.
        assertEquals(300 * 1024, out.length());
        VideoCompressPlugin plugin = (VideoCompressPlugin) main.getFlutterEngine().getPlugins().get(VideoCompressPlugin.class);
        // The stand-in copies rather than transcodes: the settings the plugin gave it show the scaling.
        assertEquals(960, (int) ReflectionHelpers.getField(plugin.compressor, "outWidth"));
        assertEquals(540, (int) ReflectionHelpers.getField(plugin.compressor, "outHeight"));
        assertEquals(4000000, (int) ReflectionHelpers.getField(plugin.compressor, "bitrate"));
        // Each progress event is a map whose "progress" value is a Float.
        assertTrue(((Map<?, ?>) events.get(0)).get("progress") instanceof Float);
    }

    @Test
    public void twoCompressionsAtOnceEachAnswerTheirOwnCallWithTheirOwnSource() throws Exception {
        // Both files get the same metadata; b is then overwritten with 1000 bytes, so the output
        // lengths show which source each call copied.
        String a = source("a.mp4", true), b = source("b.mp4", true);
        Files.write(new File(b).toPath(), new byte[1000]);
        File dir = new File(main.getCacheDir(), "two");
        List<Object> second = new ArrayList<>();
        // Interval 0 leaves the progress debouncing open for the other tests' frozen clock.
        String config = "{\"progressInterval\":\"0\",\"targetPath\":\"" + dir + "\",\"sourceFilePath\":\"";
        // Both calls are sent before any polling and each has its own answer list, so a mix-up
        // between them would show.
        send("compressVideo", Map.of("config", config + a + "\",\"targetFileName\":\"a.mp4\"}"), answers);
        send("compressVideo", Map.of("config", config + b + "\",\"targetFileName\":\"b.mp4\"}"), second);
        // Polls until both answers have arrived or about 3 s pass.
        for (int i = 0; i < 100 && (answers.isEmpty() || second.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        // Each call answers with its own target path.
        assertEquals(List.of(new File(dir, "a.mp4").getPath()), answers);
        assertEquals(List.of(new File(dir, "b.mp4").getPath()), second);
        assertEquals(300 * 1024, new File(dir, "a.mp4").length());
        assertEquals(1000, new File(dir, "b.mp4").length());
    }

    @Test
    public void compressVideoAnswersMinusOneWithoutConfigSourceOrMetadata() throws Exception {
        // No "config" argument at all gives error -1.
        call("compressVideo", Map.of());
        assertEquals(List.of("error -1"), answers);
        answers.clear();
        // A config without sourceFilePath gives error -1.
        call("compressVideo", Map.of("config", "{\"targetFileName\":\"a.mp4\"}"));
        assertEquals(List.of("error -1"), answers);
        answers.clear();
        // A source file that exists but has no readable metadata also gives error -1.
        call("compressVideo", Map.of("config", "{\"sourceFilePath\":\"" + source("bad.mp4", false)
                + "\",\"targetFileName\":\"b.mp4\"}"));
        assertEquals(List.of("error -1"), answers);
    }

    @Test
    public void playVideoOpensThePlayerWhichFollowsTheScreen() throws Exception {
        String url = "http://localhost:8080/movie.mp4";
        // Registers the URL with a 10 s duration and no preparation delay, so the shadow media
        // player can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 0));
        // playVideo answers success with null as soon as it starts the player screen.
        call("playVideo", Map.of("VOD_URL", url, "VOD_NAME", "My movie"));
        assertEquals(Collections.singletonList(null), answers);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), started.getComponent().getClassName());
        // The player activity is built from the very intent the plugin started, so it receives the
        // URL and name that were sent.
        ActivityController<VideoViewActivity> screen = Robolectric.buildActivity(VideoViewActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        VideoView player = screen.get().videoView;
        assertEquals(url, ReflectionHelpers.getField(player, "mUrl"));
        assertEquals("My movie", ((TextView) player.findViewById(xyz.doikki.videocontroller.R.id.title)).getText().toString());
        assertEquals(VideoView.STATE_PLAYING, player.getCurrentPlayState());
        // Pausing and resuming the activity pauses and resumes playback.
        screen.pause();
        assertEquals(VideoView.STATE_PAUSED, player.getCurrentPlayState());
        screen.resume();
        assertEquals(VideoView.STATE_PLAYING, player.getCurrentPlayState());

        player.startFullScreen();
        // The first back press only leaves full screen; the second finishes the activity.
        screen.get().onBackPressed();
        assertFalse(player.isFullScreen() || screen.get().isFinishing());
        screen.get().onBackPressed();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        // Destroying the activity returns the player to idle.
        assertEquals(VideoView.STATE_IDLE, player.getCurrentPlayState());
    }
}
