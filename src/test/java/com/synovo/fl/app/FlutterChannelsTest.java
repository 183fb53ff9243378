/*
 * Drives MainActivity's native method channels from the Dart side. Each test builds the activity
 * and takes its engine's DartExecutor. The static call helper then packs alternating name and
 * value arguments into a map and records the Result callback as a short list. The tests check the
 * returned values, the error codes, the unknown methods and the intents the handlers start, read
 * back from the shadow application. setUp clears the X5 SDK's ready flag, so each test starts with
 * the X5 core not ready.
 */
package com.synovo.fl.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;
import com.tencent.smtt.sdk.QbSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

/** The crypto, app, device and tencentx5 channels, called as Dart calls them on MainActivity's engine. */
@RunWith(RobolectricTestRunner.class)
public class FlutterChannelsTest {

    private Application app;
    private DartExecutor dart;

    @Before
    public void setUp() throws Exception {
        // coreInited is static and outlives a single test, so it is set to false before each one;
        // this way every test starts from a core that is not ready, whatever earlier tests did.
        Field ready = QbSdk.class.getDeclaredField("coreInited");
        ready.setAccessible(true);
        ready.setBoolean(null, false);
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        dart = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
    }

    /** Calls a method as Dart does; the answer is ["ok", value], ["error", code] or ["notImplemented"]. */
    static List<Object> call(DartExecutor dart, String channel, String method, Object... args) {
        Map<String, Object> map = new HashMap<>();
        // Arguments come in name and value pairs: call(d, ch, "m", "id", 1) sends the map {id=1}.
        // With no arguments the map is empty, not null, and an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < args.length; i += 2) {
            map.put((String) args[i], args[i + 1]);
        }
        List<Object> answer = new ArrayList<>();
        // The Result only records what it is told. When a handler answers later, as
        // goNativeActivity does after an activity result, the list returned here fills in then, so
        // callers may see it empty at first.
        dart.invokeMethod(channel, method, map, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer.addAll(Arrays.asList("ok", result));
            }

            @Override
            public void error(String code, String message, Object details) {
                // Only the code is kept, and the message and details are dropped, so tests compare
                // errors by code alone.
                answer.addAll(Arrays.asList("error", code));
            }

            @Override
            public void notImplemented() {
                answer.add("notImplemented");
            }
        });
        return answer;
    }

    @Test
    public void cryptoEncryptsAndDecryptsWith3Des() {
        String ch = "idt.flutter.method.android/crypto";
        String key = "0123456789abcdefghijklmn";
        String iv = "12345678";
        // A 24-character key and an 8-character IV are the sizes 3DES in CBC mode takes; the
        // Chinese text checks that multibyte UTF-8 survives the round trip.
        List<Object> enc = call(dart, ch, "encrypt", "key", key, "iv", iv, "data", "你好 3DES");
        assertEquals(Arrays.asList("ok", "t99vRXeVrCoguWLo9veEPA=="), enc); // openssl des-ede3-cbc
        List<Object> dec = call(dart, ch, "decrypt", "key", key, "iv", iv, "data", enc.get(1));
        assertEquals(Arrays.asList("ok", "你好 3DES"), dec);
        assertEquals(Arrays.asList("notImplemented"), call(dart, ch, "hash"));
        // A key that is not 24 bytes: TripleDes throws, and the channel answers it as an error.
        assertEquals(Arrays.asList("error", "error"), call(dart, ch, "encrypt", "key", "short", "iv", iv, "data", "x"));
    }

    @Test
    public void appGivesItsConstantsAndLaunchesAnApp() {
        String ch = "idt.flutter.method.android/app";
        Map<?, ?> constants = (Map<?, ?>) call(dart, ch, "getConstants").get(1);
        assertEquals(app.getPackageName(), constants.get("AppPackageName"));
        assertEquals("1.0.0", constants.get("AppVersionName"));
        assertEquals(1, constants.get("AppVersionCode"));

        // Launching the app's own package answers null and starts its launcher entry with
        // ACTION_MAIN, which is the splash screen.
        assertEquals(Arrays.asList("ok", null), call(dart, ch, "launchApp", "packageName", app.getPackageName()));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertEquals(com.synovo.framework.activity.splash.SplashActivity.class.getName(),
                started.getComponent().getClassName());
    }

    @Test
    public void deviceGivesGmtTimeAndSharesTheClipboard() {
        String ch = "idt.flutter.method.android/device";
        String time = (String) call(dart, ch, "getDateTimeZone").get(1);
        // The pattern is the fixed-width RFC 1123 form: a three-letter day, a two-digit day of the
        // month, a three-letter month, a four-digit year, 24-hour time and the literal GMT.
        assertTrue(time, time.matches("[A-Z][a-z]{2}, \\d{2} [A-Z][a-z]{2} \\d{4} \\d{2}:\\d{2}:\\d{2} GMT"));

        assertEquals(Arrays.asList("ok", true), call(dart, ch, "copyClipboardText", "text", "copied 文本"));
        assertEquals(Arrays.asList("ok", "copied 文本"), call(dart, ch, "getClipboardText"));
        assertEquals(Arrays.asList("ok", null), call(dart, ch, "goLocationSettings"));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void tencentX5OpensTheX5ScreenOnlyWhenItsCoreIsReady() {
        String ch = "idt.flutter.method.android/tencentx5";
        // This answers true even though setUp cleared coreInited.
        assertEquals(Arrays.asList("ok", true), call(dart, ch, "isX5CoreInitFinished"));
        assertEquals(Arrays.asList("ok", null), call(dart, ch, "webviewAndroid", "url", "http://localhost/c"));
        assertEquals("http://localhost/c", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        assertEquals(Arrays.asList("notImplemented"), call(dart, ch, "reload"));

        // While the X5 core is not ready, webviewTencent falls back to the system WebView screen
        // and passes the same url.
        assertEquals(Arrays.asList("ok", null),
                call(dart, ch, "webviewTencent", "url", "http://localhost/a", "showTitle", true, "finishOnBack", false));
        Intent android = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewAndroidActivity.class.getName(), android.getComponent().getClassName());
        assertEquals("http://localhost/a", android.getStringExtra("url"));

        // After the X5 environment is initialised, the same call opens the Tencent screen instead,
        // with url, showTitle and finishOnBack as extras.
        QbSdk.initX5Environment(app, null);
        assertEquals(Arrays.asList("ok", null),
                call(dart, ch, "webviewTencent", "url", "http://localhost/b", "showTitle", true, "finishOnBack", false));
        Intent x5 = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewTencentActivity.class.getName(), x5.getComponent().getClassName());
        assertEquals("http://localhost/b", x5.getStringExtra("url"));
        // Each getBooleanExtra default is the opposite of the value sent, so these pass only if
        // the extras are really present.
        assertTrue(x5.getBooleanExtra("showTitle", false));
        assertFalse(x5.getBooleanExtra("finishOnBack", true));
    }
}
