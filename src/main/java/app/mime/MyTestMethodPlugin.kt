/*
 * Bridges Flutter and Android through three platform channels on one engine binding: a method
 * channel that dispatches named calls, an event channel that pushes map events to Dart while a
 * listener is attached, and a basic message channel that answers each message and then sends one
 * back. onAttachedToEngine must run first, because it creates the channels and installs their
 * handlers. onListen and onCancel share eventSink and timer. goNativeActivity_result holds a
 * method result open until goNativeActivity_returnValueToFL answers it. The MainActivity given to
 * the constructor resolves file URIs and starts intents.
 */
package app.mime

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Handler
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.LogUtils
import com.synovo.fl.app.GoNativeActivity
import com.synovo.fl.app.MainActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import java.io.File
import java.util.Timer

class MyTestMethodPlugin(mainActivity: MainActivity) : FlutterPlugin {
    /**
     * Used as the Context for FileProvider and as the launcher for every intent in
     * handleMethodCall.
     */
    private final var activity: MainActivity

    // 定义一个method的channel
    private var methodChannel: MethodChannel? = null

    // 定义event的channel 接收原生发出的消息
    private var eventChannel: EventChannel? = null
    /**
     * Set in onListen; the periodic task checks it for null before each send.
     */
    private var eventSink: EventChannel.EventSink? = null
    /**
     * Holds the handle from runPeriodically so onCancel can stop the periodic task.
     */
    private var timer: Timer? = null

    // 定义basicMessageChannel,可以原生和flutter相互发送消息
    private var basicMessageChannel: BasicMessageChannel<Any>? = null

    // native创建模块
    init {
        this.activity = mainActivity
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // 创建一个method的channel
        methodChannel = MethodChannel(binding.binaryMessenger, CHANNEL_NAME)

        // 创建一个eventchannel
        eventChannel = EventChannel(binding.binaryMessenger, STREAM_NAME)

        // 创建一个基础的消息channel
        basicMessageChannel = BasicMessageChannel(binding.binaryMessenger, MESSAGE_NAME, StandardMessageCodec.INSTANCE)

        // 两边绑定
        if (methodChannel != null) {
            // Passes this plugin as mthis so handleMethodCall reaches activity and
            // goNativeActivity_result through it.
            methodChannel!!.setMethodCallHandler { call: MethodCall, result: MethodChannel.Result -> handleMethodCall(this@MyTestMethodPlugin, call, result) }
        }

        if (eventChannel != null) {
            eventChannel!!.setStreamHandler(object : EventChannel.StreamHandler {
                // Stores the sink first, so the periodic block started next finds it non-null.
                override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                    eventSink = events
                    LogUtils.i("Android", "EventChannel onListen called")
                    // 模拟发消息
                    timer = runPeriodically {
                        if (eventSink != null) {
                            // Each tick sends the same map, {"name": "event", "Percent": 9.2}.
                            val map = HashMap<String, Any>()
                            map["name"] = "event"
                            map["Percent"] = 9.2
                            eventSink!!.success(map)
                        }
                    }
                }

                override fun onCancel(arguments: Any?) {
                    // The safe call skips cancel when no timer has been started.
                    timer?.cancel()
                }
            })
        }

