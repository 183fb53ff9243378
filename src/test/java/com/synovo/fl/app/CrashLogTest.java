/*
 * Starts the host activity the way a real launch does, with privacy consent already stored so the
 * crash reporter starts too. It then checks where uncaught exceptions end up. One test takes away
 * external storage and expects the host to start with no Crash directory. The other throws on a
 * background thread and reads the single log file written there, checking the exception line and
 * the version header. launchHost has to run before any crash is thrown, because the handlers are
 * in place only after that start.
 */
package com.synovo.fl.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;

import com.synovo.framework.activity.splash.LaunchTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The host activity's start captures crashes to files under the external files dir "Crash". */
@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

    private MainActivity launchHost() throws Exception {
        LaunchTest.resetStatics();
        Application app = RuntimeEnvironment.getApplication();
        LaunchTest.consent(app).edit().putBoolean("privacy_policy", true).commit();
        LaunchTest.launch(); // consent stored: Bugly starts, and the host opens
        // The launch only starts the host by intent, so the intent is taken from the shadow
        // application and built here into a running MainActivity.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void withoutExternalStorageTheHostStillStarts() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        // With the storage state unknown, getExternalFilesDir answers null; getting this far at
        // all shows the host started without failing on it.
        assertNull(launchHost().getExternalFilesDir("Crash"));
    }

    @Test
    public void aCrashOnAThreadIsWrittenUnderTheCrashDir() throws Exception {
        MainActivity main = launchHost();
        // utilcode's handler hands the crash on to Bugly's, which ends the process with System.exit
        // unless it backed up a system handler: this one stands for Android's.
        Object bugly = com.tencent.bugly.proguard.at.a().t;
        Field system = bugly.getClass().getDeclaredField("f");
        system.setAccessible(true);
        system.set(bugly, (Thread.UncaughtExceptionHandler) (thread, e) -> { });

        Thread thread = new Thread(() -> {
            throw new IllegalStateException("crash on a thread");
        });
        thread.start();
        // join returns only after the thread has died, and by then its uncaught-exception handlers
        // have run, so the file exists before the directory is listed.
        thread.join();
        File[] logs = main.getExternalFilesDir("Crash").listFiles();
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("java.lang.IllegalStateException: crash on a thread"));
        // (?s) lets .* span the log's lines; the version line must end in a newline right after
        // 1.0.0, so a longer version would not match.
        assertTrue(log, log.matches("(?s).*App VersionName\\s*: 1\\.0\\.0\n.*"));
    }
}
