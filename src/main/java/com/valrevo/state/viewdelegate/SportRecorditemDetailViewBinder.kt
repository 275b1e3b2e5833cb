/*
 * Binds one sport record row: type name, formatted time, duration in minutes, and either a
 * distance or a calorie figure depending on the sport type code. Distance uses the unit from the
 * login result, or the device setting when there is none, and is formatted to two decimals. The
 * divider under the row is hidden for the adapter's last item.
 */
package com.valrevo.state.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chart.DeviceUtils
import app.sport.SportTypeResources
import app.system.UnitConverter
import app.usersession.UserSession
import app.util.AccountValidator
import app.util.setVisibleIf
import com.renrolin.aqfit.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.databinding.FragmentStateItemSportrecordDetailBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener
import kotlin.math.roundToInt

class SportRecorditemDetailViewBinder : BaseItemViewBinder<DBSportRecordBean, SportRecorditemDetailViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewBinding = FragmentStateItemSportrecordDetailBinding.inflate(inflater, parent, false)
        return ViewHolder(viewBinding, mItemClickListener)
    }

    inner class ViewHolder(val binding: FragmentStateItemSportrecordDetailBinding, mItemClickListener: ItemClickListener<DBSportRecordBean>?) : BaseViewHolder<DBSportRecordBean>(binding.root, mItemClickListener) {
        override fun bindData(record: DBSportRecordBean) {
            binding.typeText.text = SportTypeResources.getSportTypeName(itemView.context,record.type)
            binding.timeText.text = record.formatMMddHHmm()
            // The stored duration is divided by 60 and followed by the minute label.
            binding.durationText.text = "${(record.duration / 60)}"+itemView.context.getString(R.string.minute)
            // Only the type codes listed here show distance. Every other type shows calories
            // rounded to the nearest whole number, followed by the kcal label.
            if (record.type==1
                ||record.type==2
                ||record.type==4
                ||record.type==5
                ||record.type==48
                ||record.type==50
                ||record.type==52
                ||record.type==54
                ||record.type==1004
                ||record.type==1006
                ||record.type==2007
                ||record.type==1001
                ||record.type==1002
                ||record.type==2000
                ||record.type==2001){
                //数据Km->Mile
                // Without a login result, the distance is converted using the device unit setting.
                val unit = UserSession.getLoginResult()?.unit ?: DeviceUtils.unitValue
                // The same unit value drives both the conversion here and the label chosen below,
                // so the number and its label agree.
                val km = UnitConverter.convertDistance(record.distance, unit)
                val text = AccountValidator.format("%.2f",km)
                //单位为英里或千米
                // Unit 0 selects the kilometre label; any other value selects the mile label.
                val unitStr = if (unit==0) itemView.context.getString(R.string.sport_km) else itemView.context.getString(R.string.sport_mile)
                binding.distanceText.text = text+unitStr
            }else{
                binding.distanceText.text =record.calories.roundToInt().toString() + itemView.context.getString(R.string.kcalorie)
            }
            // Example: with three items lastIndex is 2, so only the row at position 2 hides its
            // divider and rows 0 and 1 show it.
            binding.bottomDivider.setVisibleIf(adapterPosition != adapterItems.lastIndex)
        }
    }
}
