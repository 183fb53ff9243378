/*
 * Lets Flutter query and control Android apps through one method channel, forwarding each named
 * call to AppUtils with arguments read from the call. Attaching to the engine creates the channel
 * and registers this object as the handler, and detaching clears it. Query methods reply with
 * AppUtils' return value, and action methods reply with null once the action has been requested.
 * "getConstants" replies with the precomputed ConstantsMap values for this app.
 */
package plugin.app

import com.blankj.utilcode.util.AppUtils
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler

class AppMethodPlugin: FlutterPlugin, MethodCallHandler {

    private var methodChannel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        methodChannel = MethodChannel(binding.binaryMessenger, CHANNEL_NAME)
        methodChannel?.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        methodChannel?.setMethodCallHandler(null)
    }

    /**
     * Each branch reads its argument by name. A missing "packageName" or "filePath" becomes an
     * empty string and a missing "isKillProcess" becomes false, so the call still reaches AppUtils
     * instead of stopping on null.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "exitApp" -> {
                // No result is sent in this branch, while the other action branches reply with
                // null.
                AppUtils.exitApp()
            }
            "launchApp" -> {
                AppUtils.launchApp(call.argument<String>("packageName") ?: "")
                // The null success only tells the caller that the launch was requested; it carries
                // no status from AppUtils.
                result.success(null)
            }
            "relaunchApp" -> {
                AppUtils.relaunchApp(call.argument<Boolean>("isKillProcess") ?: false)
                result.success(null)
            }
            "installApp" -> {
                AppUtils.installApp(call.argument<String>("filePath") ?: "")
                result.success(null)
            }
            "uninstallApp" -> {
                AppUtils.uninstallApp(call.argument<String>("packageName") ?: "")
                result.success(null)
            }
            "launchAppDetailsSettings" -> {
                AppUtils.launchAppDetailsSettings(call.argument<String>("packageName") ?: "")
                result.success(null)
            }

            "getConstants" -> {
                // The map was built once, when ConstantsMap was first loaded, so these values
                // describe this app at that moment and are not read again on each call.
                result.success(ConstantsMap.valueMap)
            }
            "getAppName" -> {
                result.success(AppUtils.getAppName(call.argument<String>("packageName") ?: ""))
            }
            "getAppVersionName" -> {
                result.success(AppUtils.getAppVersionName(call.argument<String>("packageName") ?: ""))
            }
            "getAppVersionCode" -> {
                result.success(AppUtils.getAppVersionCode(call.argument<String>("packageName") ?: ""))
            }
            "getAppTargetSdkVersion" -> {
                result.success(AppUtils.getAppTargetSdkVersion(call.argument<String>("packageName") ?: ""))
            }
            "getAppMinSdkVersion" -> {
                result.success(AppUtils.getAppMinSdkVersion(call.argument<String>("packageName") ?: ""))
            }
            "isAppInstalled" -> {
                result.success(AppUtils.isAppInstalled(call.argument<String>("packageName") ?: ""))
            }
            "isAppSystem" -> {
                result.success(AppUtils.isAppSystem(call.argument<String>("packageName") ?: ""))
            }
            "isAppRunning" -> {
                result.success(AppUtils.isAppRunning(call.argument<String>("packageName") ?: ""))
            }
            "isAppForeground" -> {
                result.success(AppUtils.isAppForeground(call.argument<String>("packageName") ?: ""))
            }
            "isAppDebug" -> {
                result.success(AppUtils.isAppDebug(call.argument<String>("packageName") ?: ""))
            }

            else -> result.notImplemented()
        }

    }

    companion object {
        private const val CHANNEL_NAME = "idt.flutter.method.android/app"
        private const val ERROR_CODE = "-1"
    }

}
