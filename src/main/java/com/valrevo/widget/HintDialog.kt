/*
 * A bottom dialog with a title, a message and positive and negative buttons from dialog_hint1.
 * Callers chain setters after newInstance; each setter only stores a field, and convertView reads
 * those fields to fill the views. Each button runs its optional callback and then dismisses.
 * Cancel and dismiss events are passed to the stored listeners after BaseDialog's own handling.
 */
package com.valrevo.widget

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import app.util.setVisibleIf
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class HintDialog : BaseDialog() {
    companion object {
        fun newInstance(): HintDialog {
            return HintDialog()
        }
    }

    private var title: String? = null
    private var message: String? = null
    /**
     * The labels default to done and cancel. The one-argument listener setters reset them to these
     * same values.
     */
    private var onPositiveTextRes = R.string.done
    private var onNegativeTextRes = R.string.cancel
    private var onPositiveClick: (() -> Unit)? = null
    private var onNegativeClick: (() -> Unit)? = null
    private var onCancelListener: ((DialogInterface) -> Unit)? = null
    private var onDismissListener: ((DialogInterface) -> Unit)? = null
    /**
     * When true, convertView hides tv_cancel, leaving only the positive button.
     */
    private var onlyShowDone = false

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_hint1
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // A null title or message is shown as an empty string.
        holder.setText(R.id.tv_title, title ?: "")
        holder.setText(R.id.tv_message, message ?: "")
        holder.setText(R.id.tv_ok, dialog.getString(onPositiveTextRes))
        // The callback runs before dismiss, so it sees the dialog still open.
        holder.setOnClickListener(R.id.tv_ok) {
            onPositiveClick?.invoke()
            dismiss()
        }
        holder.setText(R.id.tv_cancel, dialog.getString(onNegativeTextRes))
        holder.setOnClickListener(R.id.tv_cancel) {
            onNegativeClick?.invoke()
            dismiss()
        }
        // Visibility is set after the cancel button's text and listener, so those are still bound
        // even when it is hidden.
        holder.getView<View>(R.id.tv_cancel).setVisibleIf(!onlyShowDone)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(10).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }


    /**
     * super runs first, then the listener. On a cancel, the dialog fragment also receives
     * onDismiss, so both listeners can fire for one close.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.invoke(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(dialog)
    }

    fun onlyShowPositiveButton(): HintDialog {
        this.onlyShowDone = true
        return this
    }

    fun setTitle(title: String?): HintDialog {
        this.title = title
        return this
    }

    fun setMessage(message: String?): HintDialog {
        this.message = message
        return this
    }

    /**
     * This resets the label to done, even if a custom label was set earlier with the two-argument
     * form.
     */
    fun setOnPositiveClickListener(listener: (() -> Unit)?): HintDialog {
        return setOnPositiveClickListener(R.string.done, listener)
    }

    /**
     * Like the positive variant, this restores the cancel label.
     */
    fun setOnNegativeClickListener(listener: (() -> Unit)?): HintDialog {
        return setOnNegativeClickListener(R.string.cancel, listener)
    }

    fun setOnCancelListener(onCancelListener: ((DialogInterface) -> Unit)?): HintDialog {
        this.onCancelListener = onCancelListener
        return this
    }

    fun setOnDismissListener(onDismissListener: ((DialogInterface) -> Unit)?): HintDialog {
        this.onDismissListener = onDismissListener
        return this
    }

    fun setOnPositiveClickListener(@StringRes onPositiveTextRes: Int, onPositiveClick: (() -> Unit)?): HintDialog {
        this.onPositiveTextRes = onPositiveTextRes
        this.onPositiveClick = onPositiveClick
        return this
    }

    fun setOnNegativeClickListener(@StringRes onNegativeTextRes: Int, onNegativeClick: (() -> Unit)?): HintDialog {
        this.onNegativeTextRes = onNegativeTextRes
        this.onNegativeClick = onNegativeClick
        return this
    }
}
