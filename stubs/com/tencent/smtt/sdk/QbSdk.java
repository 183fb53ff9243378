// Stand-in for the X5 web core (Tencent TBS), which no registry serves: a plain one on android.webkit.
package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * The core's start: the stand-in's core is the platform web view, so it is ready once started.
 */
public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    private static volatile boolean coreInited;

    public static void initX5Environment(Context context, PreInitCallback callback) {
        coreInited = true;
        if (callback != null) {
            callback.onCoreInitFinished();
            // Always true here; QbSdk gives false for the system web view.
            callback.onViewInitFinished(true);
        }
    }

    public static boolean isTbsCoreInited() {
        return coreInited;
    }
}
