// Stands in for an OkHttp request helper that no registry serves; it does its work with OkHttp.
package e.k.a.a.e;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The GET and POST builder; its finishers build the request.
 */
public class g_2 extends RequestBuilder<g_2> {

    private final List<MultipartBody.Part> files = new ArrayList<>();

    /** Adds a file part under the form field name. */
    public g_2 i(String name, String fileName, File file) {
        files.add(MultipartBody.Part.createFormData(name, fileName,
                RequestBody.create(MediaType.get("application/octet-stream"), file)));
        return this;
    }

    /** A GET, with the params in its query. */
    public Request j() {
        return start(true).get().build();
    }

    /** A POST: multipart with the params and the file parts when there are files, else the form. */
    public Request k() {
        if (files.isEmpty()) {
            return i();
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                body.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        for (MultipartBody.Part file : files) {
            body.addPart(file);
        }
        return start(false).post(body.build()).build();
    }

    /** A POST of the params as a url-encoded form. */
    public Request i() {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return start(false).post(form.build()).build();
    }
}
