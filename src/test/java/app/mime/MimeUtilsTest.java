/*
 * Checks two helpers from MimeUtilsKt under Robolectric: getMimeType, which picks a MIME type from
 * the text after the last dot, and runPeriodically, which must keep calling its action on the main
 * looper. The second test polls with a real-time limit because the repeats are posted to the main
 * looper and only run when the test idles it.
 */
package app.mime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class MimeUtilsTest {

    @Test
    public void mimeTypeFromTheExtensionElsePdf() {
        assertEquals("image/png", MimeUtilsKt.getMimeType("https://host/a/photo.png"));
        // Spaces and non-ASCII characters in the name don't matter; only the extension decides the
        // type.
        assertEquals("image/png", MimeUtilsKt.getMimeType("my photo 照片.png"));
        // An extension with no known mapping falls back to application/pdf rather than null.
        assertEquals("application/pdf", MimeUtilsKt.getMimeType("https://host/a/file.unknownext"));
    }

    @Test
    public void runPeriodicallyRunsItsActionOnTheMainThread() throws Exception {
        AtomicInteger onMain = new AtomicInteger();
        AtomicInteger elsewhere = new AtomicInteger();
        MimeUtilsKt.runPeriodically(() -> {
            (Looper.myLooper() == Looper.getMainLooper() ? onMain : elsewhere).incrementAndGet();
            return Unit.INSTANCE;
        });
        // Polls for up to 5 s, idling the main looper each round so posted runs execute; two runs
        // on the main thread show the action repeats and isn't just called once.
        long end = System.currentTimeMillis() + 5000;
        while (onMain.get() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(onMain.get() >= 2);
        assertEquals(0, elsewhere.get());
    }
}
