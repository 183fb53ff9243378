/*
 * Exercises HttpRequests against a MockWebServer under Robolectric, so the main looper can be
 * drained on demand. setUp rebuilds the client that b_2.f() returns, adding an interceptor that
 * records each built Request, and passes it to b_2.i. Tests can then read a request's method, tag
 * and body type even when nothing reaches the server. send fires one request, waits until the
 * dispatcher runs no calls, drains the main looper and takes what the server received. The cancel
 * test reads the dispatcher's running calls to check that a tag cancels only its own call.
 */
package app.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import e.k.a.a.b_2;
import okhttp3.Dispatcher;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

/** HttpRequests over the helper's client (set up by the app's start) against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestsTest {

    private final MockWebServer server = new MockWebServer();
    private final HttpRequests http = new HttpRequests();
    /** The requests as the helper built them, tag included. */
    private final List<Request> built = new CopyOnWriteArrayList<>();

    /**
     * The interceptor runs on OkHttp's dispatcher threads while the test reads built on its own
     * thread, hence the CopyOnWriteArrayList. It records before proceeding, so a request that
     * fails to send is still listed.
     */
    @Before
    public void setUp() {
        b_2.i(b_2.f().client().newBuilder()
                .addInterceptor(chain -> { built.add(chain.request()); return chain.proceed(chain.request()); })
                .build());
    }

    @After
    public void tearDown() throws Exception {
        // The two deletes remove the file that download writes and then its directory, so a later
        // run doesn't find an old copy.
        server.shutdown();
        new File("  ", "  ").delete();
        new File("  ").delete();
    }

    private String url(String path) {
        return server.url(path).toString();
    }

    /** Waits (5 s at most) until the helper's client runs no more than this many calls. */
    private static Dispatcher awaitRunning(int calls) throws InterruptedException {
        Dispatcher dispatcher = b_2.f().client().dispatcher();
        // Polls every 50 ms up to 100 times, about 5 s. It returns even if the count is still
        // higher, leaving the caller's assertion to fail.
        for (int i = 0; i < 100 && dispatcher.runningCallsCount() > calls; i++) {
            Thread.sleep(50);
        }
        return dispatcher;
    }

    /** Runs one request to its end (the callbacks on the main looper too) and gives what the server got. */
    private RecordedRequest send(Runnable request) throws Exception {
        // The call runs on the dispatcher, so waiting for zero running calls ensures the response
        // has been handled. Idling then runs the callbacks posted to the main looper. takeRequest
        // gives null after 100 ms if nothing arrived.
        request.run();
        awaitRunning(0);
        shadowOf(Looper.getMainLooper()).idle();
        return server.takeRequest(100, TimeUnit.MILLISECONDS);
    }

    private static String line(RecordedRequest r) {
        // readUtf8 consumes the body, so call this once per RecordedRequest. An empty body leaves
        // a trailing space, as in "GET /g?q=1 ".
        return r.getMethod() + " " + r.getPath() + " " + r.getBody().readUtf8();
    }

    @Test
    public void eachMethodSendsItsVerbUrlTagHeadersAndBody() throws Exception {
        // One queued response for each of the nine requests below; the server answers in queue
        // order.
        for (int i = 0; i < 9; i++) {
            server.enqueue(new MockResponse().setBody("ok"));
        }
        assertEquals("GET /g?q=1 ", line(send(() -> http.get(url("/g?q=1"), "t1"))));
        assertEquals("POST /p ", line(send(() -> http.post(url("/p"), "t2"))));
        assertEquals("PUT /u ", line(send(() -> http.put(url("/u"), "t3"))));
        assertEquals("DELETE /d ", line(send(() -> http.delete(url("/d"), "t4"))));
        assertEquals("PATCH /pa ", line(send(() -> http.patch(url("/pa"), "t5"))));
        // fetch goes out as POST, like post.
        assertEquals("POST /f ", line(send(() -> http.fetch(url("/f"), "t6"))));
        // built.get(i) is the (i+1)th request, since send finishes each call before the next
        // starts; for example, index 0 holds tag t1.
        for (int i = 0; i < 6; i++) {
            assertEquals("t" + (i + 1), built.get(i).tag());
        }

        // Form params travel url-encoded in the body, and the extra header map becomes request
        // headers.
        RecordedRequest form = send(() -> http.postForm(url("/form"), "t7", Map.of("a", "1"), Map.of("X-Token", "k")));
        assertEquals("POST /form a=1", line(form));
        assertEquals("k", form.getHeader("X-Token"));
        assertEquals("application/x-www-form-urlencoded", form.getHeader("Content-Type"));

        // The params go in the query and, with no request body, as the form; a request body replaces the form.
        RecordedRequest put = send(() -> http.sendRequest(url("/s"), "t8", "put", "", Map.of("k", "v"), Map.of("H", "1")));
        // Empty body string with params {k=v}: the query becomes ?k=v and the body k=v. The
        // lower-case "put" still yields PUT.
        assertEquals("PUT /s?k=v k=v", line(put));
        assertEquals("1", put.getHeader("H"));
        // JSON body with null params and headers: the body goes as given and no query is added.
        assertEquals("PATCH /s {\"x\":1}",
                line(send(() -> http.sendRequest(url("/s"), "t9", "patch", "{\"x\":1}", null, null))));
    }

    /**
     * uploadFiles names its one file "" at path "" (a template with nothing to send): the helper builds
     * the multipart POST with the "file" part, the part can't be read, and nothing reaches the server.
     */
    @Test
    public void uploadFilesBuildsAMultipartPostWhoseEmptyFileNeverReachesTheServer() throws Exception {
        // The queued response is never used; send returns null because takeRequest times out after
        // 100 ms.
        server.enqueue(new MockResponse().setBody("ok"));
        assertNull(send(() -> http.uploadFiles(url("/up"), "up")));
        Request request = built.get(0);
        assertEquals("POST", request.method());
        assertEquals("up", request.tag());
        // Type and subtype are joined because the full content type also carries a boundary
        // parameter.
        assertEquals("multipart/form-data", request.body().contentType().type() + "/" + request.body().contentType().subtype());
    }

    @Test
    public void downloadWritesTheFile() throws Exception {
        // A 20000-byte body, compared byte for byte, so the file must hold all of it, not only a
        // first chunk.
        byte[] data = new byte[20000];
        Arrays.fill(data, (byte) 'x');
        server.enqueue(new MockResponse().setBody(new Buffer().write(data)));
        http.download(url("/file.bin"), "dl");
        awaitRunning(0);
        // The download is sent as POST; the protocol suffix is stripped from the request line
        // before comparing.
        assertEquals("POST /file.bin", server.takeRequest().getRequestLine().replace(" HTTP/1.1", ""));
        assertArrayEquals(data, Files.readAllBytes(new File("  ", "  ").toPath()));
    }

    @Test
    public void cancelByTagStopsOnlyThatPendingCall() throws Exception {
        // NO_RESPONSE leaves both calls hanging, so they stay in the running list until cancelled.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        http.get(url("/a"), "a");
        http.get(url("/b"), "b");
        // Taking both requests confirms both calls reached the server before the running count is
        // checked.
        server.takeRequest(5, TimeUnit.SECONDS);
        server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(2, awaitRunning(2).runningCallsCount());

        // After cancelling "a", the wait ends once one call is left, and that call must carry tag
        // "b".
        http.cancel("a");
        Dispatcher dispatcher = awaitRunning(1);
        assertEquals(1, dispatcher.runningCallsCount());
        assertEquals("b", dispatcher.runningCalls().get(0).request().tag());
        // Cancels the remaining call so no dispatcher thread stays blocked after the test.
        http.cancel("b");
    }
}
