/*
 * Binds each ProductType row to show its name. Tapping a row opens the select-product route with
 * the type's id passed as "type_id".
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
import router.RouterHelper

class SelectTypeViewDelegate :
    ItemViewDelegate<ProductType, SelectTypeViewDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ProductType) {
        holder.textView.text = item.name
        // The holder keeps the bound item because its click listener is set only once, in init. As
        // holders are recycled, the listener must read whichever item was bound last.
        holder.item = item
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(
            R.layout.activity_bind_select_product_item, parent, false
        )
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val textView: TextView = itemView.findViewById(R.id.tv_text)

        var item: ProductType? = null

        init {
            // This relies on onBindViewHolder having set item before the row can be tapped. The id
            // is read at click time, not when the holder is created.
            itemView.setOnClickListener {
                RouterHelper.getInstance().build("/bind/selectproduct/activity")
                    .withInt("type_id", this.item!!.id)
                    .navigation(itemView.context)
            }
        }
    }
}
