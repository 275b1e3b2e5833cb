/*
 * Binds each Series row to show its name. Tapping a row opens the search guide route and passes
 * the series name and its products list as extras.
 */
package com.valrevo.bind.selectproduct

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityBindSeriesItemBinding
import router.RouterHelper

class SeriesViewDelegate : ItemViewDelegate<Series, SeriesViewDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: Series) {
        holder.textView.text = item.name
        // The holder keeps the bound series so the one click listener set in init can read the
        // row's current item after recycling.
        holder.item = item
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(context)
        return ViewHolder(
            ActivityBindSeriesItemBinding.inflate(inflater, parent, false).root
        )
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val textView: TextView = itemView.findViewById(R.id.tv_text)

        var item: Series? = null

        init {
            // The item is read with safe calls, so a tap before any bind passes null for both
            // "name" and "products" instead of failing.
            itemView.setOnClickListener {
                RouterHelper.getInstance().build("/bind/bind/search/guide/activity")
                    .withString("name", this.item?.name)
                    .withParcelableArrayList("products", this.item?.products)
                    .navigation(itemView.context)
            }
        }
    }
}
