/*
 * Shows a bottom dialog with two NumberPickers for a height split into feet and inches, and
 * returns both numbers. Unlike the list-based pickers, each wheel's index is the value itself:
 * feet run from 0 to 9 and inches from 0 to 11. The starting feet and inches therefore go straight
 * into value, and onConfirmClick reads them straight back. Callers chain newInstance, withHeight,
 * withTitle and withOnConfirm, and convertView reads those fields once; both wheels share one text
 * size and the same DialogStyler calls.
 */
package com.valrevo.frame.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.date.DialogStyler
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class ImperialHeightDialog : BaseDialog() {
    
    private var onConfirmCallback: ((Int, Int) -> Unit)? = null
    private var onCancelCallback: ((android.content.DialogInterface) -> Unit)? = null
    private var onDismissCallback: ((android.content.DialogInterface) -> Unit)? = null
    private var onCancelAction: (() -> Unit)? = null
    
    private var title: String? = null
    /**
     * Only starting wheel positions; the confirmed result comes from the pickers, not from these
     * fields.
     */
    private var selectedFeet = 0
    private var selectedInches = 0
    
    companion object {
        fun newInstance(): ImperialHeightDialog {
            return ImperialHeightDialog()
        }
    }
    
    /**
     * No range check is made here; values outside 0..9 feet or 0..11 inches are clamped by each
     * non-wrapping picker when its value is set.
     */
    fun withHeight(feet: Int, inches: Int): ImperialHeightDialog {
        this.selectedFeet = feet
        this.selectedInches = inches
        return this
    }
    
    fun withTitle(title: String?): ImperialHeightDialog {
        this.title = title
        return this
    }
    
    fun withOnConfirm(onConfirm: ((Int, Int) -> Unit)?): ImperialHeightDialog {
        this.onConfirmCallback = onConfirm
        return this
    }
    
    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke(dialog)
    }
    
    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        onCancelCallback?.invoke(dialog)
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_user_fill_height_imperial
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(10).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title)
        
        // The feet wheel uses the picker_height view and the inches wheel uses picker_height2, so
        // the imperial layout must contain both ids.
        val pickerFeet = holder.getView(R.id.picker_height) as android.widget.NumberPicker

        // Blocking descendant focus keeps the inner text field from taking focus, so the wheel is
        // scrolled rather than edited by typing.
        pickerFeet.descendantFocusability = android.widget.NumberPicker.FOCUS_BLOCK_DESCENDANTS
        
        // 设置英尺数据范围 (0-9英尺)
        pickerFeet.maxValue = 9
        pickerFeet.minValue = 0
        pickerFeet.wrapSelectorWheel = false
        
        // 设置显示值
        pickerFeet.setFormatter { index ->
            formatFeet(index)
        }
        // The index equals the feet value, so withHeight(5, 8) starts this wheel at 5.
        pickerFeet.value = selectedFeet
        pickerFeet.wrapSelectorWheel = false
        
        // 设置圆角和背景
        val textSize = pickerFeet.context.resources.getDimension(R.dimen.dp_24)
        // textSize is read once here and reused for the inches wheel below.
        DialogStyler.setTextSize(pickerFeet, textSize)
        DialogStyler.setWheelBackground(pickerFeet, android.graphics.drawable.ColorDrawable(dialog.resources.getColor(android.R.color.transparent, null)))
        DialogStyler.hideDivider(pickerFeet)
        
        // 设置英寸Picker
        val pickerInches = holder.getView(R.id.picker_height2) as android.widget.NumberPicker

        pickerInches.descendantFocusability = android.widget.NumberPicker.FOCUS_BLOCK_DESCENDANTS
        
        // 设置英寸数据范围 (0-11英寸)
        pickerInches.maxValue = 11
        pickerInches.minValue = 0
        pickerInches.wrapSelectorWheel = false
        
        // 设置显示值
        pickerInches.setFormatter { index ->
            formatInches(index)
        }
        // In the same way, 8 inches puts this wheel at 8.
        pickerInches.value = selectedInches
        pickerInches.wrapSelectorWheel = false
        
        // 设置圆角和背景
        DialogStyler.setTextSize(pickerInches, textSize)
        DialogStyler.setWheelBackground(pickerInches, android.graphics.drawable.ColorDrawable(dialog.resources.getColor(android.R.color.transparent, null)))
        DialogStyler.hideDivider(pickerInches)
        
        holder.setOnClickListener(R.id.tv_ok) { view ->
            onConfirmClick(pickerFeet, pickerInches)
        }
        holder.setOnClickListener(R.id.tv_cancel) { view ->
            onCancelClick(view)
        }
    }

    /**
     * Both formatters return the plain number, so each wheel label matches its index.
     */
    private fun formatFeet(value: Int): String {
        return value.toString()
    }
    
    private fun formatInches(value: Int): String {
        return value.toString()
    }
    
    /**
     * These locals shadow the fields: the callback gets the wheel positions at click time, for
     * example 5 and 8, and the fields keep their starting values.
     */
    private fun onConfirmClick(pickerFeet: android.widget.NumberPicker, pickerInches: android.widget.NumberPicker) {
        val selectedFeet = pickerFeet.value
        val selectedInches = pickerInches.value
        onConfirmCallback?.invoke(selectedFeet, selectedInches)
        dismiss()
    }
    
    /**
     * Runs onCancelAction if one is set, then dismisses; closing this way does not go through
     * onCancel above.
     */
    private fun onCancelClick(view: View) {
        onCancelAction?.invoke()
        dismiss()
    }
}
