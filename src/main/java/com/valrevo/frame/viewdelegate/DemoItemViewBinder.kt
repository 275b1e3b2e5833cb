/*
 * Item holder that reads each bound item as a number and paints the item's integer value as a
 * background colour.
 */
package com.valrevo.frame.viewdelegate

import android.view.View
import com.valrevo.databinding.ViewdelegateDemoBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class DemoItemViewBinder {
    class ViewHolder(itemView: View) : BaseItemViewBinder.BaseViewHolder<Any?>(itemView) {
        /**
         * Must be assigned before bindData runs, because reading it while unset throws.
         */
        lateinit var binding: ViewdelegateDemoBinding
        override fun bindData(data: Any?) {
            val value = (data as Number).toInt()
            applyBackgroundColor(value)
        }

        fun applyBackgroundColor(backgroundColor: Int) {
            binding.colorView.setBackgroundColor(backgroundColor)
        }
    }
}
