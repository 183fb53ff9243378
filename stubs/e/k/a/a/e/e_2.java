// Stands in for an OkHttp request helper that no registry serves; it does its work with OkHttp.
package e.k.a.a.e;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The PUT, DELETE and PATCH builder: the params go in the query, and the body is the string when
 * one is given, else the form.
 */
public class e_2 extends RequestBuilder<e_2> {

    private final String method;
    private FormBody form;
    private String body;

    public e_2(String method) {
        this.method = method;
    }

    public e_2 k(FormBody form) {
        this.form = form;
        return this;
    }

    public e_2 j(String body) {
        this.body = body;
        return this;
    }

    public Request i() {
        RequestBody requestBody = body != null && !body.isEmpty()
                ? RequestBody.create(MediaType.get("text/plain; charset=utf-8"), body) : form;
        return start(true).method(method, requestBody).build();
    }
}
