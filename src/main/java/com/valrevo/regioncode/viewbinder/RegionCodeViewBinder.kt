/*
 * Binds a RegionItem row in a country-code list: onCreateViewHolder inflates the row layout and
 * passes the binder's click listener to each ViewHolder, and bindData fills the row from the
 * model. The constructor flag sets one mode for every row, either showing the "+code" text or
 * hiding it and showing the selection icon instead.
 */
package com.valrevo.regioncode.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chart.DeviceUtils
import app.util.setVisibleIf
import com.valrevo.databinding.ItemCountryCodeBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.regioncode.bean.RegionItem
import listener.ItemClickListener

/**
 * 注释：国家区号 ViewBinder（RecyclerView item:list）
 *
 */
class RegionCodeViewBinder(val showRegionCode: Boolean = true) :
    BaseItemViewBinder<RegionItem, RegionCodeViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ItemCountryCodeBinding.inflate(inflater, parent, false),
            mItemClickListener
        )
    }

    inner class ViewHolder(
        val binding: ItemCountryCodeBinding,
        itemClickListener: ItemClickListener<RegionItem>?
    ) : BaseItemViewBinder.BaseViewHolder<RegionItem>(binding.root, itemClickListener) {

        override fun bindData(model: RegionItem) {
            binding.regionNameText.text =
                if (DeviceUtils.isChineseLanguage()) model.name else model.englishName
            // Code 86 shows as "+86"; the two visibility calls below always get opposite flags
            // from showRegionCode.
            binding.tvRegionCode.text = "+${model.code}"
            binding.tvRegionCode.setVisibleIf(showRegionCode)
            binding.ivSelectStatus.setVisibleIf(!showRegionCode)
        }
    }
}
