// Stands in for an OkHttp request helper that no registry serves; it does its work with OkHttp.
package e.k.a.a.e;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * What every builder takes: the url, the tag, the headers and the params.
 */
public abstract class RequestBuilder<T extends RequestBuilder<T>> {

    protected String url;
    protected Object tag;
    protected Map<String, Object> headers;
    protected Map<String, Object> params;

    public T h(String url) {
        this.url = url;
        return self();
    }

    public T g(Object tag) {
        this.tag = tag;
        return self();
    }

    public T d(Map<String, Object> headers) {
        this.headers = headers;
        return self();
    }

    public T f(Map<String, Object> params) {
        this.params = params;
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** A request on the url, with the params in its query when asked, the tag and the headers. */
    protected Request.Builder start(boolean paramsInQuery) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (paramsInQuery && params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, Object> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), String.valueOf(header.getValue()));
            }
        }
        return builder;
    }
}
