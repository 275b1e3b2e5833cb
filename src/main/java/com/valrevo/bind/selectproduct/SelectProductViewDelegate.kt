/*
 * Binds one Product per row, showing its name and either the image at imgUrl or a bundled picture
 * when imgUrl is null or empty. Each ViewHolder stores its bound product, and its single click
 * listener, set once at creation, reads it. A click goes to the search screen with the prefix and
 * the parcelable product when GPS is on. Otherwise it opens the location settings.
 */
package com.valrevo.bind.selectproduct

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.isGpsEnabled
import app.util.loadUrlImage
import app.util.openLocationSettings
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.ItemViewDelegate
import com.renrolin.aqfit.R

class SelectProductViewDelegate : ItemViewDelegate<Product, SelectProductViewDelegate.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: Product) {
        holder.textView.text = item.name

        if (null != item.imgUrl && item.imgUrl!!.isNotEmpty()) {
            if (null != holder.imageView) {
                holder.imageView.loadUrlImage(item.imgUrl!!)
            }
        } else {
            if (null != holder.imageView) {
                holder.imageView.setImageResource(R.mipmap.select_device_watch)
            }
        }

        // Recycled holders keep the listener from init, so this must be reassigned on every bind.
        // Otherwise a click would act on a product shown earlier.
        holder.product = item
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.activity_bind_select_product_item, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView = itemView.findViewById<TextView>(R.id.tv_text)
        val imageView = itemView.findViewById<ImageView>(R.id.imageView)
        var product: Product? = null

        init {
            itemView.setOnClickListener {
                if (it.context.isGpsEnabled()) {
                    ARouter.getInstance().build("/bind/search/activity")
                        .withString("prefix", product!!.prefix).withParcelable("product", product)
                        .navigation(it.context)
                } else {
                    it.context.openLocationSettings()
                }
            }
        }
    }

}
