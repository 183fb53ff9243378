/*
 * Shows a policy page with a back button, a title taken from the "title" extra, and a WebView
 * built in code. The WebView loads either the "url" extra or the default address. It is created
 * from the application context and added to a container view. onDestroy detaches it and then
 * destroys it.
 */
package com.synovo.framework.activity.splash

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.synovo.framework.R
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils

/**
 * 隐私政策
 */
class PrivacyPolicyActivity : AppCompatActivity() {
    private val LANGUAGE_CN: String = "zh-CN"
    /**
     * The default address, which is used only when the intent has no "url" extra.
     */
    private var web_url: String? = "http://www.privacy.example/Yscl.html"
    private var web_view: WebView? = null
    companion object {
        private val TAG = PrivacyPolicyActivity::class.java.simpleName
    }

    private fun initView() {
        // Creating the view from applicationContext ties it to the application rather than to this
        // activity.
        web_view = WebView(applicationContext)
        val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        web_view?.setLayoutParams(layoutParams)
        // A plain WebViewClient keeps link navigation inside this view instead of passing it to
        // another app.
        web_view?.setWebViewClient(WebViewClient())
        findViewById<ViewGroup>(R.id.web_view_container).addView(web_view)
        web_view?.loadUrl(web_url!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splashview_privacy_policy)

        // false selects the non-light status bar mode.
        BarUtils.setStatusBarLightMode(this, false)

        findViewById<View>(R.id.tv_back).setOnClickListener({ onBackClick(this@PrivacyPolicyActivity, it) })
        findViewById<TextView>(R.id.text_privacy_title).setText(intent.getStringExtra("title"))
        // The "url" extra, when given, replaces the default address. initView must run after this
        // so it loads the extra's value.
        web_url = intent.getStringExtra("url") ?: web_url
        initView()
    }

    /**
     * 返回
     */
    private fun onBackClick(activity: PrivacyPolicyActivity, view: View) {
        activity.finish()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The view is removed from its parent before destroy, so it is no longer attached when
        // destroyed.
        findViewById<ViewGroup>(R.id.web_view_container).removeAllViews()
        if (web_view != null){
            web_view?.destroy();
        }
    }
}
