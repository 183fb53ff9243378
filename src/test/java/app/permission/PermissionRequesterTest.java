/*
 * Plays the Dart side of the permissions channel against a real MainActivity engine and plays the
 * system's side through Robolectric shadows. checkPermission sends the call and collects every
 * answer in answers; nextStarted then takes the permission request or settings intent the activity
 * started, and answerRequest grants some permissions and hands the result back. The calls must
 * come in that order, because the request only exists once the looper has run the handler's work.
 * The tests cover the delayed description popup in portrait, the explanation dialog in landscape,
 * and the settings-page loop after "don't ask again".
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.synovo.fl.app.MainActivity;
import com.synovo.sjsxm.R;

import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** checkPermission on the permissions channel, and PermissionRequester's popup, dialogs and settings page. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String MIC = Manifest.permission.RECORD_AUDIO;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by all helpers; each success adds its value and each error adds only its code, so
     * tests compare the whole list and clear it between rounds.
     */
    private final List<Object> answers = new ArrayList<>();

    /**
     * Runs only tasks already due; delayed work such as the popup needs idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Dart calls checkPermission; the plugin's answers land in answers. */
    private void checkPermission(MainActivity main, String... permissions) {
        // Invoking on the DartExecutor stands in for a Dart call; the permissions go under
        // "permissionsList" as a list of names.
        main.getFlutterEngine().getDartExecutor().invokeMethod("idt.flutter.method.android/permissions",
                "checkPermission", Map.of("permissionsList", new ArrayList<>(Arrays.asList(permissions))),
                new MethodChannel.Result() {
                    public void success(Object result) { answers.add(result); }
                    public void error(String code, String message, Object details) { answers.add(code); }
                    public void notImplemented() { answers.add("notImplemented"); }
                });
        // Lets the handler's posted work run so the request intent or dialog exists before the
        // caller inspects it.
        idle();
    }

    /** The pending started-for-result intent, after checking its action. */
    private static Intent nextStarted(Activity activity, String action) {
        // This removes the intent from the shadow's queue, so each request can be answered once;
        // with none pending it returns null and the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        return started.intent;
    }

    /** The system's request comes back after the user granted grant (and denied the rest). */
    private void answerRequest(Activity activity, String... grant) {
        Intent request = nextStarted(activity, PackageManager.ACTION_REQUEST_PERMISSIONS);
        // Grants must be in place before the result arrives, because the activity reads the
        // permission state when it gets the result; permissions not listed stay denied.
        shadowOf(app).grantPermissions(grant);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        idle();
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_ui_title)).getText().toString();
    }

    @Test
    public void checkPermissionShowsThePopupAndAnswersTrueOnlyWhenAllAreGranted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        checkPermission(main, CAMERA);
        // Nothing is answered and no popup is shown yet: the popup appears only after a delay.
        assertTrue(answers.isEmpty());
        assertNull(shadowOf(app).getLatestPopupWindow());
        // Moving the clock 300 ms forward runs the delayed popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        String message = ((TextView) popup.getContentView()
                .findViewById(R.id.tv_permission_description_message)).getText().toString();
        // The popup text is common_permission_message with the camera label filled in.
        assertEquals(main.getString(R.string.common_permission_message,
                main.getString(R.string.common_permission_camera)), message);

        answerRequest(main, CAMERA);
        assertEquals(List.of(true), answers);
        // Answering the request also dismisses the popup.
        assertFalse(popup.isShowing());

        // One of two denied (the system would still ask again): one answer, false, and the denied toast.
        answers.clear();
        // With the rationale flag set for MIC the system would ask again, so a denial leads to a
        // toast rather than the settings dialog.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(MIC, true);
        checkPermission(main, CAMERA, MIC);
        // No grants here, but CAMERA is still granted from the first round, so only MIC is denied
        // and the toast names just the microphone label.
        answerRequest(main);
        assertEquals(List.of(false), answers);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(main.getString(R.string.common_permission_fail_assign_hint,
                main.getString(R.string.common_permission_microphone)),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void landscapeExplainsInADialogFirst() {
        // The "+land" qualifier puts the activity in landscape, where an explanation dialog
        // replaces the popup.
        RuntimeEnvironment.setQualifiers("+land");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        checkPermission(main, CAMERA);
        // Idling a full second, past the popup delay, shows that neither the popup nor a system
        // request appears before the user decides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(app).getLatestPopupWindow());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.common_permission_description), title(dialog));

        // Cancel: denied, nothing asked.
        dialog.findViewById(R.id.tv_ui_cancel).performClick();
        idle();
        assertEquals(List.of(false), answers);
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        // Confirm: the system is asked.
        answers.clear();
        // A fresh checkPermission brings up a new dialog; confirming it is what starts the system
        // request.
        checkPermission(main, CAMERA);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        idle();
        answerRequest(main, CAMERA);
        assertEquals(List.of(true), answers);
    }

    @Test
    public void doNotAskAgainLeadsToTheSettingsPageUntilAllAreGrantedAndAnswersOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        checkPermission(main, CAMERA, MIC);
        // MIC is denied and its rationale flag is still false, which the code reads as permanently
        // denied.
        answerRequest(main, CAMERA); // the rationale is not shown for MIC: "don't ask again"
        // Dart is answered false at once, even though the settings dialog follows.
        assertEquals(List.of(false), answers);

        String alert = main.getString(R.string.common_permission_alert);
        // First pass returns from settings with MIC still denied, so the dialog must show again;
        // second pass grants MIC, so no dialog follows.
        for (boolean grantInSettings : new boolean[] {false, true}) {
            Dialog settings = ShadowDialog.getLatestDialog();
            assertTrue(settings.isShowing());
            assertEquals(alert, title(settings));
            settings.findViewById(R.id.tv_ui_confirm).performClick();
            idle();
            Intent page = nextStarted(main, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The settings page targets this app through a "package:" URI.
            assertEquals("package:" + main.getPackageName(), page.getDataString());
            if (grantInSettings) {
                shadowOf(app).grantPermissions(MIC);
            }
            // Clearing dialogs before the return lets the next check tell whether returning opened
            // a new one.
            ShadowDialog.reset();
            shadowOf(main).receiveResult(page, Activity.RESULT_OK, null);
            idle();
        }
        // Still denied: asked again (the loop's second pass); then all granted, and Dart was answered once.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(List.of(false), answers);
    }
}
