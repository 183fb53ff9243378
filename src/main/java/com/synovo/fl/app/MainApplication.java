/*
 * Sets the shared application context and runs the library setup on every process start, with
 * AppConfig.DEBUG as the debug switch. Work that needs the user's consent sits in restart, which a
 * caller must invoke. restart starts the X5 environment asynchronously, registers the WeChat share
 * API and starts crash reporting. isX5CoreReady reports the core's state, so it can read false
 * until the work started by restart has completed.
 */
package com.synovo.fl.app;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import app.bridge.TencentX5Plugin;
import app.bridge.WeChatShare;
import app.core.AppConfig;
import app.core.AppContextHolder;
import app.init.LibInit;

/**
 * The application: sets up the libraries at start and, once the user has consented (restart),
 * starts the X5 web core, the WeChat share API and Bugly's crash reporting.
 */
public class MainApplication extends Application {
    private static final String TAG = "MainApplication";
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    public TencentX5Plugin tencentX5Plugin;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initLib runs, so the holder already has the context when library setup
        // starts.
        AppContextHolder.context = this;
        LibInit.INSTANCE.initLib(this, this, AppConfig.DEBUG);
    }

    /** Whether the X5 web core is ready. */
    public boolean isX5CoreReady() {
        return QbSdk.isTbsCoreInited();
    }

    /**
     * Starts what waits for the user's consent. Runs on every launch after consent.
     */
    public void restart() {
        // Initialisation continues in the background, and both callbacks only log. Callers that
        // need the core should check isX5CoreReady rather than assume it is ready once restart
        // returns.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                LogUtils.d(TAG, "X5 core init finished");
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                LogUtils.d(TAG, "X5 view init finished, isX5 = " + isX5);
            }
        });
        WeChatShare.getInstance().register();
        // The debug flag is passed through from AppConfig, the same one that initLib received.
        CrashReport.initCrashReport(this, BUGLY_APP_ID, AppConfig.DEBUG);
    }
}
