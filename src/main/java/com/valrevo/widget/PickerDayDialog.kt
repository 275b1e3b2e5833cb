/*
 * Bottom-shown dialog holding one non-cyclic wheel that picks a value from a caller-supplied list.
 * Callers chain the setters on a newInstance result before showing it. convertView then sets the
 * title and buttons, builds the wheel from rangeList and preselects the entry equal to selected.
 * The finish button hands the wheel's current item to the listener and dismisses.
 */
package com.valrevo.widget

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import com.contrarywind.view.WheelView
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import logging.Logger
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter

class PickerDayDialog : BaseDialog() {

    private lateinit var wvDay: WheelView
    private var rangeList = ArrayList<Any>()
    private var prefix: String? = null
    private var subfix: String? = null
    private var selected: Any? = null
    private var title: String? = null
    private var onSelectedListener: ((any: Any) -> Unit)? = null

    override fun setUpLayoutId(): Int = R.layout.dialog_custom_pickerday

    /**
     * The finish handler reads wvDay only when tapped, so wvDay may be assigned after the handlers
     * are registered.
     */
    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tvTitle, title ?: "Title")
        holder.setOnClickListener(R.id.iv_cancel) { this.dismiss() }
        holder.setOnClickListener(R.id.tv_finish) {
            val day =
                    wvDay.adapter.getItem(wvDay.currentItem)
            onSelectedListener?.invoke(day)
            dismiss()
        }
        wvDay = holder.getView(R.id.wvDay)
        initDayView()
    }

    private fun initDayView() {
        wvDay.adapter = ArrayWheelAdapter(rangeList)
        wvDay.setDividerColor(Color.TRANSPARENT);// 分割线颜色
        wvDay.isCyclic = false// 是否循环滚动
        wvDay.setItemsVisibleCount(3);//显示的wv的条目
        wvDay.lineSpacingMultiplier = 3f;//item间的高度
        wvDay.setLabel(subfix)
        wvDay.setPrefix(prefix)
        wvDay.setOnItemSelectedListener { i -> Logger.log("${wvDay.adapter.getItem(i)}天") }
        // When selected is null or not in the list, indexOf gives -1 and the wheel starts at the
        // first item. For rangeList [1, 7, 30], a selected of 7 starts it at index 1.
        val index =
                wvDay.adapter.indexOf(selected)
        if (index > -1) {
            wvDay.currentItem = index
        } else {
            wvDay.currentItem = 0
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setSize(350, 330).setMargin(10).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * The list is kept as given and read by initDayView, so it and the other display fields must
     * be set before convertView runs.
     */
    fun setRangeList(dayRange: ArrayList<Any>): PickerDayDialog {
        rangeList = dayRange
        return this
    }

    fun setPrefix(prefix: String?): PickerDayDialog {
        this.prefix = prefix
        return this
    }

    fun setSubfix(subfix: String?): PickerDayDialog {
        this.subfix = subfix
        return this
    }

    fun setSelected(selected: Any?): PickerDayDialog {
        this.selected = selected
        return this
    }

    fun setTitle(title: String): PickerDayDialog {
        this.title = title
        return this
    }

    fun setOnSelectedListener(onSelectedListener: (any: Any) -> Unit): PickerDayDialog {
        this.onSelectedListener = onSelectedListener
        return this
    }

    companion object {
        fun newInstance() = PickerDayDialog()
    }
}
