/*
 * Binds GetDialWallpaperData items into list rows. onCreateViewHolder inflates the row layout and
 * passes the binder's listener to each ViewHolder. bindData then sets the row label and cover
 * image, and writes that label back into the item.
 */
package com.valrevo.device.dial.custom.zh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.util.loadCircleUrlImage
import com.bumptech.glide.Glide

import com.renrolin.aqfit.R
import com.valrevo.device.dial.custom.zh.bean.GetDialWallpaperData
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

import listener.ItemClickListener

class DialCustomItemViewBinder(val listener: ItemClickListener<GetDialWallpaperData>) :
    BaseItemViewBinder<GetDialWallpaperData, DialCustomItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.fragment_device_dial_list_item, parent, false)
        return ViewHolder(view, listener)
    }

    inner class ViewHolder(itemView: View, listener: ItemClickListener<GetDialWallpaperData>) : BaseItemViewBinder.BaseViewHolder<GetDialWallpaperData>(itemView, listener) {
        val nameText = itemView.findViewById<TextView>(R.id.tv_name)
        val coverImage = itemView.findViewById<ImageView>(R.id.iv_cover)

        override fun bindData(data: GetDialWallpaperData) {
            // With more than one item, the label gets the one-based row number, so the third of
            // three rows reads "<dial text> 3". A single item shows the bare text with no number.
            val name = if (adapterItems.size > 1) "${nameText.context.getString(R.string.device_dial_album_dial)} ${adapterPosition + 1}" else nameText.context.getString(R.string.device_dial_album_dial)
            nameText.text = name
            // Stores the shown label in the item itself, so anything reading this item later sees
            // the same name as the row.
            data.watchName = name
            val coverImg = data.coverImg
            // With no cover URL, the image is cleared rather than loaded, so a recycled row
            // doesn't keep the previous item's cover.
            if (coverImg != null) {
                coverImage.loadCircleUrlImage(coverImg)
            } else {
                // Clearing also cancels a load still running for the previous item.
                Glide.with(coverImage).clear(coverImage)
            }
        }
    }
}
