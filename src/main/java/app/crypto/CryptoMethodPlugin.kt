/*
 * Exposes encryption and decryption to Flutter over a method channel. Attaching to the engine
 * registers this object as the handler, each call's string arguments go to TripleDes, and its
 * return value is sent back as the call's success result. Detaching clears the handler, so later
 * calls on the channel get no reply from this plugin.
 */
package app.crypto

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler

class CryptoMethodPlugin : FlutterPlugin, MethodCallHandler {

    private var methodChannel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        methodChannel = MethodChannel(binding.binaryMessenger, CHANNEL_NAME)
        methodChannel?.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        methodChannel?.setMethodCallHandler(null)
    }


    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Missing "key", "iv" or "data" arguments become empty strings rather than failing here,
        // so TripleDes always receives three values.
        if (call.method == "encrypt") {
            result.success(
                TripleDes.encrypt(
                    call.argument<String>("key") ?: "",
                    call.argument<String>("iv") ?: "",
                    call.argument<String>("data") ?: ""
                )
            )
        } else if (call.method == "decrypt") {
            result.success(
                TripleDes.decrypt(
                    call.argument<String>("key") ?: "",
                    call.argument<String>("iv") ?: "",
                    call.argument<String>("data") ?: "",
                )
            )
        } else {
            result.notImplemented()
        }

    }

    companion object {
        private const val CHANNEL_NAME = "idt.flutter.method.android/crypto"
        private const val ERROR_CODE = "-1"
    }

}
