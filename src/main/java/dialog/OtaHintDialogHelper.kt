package dialog

import android.view.View
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewConvertListener
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

/**
 * Content of the firmware-update dialog (layout dialog_ota_hint): the new version and a hint.
 * Update and later close the dialog and then report to the callback; a forced update has no
 * "later" button.
 */
class OtaHintDialogHelper(
    private val version: String?,
    private val hint: String?,
    private val isForceUpdate: Boolean,
    private val callback: OtaDialogCallback
) : ViewConvertListener() {

    interface OtaDialogCallback {
        fun onConfirm()

        fun onCancel()
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_version, version)
        holder.setText(R.id.tv_message, hint)
        holder.getView<View>(R.id.tv_cancel).visibility = if (isForceUpdate) View.GONE else View.VISIBLE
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
