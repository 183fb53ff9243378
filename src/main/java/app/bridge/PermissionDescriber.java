/*
 * Turns a list of Android permission names into short, localized labels to show the user.
 * collectPermissionHints maps each recognized permission to a string resource, skips unknown names
 * and some permissions on older API levels, and drops repeated labels so that related permissions
 * yield one label. joinHints concatenates the labels with the ideographic comma '、', or returns
 * the unknown-permission string when there is nothing to show; describePermissions runs the two in
 * sequence. The class holds no state, and every label depends on the context's resources and on
 * Build.VERSION.SDK_INT at call time.
 */
package app.bridge;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.synovo.sjsxm.R;

import java.util.ArrayList;
import java.util.List;

public final class PermissionDescriber {

    /**
     * Returns the generic unknown-permission text for a null or empty list, and also for a list
     * whose entries are all unrecognized or filtered out by API level, because
     * collectPermissionHints then returns an empty list.
     */
    public static String describePermissions(Context context, List<String> permissions) {
        List<String> hints = collectPermissionHints(context, permissions);
        return joinHints(context, hints);
    }

    /**
     * Labels keep the list's order: hints ["Camera", "Microphone"] give "Camera、Microphone", and a
     * single hint comes back unchanged. Context is used only in the empty case.
     */
    public static String joinHints(Context context, List<String> hints) {
        if (hints == null || hints.isEmpty()) {
            return context.getString(R.string.common_permission_unknown);
        }
        StringBuilder builder = new StringBuilder();
        for (String hint : hints) {
            // An empty builder marks the first hint, so the separator goes only between labels; an
            // empty first hint leaves the builder empty, so the next hint is also written without
            // a separator.
            if (builder.length() == 0) {
                builder.append(hint);
            } else {
                builder.append("、").append(hint);
            }
        }
        return builder.toString();
    }

