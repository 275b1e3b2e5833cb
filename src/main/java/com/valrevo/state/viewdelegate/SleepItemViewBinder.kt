/*
 * Shows a DBSleepBean row with the total sleep time, start and end clock times, and the sleep
 * stages in sleepView. updateEmptyState runs first, and its result ends binding early when
 * total_minute is 0. Otherwise the start time is found by subtracting the summed record durations
 * from the end time through DateUtils. Both times are wrapped in labelled strings unless the
 * language code contains "it". Each record becomes a SleepValue of status and duration for
 * sleepView.
 */
package com.valrevo.state.viewdelegate

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.date.DateUtils
import app.date.LanguageUtils
import app.util.setVisibleIf
import com.renrolin.aqfit.R
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.databinding.FragmentStateItemSleepBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import sleepdata.SleepValue
import listener.ItemClickListener

/**
 * Sleep item view binder
 */
class SleepItemViewBinder : BaseItemViewBinder<DBSleepBean, SleepItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(FragmentStateItemSleepBinding.inflate(inflater, parent, false),mItemClickListener)
    }

    class ViewHolder(viewBinding: FragmentStateItemSleepBinding, itemClickListener: ItemClickListener<DBSleepBean>?) : BaseViewHolder<DBSleepBean>(viewBinding.root,itemClickListener) {
        val binding: FragmentStateItemSleepBinding = viewBinding

        @SuppressLint("SetTextI18n")
        override fun bindData(dbSleepBean: DBSleepBean) {

            // updateEmptyState returns its argument, so one call both switches the views and
            // decides whether binding continues.
            if (updateEmptyState(dbSleepBean.total_minute == 0)) {
                return
            }

            // Set sleep duration text with hours and minutes
            binding.sleepTotalTxt.text = itemView.context.getString(R.string.state_sleep_total_time)
                .format(dbSleepBean.total_minute / 60, dbSleepBean.total_minute % 60)

            // Set sleep start and end times
            var totalMinute = 0
            // The start time is based on the sum of record durations, not total_minute;
            // totalMinute stays 0 when recordList is null or empty.
            dbSleepBean.recordList?.forEach {
                totalMinute += it.duration_minutes
            }
            val startTime =
                DateUtils.formatTimeMinusMinutes(totalMinute, dbSleepBean.year, dbSleepBean.month, dbSleepBean.day, dbSleepBean.end_time_hour, dbSleepBean.end_time_minute)
            val currentLanguageCode = LanguageUtils.getCurrentLanguageCode()
            // The bare time is used for any language code containing "it". Every other code goes
            // through the labelled format string.
            binding.startTimeTxt.text = if (currentLanguageCode.contains("it")) startTime else itemView.context.getString(R.string.state_sleep_start_time).format(startTime)
            // Each field is zero-padded to two digits; for example, hour 7 and minute 5 give
            // "07:05".
            val endTime = String.format("%02d:%02d", dbSleepBean.end_time_hour, dbSleepBean.end_time_minute)
            binding.endTimeTxt.text = if (currentLanguageCode.contains("it")) endTime else itemView.context.getString(R.string.state_sleep_end_time).format(endTime)

            // Set sleep data
            val sleepData = dbSleepBean.recordList
            if (sleepData?.isNotEmpty() == true) {
                // Convert sleep records to SleepValue list
                val sleepValues = sleepData.map { record ->
                    SleepValue(record.sleep_status, record.duration_minutes)
                }
                // Set data to sleep view
                binding.sleepView.setValueList(sleepValues)
            } else {
                // When total_minute is non-zero but there are no records, the view gets an empty
                // list and a blank, transparent no-data text, then is redrawn.
                binding.sleepView.apply {
                    setValueList(arrayListOf())
                    setNoDataText("")
                    setNoDataTextColor(Color.TRANSPARENT)
                    invalidate()
                }
            }
        }

        /**
         * Update empty state
         */
        fun updateEmptyState(isNoData: Boolean): Boolean {
            binding.noDataTxt.setVisibleIf(isNoData)
            // The three text views are hidden together whenever the empty label is shown.
            binding.sleepTotalTxt.setVisibleIf(isNoData.not())
            binding.startTimeTxt.setVisibleIf(isNoData.not())
            binding.endTimeTxt.setVisibleIf(isNoData.not())

            if (isNoData) {
                // The stage list is emptied so a recycled row drops the previous item's bars.
                binding.sleepView.setValueList(arrayListOf())
            }
            return isNoData
        }
    }
}
