package com.valrevo.widget

import android.os.Bundle
import android.app.Dialog
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

/**
 * Confirmation with a title, a message and an attention note (a warning about the consequences),
 * and cancel/confirm buttons; each button runs its callback, then closes the dialog.
 */
class ConfirmWithAttentionDialog : BaseDialog() {

    private var title: String? = null
    private var message: String? = null
    private var attention: String? = null
    private var onCancel: (() -> Unit)? = null
    private var onConfirm: (() -> Unit)? = null

    override fun setUpLayoutId(): Int = R.layout.dialog_confirm_with_attention

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title)
        holder.setText(R.id.tv_message, message)
        holder.setText(R.id.tv_attention, attention)
        holder.setOnClickListener(R.id.tv_cancel) {
            onCancel?.invoke()
            dismiss()
        }
        holder.setOnClickListener(R.id.tv_ok) {
            onConfirm?.invoke()
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(30)
        return super.onCreateDialog(savedInstanceState)
    }

    fun setTitle(title: String): ConfirmWithAttentionDialog {
        this.title = title
        return this
    }

    fun setMessage(message: String): ConfirmWithAttentionDialog {
        this.message = message
        return this
    }

    fun setAttention(attention: String): ConfirmWithAttentionDialog {
        this.attention = attention
        return this
    }

    /** [onCancel] runs for the cancel button, [onConfirm] for the confirm button. */
    fun setOnDialogClickListener(onCancel: () -> Unit, onConfirm: () -> Unit): ConfirmWithAttentionDialog {
        this.onCancel = onCancel
        this.onConfirm = onConfirm
        return this
    }

    companion object {
        fun newInstance() = ConfirmWithAttentionDialog()
    }
}
