/*
 * Shows a bottom dialog with one NumberPicker that scrolls through a list of weights the caller
 * provides and returns the picked entry. The wheel works on list indices. indexOf turns the
 * starting weight into a position, the formatter draws each label from values, and onConfirmClick
 * maps the final index back to a weight. Callers chain newInstance with withWeight, withValues,
 * withTitle and withOnConfirm, and convertView reads those fields once when it builds the views.
 */
package com.valrevo.frame.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.date.DialogStyler
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class WeightDialog : BaseDialog() {
    
    private var onConfirmCallback: ((Int) -> Unit)? = null
    private var onCancelCallback: ((android.content.DialogInterface) -> Unit)? = null
    private var onDismissCallback: ((android.content.DialogInterface) -> Unit)? = null
    private var onCancelAction: (() -> Unit)? = null
    
    private var title: String? = null
    /**
     * Matched against values by exact equality, not by the nearest entry.
     */
    private var selectedWeight = 0
    private var unit: String? = null
    private var values: ArrayList<Int> = ArrayList()
    
    companion object {
        fun newInstance(): WeightDialog {
            return WeightDialog()
        }
    }
    
    fun withWeight(weight: Int, unit: String): WeightDialog {
        this.selectedWeight = weight
        this.unit = unit
        return this
    }
    
    fun withTitle(title: String?): WeightDialog {
        this.title = title
        return this
    }
    
    /**
     * The picker indexes into this exact list, so it needs at least one entry and should stay
     * unchanged while the dialog is shown.
     */
    fun withValues(values: ArrayList<Int>): WeightDialog {
        this.values = values
        return this
    }
    
    fun withOnConfirm(onConfirm: ((Int) -> Unit)?): WeightDialog {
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
        return R.layout.dialog_user_fill_weight
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(10).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title)
        
        val pickerWeight = holder.getView(R.id.picker_weight) as android.widget.NumberPicker

        pickerWeight.descendantFocusability = android.widget.NumberPicker.FOCUS_BLOCK_DESCENDANTS
        
        // 设置数据范围
        pickerWeight.maxValue = values.size - 1
        // The range covers indices: weights 40..150 give 0..110, and an empty list would give a
        // maxValue of -1, which setMaxValue rejects.
        pickerWeight.minValue = 0
        pickerWeight.wrapSelectorWheel = false
        
        // 设置显示值
        pickerWeight.setFormatter { index ->
            formatValue(index)
        }
        // With values [60,61,62] and weight 62 the wheel starts at 2; a weight that is not in the
        // list gives -1, which the non-wrapping picker clamps to 0.
        pickerWeight.value = values.indexOf(selectedWeight)
        // No displayedValues are set in this dialog, so the formatter above supplies every label
        // the wheel shows.
        pickerWeight.wrapSelectorWheel = false
        
        // 设置圆角和背景
        val textSize = pickerWeight.context.resources.getDimension(R.dimen.dp_24)
        DialogStyler.setTextSize(pickerWeight, textSize)
        DialogStyler.setWheelBackground(pickerWeight, android.graphics.drawable.ColorDrawable(dialog.resources.getColor(android.R.color.transparent, null)))
        DialogStyler.hideDivider(pickerWeight)
        
        holder.setText(R.id.tv_unit, unit)
        
        holder.setOnClickListener(R.id.tv_ok) { view ->
            onConfirmClick(pickerWeight, view)
        }
        holder.setOnClickListener(R.id.tv_cancel) { view ->
            onCancelClick(view)
        }
    }

    /**
     * Maps a wheel index to its weight's text, so the index must lie inside values.
     */
    private fun formatValue(type: Int): String {
        return values[type].toString()
    }
    
    /**
     * Reads the index at click time: index 1 in [60,61,62] sends 61 to the callback before
     * closing.
     */
    private fun onConfirmClick(picker: android.widget.NumberPicker, view: View) {
        val selectedValue = values[picker.value]
        onConfirmCallback?.invoke(selectedValue)
        dismiss()
    }
    
    /**
     * Runs onCancelAction if one is set, then dismisses without passing through onCancel.
     */
    private fun onCancelClick(view: View) {
        onCancelAction?.invoke()
        dismiss()
    }
}
