/*
 * Collects device facts from DeviceUtils into one map that the device channel returns for
 * getConstants.
 */
package plugin.device

import com.blankj.utilcode.util.DeviceUtils

class DeviceConstantsMap {
    companion object {
        /**
         * Every value is read once, when the companion object is first initialized. Later changes,
         * such as turning on ADB or development settings, are not reflected until the process
         * restarts.
         */
        val valueMap = mutableMapOf(
            "SDKVersionName" to DeviceUtils.getSDKVersionName(),
            "SDKVersionCode" to DeviceUtils.getSDKVersionCode(),
            "AndroidID" to DeviceUtils.getAndroidID(),
            "Manufacturer" to DeviceUtils.getManufacturer(),
            "Model" to DeviceUtils.getModel(),
            "UniqueDeviceId" to DeviceUtils.getUniqueDeviceId(),
            "isDevelopmentSettingsEnabled" to DeviceUtils.isDevelopmentSettingsEnabled(),
            "isEmulator" to DeviceUtils.isEmulator(),
            "isTablet" to DeviceUtils.isTablet(),
            "isAdbEnabled" to DeviceUtils.isAdbEnabled(),
            "isDeviceRooted" to DeviceUtils.isDeviceRooted(),
        )
    }
}
