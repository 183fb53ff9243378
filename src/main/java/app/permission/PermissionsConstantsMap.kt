/*
 * Maps short permission keys to full Android permission names, and the permissions plugin returns
 * this map unchanged when Flutter calls getConstants.
 */
package app.permission

import android.Manifest

class PermissionsConstantsMap {
    companion object {
        /**
         * The map is held in the companion object and is mutable, so an entry added or changed at
         * runtime shows up in every later getConstants reply. A few values are string literals
         * rather than Manifest constants, but every value is a plain permission name string.
         */
        val valueMap = mutableMapOf(
            "CAMERA" to Manifest.permission.CAMERA,
            "ACCESS_COARSE_LOCATION" to Manifest.permission.ACCESS_COARSE_LOCATION,
            "ACCESS_FINE_LOCATION" to Manifest.permission.ACCESS_FINE_LOCATION,
            "ACCESS_BACKGROUND_LOCATION" to "android.permission.ACCESS_BACKGROUND_LOCATION",
            "RECORD_AUDIO" to Manifest.permission.RECORD_AUDIO,
            "READ_CALENDAR" to Manifest.permission.READ_CALENDAR,
            "WRITE_CALENDAR" to Manifest.permission.WRITE_CALENDAR,
            "BODY_SENSORS" to Manifest.permission.BODY_SENSORS,
            "BODY_SENSORS_BACKGROUND" to "android.permission.BODY_SENSORS_BACKGROUND",
            "READ_MEDIA_IMAGES" to "android.permission.READ_MEDIA_IMAGES",
            "READ_MEDIA_VIDEO" to "android.permission.READ_MEDIA_VIDEO",
            "READ_MEDIA_AUDIO" to "android.permission.READ_MEDIA_AUDIO",
            "WRITE_EXTERNAL_STORAGE" to Manifest.permission.WRITE_EXTERNAL_STORAGE,
            "MANAGE_EXTERNAL_STORAGE" to "android.permission.MANAGE_EXTERNAL_STORAGE",
            "REQUEST_INSTALL_PACKAGES" to Manifest.permission.REQUEST_INSTALL_PACKAGES,
            "SYSTEM_ALERT_WINDOW" to Manifest.permission.SYSTEM_ALERT_WINDOW,
            "WRITE_SETTINGS" to Manifest.permission.WRITE_SETTINGS,
            "POST_NOTIFICATIONS" to Manifest.permission.POST_NOTIFICATIONS,
            "REQUEST_IGNORE_BATTERY_OPTIMIZATIONS" to Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
        )
    }
}
