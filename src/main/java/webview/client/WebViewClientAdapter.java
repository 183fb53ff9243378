package webview.client;

import webview.ClassProvider;
import webview.api.WebViewClientListener;

public abstract class WebViewClientAdapter extends DelegatingWebViewClient {
    // The listener is looked up by class name through the provider
    public WebViewClientAdapter(ClassProvider loader){
        // The object from loadClass must implement WebViewClientListener, or the cast throws
        // ClassCastException.
        listener = (WebViewClientListener)loader.loadClass("com.tencent.smtt.webkit.WebViewClient");
    }
    /**
     * A null argument leaves no listener, so every callback takes its default.
     */
    public WebViewClientAdapter(WebViewClientListener webViewClient){
        super();
        listener = webViewClient;
    }
}
