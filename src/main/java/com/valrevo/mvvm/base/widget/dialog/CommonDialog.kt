/*
 * Dialog whose layout and content come from the caller through chained setters: setLayoutId stores
 * the id in mLayoutResId, which setUpLayoutId hands back to BaseDialog, and convertView forwards
 * the holder to the ViewConvertListener, doing nothing when none is set.
 */
package com.valrevo.mvvm.base.widget.dialog

import androidx.annotation.LayoutRes

class CommonDialog : BaseDialog() {

    private var convertListener: ViewConvertListener? = null

    override fun setUpLayoutId(): Int {
        return mLayoutResId
    }


    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        this.convertListener?.convertView(holder, dialog)
    }

    /**
     * 设置 监听器
     *
     * @param convertListener 视图转换监听器
     */
    fun setConvertListener(convertListener: ViewConvertListener?): CommonDialog {
        this.convertListener = convertListener
        return this
    }

    /**
     * 设置 布局id
     *
     * @param layoutId layout  id
     */
    fun setLayoutId(@LayoutRes layoutId: Int): CommonDialog {
        mLayoutResId = layoutId
        return this
    }

    companion object {

        fun newInstance(): CommonDialog {
            return CommonDialog()
        }
    }
}
