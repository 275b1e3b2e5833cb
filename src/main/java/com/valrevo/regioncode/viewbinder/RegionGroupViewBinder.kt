/*
 * Binds a RegionData group header in the country-code list, showing the model's area text as its
 * label; onCreateViewHolder inflates the first-letter layout and gives the holder the binder's
 * click listener.
 */
package com.valrevo.regioncode.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrevo.databinding.ItemCountryFirstLetterBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.regioncode.bean.RegionData
import listener.ItemClickListener

class RegionGroupViewBinder :
    BaseItemViewBinder<RegionData, RegionGroupViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ItemCountryFirstLetterBinding.inflate(inflater, parent, false),
            mItemClickListener
        )
    }

    /**
     * A nested, not inner, class, so it reads nothing from the binder beyond the listener passed
     * in.
     */
    class ViewHolder(
        val binding: ItemCountryFirstLetterBinding,
        itemClickListener: ItemClickListener<RegionData>?
    ) : BaseItemViewBinder.BaseViewHolder<RegionData>(binding.root, itemClickListener) {

        override fun bindData(model: RegionData) {
            binding.regionFirstLetterText.text = model.area
        }
    }
}
