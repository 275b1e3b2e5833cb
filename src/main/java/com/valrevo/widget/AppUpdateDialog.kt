/*
 * Shows an update prompt whose message, close-icon visibility and click callbacks are set through
 * chained setters before the dialog is shown. The setters only store values in fields. convertView
 * reads those fields when the base dialog builds its layout, so the setters must be called before
 * that. Either button runs its optional callback and then dismisses the dialog. When forceUpdate
 * is true, the close icon is hidden.
 */
package com.valrevo.widget

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.util.setVisibleIf
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class AppUpdateDialog : BaseDialog() {

    private var title: String? = null
    private var message: String? = null
    private var forceUpdate = false
    private var onUpdateClick: (() -> Unit)? = null
    private var onCloseClick: (() -> Unit)? = null

    override fun setUpLayoutId(): Int = R.layout.dialog_app_update

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // A null message is shown as empty text, so the view never keeps its layout default text.
        holder.setText(R.id.tv_message, message ?: "")

        holder.setOnClickListener(R.id.tv_update) {
            onUpdateClick?.invoke()
            // The callback runs before dismiss, so it can act while the dialog is still attached.
            dismiss()
        }

        holder.setOnClickListener(R.id.iv_cancel) {
            onCloseClick?.invoke()
            dismiss()
        }

        // Hiding the cancel icon when forceUpdate is true leaves the update button as the only
        // button on the dialog.
        holder.getView<View>(R.id.iv_cancel).setVisibleIf(forceUpdate.not())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Margin and outside-cancel settings are applied before calling super, which creates the
        // Dialog that is returned.
        setMargin(20).setOutCancel(false)
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Each setter returns this dialog through apply, so calls can be chained after newInstance().
     */
    fun setTitle(title: String?) = apply {
        this.title = title
    }

    fun setMessage(message: String?) = apply {
        this.message = message
    }

    fun setForceUpdate(forceUpdate: Boolean) = apply {
        this.forceUpdate = forceUpdate
    }

    fun setOnUpdateClickListener(onUpdateClick: (() -> Unit)?) = apply {
        this.onUpdateClick = onUpdateClick
    }

    fun setOnCloseClickListener(onCloseClick: (() -> Unit)?) = apply {
        this.onCloseClick = onCloseClick
    }

    companion object {
        fun newInstance(): AppUpdateDialog {
            return AppUpdateDialog()
        }
    }
}
