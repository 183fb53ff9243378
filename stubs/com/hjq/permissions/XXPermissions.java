// Stands in for the XXPermissions library (com.hjq.permissions), which no registry here serves.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Asks for runtime permissions through the system, and for special permissions through their
 * settings screens: XXPermissions.with(context).permission(...).interceptor(...).request(callback).
 */
public final class XXPermissions {

    static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    static final String SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
    static final String WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";
    static final String REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";
    static final String REQUEST_IGNORE_BATTERY_OPTIMIZATIONS =
            "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS";
    static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        return permission(Arrays.asList(permissions));
    }

    public XXPermissions permission(List<String> permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    /** Skips the library's checks of the manifest and the target SDK, which this stand-in never makes. */
    public XXPermissions unchecked() {
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * Reports at once when every permission is granted already; else lets the interceptor launch
     * the request.
     */
    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        IPermissionInterceptor interceptor =
                this.interceptor != null ? this.interceptor : new IPermissionInterceptor() {};
        List<String> all = new ArrayList<>(permissions);
        if (isGranted(activity, all)) {
            interceptor.grantedPermissionRequest(activity, all, all, true, callback);
            interceptor.finishPermissionRequest(activity, all, true, callback);
            return;
        }
        interceptor.launchPermissionRequest(activity, all, callback);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalArgumentException("The context must be or wrap an Activity");
    }

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return getDenied(context, permissions).isEmpty();
    }

    private static boolean isGranted(Context context, String permission) {
        int sdk = Build.VERSION.SDK_INT;
        switch (permission) {
            case MANAGE_EXTERNAL_STORAGE:
                if (sdk >= 30) {
                    return Environment.isExternalStorageManager();
                }
                break;
            case SYSTEM_ALERT_WINDOW:
                return sdk < 23 || Settings.canDrawOverlays(context);
            case WRITE_SETTINGS:
                return sdk < 23 || Settings.System.canWrite(context);
            case REQUEST_INSTALL_PACKAGES:
                return sdk < 26 || context.getPackageManager().canRequestPackageInstalls();
            case REQUEST_IGNORE_BATTERY_OPTIMIZATIONS:
                return sdk < 23 || ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                        .isIgnoringBatteryOptimizations(context.getPackageName());
            case POST_NOTIFICATIONS:
                if (sdk < 33) {
                    return NotificationManagerCompat.from(context).areNotificationsEnabled();
                }
                break;
            default:
                break;
        }
        for (String name : systemNames(permission)) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** A permission that is granted on its own settings screen rather than by the system's request. */
    public static boolean isSpecial(String permission) {
        // Only these five, plus POST_NOTIFICATIONS below SDK 33, count as special in this stub,
        // while the XXPermissions library also treats others such as PACKAGE_USAGE_STATS and
        // SCHEDULE_EXACT_ALARM as special; here any such name falls to the default branch, is
        // asked for through the system's runtime request and gets no settings screen of its own.
        switch (permission) {
            case MANAGE_EXTERNAL_STORAGE:
            case SYSTEM_ALERT_WINDOW:
            case WRITE_SETTINGS:
            case REQUEST_INSTALL_PACKAGES:
            case REQUEST_IGNORE_BATTERY_OPTIMIZATIONS:
                return true;
            case POST_NOTIFICATIONS:
                return Build.VERSION.SDK_INT < 33;
            default:
                return false;
        }
    }

    /**
     * The runtime permissions that the system asks for in place of this one on this device: none
     * for a special permission, the older permission where the device predates this one.
     */
    static List<String> systemNames(String permission) {
        int sdk = Build.VERSION.SDK_INT;
        if (MANAGE_EXTERNAL_STORAGE.equals(permission) && sdk < 30) {
            return Arrays.asList(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        }
        if (isSpecial(permission)) {
            return Collections.emptyList();
        }
        if (sdk < 33 && permission.startsWith("android.permission.READ_MEDIA_")) {
            return Collections.singletonList(READ_EXTERNAL_STORAGE);
        }
        if (sdk < 33 && "android.permission.BODY_SENSORS_BACKGROUND".equals(permission)) {
            return Collections.singletonList("android.permission.BODY_SENSORS");
        }
        if (sdk < 29 && "android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission)) {
            return Collections.singletonList("android.permission.ACCESS_FINE_LOCATION");
        }
        return Collections.singletonList(permission);
    }

    /** The settings screen where the user grants this permission: its own, else (also for null) the app's page. */
    static Intent settingsIntent(Context context, String permission) {
        int sdk = Build.VERSION.SDK_INT;
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        String action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        if (MANAGE_EXTERNAL_STORAGE.equals(permission) && sdk >= 30) {
            action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
        } else if (SYSTEM_ALERT_WINDOW.equals(permission) && sdk >= 23) {
            action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
        } else if (WRITE_SETTINGS.equals(permission) && sdk >= 23) {
            action = Settings.ACTION_MANAGE_WRITE_SETTINGS;
        } else if (REQUEST_INSTALL_PACKAGES.equals(permission) && sdk >= 26) {
            action = Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES;
        } else if (REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(permission) && sdk >= 23) {
            action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS;
        } else if (POST_NOTIFICATIONS.equals(permission) && sdk >= 26 && sdk < 33) {
            return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        }
        return new Intent(action, packageUri);
    }

    /**
     * Opens the settings screen of the first special permission still denied, else the app's
     * details page; on the user's return tells the callback whether all are granted now.
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions,
            OnPermissionPageCallback callback) {
        PermissionPageFragment.launch(activity, new ArrayList<>(permissions),
                settingsIntent(activity, firstDeniedSpecial(activity, permissions)), callback);
    }

    /** Opens the settings screen of the first special permission still denied, else the app's details page. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = settingsIntent(context, firstDeniedSpecial(context, permissions));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The first of these permissions that is special and still denied, else null. */
    private static String firstDeniedSpecial(Context context, List<String> permissions) {
        for (String permission : getDenied(context, permissions)) {
            if (systemNames(permission).isEmpty()) {
                return permission;
            }
        }
        return null;
    }
}
