/*
 * Shows a bottom dialog that asks the user to accept the user agreement and privacy policy. A
 * caller creates it and attaches a Listener with setListener. convertView then fills the
 * dialog_launch layout with a welcome title, two clickable link phrases and two buttons. Every
 * click only forwards to the listener, so nothing happens if no listener is set.
 */
package com.valrevo.login.view

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import text.ClickSpanHolder
import text.ClickableSpanItem

// 启动界面 隐私协议和用户协议
class LaunchDialog : BaseDialog() {

    // 监听
    private var listener: Listener? = null

    companion object {

        fun create(): LaunchDialog {
            return LaunchDialog()
        }
    }

    /**
     * 初始化控件
     */
    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // The title inserts the app name into the welcome format string.
        holder.setText(
            R.id.tvTitle, String.format(
                getString(R.string.login_regist_welcome),
                getString(R.string.app_name)
            )
        )
        val tvAgreePrivacy = holder.getView<TextView>(R.id.tvAgreePrivacy)
        setupAgreementLinks(tvAgreePrivacy)
        holder.setOnClickListener(R.id.tvNegative) {
            listener?.onNegativeClick()
        }
        holder.setOnClickListener(R.id.tvPositive) {
            listener?.onPositiveClick()
        }
    }

    // 设置协议连接
    private fun setupAgreementLinks(textView: TextView) {
        val agreementText = getString(R.string.area_set_describe_is_agree)
        // indexOf returns -1 if a link phrase is missing from the sentence, and setSpan then
        // throws. The strings must stay consistent in every locale.
        val agreementStart = agreementText.indexOf(getString(R.string.agreement_back))
        val privacyStart = agreementText.indexOf(getString(R.string.privary_back))

        val spannable = SpannableStringBuilder(agreementText)

        val agreementSpan = ClickableSpanItem(
            resources.getColor(R.color.text_link_color),
            ClickSpanHolder.SpanClickListener { pView, span ->
                listener?.onAgreementClick()
            }

        )
        val privacySpan = ClickableSpanItem(
            resources.getColor(R.color.text_link_color),
            ClickSpanHolder.SpanClickListener { pView, span ->
                listener?.onPrivacyClick()
            }
        )
        privacySpan.setLinkText(getString(R.string.privary_back))
        agreementSpan.setLinkText(getString(R.string.agreement_back))

        // The span covers exactly the phrase: a start of 10 and a phrase of length 8 mark
        // characters 10 to 17. Exclusive flags keep text inserted at either edge out of the link.
        spannable.setSpan(
            agreementSpan,
            agreementStart,
            agreementStart + getString(R.string.agreement_back).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            privacySpan,
            privacyStart,
            privacyStart + getString(R.string.privary_back).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.text = spannable
        // LinkMovementMethod makes the spans react to taps, and the transparent highlight hides
        // the tap background.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }


    /**
     * Returns this so the call can be chained after create().
     */
    fun setListener(listener: Listener): LaunchDialog {
        this.listener = listener
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(10).setBottomMargin(10).setShowBottom(true).setOutCancel(false)
        return super.onCreateDialog(savedInstanceState)

    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_launch
    }


    // 自定义观察者
    interface Listener {
        /**
         * Each callback matches one tap target: the two buttons and the two link phrases.
         */
        fun onNegativeClick()

        fun onAgreementClick()

        fun onPrivacyClick()

        fun onPositiveClick()
    }
}
