/*
 * getMimeType maps a URL or file name to a MIME type through the platform MimeTypeMap and never
 * returns null. runPeriodically repeats an action on the main thread once a second until the
 * caller cancels the returned Timer.
 */
package app.mime

import android.webkit.MimeTypeMap
import com.blankj.utilcode.util.ThreadUtils
import java.util.Timer
import java.util.TimerTask

fun getMimeType(url: String?): String {
    return lookupMimeType(url)
}

/**
 * 如果URL有扩展名，则通过URL扩展名获取MIME类型
 */
private fun lookupMimeType(url: String?): String {
    println("Url: $url")
    // getFileExtensionFromUrl gives "" for a name with spaces or non-ASCII characters; the
    // extension is then taken after the name's last dot.
    val ext: String = MimeTypeMap.getFileExtensionFromUrl(url)
        .ifEmpty { url.orEmpty().substringAfterLast('/').substringAfterLast('.', "") }
    var mimeType: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
    // The platform map does not know every extension, and a URL may have none; both cases fall
    // back to the default below, so this never returns null.
    if (mimeType == null) {
        //获取不到类型时默认为application/pdf
        mimeType = "application/pdf"
        println("Mime Type (default): $mimeType")
    }
    return mimeType
}
/**
 * 1000毫秒后每1秒在主线程执行一次
 */
fun runPeriodically(action: () -> Unit): Timer {
    val timer = Timer()
    timer.schedule(object : TimerTask() {
        override fun run() {
            ThreadUtils.runOnUiThread {
                action()
            }
        }
    }, 1000, 1000)
    return timer
}
