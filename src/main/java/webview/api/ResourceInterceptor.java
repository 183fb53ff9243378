/*
 * Base interceptor whose intercept returns null for every request unless a subclass overrides it.
 */
package webview.api;

public class ResourceInterceptor {
    public WebResourceResponse intercept(WebResourceRequest request){
        return null;
    }
}
