// Stand-in for the X5 web core (Tencent TBS), which no registry serves: a plain one on android.webkit.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
