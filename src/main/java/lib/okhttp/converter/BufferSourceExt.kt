/*
 * Guesses whether a buffer holds text by sampling its leading bytes without consuming them.
 */
package lib.okhttp.converter

import okio.Buffer
import java.io.EOFException

/**
 * 判断输入流中的文字是否是纯文字.
 *
 * 复制前64个字节，检查其中最多16个字符，如果都是纯文字，则返回true
 *
 * @return 是纯文字返回 `true`，否则返回 `false`.
 */
internal fun Buffer.isPlainText(): Boolean { return try {
    val buffer = Buffer()
    val byteCount = size().coerceAtMost(64)
    // The sample goes into a separate buffer, so the caller's buffer keeps all its unread bytes.
    copyTo(buffer, 0, byteCount)
    var i = 0
    do {
        // At most 16 code points are checked; for example, a buffer of 10 ASCII letters stops at
        // exhaustion and returns true.
        if (i++ >= 16) {
            break
        }
        if (buffer.exhausted()) {
            break
        }
        val codePoint: Int = buffer.readUtf8CodePoint()
        // Tab and newline pass because they count as whitespace, while NUL fails.
        if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
            return false
        }
    } while (true)
    true
} catch (e: EOFException) {
    false
} }
