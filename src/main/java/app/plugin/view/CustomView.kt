/*
 * A FrameLayout that holds a label and a button. A tap sends a random number as text to an
 * optional OnKeyEventCallback. displayFlutterMessage writes incoming text to the label after a
 * fixed prefix.
 */
package app.plugin.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.synovo.sjsxm.R

class CustomView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var textView: TextView? = null
    private var callback: OnKeyEventCallback? = null

    init {
        // With attachToRoot true the layout is attached under this view, and inflate returns this
        // view as the root.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_custom_view, this, true)
        initView(view)
    }

    private fun initView(rootView: View) {
        textView = rootView.findViewById(R.id.androidViewText)
        val view = rootView.findViewById<Button>(R.id.androidViewButton)
        view.setOnClickListener {
            // The range is inclusive, so values 0 through 10 are possible, and with no callback
            // set the tap does nothing.
            val number = (0..10).random()
            callback?.onKeyEvent(number.toString())
        }
    }

    @SuppressLint("SetTextI18n")
    fun displayFlutterMessage(message: String) {
        textView?.text = "自来flutter的数据：" + message
    }

    fun setOnKeyEventCallback(callback: OnKeyEventCallback?) {
        this.callback = callback
    }
}
