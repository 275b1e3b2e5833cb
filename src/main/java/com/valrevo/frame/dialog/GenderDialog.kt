/*
 * Shows a bottom dialog with two tappable options and reports the chosen index, 0 or 1, to a
 * callback the caller supplies. A caller chains newInstance with withGender, withTitle and
 * withOnConfirm, and convertView later reads those fields to fill the layout and attach listeners.
 * A tap on either option rewrites selectedGender and refreshes both views, and the OK button hands
 * the current value on and closes the dialog.
 */
package com.valrevo.frame.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.util.setOnSingleClickListener
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class GenderDialog : BaseDialog() {
    
    private var onConfirmCallback: ((Int) -> Unit)? = null
    private var onCancelCallback: ((android.content.DialogInterface) -> Unit)? = null
    private var onDismissCallback: ((android.content.DialogInterface) -> Unit)? = null
    private var onCancelAction: (() -> Unit)? = null
    
    /**
     * Read by updateGenderViews and sent by onConfirmClick, so a tap replaces whatever withGender
     * set; it starts at 0 when withGender is never called.
     */
    private var selectedGender = 0 // 0: 男, 1: 女
    private var title: String? = null
    
    companion object {
        fun newInstance(): GenderDialog {
            return GenderDialog()
        }
    }
    
    /**
     * Sets only the starting selection, which convertView applies once when it builds the views.
     */
    fun withGender(gender: Int): GenderDialog {
        this.selectedGender = gender
        return this
    }
    
    fun withTitle(title: String?): GenderDialog {
        this.title = title
        return this
    }
    
    fun withOnConfirm(onConfirm: ((Int) -> Unit)?): GenderDialog {
        this.onConfirmCallback = onConfirm
        return this
    }
    
    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke(dialog)
    }
    
    /**
     * Runs when the dialog is cancelled rather than closed with dismiss(), so the cancel button
     * path below does not pass through here.
     */
    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        onCancelCallback?.invoke(dialog)
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_user_fill_gender
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(10).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title)
        
        val tvMan = holder.getView(R.id.tv_man) as TextView
        val tvWoman = holder.getView(R.id.tv_woman) as TextView
        
        tvMan.setOnSingleClickListener {
            selectedGender = 0
            updateGenderViews(tvMan, tvWoman)
        }
        
        tvWoman.setOnSingleClickListener {
            selectedGender = 1
            updateGenderViews(tvMan, tvWoman)
        }
        
        // 初始化显示状态
        updateGenderViews(tvMan, tvWoman)
        
        holder.setOnClickListener(R.id.tv_ok) { view ->
            onConfirmClick(view)
        }
        holder.setOnClickListener(R.id.tv_cancel) { view ->
            onCancelClick(view)
        }
    }

    /**
     * With 0 only tv_man is selected and with 1 only tv_woman; any other value leaves both
     * unselected.
     */
    private fun updateGenderViews(tvMan: TextView, tvWoman: TextView) {
        tvMan.isSelected = selectedGender == 0
        tvWoman.isSelected = selectedGender == 1
    }
    
    /**
     * Sends the live selection, for example 1 after a tap on tv_woman, and then closes.
     */
    private fun onConfirmClick(view: View) {
        onConfirmCallback?.invoke(selectedGender)
        dismiss()
    }
    
    private fun onCancelClick(view: View) {
        onCancelAction?.invoke()
        dismiss()
    }
}
