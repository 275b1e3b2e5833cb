/*
 * Binds custom dial wallpaper records to list rows that show a cover image and a generated name.
 * The binder receives a click listener at construction and hands it to each holder. bindData
 * builds the name from the adapter's item count and the row's position, shows it, and writes it
 * back into the record, so the listener later receives the same name the user saw.
 */
package com.valrevo.device.dial.custom.tg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.util.loadUrlImage
import com.renrolin.aqfit.R
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener

/**
 * @Description: TG表盘定制子item View
 */
class TGDialCustomItemViewBinder(
    private val listener: ItemClickListener<GetTGDialWallpaperData>
) : BaseItemViewBinder<GetTGDialWallpaperData, TGDialCustomItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.fragment_device_dial_list_item,
                parent,
                false
            ), listener
        )
    }

    /**
     * 定制表盘View持有者
     *
     * @param itemView 子item view
     * @param listener item单击事件
     */
    inner class ViewHolder(
        itemView: View,
        listener: ItemClickListener<GetTGDialWallpaperData>
    ) : BaseViewHolder<GetTGDialWallpaperData>(itemView, listener) {
        /**
         * 定制表盘封面
         */
        private val mCoverView =
            itemView.findViewById<ImageView>(R.id.iv_cover)

        /**
         * 定制表盘名称
         */
        private val mNameView =
            itemView.findViewById<TextView>(R.id.tv_name)

        /**
         * 绑定数据
         *
         * @param model 定制表盘内容
         */
        override fun bindData(model: GetTGDialWallpaperData) {
            // With more than one item, the 1-based position is appended: the third row of five
            // shows the base string plus " 3". A single item gets the base string alone.
            val watchName =
                if (adapterItems.size > 1) mNameView.context.getString(R.string.device_dial_album_dial) + " " + (adapterPosition + 1)
                else mNameView.context.getString(R.string.device_dial_album_dial)
            mNameView.text = watchName
            // This mutates the shared record, so its stored name follows the row position at the
            // most recent bind.
            model.watchName = watchName
            // A null cover path skips loading, so a recycled view keeps whatever image it showed
            // before.
            model.coverImg?.let { mCoverView.loadUrlImage(it) }
        }
    }

}
