/*
 * Shows each wallpaper dial in a list as a row with a name and a cover image, and passes row
 * clicks to the listener given to the base holder. Every holder inflates the same row layout.
 * bindData builds the name from the album-dial string, adds a one-based position when the list has
 * more than one item, and writes that name back onto the model.
 */
package com.valrevo.device.dial.custom.my

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import listener.ItemClickListener
import app.util.loadUrlImage
import com.renrolin.aqfit.R
import com.valrevo.device.dial.custom.my.bean.GetLctDialWallpaperData
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

/**
 * 壁纸表盘
 */
class DialWallpaperItemViewBinder(private val listener: ItemClickListener<GetLctDialWallpaperData>) : BaseItemViewBinder<GetLctDialWallpaperData, DialWallpaperItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.fragment_device_dial_list_item, parent, false), listener)
    }

    inner class ViewHolder(itemView: View, listener: ItemClickListener<GetLctDialWallpaperData>) :
        BaseItemViewBinder.BaseViewHolder<GetLctDialWallpaperData>(itemView, listener) {
        private val coverView: ImageView = itemView.findViewById(R.id.iv_cover)
        private val nameView: TextView = itemView.findViewById(R.id.tv_name)

        override fun bindData(model: GetLctDialWallpaperData) {
            // With three items, position 0 shows "<album dial> 1". With a single item only the
            // label shows, with no number.
            val name = if (adapterItems.size > 1) {
                "${nameView.context.getString(R.string.device_dial_album_dial)} ${adapterPosition + 1}"
            } else {
                "${nameView.context.getString(R.string.device_dial_album_dial)}"
            }
            nameView.text = name
            // The shown name is kept on the model so the detail screen can reuse its number
            model.watchName = name
            // When coverImg is null no image is loaded, so the view keeps whatever it showed
            // before.
            model.coverImg?.also {
                coverView.loadUrlImage(it)
            }
        }
    }
}
