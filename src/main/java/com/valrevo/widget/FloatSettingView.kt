/*
 * A card that inflates view_float_setting into itself. Tapping the close icon hides the card and
 * saves a true flag under close_background_running_dialog in shared preferences. Callers attach
 * the action for the setting text through setOnSettingClick.
 */
package com.valrevo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.util.setOnSingleClickListener
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R

class FloatSettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    private var tvSetting: TextView? = null

    init {
        initView()
    }

    private fun initView() {
        val view = inflate(context, R.layout.view_float_setting, this)
        val ivClose = view.findViewById<View>(R.id.iv_close)

        ivClose.setOnSingleClickListener {
            visibility = View.GONE
            SPUtils.getInstance().put("close_background_running_dialog", true)
        }
        tvSetting = view.findViewById(R.id.tv_setting)
    }

    /**
     * tvSetting is assigned during init, so this works right after construction. The safe call
     * skips only when the layout has no tv_setting.
     */
    fun setOnSettingClick(listener: (View) -> Unit) {
        tvSetting?.setOnSingleClickListener(listener = listener)
    }
}
