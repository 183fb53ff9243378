// Stands in for an OkHttp request helper that no registry serves; it does its work with OkHttp.
package e.k.a.a.d;

import okhttp3.Headers;

/**
 * A response: its headers, code, message and data.
 */
public class a_2<T> {

    private final Headers headers;
    private final int code;
    private final String msg;
    private final T data;

    public a_2(Headers headers, int code, String msg, T data) {
        this.headers = headers;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public Headers getHeaders() {
        return headers;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
