// Stands in for an OkHttp request helper that no registry serves; it does its work with OkHttp.
package e.k.a.a;

import e.k.a.a.e.e_2;
import e.k.a.a.e.g_2;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * The helper's entry: the request builders, and the client that runs their requests.
 */
public class b_2 {

    private static b_2 instance;

    private final OkHttpClient client;

    private b_2(OkHttpClient client) {
        this.client = client;
    }

    /** Sets the helper up with the client that runs every request. */
    public static synchronized void i(OkHttpClient client) {
        instance = new b_2(client);
    }

    /** The instance; it runs on a default client until {@link #i} gives one. */
    public static synchronized b_2 f() {
        if (instance == null) {
            instance = new b_2(new OkHttpClient());
        }
        return instance;
    }

    public OkHttpClient client() {
        return client;
    }

    /** A GET builder. */
    public static g_2 d() {
        return new g_2();
    }

    /** A form POST builder. */
    public static g_2 h() {
        return new g_2();
    }

    /** A POST builder, multipart when it has file parts. */
    public static g_2 l() {
        return new g_2();
    }

    /** A PUT builder. */
    public static e_2 p() {
        return new e_2("PUT");
    }

    /** A DELETE builder. */
    public static e_2 b() {
        return new e_2("DELETE");
    }

    /** A PATCH builder. */
    public static e_2 j() {
        return new e_2("PATCH");
    }

    /** Cancels the queued and running calls whose request carries this tag. */
    public void a(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
