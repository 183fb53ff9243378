/*
 * Answers device-related method calls from Flutter on its own channel, covering a GMT timestamp,
 * the clipboard, the location provider state, the location settings screen and the device
 * constants map. Each branch replies at once on the calling thread with result.success, and
 * unknown method names get notImplemented. The channel exists only after onAttachedToEngine, and
 * detaching removes its handler.
 */
package plugin.device

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.blankj.utilcode.util.ClipboardUtils
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DeviceMethodPlugin(private val context: Context) : FlutterPlugin,
    MethodChannel.MethodCallHandler {

    private var methodChannel: MethodChannel? = null

    companion object {
        private const val CHANNEL_NAME = "idt.flutter.method.android/device"
        private const val ERROR_CODE = "-1"
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        methodChannel = MethodChannel(binding.binaryMessenger, CHANNEL_NAME)
        methodChannel?.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        methodChannel?.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getDateTimeZone" -> {
                // Locale.US keeps the day and month names in English whatever the device language
                // is.
                val dateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
                // With the zone forced to GMT, the trailing z field prints GMT instead of the
                // device's zone.
                dateFormat.timeZone = TimeZone.getTimeZone("GMT")
                result.success(dateFormat.format(Date()))
            }

            "getClipboardText" -> {
                // toString turns the clipboard CharSequence into a String the channel codec can
                // send.
                result.success(ClipboardUtils.getText().toString())
            }

            "copyClipboardText" -> {
                // A missing text argument copies an empty string, and the call reports true in
                // every case.
                ClipboardUtils.copyText(call.argument<String>("text") ?: "")
                result.success(true)
            }

            "getNetworkProviderEnabled" -> {
                val locationManager =
                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                result.success(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            }

            "getGPSProviderEnabled" -> {
                val locationManager =
                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                result.success(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            }

            "goLocationSettings" -> {
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
                    // FLAG_ACTIVITY_NEW_TASK is needed because starting an activity from a context
                    // that is not an Activity without it throws.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(this)
                }
                // The reply is sent right after launching the screen and does not wait for the
                // user to change any setting.
                result.success(null)
            }

            "getConstants" -> {
                result.success(DeviceConstantsMap.valueMap)
            }
            else -> result.notImplemented()
        }
    }
}
