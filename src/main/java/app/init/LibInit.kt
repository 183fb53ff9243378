/*
 * Sets up app-wide libraries at startup: the splash and privacy settings, the media selector and a
 * shared OkHttp client. Crash log capture has its own entry point that needs a Context. The splash
 * setup wires SplashSettings callbacks so that agreeing opens MainActivity and refusing restarts
 * the application.
 */
package app.init

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import app.callback2.StartupCallback
import app.mediaselector.MediaSelectorInit
import app.splash.SplashSettings
import com.synovo.fl.app.MainActivity
import com.synovo.fl.app.MainApplication
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CrashUtils
import e.k.a.a.b_2
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object LibInit {

    /**
     * mContext and isDebug are not read here, and the three steps run in order, starting with the
     * splash settings.
     */
    fun initLib(mContext: Context, app: MainApplication, isDebug: Boolean) {
        //初始化启动页
        initSplashView(app)
        //初始化媒体选择库
        initMediaSelectorLib(app)
        initOkhttp()
    }

    /**
     * Crash logs are written to the "Crash" folder under the app's external files directory.
     */
    fun initLibWithMainActivity(mContext: Context, app: Application, isDebug: Boolean) {
        // getExternalFilesDir returns null when external storage is unavailable; crash logging is
        // then skipped.
        val catchCrash = mContext.getExternalFilesDir("Crash")?.absolutePath ?: return
        //初始化崩溃信息抓取保存工具
        CrashUtils.init(catchCrash) { log -> onCrashLog(log) }
    }

    private fun onCrashLog(log: CrashUtils.CrashInfo) {

    }


    private fun initMediaSelectorLib(application: Application){
        MediaSelectorInit.init(application)
    }

    private fun initOkhttp() {
        // Hands b_2.i one client whose read, write and connect timeouts are each 10000 ms, that
        // is, 10 seconds.
        b_2.i(OkHttpClient().newBuilder().readTimeout(10000L, TimeUnit.MILLISECONDS).writeTimeout(10000L, TimeUnit.MILLISECONDS).connectTimeout(10000L, TimeUnit.MILLISECONDS).build())
    }

    /**
     * 启动页提示框
     */
    private fun initSplashView(app: MainApplication) {
        // The agree callback opens MainActivity and then finishes the activity it was given.
        SplashSettings.agreeCallback = StartupCallback { context, activity -> startMainActivity(context, activity) }
        SplashSettings.refuseCallback = StartupCallback { context, activity -> restartApp(app, context, activity) }
        SplashSettings.showPrivacy = true
        SplashSettings.privacyAgreed = true
    }

    private fun startMainActivity(context: Context, activity: Activity) {
        ActivityUtils.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }

    /**
     * context and activity are not used; the method only calls the application's restart.
     */
    private fun restartApp(app: MainApplication, context: Context, activity: Activity) {
        app.restart()
    }

}
