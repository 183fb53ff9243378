/*
 * Fires HTTP calls through builder chains started by static factories on e.k.a.a.b_2. Each chain
 * is fed the URL and tag, finished by a terminal call, and passed to h_2 together with an
 * anonymous response callback. put, delete and patch all go through sendRequest with an empty body
 * string. post goes through postForm with null params and headers. The instance keeps no state of
 * its own.
 */
package app.http;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;

import e.k.a.a.e.g_2;
import e.k.a.a.f.d_2;
import e.k.a.a.f.f_2;
import e.k.a.a.l.h_2;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;

import java.io.File;
import java.util.Map;

public class HttpRequests {

    public void delete(String url, String tag) {
        sendRequest(url, tag, "delete", "", null, null);
    }

    public void get(String url, String tag) {
        new h_2(e.k.a.a.b_2.d()
                .h(url)
                .g(tag)
                .d(null)
                .f(null)
                .j()).e(new f_2() {

                    @Override
                    public void d(e.k.a.a.d.a_2<String> response, Call call, Exception e, int id) {

                    }

                    @Override
                    public void e(e.k.a.a.d.a_2<String> response, int id) {

                        // Walks the headers by index, logging each name with its value, then logs
                        // the response code, message and data.
                        Headers responseHeaders = response.getHeaders();
                        for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                            LogUtils.d(responseHeaders.name(i), responseHeaders.value(i));
                        }
                        LogUtils.d("code", response.getCode());
                        LogUtils.d("msg", response.getMsg());
                        LogUtils.d("data", response.getData());
                    }
                });
    }

    public void post(String url, String tag) {
        postForm(url, tag, null, null);
    }

    public void patch(String url, String tag) {
        sendRequest(url, tag, "patch", "", null, null);
    }

    public void fetch(String url, String tag) {
        new h_2(e.k.a.a.b_2.l()
                .h(url)
                .g(tag)
                .d(null)
                .f(null)
                .k()).e(new f_2() {
                    @Override
                    public void d(e.k.a.a.d.a_2<String> response, Call call, Exception e, int id) {

                    }

                    @Override
                    public void e(e.k.a.a.d.a_2<String> response, int id) {

                    }
                });
    }

    public void put(String url, String tag) {
        sendRequest(url, tag, "put", "", null, null);
    }

    /**
     * Takes the same kind of tag string that the request methods pass to g.
     */
    public void cancel(String tag) {
        e.k.a.a.b_2.f().a(tag);
    }

    public void download(String url, String tag) {
        new h_2(e.k.a.a.b_2.l()
                .h(url)
                .g(tag)
                .d(null)
                .f(null)
                .k()).e(new d_2("  ", "  ") {

                    @Override
                    public void a(long current, long total, int id) {
                        super.a(current, total, id);
                        // A non-positive total is swapped for a fixed divisor so the division
                        // never hits zero. Multiplying before dividing keeps precision: 50 of 200
                        // bytes gives 50*100/200 = 25.
                        long progress = current * 100 / (total <= 0 ? 11111 : total);

                    }

                    @Override
                    public void d(e.k.a.a.d.a_2<String> response, Call call, Exception e, int id) {

                    }

                    @Override
                    public void e(e.k.a.a.d.a_2<String> response, int id) {

                    }
                });
    }

    /**
     * Headers go to d and params to f, and both may be null, as post passes them.
     */
    public void postForm(String url, String tag, Map<String, Object> params, Map<String, Object> headers) {
        new h_2(e.k.a.a.b_2.h()
                .h(url)
                .g(tag)
                .d(headers)
                .f(params)
                .i()).e(new f_2() {
                    @Override
                    public void d(e.k.a.a.d.a_2<String> response, Call call, Exception e, int id) {
                    }

                    @Override
                    public void e(e.k.a.a.d.a_2<String> response, int id) {
                    }
                });
    }

    public void sendRequest(String url, String tag, String type, String requestBody, Map<String, Object> params, Map<String, Object> headers) {
        // Only the exact lowercase strings put, delete and patch pick a builder factory. The three
        // public wrappers in this class pass only those.
        e.k.a.a.e.e_2 requestBuilder = null;
        if (type.equals("put")) {
            requestBuilder = e.k.a.a.b_2.p();
        }
        if (type.equals("delete")) {
            requestBuilder = e.k.a.a.b_2.b();
        }
        if (type.equals("patch")) {
            requestBuilder = e.k.a.a.b_2.j();
        }
        // The params are also sent as a form body
        FormBody.Builder builder = new FormBody.Builder();
        // Each params value is cast to String, so every value must be a String. A null params map
        // yields an empty form body.
        if (params != null) {
            for (String key : params.keySet()) {
                builder.add(key, (String) params.get(key));
            }
        }
        FormBody formBody = builder.build();
        // The same params map is both encoded into the form body and handed to f. The raw
        // requestBody string goes to j after the form body.
        requestBuilder
                .h(url)
                .g(tag)
                .d(headers)
                .f(params)
                .k(formBody)
                .j(requestBody);
        new h_2(requestBuilder.i()).e(new f_2() {

                    @Override
                    public void d(e.k.a.a.d.a_2<String> response, Call call, Exception e, int id) {

                    }

                    @Override
                    public void e(e.k.a.a.d.a_2<String> response, int id) {

                    }
                });
    }

    public void uploadFiles(String url, String tag) {
        JSONArray uploadData = new JSONArray();
        JSONObject item = new JSONObject();
        item.put("fileName", "");
        item.put("filePath", "");
        uploadData.add(item);

        // The chain is left open so the i calls below can be added before the terminal k call.
        g_2 builder = e.k.a.a.b_2.l()
                .h(url)
                .g(tag)
                .d(null)
                .f(null);

        // A single file is sent as "file", several as "file1", "file2", ...
        if (uploadData.size() > 0) {
            // With three entries the loop names them file1, file2 and file3, because k starts at 0
            // and the name uses k + 1.
            if (uploadData.size() == 1) {
                JSONObject fileData = (JSONObject) uploadData.get(0);
                String fileName = fileData.getString("fileName");
                String filePath = fileData.getString("filePath");
                File file = new File(filePath);
                builder.i("file", fileName, file);
            } else {
                for (int k = 0; k < uploadData.size(); k++) {
                    JSONObject fileData = (JSONObject) uploadData.get(k);
                    String fileName = fileData.getString("fileName");
                    String filePath = fileData.getString("filePath");
                    File file = new File(filePath);
                    builder.i("file" + (k + 1), fileName, file);
                }
            }
        }

        new h_2(builder.k())
                .e(new f_2() {

                    @Override
                    public void e(e.k.a.a.d.a_2<String> response, int id) {

                    }

                    @Override
                    public void a(long progress, long total, int id) {
                        super.a(progress, total, id);
                        // Progress is computed only for a positive total, which avoids a zero
                        // divisor: 30 of 120 gives 25.
                        if (total > 0) {
                            long uploadProgress = progress * 100 / total;

                        }
                    }

                    @Override
                    public void d(e.k.a.a.d.a_2<String> response, Call call, Exception e, int id) {

                    }
                });
    }
}
