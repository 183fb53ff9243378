/*
 * Exposes permission handling to Flutter over a method channel. getConstants returns the
 * permission name map, and checkPermission requests a list of permissions through XXPermissions
 * and answers with one boolean. The channel is created in onAttachedToEngine and its handler is
 * cleared on detach, so calls only arrive between those two. Each request is started on the UI
 * thread and passes through a PermissionRequester interceptor before the callback replies.
 */
package app.permission

import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.blankj.utilcode.util.ThreadUtils
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class PermissionsMethodPlugin(private val context: Context) : FlutterPlugin,
    MethodChannel.MethodCallHandler {

    /**
     * This is null until onAttachedToEngine. On detach only its handler is removed, and the
     * channel object stays.
     */
    private var methodChannel: MethodChannel? = null

    companion object {
        private const val CHANNEL_NAME = "idt.flutter.method.android/permissions"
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
            "getConstants" -> {
                // The shared map object itself is sent, and the channel codec serializes it as
                // string keys to string values.
                result.success(PermissionsConstantsMap.valueMap)
            }

            "checkPermission" -> {
                // A missing permissionsList argument becomes an empty list instead of failing the
                // call.
                val permissionsList: ArrayList<String> = call.argument("permissionsList") ?: arrayListOf()
                // The permission request is started on the UI thread
                ThreadUtils.runOnUiThread {
                    requestPermissions(this, permissionsList, result)
                }
            }

            else -> result.notImplemented()
        }
    }

    private fun requestPermissions(
        plugin: PermissionsMethodPlugin,
        permissionsList: ArrayList<String>,
        result: MethodChannel.Result
    ) {
        // Replies once: false on denial or on a partial grant (reported through onDenied first), and true
        // only when every requested permission is granted; a later grant from the settings page is not sent.
        XXPermissions.with(plugin.context)
            .permission(permissionsList)
            .interceptor(PermissionRequester())
            .request(object : OnPermissionCallback {
                // This flag lets result.success run at most once, because a Flutter result takes a
                // single answer and both onDenied and onGranted can fire for one request.
                private var replied = false

                private fun reply(granted: Boolean) {
                    if (!replied) {
                        replied = true
                        result.success(granted)
                    }
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    // The library's default denial handling runs before the false reply is sent.
                    super.onDenied(permissions, doNotAskAgain)
                    reply(false)
                }

                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    reply(allGranted)
                }
            })
    }
}
