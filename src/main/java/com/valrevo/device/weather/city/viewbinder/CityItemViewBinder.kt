package com.valrevo.device.weather.city.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrevo.databinding.ItemCityNameBinding
import com.valrevo.device.weather.city.bean.CityItem
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener

/**
 * City row: the city's name; a tap on the row reports the city to the item click listener.
 */
class CityItemViewBinder : BaseItemViewBinder<CityItem, CityItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The listener is read when the holder is created, so set it before the list is shown.
        return ViewHolder(ItemCityNameBinding.inflate(inflater, parent, false), mItemClickListener)
    }

    class ViewHolder(private val binding: ItemCityNameBinding, listener: ItemClickListener<CityItem>?) :
        BaseItemViewBinder.BaseViewHolder<CityItem>(binding.root, listener) {

        override fun bindData(model: CityItem) {
            binding.tvName.text = model.cityName
        }
    }
}
