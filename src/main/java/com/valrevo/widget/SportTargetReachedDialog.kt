package com.valrevo.widget

import android.app.Dialog
import android.os.Bundle
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

/**
 * Shown during a workout when its target is reached: the reached target value and a button that
 * closes the dialog.
 */
class SportTargetReachedDialog : BaseDialog() {

    private var targetTime = 0

    override fun setUpLayoutId(): Int = R.layout.dialog_sport_target_reached

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_message, getString(R.string.sport_target_reached, targetTime))
        holder.setOnClickListener(R.id.tv_ok) { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(30)
        return super.onCreateDialog(savedInstanceState)
    }

    fun setTargetTime(targetTime: Int): SportTargetReachedDialog {
        this.targetTime = targetTime
        return this
    }

    companion object {
        fun newInstance() = SportTargetReachedDialog()
    }
}
