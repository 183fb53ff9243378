/*
 * Turns a list of Android permission strings into one readable, localized phrase for permission
 * prompts. describePermissions runs collectHints, which maps each recognized permission to a
 * string-resource label and keeps each label once, in first-seen order. It then hands those labels
 * to joinHints, which concatenates them with the "、" separator. Several permissions share one
 * label, and some labels depend on the running SDK level; the body-sensor and location choices
 * also look at which other permissions appear in the same input list. Unrecognized permissions,
 * and those gated to a newer SDK than the device runs, add nothing, and an empty label list
 * becomes the generic unknown-permission string.
 */
package app.permission;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import app.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限提示工具类
 */
public final class PermissionHints {

    /**
     * 描述权限
     *
     * @param context            Context
     * @param permissionNameList 权限集合
     * @return String
     */
    public static String describePermissions(Context context, List<String> permissionNameList) {
        // 使用集合去重（有些权限被授予之后是同一组权限）
        return joinHints(context, collectHints(context, permissionNameList));
    }

    /**
     * 拼接提示
     */
    public static String joinHints(Context context, List<String> permissionNameList) {
        // A null or empty list yields the generic unknown-permission label instead of an empty
        // string, so a caller whose permissions were all unrecognized or SDK-gated still gets some
        // text. The context is dereferenced here, so it must be non-null.
        if (permissionNameList == null || permissionNameList.isEmpty()) {
            return context.getString(R.string.common_permission_unknown);
        }

        // Puts the separator before every item except the first: two labels A and B become "A、B",
        // and a single label comes back unchanged.
        StringBuilder builder = new StringBuilder();
        for (String permissionName : permissionNameList) {
            // An empty builder marks the first item. If an item were itself an empty string, the
            // builder would still be empty afterwards, so the next item would also be treated as
            // first and get no separator.
            if (builder.length() == 0) {
                builder.append(permissionName);
            } else {
                builder.append("、").append(permissionName);
            }
        }
        return builder.toString();
    }

