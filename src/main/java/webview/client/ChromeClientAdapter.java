package webview.client;

import webview.ClassProvider;
import webview.api.WebViewCallbacks;

public abstract class ChromeClientAdapter extends DelegatingChromeClient {
    // The delegate is looked up by class name through the provider
    public ChromeClientAdapter(ClassProvider loader){
        // The object from loadClass must implement WebViewCallbacks, or the cast throws
        // ClassCastException.
        delegate = (WebViewCallbacks) loader.loadClass("com.tencent.smtt.webkit.WebChromeClient");
    }
    /**
     * Goes through the setter, so a null argument leaves no delegate and every callback takes its
     * default.
     */
    public ChromeClientAdapter(WebViewCallbacks chromeClient){
        setWebViewCallbacks(chromeClient);
    }
}
