package com.synovo.fl.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.CrashUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;

/**
 * The host activity's start captures crashes to files under the external files dir "Crash".
 * The handler is not fired: after writing the file, CrashUtils hands the crash to the handler
 * it found at class load, which is Bugly's once a launch has run restart(), and Bugly's ends with
 * System.exit.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

    @Test
    public void hostStartSetsTheCrashLogHandlerOnTheCrashDir() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertEquals(CrashUtils.class, handler.getClass().getEnclosingClass());
        Field dirPath = handler.getClass().getDeclaredField("val$dirPath");
        dirPath.setAccessible(true);
        File crashDir = main.getExternalFilesDir("Crash");
        assertEquals(crashDir, new File((String) dirPath.get(handler)));
        assertTrue(crashDir.isDirectory());
    }
}
