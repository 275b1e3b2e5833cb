/*
 * Binds each `Series` to a row showing its name and a circular icon. Tapping the row routes to a
 * guide screen and passes that series' name and product list. The click listener is set once when
 * the holder is created and reads `holder.series`, so every bind must refresh that field for the
 * tap to carry the row's current item.
 */
package com.valrevo.bind

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.loadCircleUrlImage
import com.drakeet.multitype.ItemViewDelegate
import com.renrolin.aqfit.R
import com.valrevo.bind.selectproduct.Series
import com.valrevo.databinding.ActivityBindEntrySeriesItemBinding
import router.RouterHelper

class BindEntrySeriesViewDelegate :
    ItemViewDelegate<Series, BindEntrySeriesViewDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: Series) {
        holder.titleView.text = item.name
        // Needed because recycled holders keep their listener; without this a tap would open the
        // previously bound series.
        holder.series = item
        // The first product's image serves as the series icon. With no products or no image URL,
        // the icon view is cleared.
        val imgUrl = item.products?.getOrNull(0)?.imgUrl
        if (imgUrl != null) {
            holder.iconView.loadCircleUrlImage(imgUrl)
        } else {
            holder.iconView.setImageDrawable(null)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val view =
            ActivityBindEntrySeriesItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(view.root)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_text)
        val iconView: ImageView = itemView.findViewById(R.id.iv_icon)
        /**
         * Stays null until the first bind; a tap before then would route with null name and
         * products.
         */
        var series: Series? = null

        init {
            itemView.setOnClickListener {
                RouterHelper.getInstance()
                    .build("/bind/bind/search/guide/activity")
                    .withString("name", series?.name)
                    .withParcelableArrayList("products", series?.products)
                    .navigation(it.context)
            }
        }
    }
}
