/*
 * Tests that DelegatingChromeClient and DelegatingWebViewClient forward callbacks to their
 * delegate or listener when one is set, and otherwise give fixed answers: false, null or nothing.
 * Delegates are dynamic proxies from recorder, which log each method name into calls so the
 * forwarded sequence can be compared. The last test checks that the two adapter subclasses take
 * their delegate from a provider function that looks objects up by class-name key.
 */
package webview.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import webview.api.WebViewCallbacks;
import webview.api.WebViewClientListener;

@RunWith(RobolectricTestRunner.class)
public class DelegatingClientsTest {

    /**
     * Every recorder proxy appends to this list. A fresh test instance starts it empty.
     */
    final List<String> calls = new ArrayList<>();

    /** A delegate that records each call and answers true where a boolean is asked. */
    <T> T recorder(Class<T> type) {
        // A JDK dynamic proxy that implements only the given interface. Every method, including
        // Object methods such as toString, goes through the handler and is recorded.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            // Boolean methods answer TRUE so that forwarding shows in the result. Everything else
            // gets null, which fits void and object returns.
            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        }));
    }

    @Test
    public void chromeClientForwardsToItsDelegateElseTakesDefaults() {
        DelegatingChromeClient client = new DelegatingChromeClient();
        // With no delegate yet, the alert is not handled and neither call is recorded. That is why
        // calls later holds only the four forwarded names.
        assertFalse(client.onJsAlert(null, "u", "m", null));
        client.onReceivedTitle(null, "t");

        client.delegate = recorder(WebViewCallbacks.class);
        assertTrue(client.onJsAlert(null, "u", "m", null));
        client.onReceivedTitle(null, "t");
        client.onShowCustomView(null, 1, null);
        assertTrue(client.onShowFileChooserParams(null, null, null));
        // The orientation is dropped: the delegate gets the two-argument form.
        assertEquals(Arrays.asList("onJsAlert", "onReceivedTitle", "onShowCustomView", "onShowFileChooserParams"), calls);
    }

    @Test
    public void webViewClientForwardsToItsListenerElseTakesDefaults() {
        // Built through an empty anonymous subclass. With no listener set, overriding is refused,
        // interception yields null and page events go nowhere.
        DelegatingWebViewClient client = new DelegatingWebViewClient() { };
        assertFalse(client.shouldOverrideUrlString(null, "u"));
        assertNull(client.shouldInterceptRequest(null, "u"));
        client.onPageFinished(null, "u");

        // shouldInterceptRequest is not called after this point, so only two names are recorded.
        client.setWebViewClientListener(recorder(WebViewClientListener.class));
        assertTrue(client.shouldOverrideUrlString(null, "u"));
        client.onPageFinished(null, "u");
        assertEquals(Arrays.asList("shouldOverrideUrlString", "onPageFinished"), calls);
    }

    @Test
    public void adaptersTakeTheirDelegateFromTheClassProvider() {
        // classes::get serves as the provider. HashMap.get gives null for a key that is absent.
        Map<String, Object> classes = new HashMap<>();
        WebViewCallbacks chrome = recorder(WebViewCallbacks.class);
        WebViewClientListener listener = recorder(WebViewClientListener.class);
        classes.put("com.tencent.smtt.webkit.WebChromeClient", chrome);
        classes.put("com.tencent.smtt.webkit.WebViewClient", listener);
        // assertSame shows that each adapter keeps the very object the provider returned under its
        // key, not a wrapper.
        assertSame(chrome, new ChromeClientAdapter(classes::get) { }.delegate);
        assertSame(listener, new WebViewClientAdapter(classes::get) { }.listener);
    }
}
