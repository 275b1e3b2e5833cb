/*
 * Shows a String list item as a header row; the holder writes the string unchanged into the
 * first-letter text view, so the header reads exactly what the list holds.
 */
package com.valrevo.device.weather.city.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrevo.databinding.ItemCityFirstLetterBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

/**
 * Group header of the city list: the initial letter the following cities are sorted under.
 */
class CityGroupViewBinder : BaseItemViewBinder<String, CityGroupViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Not attached here, because the list adds the row to itself.
        return ViewHolder(ItemCityFirstLetterBinding.inflate(inflater, parent, false))
    }

    class ViewHolder(private val binding: ItemCityFirstLetterBinding) :
        BaseItemViewBinder.BaseViewHolder<String>(binding.root) {

        override fun bindData(model: String) {
            binding.tvFirstLetter.text = model
        }
    }
}
