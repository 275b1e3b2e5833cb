/*
 * Shows a DBHeartBean row with the latest heart rate and a line chart covering one day. When
 * records exist, the last record's value goes into the text and the chart is styled with a fixed x
 * range of 0 to 1440 minutes. Each record's relative offset is then added to a running minute
 * count that starts at minute_offset. A new line segment begins wherever one record's offset
 * exceeds 30 minutes. Without records, updateEmptyState shows the empty label, tints the chart
 * background and clears the chart.
 */
package com.valrevo.state.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chart.ChartStyler
import app.util.setInvisibleIf
import app.util.setVisibleIf
import com.github.mikephil.charting.data.Entry
import com.renrolin.aqfit.R
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.databinding.FragmentStateItemHeartrateBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.state.bean.HeartRateDbItem
import listener.ItemClickListener

/**
 * Heart rate item view binder
 */
class HeartrateItemViewBinder : BaseItemViewBinder<DBHeartBean, HeartrateItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(FragmentStateItemHeartrateBinding.inflate(inflater, parent, false),mItemClickListener)

    class ViewHolder(viewBinding: FragmentStateItemHeartrateBinding, itemClickListner: ItemClickListener<DBHeartBean>?) : BaseViewHolder<DBHeartBean>(viewBinding.root,itemClickListner) {
        val binding: FragmentStateItemHeartrateBinding = viewBinding

        override fun bindData(dbHeartBean: DBHeartBean) {

            // This is true only for a non-null, non-empty list; both null and empty lists take the
            // empty branch.
            if (dbHeartBean.recordList?.isNotEmpty() == true) {
                updateEmptyState(isNoData = false)
                // Set text
                val list: List<HeartRateDbItem> = dbHeartBean.recordList!!
                // The last element of the list is shown as the current reading.
                binding.heartrateTxt.text = itemView.context.getString(R.string.state_heart_rate_last).format(list.last().data)

                // Set chart
                with(binding.heartrateChart) {
                    ChartStyler.styleLineChartAnimated(this)
                    ChartStyler.styleLineChartMinimal(this)
                    // Set fixed coordinates
                    xAxis.axisMinimum = 0f  // Start time: 00:00
                    // The x axis is in minutes since midnight: 24 * 60 = 1440.
                    xAxis.axisMaximum = 24 * 60f  // End time: 24:00

                    // Offsets accumulate. For example, minute_offset 480 with offsets 0, 5 and 45
                    // gives x values 480, 485 and 530, and the third point starts a new segment
                    // because 45 > 30.
                    var currentOffset = dbHeartBean.minute_offset

                    // Process data for multi-line display
                    val lineDataSets = mutableListOf<MutableList<Entry>>()
                    // The threshold is in minutes and is compared with each record's own offset,
                    // not with the running total.
                    val gapThreshold = 30

                    list.forEach { record ->
                        currentOffset += record.offset
                        val entry = Entry(currentOffset.toFloat(), record.data.toFloat())
                        // Determine if we need to create a new line
                        if (record.offset > gapThreshold) {
                            // If gap is too large, create a new line
                            lineDataSets.add(mutableListOf(entry))
                        } else {
                            // Add to current line segment
                            if (lineDataSets.isEmpty()) {
                                // The first record always opens a segment, whichever branch it
                                // takes.
                                lineDataSets.add(mutableListOf(entry))
                            } else {
                                // Add to the last line
                                lineDataSets.last().add(entry)
                            }
                        }
                    }

                    // Set multi-line data
                    ChartStyler.setMultiLineData(this, lineDataSets)
                }
            } else {
                updateEmptyState(isNoData = true)
            }
        }

        /**
         * Update empty state
         */
        fun updateEmptyState(isNoData: Boolean) {
            binding.noDataTxt.setVisibleIf(isNoData)
            binding.heartrateTxt.setInvisibleIf(isNoData)
            // The background is set on every bind, so a recycled row goes back to transparent once
            // it has data.
            binding.heartrateChart.setBackgroundResource(
                if (isNoData)
                    R.color.state_heartrate_cover_color
                else
                    R.color.transparent
            )
            // Update chart empty state
            binding.heartrateChart.setNoDataText("")

            if (isNoData) {
                binding.heartrateChart.clear()
            }
        }
    }
}
