/*
 * Shows a bottom dialog with one NumberPicker that scrolls through a list of heights the caller
 * provides and returns the picked entry. The picker works on list indices from 0 to values.size-1.
 * indexOf turns the starting height into an index, the wheel shows the list entries as text, and
 * onConfirmClick maps the final index back into values. Callers chain newInstance with withHeight,
 * withValues, withTitle and withOnConfirm, and convertView reads those fields once when it builds
 * the views.
 */
package com.valrevo.frame.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.date.DialogStyler
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class HeightDialog : BaseDialog() {
    
    private var onConfirmCallback: ((Int) -> Unit)? = null
    private var onCancelCallback: ((android.content.DialogInterface) -> Unit)? = null
    private var onDismissCallback: ((android.content.DialogInterface) -> Unit)? = null
    private var onCancelAction: (() -> Unit)? = null
    
    private var title: String? = null
    /**
     * Matched against values by exact equality, not by the nearest entry.
     */
    private var selectedHeight = 0
    private var unit: String? = null
    private var values: ArrayList<Int> = ArrayList()
    
    companion object {
        fun newInstance(): HeightDialog {
            return HeightDialog()
        }
    }
    
    fun withHeight(height: Int, unit: String): HeightDialog {
        this.selectedHeight = height
        this.unit = unit
        return this
    }
    
    fun withTitle(title: String?): HeightDialog {
        this.title = title
        return this
    }
    
    /**
     * Keeps the caller's list itself; the picker indexes into it, so it must hold at least one
     * entry and should stay unchanged while the dialog is shown.
     */
    fun withValues(values: ArrayList<Int>): HeightDialog {
        this.values = values
        return this
    }
    
    fun withOnConfirm(onConfirm: ((Int) -> Unit)?): HeightDialog {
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
        return R.layout.dialog_user_fill_height
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(10).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title)
        
        val pickerHeight = holder.getView(R.id.picker_height) as android.widget.NumberPicker

        // Blocking descendant focus keeps the picker's inner text field from taking focus, so the
        // wheel can only be scrolled, not typed into.
        pickerHeight.descendantFocusability = android.widget.NumberPicker.FOCUS_BLOCK_DESCENDANTS
        
        // 设置数据范围
        pickerHeight.maxValue = values.size - 1
        // The range covers indices, not heights: values 150..200 give 0..50, and an empty list
        // would give a maxValue of -1, which setMaxValue rejects.
        pickerHeight.minValue = 0
        pickerHeight.wrapSelectorWheel = false
        
        // 设置显示值
        pickerHeight.setFormatter { index ->
            formatValue(index)
        }
        // With values [150,151,152] and height 151 the wheel starts at 1; a height that is not in
        // the list gives -1, which the non-wrapping picker clamps to 0.
        pickerHeight.value = values.indexOf(selectedHeight)
        // Once displayedValues is set just below, those strings take precedence over the formatter
        // when the wheel draws.
        pickerHeight.wrapSelectorWheel = false
        
        // 设置显示值数组
        pickerHeight.displayedValues = values.map { it.toString() }.toTypedArray()
        
        val textSize = pickerHeight.context.resources.getDimension(R.dimen.dp_24)
        
        // 设置圆角和背景
        DialogStyler.setTextSize(pickerHeight, textSize)
        DialogStyler.setWheelBackground(pickerHeight, android.graphics.drawable.ColorDrawable(dialog.resources.getColor(android.R.color.transparent, null)))
        DialogStyler.hideDivider(pickerHeight)
        
        holder.setText(R.id.tv_unit, unit)
        
        holder.setOnClickListener(R.id.tv_ok) { view ->
            onConfirmClick(pickerHeight, view)
        }
        holder.setOnClickListener(R.id.tv_cancel) { view ->
            onCancelClick(view)
        }
    }

    /**
     * Turns a wheel index into its list entry's text, so the index must lie inside values.
     */
    private fun formatValue(type: Int): String {
        return values[type].toString()
    }
    
    /**
     * Reads the index at click time and maps it back: index 2 in [150,151,152] sends 152.
     */
    private fun onConfirmClick(picker: android.widget.NumberPicker, view: View) {
        val selectedValue = values[picker.value]
        onConfirmCallback?.invoke(selectedValue)
        dismiss()
    }
    
    private fun onCancelClick(view: View) {
        onCancelAction?.invoke()
        dismiss()
    }
}
