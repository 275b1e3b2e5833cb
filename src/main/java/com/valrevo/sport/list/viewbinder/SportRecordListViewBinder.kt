/*
 * Renders one sport record row. The binder inflates the row layout and gives each holder the base
 * binder's click listener. bindData fills in the icon, name, time, duration and source device,
 * plus one headline value taken from the record. The headline is a distance for a fixed set of
 * type codes and calories for all other types. Distance units come from the logged-in user's
 * setting, or from the device setting when there is no login result.
 */
package com.valrevo.sport.list.viewbinder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.renrolin.aqfit.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.databinding.ViewdelegateSportRecordBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import app.system.UnitConverter
import app.date.DateUtils
import app.chart.DeviceUtils
import format.CalorieFormatter
import listener.ItemClickListener
import app.sport.SportTypeResources
import app.usersession.UserSession
import app.util.AccountValidator
import java.util.Date

class SportRecordListViewBinder : BaseItemViewBinder<DBSportRecordBean, SportRecordListViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ViewdelegateSportRecordBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, mItemClickListener)
    }

    class ViewHolder(
        val viewBinding: ViewdelegateSportRecordBinding,
        itemClickListener: ItemClickListener<DBSportRecordBean>?,
    ) : BaseViewHolder<DBSportRecordBean>(viewBinding.root, itemClickListener) {


        override fun bindData(model: DBSportRecordBean) {
            viewBinding.ivSportIcon.setImageResource(SportTypeResources.getSportIconRes(model.type))

            viewBinding.tvSportName.text = SportTypeResources.getSportTypeName(itemView.context, model.type)


            // A non-empty dateTime is parsed with the pattern "yyyy-MM-dd HH:mm:ss". It is then
            // reformatted with either a Chinese month/day pattern or an English abbreviated-month
            // pattern, depending on the device language.
            viewBinding.tvSportTime.text = if (!TextUtils.isEmpty(model.dateTime)) {
                // An unparsable date falls back to the current time
                DateUtils.formatDate(
                    DateUtils.parseDateOrNull(model.dateTime ?: "", "yyyy-MM-dd HH:mm:ss") ?: Date(),
                    if (DeviceUtils.isChineseLanguage()) "MM月dd日 HH:mm" else "MMMdd HH:mm"
                )
            } else {
                // A null or empty dateTime uses the record's own formatting instead.
                model.formatMMddHHmm()
            }


            viewBinding.tvDuration.text =
                (model.duration / 60).toString() + itemView.context.getString(R.string.minute)


            // A device_id above zero marks a record from the watch; zero or a negative value shows
            // the phone icon.
            viewBinding.ivDeviceType
                .setImageResource(if (model.device_id > 0) R.mipmap.ic_device_type_watche else R.mipmap.ic_device_type_mobile)




            // Only these twelve type codes show a distance. Any other type, including one not
            // listed here, falls through to calories.
            viewBinding.tvSportValue.text =
                if (model.type == 48
                    || model.type == 52
                    || model.type == 50
                    || model.type == 4
                    || model.type == 54
                    || model.type == 1001
                    || model.type == 1002
                    || model.type == 1004
                    || model.type == 1006
                    || model.type == 2000
                    || model.type == 2001
                    || model.type == 2007
                ) {
                    //距离类型
                    val distanceStr = AccountValidator.format(
                        "%.2f",
                        UnitConverter.convertDistance(
                            model.distance,
                            UserSession.getLoginResult()?.unit ?: DeviceUtils.getUnitValue()
                        )
                    )
                    // The unit is looked up the same way as in the conversion above, so the label
                    // matches the converted number: 0 means kilometres and any other value means
                    // miles.
                    val unit =
                        if ((UserSession.getLoginResult()?.unit
                                ?: DeviceUtils.getUnitValue()) == 0
                        ) itemView.context.getString(R.string.sport_km) else itemView.context.getString(
                            R.string.sport_mile
                        )
                    distanceStr + unit
                } else {
                    //卡路里
                    val multiple = itemView.context.getString(R.string.kcalorie)
                    CalorieFormatter.toKcal(model.calories) + multiple
                }


        }

    }

}
