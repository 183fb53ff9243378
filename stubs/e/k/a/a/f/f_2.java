// Stands in for an OkHttp request helper that no registry serves; it does its work with OkHttp.
package e.k.a.a.f;

import e.k.a.a.d.a_2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The string callback: the body comes back as the data. Every method but {@link #parse} runs on
 * the main thread.
 */
public abstract class f_2 {

    /** Progress: bytes sent of an upload, or received of a download, out of total (-1 unknown). */
    public void a(long current, long total, int id) {
    }

    /**
     * The request failed: response is the unsuccessful response with its body as data, or null
     * when none came (network error, cancel).
     */
    public abstract void d(a_2<String> response, Call call, Exception e, int id);

    /** The request succeeded. */
    public abstract void e(a_2<String> response, int id);

    /** Reads the data of a successful response, on the call's thread. */
    public String parse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
