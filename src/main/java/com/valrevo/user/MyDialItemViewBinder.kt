/*
 * Binds each Dial in a multitype list to a row that shows its name and a circular cover image.
 * onCreateViewHolder inflates the row layout and passes the binder's one click listener into every
 * ViewHolder through the base holder class. bindData then fills the row's two views for each
 * model.
 */
package com.valrevo.user

import listener.ItemClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.renrolin.aqfit.R
import com.valrevo.device.bean.Dial
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import app.util.loadCircleUrlImage

class MyDialItemViewBinder(
    private val listener: ItemClickListener<Dial>,
) : BaseItemViewBinder<Dial, MyDialItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.fragment_user_mydial_list_item, parent, false)
        return ViewHolder(root, listener)
    }

    class ViewHolder(
        itemView: View,
        listener: ItemClickListener<Dial>,
    ) : BaseItemViewBinder.BaseViewHolder<Dial>(itemView, listener) {
        /**
         * Views are looked up once per holder, so bindData does no lookups when a row is reused.
         */
        private val coverView: ImageView = itemView.findViewById(R.id.iv_cover)
        private val nameView: TextView = itemView.findViewById(R.id.tv_name)
        override fun bindData(model: Dial) {
            nameView.text = model.name
            // A null cover is passed as an empty string, so the loader always gets a non-null
            // value.
            coverView.loadCircleUrlImage(model.cover.orEmpty())
        }
    }
}
