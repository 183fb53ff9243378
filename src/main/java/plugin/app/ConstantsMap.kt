/*
 * Holds a shared map of this app's package name, app name, version name and code, and target and
 * minimum SDK versions, filled once on first access to ConstantsMap.
 */
package plugin.app

import com.blankj.utilcode.util.AppUtils

class ConstantsMap {

    companion object {
        val valueMap: MutableMap<String, out Any> = mutableMapOf(
            "AppPackageName" to AppUtils.getAppPackageName(),
            "AppName" to AppUtils.getAppName(),
            "AppVersionName" to AppUtils.getAppVersionName(),
            "AppVersionCode" to AppUtils.getAppVersionCode(),
            "AppTargetSdkVersion" to AppUtils.getAppTargetSdkVersion(),
            "AppMinSdkVersion" to AppUtils.getAppMinSdkVersion()
        )
    }

}
