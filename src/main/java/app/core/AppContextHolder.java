/*
 * Static slot for the application Context; it reads null until assigned.
 */
package app.core;

import android.content.Context;

/**
 * Holds the application context, set by MainApplication.onCreate.
 */
public final class AppContextHolder {
    public static Context context;

    private AppContextHolder() {
    }
}