        if (basicMessageChannel != null) {
            // Every message is answered through replyToMessage, which also schedules a message
            // back to Flutter.
            basicMessageChannel!!.setMessageHandler { message, reply -> replyToMessage(this@MyTestMethodPlugin, message, reply) }
        }
    }


    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    /**
     * The result of the latest goNativeActivity call; a newer call replaces it, and it is answered
     * only in goNativeActivity_returnValueToFL.
     */
    var goNativeActivity_result: MethodChannel.Result? = null

    // method的回调
    private fun handleMethodCall(mthis: MyTestMethodPlugin, call: MethodCall, result: MethodChannel.Result) {
        // Unknown method names get notImplemented, so Dart sees a MissingPluginException.
        when (call.method) {
            "doNativeMethod" -> {
                LogUtils.d(
                    CHANNEL_NAME,
                    "调用了android原生方法"
                )
                // 取出参数
                val name = call.argument<String>("name") ?: ""
                // A missing id becomes 0, which takes the error branch below.
                val id = call.argument<Int>("id") ?: 0

                //依赖打印
                LogUtils.d("传递过来的参数，name__$name")
                LogUtils.d("传递过来的参数，id__$id")
                // For example, id 3 returns the four-entry map, while id 0, a negative id or a
                // missing id returns error code "-1".
                if (id > 0) {
                    val resDic: MutableMap<String, Any?> =
                        HashMap()
                    resDic["Java"] = "86"
                    resDic["Kotlin"] = 92
                    resDic["Go"] = 7.8
                    resDic["RN"] = true
                    // 回传值给Flutter
                    result.success(resDic)
                } else {
                    result.error(errorCode, "id 不大于 0", null)
                }
            }
            "openNativeFile" -> {

                //获取文件路径
                val path: String = call.argument("file")!!
                //获取文件类型
                val url: String? = call.argument("type")
                //获取文件名
                val infoName: String? = call.argument("fileName")
                val file = File(path)
                val mimeType = getMimeType(infoName)
                try {
                    // The authority is the package name plus ".docViewer_provider", and the file
                    // must lie under a path that provider is configured to share.
                    val contentUri = FileProvider.getUriForFile(mthis.activity, mthis.activity.packageName + ".docViewer_provider", file)
                    System.out.println("ContentUri")
                    System.out.println(contentUri)
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(contentUri, mimeType)
                    // setFlags replaces any existing flags, so NEW_TASK is set first and the read
                    // grant is added afterwards.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Lets the viewing app read the content URI without its own storage
                    // permission.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // When no app handles this MIME type, the call still succeeds, with the string
                    // "失败" instead of "成功".
                    if (intent.resolveActivity(mthis.activity.packageManager) != null) {
                        mthis.activity.startActivity(intent)
                        result.success("成功")
                    } else {
                        result.success("失败")
                    }
                } catch (e: ActivityNotFoundException) {
                    // A launch that throws here also reports "失败" as a success value, not as a
                    // channel error.
                    result.success("失败")
                }
            }
            "goNativeActivity" -> {
                // The result is not answered here, so the Dart call stays pending until
                // goNativeActivity_returnValueToFL runs.
                goNativeActivity_result = result

                val intent = Intent()
                intent.putExtra("n", "N")
                intent.setClass(mthis.activity, GoNativeActivity::class.java)
                // The launch is tagged with MainActivity.REQUEST_GO_NATIVE, and it carries the
                // extra "n" = "N".
                mthis.activity.startActivityForResult(intent, MainActivity.REQUEST_GO_NATIVE)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Answers the incoming message at once, before the delayed send, so Dart's await completes
     * first.
     */
    private fun replyToMessage(mthis: MyTestMethodPlugin, message: Any?, reply: BasicMessageChannel.Reply<Any>) {
        LogUtils.d("Android接收到Flutter返回的消息:", message)

        // 回传消息
        reply.reply("android reply 收到了！")

        // 原生发送消息给flutter
        // After replying, a message to Flutter is posted 200 ms later on the current thread's
        // looper.
        Handler().postDelayed({sendMessageToFlutter(mthis)}, 200)
    }

    private fun sendMessageToFlutter(mthis: MyTestMethodPlugin) {
        val dic = HashMap<String, Any?>()
        dic["Java"] = "86"
        // Sends {"Java": "86"}, and whatever Dart replies is handed to logReply.
        mthis.basicMessageChannel!!.send(dic) { reply: Any? ->
            logReply(
                reply
            )
        }
    }

    private fun logReply(reply: Any?) {
        LogUtils.d("reply:", reply)
    }

    /**
     * Does nothing when no goNativeActivity call has been stored.
     */
    fun goNativeActivity_returnValueToFL(map: Map<String, Any?>) {
        if (goNativeActivity_result != null) {
            goNativeActivity_result!!.success(map)
        }
    }

    companion object {
        private const val STREAM_NAME = "idt.flutter.event/test"
        private const val MESSAGE_NAME = "idt.flutter.message/test"
        private const val CHANNEL_NAME = "idt.flutter.method/test"
        /**
         * The error code returned when doNativeMethod gets an id that is not positive.
         */
        private const val errorCode = "-1"
    }
}