    /**
     * 汇集提示
     */
    @NonNull
    public static List<String> collectHints(Context context, List<String> permissionNameList) {
        // A new list is created on every call, so the @NonNull contract holds on each early return
        // too.
        List<String> collectList = new ArrayList<>();
        // A null context or null list returns the empty list rather than throwing.
        if (context == null) {
            return collectList;
        }
        if (permissionNameList == null) {
            return collectList;
        }

        // Reused across iterations. Every branch that reads it assigns it first, so no label
        // carries over from the previous permission.
        String permissionNameHint;
        // Duplicates are filtered with a contains check before each add. The output therefore
        // keeps first-seen order and holds each distinct label at most once, however many
        // permissions map to it.
        for (String permissionName : permissionNameList) {
            // Switching on a String calls hashCode on it, so a null element in the list throws
            // NullPointerException. Unrecognized names fall to the default branch and are skipped.
            switch (permissionName) {
                // Read and write storage share one label, so requesting both yields a single
                // entry.
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    permissionNameHint = context.getString(R.string.common_permission_storage);
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                // All-files access is described only on SDK 30 (R) and above; on older devices
                // this permission contributes nothing.
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        permissionNameHint = context.getString(R.string.common_permission_all_file_access);
                        if (!collectList.contains(permissionNameHint)) {
                            collectList.add(permissionNameHint);
                        }
                    }
                    break;

                case "android.permission.CAMERA":
                    permissionNameHint = context.getString(R.string.common_permission_camera);
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                case "android.permission.RECORD_AUDIO":
                    permissionNameHint = context.getString(R.string.common_permission_microphone);
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                // Six phone-related permissions, including the voicemail one outside the android
                // namespace, collapse into the one phone label.
                case "android.permission.CALL_PHONE":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                case "android.permission.USE_SIP":
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.ANSWER_PHONE_CALLS":
                case "android.permission.READ_PHONE_NUMBERS":
                    permissionNameHint = context.getString(R.string.common_permission_phone);
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                // From SDK 29 (Q), call-log permissions get their own label. Below that they map
                // to the phone label and merge with any phone permission in the list; for example,
                // READ_CALL_LOG plus CALL_PHONE on SDK 28 gives one phone entry.
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        permissionNameHint = context.getString(R.string.common_permission_call_logs);
                    } else {
                        permissionNameHint = context.getString(R.string.common_permission_phone);
                    }
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                case "android.permission.BODY_SENSORS":
                case "android.permission.BODY_SENSORS_BACKGROUND":
                    // On SDK 33 and above, the background label is used only when BODY_SENSORS
                    // itself is absent from the whole input list. So [BODY_SENSORS_BACKGROUND]
                    // yields the background label, while [BODY_SENSORS, BODY_SENSORS_BACKGROUND]
                    // gives the plain label for both items, which dedupes to one entry. Below SDK
                    // 33, both names map to the plain label.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !permissionNameList.contains("android.permission.BODY_SENSORS")) {

                        permissionNameHint = context.getString(R.string.common_permission_body_sensors_background);
                    } else {
                        permissionNameHint = context.getString(R.string.common_permission_body_sensors);
                    }
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                    // On SDK 29 and above, the background-location label appears only when neither
                    // fine nor coarse location is in the input list. So
                    // [ACCESS_BACKGROUND_LOCATION] alone gives the background label, but
                    // [ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION] gives the plain location
                    // label once. Fine or coarse on their own never reach the background label,
                    // because the check finds the permission itself.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !permissionNameList.contains("android.permission.ACCESS_FINE_LOCATION") &&
                            !permissionNameList.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                        permissionNameHint = context.getString(R.string.common_permission_location_background);
                    } else {
                        permissionNameHint = context.getString(R.string.common_permission_location);
                    }
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                case "android.permission.ACTIVITY_RECOGNITION":
                    // Picks one of two labels by SDK: 30 and above uses the api30 string, and
                    // every lower level uses the api29 string, with no lower bound.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        permissionNameHint = context.getString(R.string.common_permission_activity_recognition_api30);
                    } else {
                        permissionNameHint = context.getString(R.string.common_permission_activity_recognition_api29);
                    }
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                // Wi-Fi nearby devices (SDK 33+) and the three Bluetooth permissions (SDK 31+)
                // share the nearby-devices label, so any mix of them adds it at most once.
                case "android.permission.NEARBY_WIFI_DEVICES":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionNameHint = context.getString(R.string.common_permission_nearby_devices);
                        if (!collectList.contains(permissionNameHint)) {
                            collectList.add(permissionNameHint);
                        }
                    }
                    break;

                case "android.permission.BLUETOOTH_SCAN":
                case "android.permission.BLUETOOTH_CONNECT":
                case "android.permission.BLUETOOTH_ADVERTISE":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        permissionNameHint = context.getString(R.string.common_permission_nearby_devices);
                        if (!collectList.contains(permissionNameHint)) {
                            collectList.add(permissionNameHint);
                        }
                    }
                    break;

                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                case "android.permission.GET_ACCOUNTS":
                    permissionNameHint = context.getString(R.string.common_permission_contacts);
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    permissionNameHint = context.getString(R.string.common_permission_calendar);
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                // Images and video share one label. Below SDK 33 these media permissions add
                // nothing, so a list holding only them ends up as the unknown label in joinHints.
                case "android.permission.READ_MEDIA_IMAGES":
                case "android.permission.READ_MEDIA_VIDEO":
                    // 适配 Android 13 存储权限，媒体音频、媒体图片和媒体视频权限组已拆分
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionNameHint = context.getString(R.string.common_permission_image_and_video);
                        if (!collectList.contains(permissionNameHint)) {
                            collectList.add(permissionNameHint);
                        }
                    }
                    break;

                case "android.permission.READ_MEDIA_AUDIO":
                    // 适配 Android 13 存储权限，媒体音频权限组已拆分
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionNameHint = context.getString(R.string.common_permission_music_and_audio);
                        if (!collectList.contains(permissionNameHint)) {
                            collectList.add(permissionNameHint);
                        }
                    }
                    break;

                // Media-location access is described only from SDK 29 onward.
                case "android.permission.ACCESS_MEDIA_LOCATION":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        permissionNameHint = context.getString(R.string.common_permission_access_media_location);
                        if (!collectList.contains(permissionNameHint)) {
                            collectList.add(permissionNameHint);
                        }
                    }
                    break;

                // Five SMS and MMS permissions collapse into one SMS label.
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.SEND_SMS":
                    permissionNameHint = context.getString(R.string.common_permission_sms);
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                // Notification posting is gated to SDK 33, while the two notification entries that
                // follow are added on every SDK level.
                case "android.permission.POST_NOTIFICATIONS":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionNameHint = context.getString(R.string.common_permission_post_notifications);
                        if (!collectList.contains(permissionNameHint)) {
                            collectList.add(permissionNameHint);
                        }
                    }
                    break;
                // Has its own label, distinct from both notification posting and listener access.
                case "android.permission.NOTIFICATION_SERVICE":
                    permissionNameHint = context.getString(R.string.common_permission_allow_notifications);
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;
                case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
                    permissionNameHint = context.getString(R.string.common_permission_allow_notifications_access);
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                // From here on, each special-access permission maps one-to-one to its own label
                // with no SDK gate, so the label appears whenever that exact name is in the list.
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    permissionNameHint = context.getString(R.string.common_permission_display_over_other_apps);
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    permissionNameHint = context.getString(R.string.common_permission_install_unknown_apps);
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                case "android.permission.PACKAGE_USAGE_STATS":
                    permissionNameHint = context.getString(R.string.common_permission_apps_with_usage_access);
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                case "android.permission.WRITE_SETTINGS":
                    permissionNameHint = context.getString(R.string.common_permission_modify_system_settings);
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                    permissionNameHint = context.getString(R.string.common_permission_ignore_battery_optimize);
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                case "android.permission.ACCESS_NOTIFICATION_POLICY":
                    permissionNameHint = context.getString(R.string.common_permission_do_not_disturb_access);
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                case "android.permission.PICTURE_IN_PICTURE":
                    permissionNameHint = context.getString(R.string.common_permission_picture_in_picture);
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                case "android.permission.SCHEDULE_EXACT_ALARM":
                    permissionNameHint = context.getString(R.string.common_permission_alarms_reminders);
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                // A name outside the android.permission namespace, matched exactly like the
                // others.
                case "com.android.permission.GET_INSTALLED_APPS":
                    permissionNameHint = context.getString(R.string.common_permission_get_installed_apps);
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                case "android.permission.BIND_VPN_SERVICE":
                    permissionNameHint = context.getString(R.string.common_permission_vpn);
                    if (!collectList.contains(permissionNameHint)) {
                        collectList.add(permissionNameHint);
                    }
                    break;

                // Any other name, including vendor-specific or misspelled ones, adds no label.
                default:
                    break;
            }
        }
        // For [CAMERA, RECORD_AUDIO, CAMERA], the result is the camera label followed by the
        // microphone label.
        return collectList;
    }
}
