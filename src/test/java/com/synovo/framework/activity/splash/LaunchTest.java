/*
 * Starts the app the way its launcher does and follows it from the splash screen's privacy dialog
 * to MainActivity and its Flutter engine. The static helpers are shared with SplashConsentTest.
 * resetStatics must run before each test, because blankj Utils, SPUtils's cache, SplashSettings,
 * SplashActivity and QbSdk keep static state across Robolectric tests. launch resolves the
 * launcher activity from the manifest and lets the splash fade run, and nextStarted and consent
 * read what the launch left behind.
 */
package com.synovo.framework.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.synovo.fl.app.MainActivity;
import com.synovo.fl.app.MainApplication;
import com.tencent.smtt.sdk.QbSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import app.bridge.TencentX5Plugin;
import app.crypto.CryptoMethodPlugin;
import app.mediaselector.bridge.MediaSelectorPlugin;
import app.mime.MyTestMethodPlugin;
import app.permission.PermissionsMethodPlugin;
import app.splash.SplashSettings;
import app.video.plugin.VideoCompressPlugin;
import app.zxing.plugin.ZxingPlugin;
import crash.flutter.CrashPlugin;
import fileselector.flutter.FileSelectorPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import plugin.app.AppMethodPlugin;
import plugin.device.DeviceMethodPlugin;

/**
 * Starts the app the way its user does: the launcher activity from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        resetStatics();
    }

    /**
     * Resets what outlives a test. blankj's Utils keeps the first test's Application (its provider,
     * which hands it the app on a device, starts lazily here) and SPUtils its preferences.
     */
    public static void resetStatics() throws Exception {
        // Re-initialises Utils with this test's application so that later utility calls use it and
        // not an earlier test's one.
        Utils.init(RuntimeEnvironment.getApplication());
        // SPUtils keeps its instances in a private static map; clearing that map reflectively
        // makes the next lookup open this test's preferences.
        Field cache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Starts each test with no pending permissions and the Lottie animation off; tests that
        // need either set it after this.
        SplashSettings.pendingPermissions = new String[0];
        SplashActivity.showLottie = false;
        // Clears QbSdk's private coreInited flag so every test starts with the X5 core not yet
        // initialised.
        Field ready = QbSdk.class.getDeclaredField("coreInited");
        ready.setAccessible(true);
        ready.setBoolean(null, false);
    }

    /** Starts the manifest's launcher activity, then runs the main looper past the 2000 ms fade. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's main launcher activity and returns
        // null if there is none, which the assertion turns into a failure.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        // The class comes from the resolved component, so the test follows whichever activity the
        // manifest names.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Three seconds of looper time covers the 2000 ms fade with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    public static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null when nothing was started. Each call removes one intent from the shadow's
        // queue, so successive calls see successive starts.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The app's own preferences file where the launch screen keeps the consent. */
    public static SharedPreferences consent(Application app) {
        return app.getSharedPreferences(SplashSettings.splashViewKey, Context.MODE_PRIVATE);
    }

    @Test
    public void launcherShowsConsentThenOpensTheFlutterHost() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        Activity splash = launch();
        System.out.println("Launched: " + splash.getClass().getName());

        android.app.Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        android.widget.TextView tips = privacy.findViewById(com.synovo.sjsxm.R.id.tv_privacy_tips);
        System.out.println("Privacy dialog: " + tips.getText());
        // Enter stores consent, and idling the looper afterwards lets the follow-up posted by the
        // splash screen run.
        privacy.findViewById(com.synovo.sjsxm.R.id.btn_enter).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(consent(app).getBoolean("privacy_policy", false));
        assertTrue("restart() started the X5 core", app.isX5CoreReady());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Reached: " + main.getClass().getName() + " with its Flutter engine");
        // Each plugin must be registered on the host's engine. The class is narrowed to
        // FlutterPlugin because PluginRegistry.has takes that type.
        PluginRegistry plugins = main.getFlutterEngine().getPlugins();
        for (Class<?> plugin : new Class<?>[] {CryptoMethodPlugin.class, AppMethodPlugin.class,
                PermissionsMethodPlugin.class, DeviceMethodPlugin.class, MyTestMethodPlugin.class,
                MediaSelectorPlugin.class, VideoCompressPlugin.class, ZxingPlugin.class,
                CrashPlugin.class, FileSelectorPlugin.class, TencentX5Plugin.class}) {
            assertTrue(plugin.getSimpleName(), plugins.has(plugin.asSubclass(
                    io.flutter.embedding.engine.plugins.FlutterPlugin.class)));
        }
        // The next launch goes straight on, without the dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // This second launch finds privacy_policy stored as true, so no new dialog is shown and
        // MainActivity is started directly.
        launch();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), nextStarted());
    }
}
