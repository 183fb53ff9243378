/*
 * Calls the CrashReport method on CrashPlugin's channel through MainActivity's engine and checks
 * that the Flutter error reaches Bugly as "Flutter Exception" with its message and detail, and
 * that Dart gets success. A crash callback is put into Bugly's handler reflectively so the posted
 * report can be seen. A latch and copy-on-write lists let the test wait up to ten seconds for the
 * report and read it across threads.
 */
package crash.flutter;

import static org.junit.Assert.*;

import com.synovo.fl.app.MainActivity;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class CrashPluginTest {

    @Test
    public void crashReportPostsTheFlutterExceptionToBugly() throws Exception {
        CountDownLatch posted = new CountDownLatch(1);
        List<String> seen = new CopyOnWriteArrayList<>();
        CrashReport.CrashHandleCallback callback = new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int type, String errorType,
                    String message, String stack) {
                // Records the type, message and stack in order, for the list comparison below.
                seen.addAll(List.of(errorType, message, stack));
                posted.countDown();
                return null;
            }
        };
        // Bugly starts once per process (the consent starts it too) and keeps the first start's
        // crash callback: ours goes to its crash handler.
        CrashReport.initCrashReport(RuntimeEnvironment.getApplication(), "test-app-id", false);
        Object handler = com.tencent.bugly.proguard.at.a().s;
        // Puts this callback into the handler's private field g, so it is used whichever start set
        // the kept callback.
        Field callbackField = handler.getClass().getDeclaredField("g");
        callbackField.setAccessible(true);
        callbackField.set(handler, callback);

        // The host is built after the callback is in place, so a report from its engine goes to
        // this callback.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> reply = new CopyOnWriteArrayList<>();
        main.getFlutterEngine().getDartExecutor().invokeMethod(CrashPlugin.CHANNEL_NAME, "CrashReport",
                Map.of("message", "boom", "detail", "at main.dart:1"), new MethodChannel.Result() {
                    public void success(Object r) { reply.add("success"); }
                    public void error(String c, String m, Object d) { reply.add("error"); }
                    public void notImplemented() { reply.add("notImplemented"); }
                });
        // Waits up to ten seconds; a false here means no report was posted.
        assertTrue(posted.await(10, TimeUnit.SECONDS));
        assertEquals(List.of("Flutter Exception", "boom", "at main.dart:1"), seen);
        assertEquals(List.of("success"), reply);
    }
}
