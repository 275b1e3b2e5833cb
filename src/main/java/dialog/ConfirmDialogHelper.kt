package dialog

import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewConvertListener
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

/**
 * Content of a confirm dialog (layout dialog_hint): shows the hint text; OK and cancel close the
 * dialog and then report to the callback.
 */
class ConfirmDialogHelper(
    private val hint: String?,
    private val callback: HintDialogCallback
) : ViewConvertListener() {

    interface HintDialogCallback {
        fun onConfirm()

        fun onCancel()
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_message, hint)
        holder.setOnClickListener(R.id.tv_ok) {
            dialog.dismiss()
            callback.onConfirm()
        }
        holder.setOnClickListener(R.id.tv_cancel) {
            dialog.dismiss()
            callback.onCancel()
        }
    }
}
