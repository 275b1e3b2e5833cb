/*
 * Binds a RegionHost row in the V2 country-code list: onCreateViewHolder inflates the V2 layout
 * with the binder's click listener, and bindData sets the name, code text, divider and selected
 * look. Because the holder is inner, each row checks its own position against the binder's
 * adapterItems, so a row's look depends on where it sits as well as on its model.
 */
package com.valrevo.regioncode.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chart.DeviceUtils
import app.util.setInvisibleIf
import com.valrevo.databinding.ItemCountryCodeV2Binding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.regioncode.v2.RegionHost
import listener.ItemClickListener

/**
 * 注释：国家区号 ViewBinder（RecyclerView item:list）
 *
 */
class RegionCodeViewBinderV2 :
    BaseItemViewBinder<RegionHost, RegionCodeViewBinderV2.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ItemCountryCodeV2Binding.inflate(inflater, parent, false),
            mItemClickListener
        )
    }

    inner class ViewHolder(
        val binding: ItemCountryCodeV2Binding,
        itemClickListener: ItemClickListener<RegionHost>?
    ) : BaseItemViewBinder.BaseViewHolder<RegionHost>(binding.root, itemClickListener) {

        override fun bindData(model: RegionHost) {
            binding.regionNameText.text =
                if (DeviceUtils.isChineseLanguage()) model.name else model.englishName
            binding.tvRegionCode.text = "(+${model.code})"
            binding.tvRegionCode.setInvisibleIf(true)
            // The divider is hidden only on the row at the last index; in a list of 5 items that
            // is position 4.
            binding.divider.setInvisibleIf(adapterPosition == adapterItems.lastIndex)
            // A state of 1 marks the region as selected for both texts, and any other value clears
            // it.
            binding.regionNameText.isSelected = model.state == 1
            binding.tvRegionCode.isSelected = model.state == 1
        }
    }
}
