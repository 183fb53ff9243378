/*
 * Checks which okio Buffers isPlainText treats as text, judged only by their leading code points.
 */
package lib.okhttp.converter

import okio.Buffer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BufferSourceExtTest {

    @Test
    fun plainTextOnlyWhenTheFirstCodePointsAreText() {
        // Non-ASCII characters and the CR, LF and tab controls still count as text.
        assertTrue(Buffer().writeUtf8("{\"a\":\"中文\"}\r\n\t").isPlainText())
        // Leading control bytes that are not whitespace make the buffer count as binary.
        assertFalse(Buffer().write(byteArrayOf(0x1f, 0x8b.toByte(), 0x08, 0x00)).isPlainText())
        // A multi-byte character cut short ends the read: not text.
        assertFalse(Buffer().writeUtf8("ab").writeByte(0xe4).isPlainText())
        // Only the first 16 code points are checked.
        assertTrue(Buffer().writeUtf8("a".repeat(16)).writeByte(0).isPlainText())
    }
}
