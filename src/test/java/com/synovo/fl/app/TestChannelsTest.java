/*
 * Exercises the test plugin's method, event and message channels on MainActivity's engine, acting
 * as Dart through its DartExecutor. Method calls reuse FlutterChannelsTest.call. The event channel
 * is listened to with a sink that records each event, and the message channel gets a Dart-side
 * handler that catches the app's delayed write-back. Timed work runs by idling the main looper,
 * either between short real sleeps for the ticks or by moving its clock forward for the message.
 * Native screens and file viewers are checked through the intents MainActivity starts.
 */
package com.synovo.fl.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.EventChannel;

/** The test plugin's method, event and message channels, played from Dart on MainActivity's engine. */
@RunWith(RobolectricTestRunner.class)
public class TestChannelsTest {

    private static final String METHOD = "idt.flutter.method/test";

    private MainActivity main;
    private DartExecutor dart;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = main.getFlutterEngine().getDartExecutor();
    }

    @Test
    public void doNativeMethodAnswersTheMapOnlyForAPositiveId() {
        // An id of 1 is positive, so the handler answers its fixed map, which mixes a string, an
        // int and a boolean.
        List<Object> good = FlutterChannelsTest.call(dart, METHOD, "doNativeMethod", "name", "n", "id", 1);
        Map<?, ?> map = (Map<?, ?>) good.get(1);
        assertEquals("86", map.get("Java"));
        assertEquals(92, map.get("Kotlin"));
        assertEquals(true, map.get("RN"));
        // An id of 0 and a call with no id at all both give error code -1, so zero counts as not
        // positive and a missing id is handled the same way.
        assertEquals(Arrays.asList("error", "-1"), FlutterChannelsTest.call(dart, METHOD, "doNativeMethod", "id", 0));
        assertEquals(Arrays.asList("error", "-1"), FlutterChannelsTest.call(dart, METHOD, "doNativeMethod"));
    }

    @Test
    public void eventChannelTicksEverySecondForTheCurrentListenOnly() throws Exception {
        List<Object> events = new ArrayList<>();
        EventChannel.EventSink sink = new EventChannel.EventSink() {
            @Override
            public void success(Object event) {
                events.add(event);
            }

            @Override
            public void error(String code, String message, Object details) {
                events.add(code);
            }

            @Override
            public void endOfStream() {
            }
        };
        // A cancelled listen's ticks stop: after listening again, one tick comes per second.
        dart.listen("idt.flutter.event/test", null, sink);
        // The first listen is cancelled before it has ticked. If its timer kept running, a second
        // tick would reach the shared sink within the next second and the size check would fail.
        dart.cancel("idt.flutter.event/test", null);
        dart.listen("idt.flutter.event/test", null, sink);
        // Waits at most 60 x 50 ms, about 3 seconds of real time, for the first tick, and idles
        // the main looper on each pass so the ticks queued on it are delivered.
        for (int i = 0; i < 60 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Another 300 ms, well under the one-second period, must bring no further event, so
        // exactly one is expected.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        Map<?, ?> tick = (Map<?, ?>) events.get(0);
        assertEquals("event", tick.get("name"));
        assertEquals(9.2, tick.get("Percent"));
    }

    @Test
    public void messageChannelRepliesThenWritesBack200msLater() {
        String channel = "idt.flutter.message/test";
        List<Object> fromApp = new ArrayList<>();
        // This handler stands in for Dart receiving the app's message; it replies null so the
        // app's send completes.
        dart.setDartMessageHandler(channel, (message, reply) -> {
            fromApp.add(message);
            reply.reply(null);
        });
        List<Object> replies = new ArrayList<>();
        dart.sendMessage(channel, "hello", replies::add);
        assertEquals(Arrays.asList("android reply 收到了！"), replies);

        // The looper's clock is moved forward rather than slept on: at 199 ms nothing has come
        // back yet, and the next 1 ms reaches the 200 ms delay and delivers the map.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertTrue(fromApp.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("86", ((Map<?, ?>) fromApp.get(0)).get("Java"));
    }

    @Test
    public void openNativeFileViewsItThroughTheDocViewerProvider() throws Exception {
        File file = new File(main.getFilesDir(), "report.docx");
        new FileOutputStream(file).close();
        // With no activity able to view the document, the call still succeeds but answers the
        // failure text and starts nothing.
        assertEquals(Arrays.asList("ok", "失败"), FlutterChannelsTest.call(dart, METHOD, "openNativeFile",
                "file", file.getPath(), "type", "doc", "fileName", "report.docx"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        String mime = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        // A viewer that takes ACTION_VIEW for any MIME type is registered, so the same intent now
        // resolves to an activity.
        ComponentName viewer = new ComponentName("viewer", "viewer.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("*/*");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(viewer, filter);

        assertEquals(Arrays.asList("ok", "成功"), FlutterChannelsTest.call(dart, METHOD, "openNativeFile",
                "file", file.getPath(), "type", "doc", "fileName", "report.docx"));
        Intent view = shadowOf(main).getNextStartedActivity();
        // The file goes out as a content Uri under the app's docViewer_provider authority, typed
        // with the .docx MIME type.
        assertEquals(main.getPackageName() + ".docViewer_provider", view.getData().getAuthority());
        assertEquals(mime, view.getType());
    }

    @Test
    public void goNativeActivityResultComesBackAsTheMap() {
        List<Object> answer = FlutterChannelsTest.call(dart, METHOD, "goNativeActivity");
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GoNativeActivity.class.getName(), started.intent.getComponent().getClassName());
        // The answer stays empty while the native screen is open; the call completes only when an
        // activity result comes back.
        assertTrue(answer.isEmpty());

        GoNativeActivity screen = Robolectric.buildActivity(GoNativeActivity.class, started.intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("N", ((TextView) layout.getChildAt(0)).getText().toString());
        ((Button) layout.getChildAt(1)).performClick();
        assertTrue(screen.isFinishing());
        // The finished screen's result code and intent are handed to MainActivity by hand, and
        // this is what completes the pending call.
        shadowOf(main).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("N", ((Map<?, ?>) answer.get(1)).get("n"));

        List<Object> backedOut = FlutterChannelsTest.call(dart, METHOD, "goNativeActivity");
        // A cancelled result with no intent still completes the call, with an empty map.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("ok", Map.of()), backedOut);
    }
}
