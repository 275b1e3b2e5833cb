package com.valrevo.persondata.view

import android.content.Context
import android.util.AttributeSet

/**
 * Text picker used by the unit dialogs: a [PickerView] that is given its items with [setData],
 * its selection with [setSelected], and tells the selected text to [setOnSelectListener].
 */
class PickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PickerView(context, attrs) {

    private var data: List<String> = emptyList()

    fun setData(data: List<String>) {
        this.data = ArrayList(data)
        setLists(this.data)
    }

    /** Index into the data; an index out of range keeps the current selection. */
    fun setSelected(index: Int) {
        setSelectIndex(index)
    }

    fun setOnSelectListener(listener: (String) -> Unit) {
        setEndScrollCallBack { index -> listener(data[index]) }
    }
}
