/*
 * Bridge to a script engine: it loads a URL, moves bytes through read and getBuffer, registers and
 * removes named Java objects, and evaluates scripts with results sent to callbacks as strings or
 * JsValues.
 */
package webview.engine;

import android.webkit.ValueCallback;

import java.net.URL;

public interface WebViewBridge {
    void load(String url);
    int getStatus();

    int read(int flags, byte[] buffer);

    void dispatch(String type);
    void release();

    byte[] getBuffer(int length);

    void addInterface(Object bridge, String name);
    void removeInterface(Object bridge);

    void evaluateValue(String script, ValueCallback<JsValue> callback, URL url);
    void evaluate(String script, ValueCallback<String> valueCallback, URL url);
    void link(String type, WebViewBridge bridge, String sourceUrl);
    void getInfo(ValueCallback<BridgeInfo> callback);
    JsValue getValue(String type, URL url);
}
