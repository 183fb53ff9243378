/*
 * Shows a privacy consent dialog that cannot be cancelled. Three key phrases in its tip text get
 * new colours and sizes, and two of them can be tapped to open PrivacyPolicyActivity with a title
 * and a URL from SplashSettings. A caller builds it with an Activity, registers a MyInterface
 * through setMyInterface, then calls showPrivacy. showPrivacy builds and shows a separate
 * PrivacyDialog instance and wires its buttons. The exit button stores false under SP_KEY and
 * finishes the activity; the enter button stores true and calls btnEnter on this instance's
 * listener.
 */
package app.callback2

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.framework.R
import app.splash.SplashSettings
import com.synovo.framework.activity.splash.PrivacyPolicyActivity
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SPUtils

/**
 * The context is forced non-null by the superclass call, so passing null throws before init runs.
 */
class PrivacyDialog(context: Activity?) : Dialog(context!!, R.style.PrivacyThemeDialog) {

    private var activity: Activity? = context
    /**
     * This is a val set to null and never reassigned, so showPrivacy always builds a new dialog
     * instead of reusing one.
     */
    private val privacyDialog: PrivacyDialog? = null
    private var myInterface: MyInterface? = null

    companion object {
        /**
         * Key for the user's choice in the SplashSettings.splashViewKey preference store: true
         * after enter, false after exit.
         */
        const val SP_KEY = "privacy_policy"
    }

    init {
        setContentView(R.layout.dialog_splashview_privacy)
        activity = context
        // Back presses and outside touches cannot dismiss the dialog, so only the two buttons
        // close it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Must be called before the enter button is tapped, because that click handler dereferences
     * this listener with !!.
     */
    fun setMyInterface(myInterface: MyInterface?) {
        this.myInterface = myInterface
    }

    fun showPrivacy() {
        val activity = activity
        val dialog = privacyDialog ?: PrivacyDialog(activity)
        val resources = activity!!.resources

        // The views are looked up on the newly built dialog, whose init has already set the
        // content view.
        val privacyTips = dialog.findViewById<TextView>(R.id.tv_privacy_tips)
        val btnExit = dialog.findViewById<TextView>(R.id.btn_exit)
        val btnEnter = dialog.findViewById<TextView>(R.id.btn_enter)

        dialog.show()

        val privacy_tips = resources.getString(R.string.privacy_tips)
        val privacy_tips_key = resources.getString(R.string.privacy_tips_key)
        val privacy_tips_key1 = resources.getString(R.string.privacy_tips_key1)
        val privacy_tips_key2 = resources.getString(R.string.privacy_tips_key2)
        // Each key must occur inside privacy_tips, because indexOf returns -1 otherwise and
        // setSpan then throws for the negative start.
        val indexOfPrivacyKey = privacy_tips.indexOf(privacy_tips_key)
        val indexOfPrivacyKey1 = privacy_tips.indexOf(privacy_tips_key1)
        val indexOfPrivacyKey2 = privacy_tips.indexOf(privacy_tips_key2)

        //设置部分文字点击事件
        val ss = SpannableString(privacy_tips)
        // 设置颜色
        ss.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.privacy_colorBlack)),
            indexOfPrivacyKey, indexOfPrivacyKey + privacy_tips_key.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        ss.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.privacy_colorBlue)),
            indexOfPrivacyKey1, indexOfPrivacyKey1 + privacy_tips_key1.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        ss.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.privacy_colorBlue)),
            indexOfPrivacyKey2, indexOfPrivacyKey2 + privacy_tips_key2.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // 设置大小
        ss.setSpan(
            AbsoluteSizeSpan(16, true),
            indexOfPrivacyKey,
            indexOfPrivacyKey + privacy_tips_key.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // Sizes are in dp because the second argument is true: 16 for the first key, and 15 for
        // the two tappable keys.
        ss.setSpan(
            AbsoluteSizeSpan(15, true),
            indexOfPrivacyKey1,
            indexOfPrivacyKey1 + privacy_tips_key1.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        ss.setSpan(
            AbsoluteSizeSpan(15, true),
            indexOfPrivacyKey2,
            indexOfPrivacyKey2 + privacy_tips_key2.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        // 设置点击事件
        ss.setSpan(object : ClickableSpan() {
            // The span covers the privacy_tips_key1 range and opens the page with the
            // user-agreement title and SplashSettings.userAgreementUrl.
            override fun onClick(widget: View) {
                val intent = Intent(activity, PrivacyPolicyActivity::class.java)
                intent.putExtra("title", "用户协议")
                intent.putExtra("url", SplashSettings.userAgreementUrl)
                activity.startActivity(intent)
            }

            public override fun updateDrawState(ds: TextPaint) { //去掉下划线
                ds.isUnderlineText = false
            }
        }, indexOfPrivacyKey1, indexOfPrivacyKey1 + privacy_tips_key1.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        ss.setSpan(object : ClickableSpan() {
            // The same handling applies to the privacy_tips_key2 range, with the privacy-policy
            // title and URL.
            override fun onClick(widget: View) {
                val intent = Intent(activity, PrivacyPolicyActivity::class.java)
                intent.putExtra("title", "隐私政策")
                intent.putExtra("url", SplashSettings.privacyPolicyUrl)
                activity.startActivity(intent)
            }

            public override fun updateDrawState(ds: TextPaint) { //去掉下划线
                ds.isUnderlineText = false
            }
        }, indexOfPrivacyKey2, indexOfPrivacyKey2 + privacy_tips_key2.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // 添加超链接
        privacyTips.highlightColor = 0 //去掉点击时的背景色
        privacyTips.movementMethod = LinkMovementMethod.getInstance() //使点击事件生效
        privacyTips.text = ss
        //设置dialog宽度
        val d = activity.windowManager.defaultDisplay // 获取屏幕宽、高
        val p = dialog.window!!.attributes // 获取对话框当前的参数值
        // For example, a display 1080 pixels wide gives 1080 * 0.8 = 864 pixels, and the height
        // keeps its current value.
        p.width = (d.width * 0.8).toInt() // 宽度设置为屏幕的0.8
        dialog.window!!.attributes = p
        btnExit.setOnClickListener {
            dialog.dismiss()
            // Refusal is saved before the host activity finishes, and the listener is not called
            // on this path.
            SPUtils.getInstance(SplashSettings.splashViewKey).put(SP_KEY, false)
            activity.finish()
        }
        btnEnter.setOnClickListener {
            dialog.dismiss()
            SPUtils.getInstance(SplashSettings.splashViewKey).put(SP_KEY, true)
            // This uses the listener set on the dialog that called showPrivacy, not on the
            // displayed instance, and it throws if none was set.
            myInterface!!.btnEnter()
        }
    }

    /**
     * Called only after the user accepts and true has been stored under SP_KEY.
     */
    interface MyInterface {
        fun btnEnter()
    }
}
