/*
 * Binds each locally stored dial record into a list row: onCreateViewHolder inflates the row
 * layout and hands the shared click listener to every ViewHolder, and bindData then fills the name
 * and cover image from the record.
 */
package com.valrevo.device.dial.local

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.util.loadUrlImage

import com.renrolin.aqfit.R
import com.valrevo.database.entities.DBDialBean
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

import listener.ItemClickListener

class LocalDialItemViewBinder(val listener: ItemClickListener<DBDialBean>) :
    BaseItemViewBinder<DBDialBean, LocalDialItemViewBinder.ViewHolder>() {

    class ViewHolder(itemView: View, listener: ItemClickListener<DBDialBean>) :
        BaseViewHolder<DBDialBean>(itemView, listener) {

        val cover: ImageView = itemView.findViewById(R.id.iv_cover)
        val title: TextView = itemView.findViewById(R.id.tv_name)

        override fun bindData(model: DBDialBean) {
            title.text = model.name
            // A missing cover URL is passed as an empty string, so the image loader always
            // receives a non-null value.
            cover.loadUrlImage(model.coverUrl ?: "")
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.fragment_device_dial_list_item, parent, false)
        return ViewHolder(view, listener)
    }
}
