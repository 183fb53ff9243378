// Stands in for an OkHttp request helper that no registry serves; it does its work with OkHttp.
package e.k.a.a.l;

import android.os.Handler;
import android.os.Looper;

import e.k.a.a.b_2;
import e.k.a.a.d.a_2;
import e.k.a.a.f.f_2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A built request, run on the helper's client.
 */
public class h_2 {

    private final Request request;

    public h_2(Request request) {
        this.request = request;
    }

    /**
     * Runs the request asynchronously. The callback hears of an upload's progress, then of the
     * result or the error, on the main thread.
     */
    public void e(final f_2 callback) {
        final int id = 0;
        final Handler main = new Handler(Looper.getMainLooper());
        Request sent = request;
        if (request.body() instanceof MultipartBody) {
            sent = request.newBuilder()
                    .method(request.method(), new ProgressBody(request.body(), callback, main, id)).build();
        }
        b_2.f().client().newCall(sent).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.d(null, call, e, id));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        a_2<String> failed = new a_2<>(r.headers(), r.code(), r.message(), r.body().string());
                        IOException e = new IOException("HTTP " + r.code() + " " + r.message());
                        main.post(() -> callback.d(failed, call, e, id));
                        return;
                    }
                    a_2<String> done = new a_2<>(r.headers(), r.code(), r.message(), callback.parse(r, id));
                    main.post(() -> callback.e(done, id));
                } catch (Exception e) {
                    main.post(() -> callback.d(null, call, e, id));
                }
            }
        });
    }

    /** A request body that tells the callback how much of it has been written. */
    private static class ProgressBody extends RequestBody {

        private final RequestBody body;
        private final f_2 callback;
        private final Handler main;
        private final int id;

        ProgressBody(RequestBody body, f_2 callback, Handler main, int id) {
            this.body = body;
            this.callback = callback;
            this.main = main;
            this.id = id;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long current = written;
                    main.post(() -> callback.a(current, total, id));
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
