/*
 * A bottom-anchored dialog that offers five choices for clearing cloud data. Tapping a row sends
 * that row's number, 1 to 5, together with the dialog itself to a listener set by the caller, and
 * the caller decides what happens next, including whether to dismiss. If no listener is set, taps
 * do nothing.
 */
package com.valrevo.privacysetting.cloudstorage

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.util.setOnSingleClickListener
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class ClearCloudDataDialog : BaseDialog() {
    /**
     * Stays null until setOnDialogClickListener is called. dispatchClick uses a safe call, so taps
     * before then are ignored.
     */
    private var onDialogClickListener: ((Int, ClearCloudDataDialog) -> Unit)? = null

    private fun dispatchClick(type: Int) {
        onDialogClickListener?.invoke(type, this)
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_clear_cloud_data
    }

    /**
     * Row codes are personal info 1, sport 2, health 3, settings 4 and all data 5.
     * CloudStorageActivity relies on these same numbers when it builds its confirmation text.
     */
    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.getView<View>(R.id.tvPersonalInfo).setOnSingleClickListener {
            dispatchClick(1)
        }
        holder.getView<View>(R.id.tvSportData).setOnSingleClickListener {
            dispatchClick(2)
        }
        holder.getView<View>(R.id.tvHealthData).setOnSingleClickListener {
            dispatchClick(3)
        }
        holder.getView<View>(R.id.tvSettingInfo).setOnSingleClickListener {
            dispatchClick(4)
        }
        holder.getView<View>(R.id.tvAllData).setOnSingleClickListener {
            dispatchClick(5)
        }
    }

    /**
     * 设置弹框点击监听
     */
    fun setOnDialogClickListener(onDialogClickListener: (Int, ClearCloudDataDialog) -> Unit): ClearCloudDataDialog {
        // Returns this so the call can be chained straight after newInstance().
        this.onDialogClickListener = onDialogClickListener
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The margin and bottom-placement options are set before the base class builds the Dialog.
        setMargin(10)
            .setBottomMargin(10)
            .setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    companion object {
        fun newInstance() = ClearCloudDataDialog()
    }
}
