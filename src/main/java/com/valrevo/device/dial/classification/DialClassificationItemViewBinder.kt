/*
 * Binds DialClassification items into fragment_device_dial_classification_item, showing only the
 * category name; the click listener is just passed on to BaseViewHolder.
 */
package com.valrevo.device.dial.classification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import listener.ItemClickListener
import com.renrolin.aqfit.R
import com.valrevo.device.bean.DialClassification
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class DialClassificationItemViewBinder constructor(val listener: ItemClickListener<DialClassification>) : BaseItemViewBinder<DialClassification, DialClassificationItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false so the RecyclerView adds the view itself while the parent's layout
        // params still apply.
        return ViewHolder(inflater.inflate(R.layout.fragment_device_dial_classification_item, parent, false), listener)
    }

    class ViewHolder(itemView: View, listener: ItemClickListener<DialClassification>) : BaseItemViewBinder.BaseViewHolder<DialClassification>(itemView, listener) {

        /**
         * Despite the name root, this is the tv_name TextView inside the item, not the item's root
         * view.
         */
        val root: TextView = itemView.findViewById(R.id.tv_name)
        override fun bindData(model: DialClassification) {
            root.text = model.name
        }
    }

}
