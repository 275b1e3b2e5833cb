/*
 * Shows each Dial as a grid cell with its name and cover image. The binder inflates the cell
 * layout and passes its own click listener to every ViewHolder it creates. BaseViewHolder receives
 * that listener and the cell views, and bindData fills the views for each model.
 */
package com.valrevo.device.dial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.util.loadUrlImage
import com.renrolin.aqfit.R
import com.valrevo.device.bean.Dial
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener

class DialItemViewBinder(private val listener: ItemClickListener<Dial>) :
    BaseItemViewBinder<Dial, DialItemViewBinder.ViewHolder>() {

    class ViewHolder(
        itemView: View,
        listener: ItemClickListener<Dial>
    ) : BaseViewHolder<Dial>(itemView, listener) {

        val coverView: ImageView = itemView.findViewById(R.id.iv_cover)

        val nameView: TextView = itemView.findViewById(R.id.tv_name)

        override fun bindData(model: Dial) {
            nameView.text = model.name
            // A null cover is replaced with an empty string so that loadUrlImage always receives a
            // non-null argument.
            coverView.loadUrlImage(model.cover ?: "")
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // attachToRoot is false: the parent only supplies layout params, and the RecyclerView adds
        // the view itself.
        val rootView =
            inflater.inflate(R.layout.fragment_device_dial_list_item, parent, false)
        return ViewHolder(rootView, listener)
    }
}