    /**
     * Returns a new mutable list, empty when context or permissions is null. Entries must be
     * non-null, since switching on a null String throws NullPointerException. Labels appear in the
     * order of their first matching permission, and names matched by no case add nothing.
     */
    @NonNull
    public static List<String> collectPermissionHints(Context context, List<String> permissions) {
        List<String> hints = new ArrayList<>();
        if (context == null) {
            return hints;
        }
        if (permissions == null) {
            return hints;
        }
        for (String permission : permissions) {
            switch (permission) {
                case Manifest.permission.CAMERA:
                    addHint(hints, context.getString(R.string.common_permission_camera));
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    addHint(hints, context.getString(R.string.common_permission_microphone));
                    break;
                // All three location names share this branch. On API 29+ the list [BACKGROUND]
                // gives the background label, while [FINE, BACKGROUND] gives the plain location
                // label for both entries and addHint keeps one. Below API 29 every location name
                // maps to the plain label.
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                    // Only background location requested on API 29+ gets its own hint
                    String locationHint = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            && !permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                            && !permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
                            ? context.getString(R.string.common_permission_location_background)
                            : context.getString(R.string.common_permission_location);
                    addHint(hints, locationHint);
                    break;
                // Below API 29 this permission adds no label at all. So do the other API-gated
                // cases below that lack an else branch: nearby Wi-Fi devices, notifications and
                // the three media-read permissions below API 33, Bluetooth below API 31, and
                // all-files access below API 30.
                case Manifest.permission.ACCESS_MEDIA_LOCATION:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        addHint(hints, context.getString(R.string.common_permission_access_media_location));
                    }
                    break;
                // Both API ranges give a label; only the resource differs, switching at API 30
                // (R).
                case Manifest.permission.ACTIVITY_RECOGNITION:
                    addHint(hints, context.getString(
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                                    ? R.string.common_permission_activity_recognition_api30
                                    : R.string.common_permission_activity_recognition_api29
                    ));
                    break;
                case Manifest.permission.READ_CALENDAR:
                case Manifest.permission.WRITE_CALENDAR:
                    addHint(hints, context.getString(R.string.common_permission_calendar));
                    break;
                // Names written as string literals match by String.equals just like the Manifest
                // constants; any spelling difference sends the name to the default branch.
                case "android.permission.SCHEDULE_EXACT_ALARM":
                    addHint(hints, context.getString(R.string.common_permission_alarms_reminders));
                    break;
                case Manifest.permission.NEARBY_WIFI_DEVICES:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        addHint(hints, context.getString(R.string.common_permission_nearby_devices));
                    }
                    break;
                case Manifest.permission.READ_SMS:
                case Manifest.permission.SEND_SMS:
                case Manifest.permission.RECEIVE_SMS:
                case Manifest.permission.RECEIVE_MMS:
                case Manifest.permission.RECEIVE_WAP_PUSH:
                    addHint(hints, context.getString(R.string.common_permission_sms));
                    break;
                case Manifest.permission.ACCESS_NOTIFICATION_POLICY:
                    addHint(hints, context.getString(R.string.common_permission_do_not_disturb_access));
                    break;
                case "android.permission.BIND_VPN_SERVICE":
                    addHint(hints, context.getString(R.string.common_permission_vpn));
                    break;
                case Manifest.permission.READ_PHONE_NUMBERS:
                case Manifest.permission.ANSWER_PHONE_CALLS:
                case Manifest.permission.READ_PHONE_STATE:
                case Manifest.permission.CALL_PHONE:
                case Manifest.permission.USE_SIP:
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                    addHint(hints, context.getString(R.string.common_permission_phone));
                    break;
                // From API 29 call-log permissions get their own label; below that they reuse the
                // phone label, so [READ_PHONE_STATE, READ_CALL_LOG] on API 28 yields one phone
                // entry after deduplication.
                case Manifest.permission.READ_CALL_LOG:
                case Manifest.permission.WRITE_CALL_LOG:
                case Manifest.permission.PROCESS_OUTGOING_CALLS:
                    addHint(hints, context.getString(
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                    ? R.string.common_permission_call_logs
                                    : R.string.common_permission_phone
                    ));
                    break;
                // On API 33+ the background label appears only when BODY_SENSORS is absent from
                // the whole list, so a BODY_SENSORS entry itself always gets the plain label and
                // requesting both shows only the plain label.
                case Manifest.permission.BODY_SENSORS:
                case Manifest.permission.BODY_SENSORS_BACKGROUND:
                    String sensorsHint = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            && !permissions.contains(Manifest.permission.BODY_SENSORS)
                            ? context.getString(R.string.common_permission_body_sensors_background)
                            : context.getString(R.string.common_permission_body_sensors);
                    addHint(hints, sensorsHint);
                    break;
                case Manifest.permission.WRITE_SETTINGS:
                    addHint(hints, context.getString(R.string.common_permission_modify_system_settings));
                    break;
                case "android.permission.PICTURE_IN_PICTURE":
                    addHint(hints, context.getString(R.string.common_permission_picture_in_picture));
                    break;
                case Manifest.permission.POST_NOTIFICATIONS:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        addHint(hints, context.getString(R.string.common_permission_post_notifications));
                    }
                    break;
                // The Bluetooth permissions share the nearby-devices label with
                // NEARBY_WIFI_DEVICES, so any mix of them collapses to one entry.
                case "android.permission.BLUETOOTH_ADVERTISE":
                case "android.permission.BLUETOOTH_CONNECT":
                case "android.permission.BLUETOOTH_SCAN":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        addHint(hints, context.getString(R.string.common_permission_nearby_devices));
                    }
                    break;
                case Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE:
                    addHint(hints, context.getString(R.string.common_permission_allow_notifications_access));
                    break;
                case "android.permission.NOTIFICATION_SERVICE":
                    addHint(hints, context.getString(R.string.common_permission_allow_notifications));
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    addHint(hints, context.getString(R.string.common_permission_display_over_other_apps));
                    break;
                case "android.permission.PACKAGE_USAGE_STATS":
                    addHint(hints, context.getString(R.string.common_permission_apps_with_usage_access));
                    break;
                case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                    addHint(hints, context.getString(R.string.common_permission_ignore_battery_optimize));
                    break;
                case "com.android.permission.GET_INSTALLED_APPS":
                    addHint(hints, context.getString(R.string.common_permission_get_installed_apps));
                    break;
                case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                    addHint(hints, context.getString(R.string.common_permission_install_unknown_apps));
                    break;
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        addHint(hints, context.getString(R.string.common_permission_all_file_access));
                    }
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    addHint(hints, context.getString(R.string.common_permission_storage));
                    break;
                // READ_MEDIA_IMAGES and READ_MEDIA_VIDEO map to the same image-and-video label, so
                // requesting both shows it once.
                case Manifest.permission.READ_MEDIA_IMAGES:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        addHint(hints, context.getString(R.string.common_permission_image_and_video));
                    }
                    break;
                case Manifest.permission.READ_MEDIA_AUDIO:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        addHint(hints, context.getString(R.string.common_permission_music_and_audio));
                    }
                    break;
                case Manifest.permission.READ_MEDIA_VIDEO:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        addHint(hints, context.getString(R.string.common_permission_image_and_video));
                    }
                    break;
                case Manifest.permission.READ_CONTACTS:
                case Manifest.permission.WRITE_CONTACTS:
                case Manifest.permission.GET_ACCOUNTS:
                    addHint(hints, context.getString(R.string.common_permission_contacts));
                    break;
                // Unrecognized names are ignored; if nothing matched at all, joinHints falls back
                // to the unknown-permission text.
                default:
                    break;
            }
        }
        return hints;
    }

    /**
     * Deduplicates by String.equals with a linear scan and keeps each label at its first position;
     * two different resources with identical text therefore merge into one entry.
     */
    private static void addHint(List<String> hints, String hint) {
        if (!hints.contains(hint)) {
            hints.add(hint);
        }
    }
}
