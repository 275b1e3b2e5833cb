/*
 * A bottom-anchored dialog that shows dialog_google_login with 10 margins. Tapping btnLogin runs
 * the caller's callback and then dismisses the dialog. Create it with newInstance and chain
 * setLoginGoogle before it is shown.
 */
package com.valrevo.widget

import android.app.Dialog
import android.os.Bundle
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class GoogleLoginDialog : BaseDialog() {
    companion object {
        fun newInstance(): GoogleLoginDialog {
            return GoogleLoginDialog()
        }
    }

    private var onLoginClick: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(10).setShowBottom(true)
        setBottomMargin(10)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun setUpLayoutId(): Int = R.layout.dialog_google_login

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setOnClickListener(R.id.btnLogin) {
            // The callback runs before dismiss. A null callback leaves the button only closing the
            // dialog.
            onLoginClick?.invoke()
            dismiss()
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setLoginGoogle(onLoginClick: (() -> Unit)?): GoogleLoginDialog {
        this.onLoginClick = onLoginClick
        return this
    }
}
