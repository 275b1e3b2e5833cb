package com.valrevo.frame.viewdelegate

import com.valrevo.databinding.ViewdelegateDemoBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class DemoItemViewBinder {
    class ViewHolder protected constructor() : BaseItemViewBinder.BaseViewHolder(null, null) {
        /**
         * Must be assigned before bindData runs, or access throws
         * UninitializedPropertyAccessException.
         */
        lateinit var binding: ViewdelegateDemoBinding
        override fun bindData(data: Any?) {
            // Data must be a Number holding a color int. Null or other types throw.
            val value = (data as Number).toInt()
            applyBackgroundColor(value)
        }

        fun applyBackgroundColor(backgroundColor: Int) {
            binding.colorView.setBackgroundColor(backgroundColor)
        }
    }
}
