/*
 * Checks the consent dialog beyond Enter: Exit stores a refusal and starts nothing, each link span
 * opens PrivacyPolicyActivity with its own title and URL, and permissions pending in
 * SplashSettings are checked at launch. Every test runs on LaunchTest's helpers and so needs
 * LaunchTest.resetStatics first, since the SplashSettings fields changed here are static.
 * Permission requests and the settings screen are answered by feeding their own intents back
 * through receiveResult, in place of the system.
 */
package com.synovo.framework.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.synovo.fl.app.MainActivity;
import com.synovo.fl.app.MainApplication;
import com.synovo.sjsxm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.splash.SplashSettings;

/** The consent dialog's Exit and links, and the pending permissions asked for at launch. */
@RunWith(RobolectricTestRunner.class)
public class SplashConsentTest {

    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private final String[] camera = {Manifest.permission.CAMERA};

    @Before
    public void resetStatics() throws Exception {
        LaunchTest.resetStatics();
    }

    @Test
    public void exitStoresTheRefusalAndClosesWithoutStarting() throws Exception {
        Activity splash = LaunchTest.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        // The read defaults to true, so false proves Exit wrote false and did not just leave the
        // key unset.
        assertFalse(LaunchTest.consent(app).getBoolean("privacy_policy", true));
        assertTrue(splash.isFinishing());
        assertNull(LaunchTest.nextStarted());
        assertFalse("nothing that waits for consent started", app.isX5CoreReady());
    }

    @Test
    public void eachLinkOpensItsPageWhoseBackCloses() throws Exception {
        LaunchTest.launch();
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        // Maps each link's visible text to its expected title and URL. Entries are removed as they
        // match, so a link text met twice gets null and fails.
        Map<String, String[]> pages = new HashMap<>();
        pages.put(app.getString(R.string.privacy_tips_key1), new String[] {"用户协议", SplashSettings.userAgreementUrl});
        pages.put(app.getString(R.string.privacy_tips_key2), new String[] {"隐私政策", SplashSettings.privacyPolicyUrl});
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two clickable spans are expected, one for each page.
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            String[] page = pages.remove(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
            assertNotNull(page);
            PrivacyPolicyActivity policy = open(link, tips);
            assertEquals(page[0], ((TextView) policy.findViewById(R.id.text_privacy_title)).getText().toString());
            assertEquals(page[1], loadedUrl(policy));
            policy.findViewById(R.id.tv_back).performClick();
            assertTrue(policy.isFinishing());
        }
    }

    private PrivacyPolicyActivity open(ClickableSpan link, TextView tips) {
        // Clicking the span starts the page; the started intent is then built into a real activity
        // so its views can be read.
        link.onClick(tips);
        return Robolectric.buildActivity(PrivacyPolicyActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static String loadedUrl(PrivacyPolicyActivity policy) {
        // The page's WebView is the first child of its container, and the shadow records the last
        // URL loaded into it.
        WebView web = (WebView) ((ViewGroup) policy.findViewById(R.id.web_view_container)).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void linksWithoutAUrlOpenThePageDefault() throws Exception {
        String[] urls = {SplashSettings.userAgreementUrl, SplashSettings.privacyPolicyUrl};
        // Both URLs are cleared together. The finally block restores them because they are static
        // and would otherwise leak into later tests.
        SplashSettings.userAgreementUrl = SplashSettings.privacyPolicyUrl = null;
        try {
            LaunchTest.launch();
            TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_tips);
            Spanned text = (Spanned) tips.getText();
            for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
                // With no URL set, both links fall back to the same default address.
                assertEquals("http://www.privacy.example/Yscl.html", loadedUrl(open(link, tips)));
            }
        } finally {
            SplashSettings.userAgreementUrl = urls[0];
            SplashSettings.privacyPolicyUrl = urls[1];
        }
    }

    @Test
    public void grantedPendingPermissionsGoOnAfterEnter() throws Exception {
        // Camera is granted before launch, so after Enter no request is made and the launch goes
        // straight on to MainActivity.
        shadowOf(app).grantPermissions(camera);
        SplashSettings.pendingPermissions = camera;
        LaunchTest.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), LaunchTest.nextStarted());
    }

    /** With consent stored, launches with the camera pending and denies it, as the system answers. */
    private Activity launchAndDenyCamera() throws Exception {
        // Storing consent up front skips the privacy dialog, so the only dialog that can appear is
        // the permission one.
        LaunchTest.consent(app).edit().putBoolean("privacy_policy", true).commit();
        SplashSettings.pendingPermissions = camera;
        // Camera stays denied on the shadow application, so when the request result comes back the
        // check still finds it missing.
        shadowOf(app).denyPermissions(camera);
        Activity splash = LaunchTest.launch();
        Intent request = nextStarted(PackageManager.ACTION_REQUEST_PERMISSIONS);
        shadowOf(splash).receiveResult(request, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private Intent nextStarted(String action) {
        // Removes the next started intent and fails if its action differs, so starts must be read
        // in the order they happened.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        return intent;
    }

    @Test
    public void deniedPendingPermissionsShowTheSettingsDialogOrGoOn() throws Exception {
        // With privacyAgreed false a denial shows the settings dialog; the last part of this test
        // sets it true and sees the launch go on despite the denial.
        SplashSettings.privacyAgreed = false;
        Activity splash = launchAndDenyCamera();
        Dialog denied = ShadowDialog.getLatestDialog();
        assertTrue(denied.isShowing());
        assertEquals(app.getString(R.string.common_permission_alert),
                ((TextView) denied.findViewById(R.id.tv_ui_title)).getText().toString());
        assertTrue(((TextView) denied.findViewById(R.id.tv_message_message)).getText().toString()
                .contains(app.getString(R.string.common_permission_camera)));
        // Nothing is started while the dialog is up.
        assertNull(LaunchTest.nextStarted());

        // "Go to settings" opens the app's settings: back still denied, the dialog again; back granted, the host.
        for (boolean grantInSettings : new boolean[] {false, true}) {
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent settings = nextStarted(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            assertEquals("package:" + app.getPackageName(), settings.getDataString());
            if (grantInSettings) {
                shadowOf(app).grantPermissions(camera);
            }
            // Reset so that getLatestDialog is null unless the returned result shows a dialog
            // again; that is how each round tells the two outcomes apart.
            ShadowDialog.reset();
            // Coming back from settings is delivered as the result of the settings intent itself.
            shadowOf(splash).receiveResult(settings, Activity.RESULT_OK, null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(!grantInSettings, ShadowDialog.getLatestDialog() != null);
        }
        // After the granted round, the launch has gone on to the Flutter host.
        assertEquals(MainActivity.class.getName(), LaunchTest.nextStarted());

        // Exit on the dialog closes the launch screen.
        splash = launchAndDenyCamera();
        // Cancel on the permission dialog finishes the splash screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_cancel).performClick();
        assertTrue(splash.isFinishing());

        SplashSettings.privacyAgreed = true;
        launchAndDenyCamera();
        assertEquals(MainActivity.class.getName(), LaunchTest.nextStarted());
    }
}
