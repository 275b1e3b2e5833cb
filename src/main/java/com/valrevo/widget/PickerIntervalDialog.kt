/*
 * Bottom-shown dialog with one non-cyclic wheel for picking an integer from a caller-supplied
 * list, configured through chained setters after newInstance. convertView binds the title and
 * buttons, builds the wheel from rangeList and preselects the entry matching selected. The OK
 * button reads the chosen Int straight from rangeList at the wheel's current position, passes it
 * to the listener and dismisses.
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

class PickerIntervalDialog : BaseDialog() {

    private lateinit var wvDay: WheelView
    private var rangeList = ArrayList<Int>()
    private var prefix: String? = null// 前缀
    private var subfix: String? = null //后缀
    private var selected: Any? = null
    private var title: String? = null
    private var onSelectedListener: ((any: Int) -> Unit)? = null

    override fun setUpLayoutId(): Int = R.layout.dialog_custom_pickerinterval

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title ?: "Title")
        holder.setOnClickListener(R.id.tv_cancel) { this.dismiss() }
        holder.setOnClickListener(R.id.tv_ok) {
            // Indexes rangeList rather than the adapter, which was built from the same list. For
            // [5, 10, 15] with the wheel on position 2, the listener gets 15.
            val day = rangeList[wvDay.currentItem]
            onSelectedListener?.invoke(day)
            dismiss()
        }
        wvDay = holder.getView(R.id.wvDay)
        initView()
    }

    private fun initView() {
        wvDay.adapter = ArrayWheelAdapter(rangeList)
        wvDay.setDividerColor(Color.TRANSPARENT);// 分割线颜色
        wvDay.isCyclic = false// 是否循环滚动
        wvDay.setItemsVisibleCount(3);//显示的wv的条目
        wvDay.lineSpacingMultiplier = 3f;//item间的高度
        wvDay.setLabel(subfix)
        wvDay.setPrefix(prefix)
        wvDay.setOnItemSelectedListener { i ->
            Logger.log("${rangeList[i]}$prefix")
        }
        // selected is Any?, so it matches only an equal Int in the list; a missing or null value
        // leaves the wheel on the first item.
        val index = wvDay.adapter.indexOf(selected)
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
     * The wheel is built from this list only when convertView runs, so set it beforehand.
     */
    fun setRangeList(rangeList: ArrayList<Int>): PickerIntervalDialog {
        this.rangeList = rangeList
        return this
    }

    fun setPrefix(prefix: String?): PickerIntervalDialog {
        this.prefix = prefix
        return this
    }

    fun setSubfix(subfix: String?): PickerIntervalDialog {
        this.subfix = subfix
        return this
    }

    fun setSelected(selected: Any?): PickerIntervalDialog {
        this.selected = selected
        return this
    }

    fun setTitle(title: String): PickerIntervalDialog {
        this.title = title
        return this
    }

    fun setOnSelectedListener(onSelectedListener: (any: Int) -> Unit): PickerIntervalDialog {
        this.onSelectedListener = onSelectedListener
        return this
    }

    companion object {
        fun newInstance() = PickerIntervalDialog()
    }
}
