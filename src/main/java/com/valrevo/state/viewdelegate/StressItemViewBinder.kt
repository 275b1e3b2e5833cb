/*
 * Binds a day's stress readings to a list row: a headline value with its level text and a bar
 * chart of hourly averages colored by level. bindData chooses between the data view and a no-data
 * cover, and showNoData also runs on the data path so a recycled row drops the cover of its
 * previous item. With readings, the chart axes are fixed to a 0–24 hour by 0–100 frame before
 * setChartData groups the readings by hour and builds one colored data set per hour.
 */
package com.valrevo.state.viewdelegate

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.chart.ChartStyler
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.renrolin.aqfit.R
import com.valrevo.database.entities.DBStressBean
import com.valrevo.databinding.FragmentStateItemStressBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.state.bean.StressDbItem
import app.date.DateUtils
import listener.ItemClickListener
import stress.StressUtils
import app.util.setInvisibleIf
import app.util.setVisibleIf

class StressItemViewBinder : BaseItemViewBinder<DBStressBean, StressItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = FragmentStateItemStressBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, mItemClickListener)
    }

    class ViewHolder(val viewBinding: FragmentStateItemStressBinding, listener: ItemClickListener<DBStressBean>?) : BaseItemViewBinder.BaseViewHolder<DBStressBean>(viewBinding.root, listener) {

        override fun bindData(model: DBStressBean) {
            if (!model.recordList.isNullOrEmpty()) {
                showNoData(false)

                // The headline is the value of the record with the latest time.
                // setChartData sorts this same list later, in place.
                val avg = model.recordList!!.maxByOrNull { it.utc_seconds }!!.value
                // The number and the level text are joined with no separator.
                viewBinding.stressText.text = avg.toString() + StressUtils.getStressLevelText(itemView.context, avg)

                ChartStyler.styleRoundBarChart(viewBinding.stressChart)
                // The x axis spans the 24 hours so each bar sits at its hour, and both y axes are
                // fixed to 0–100 so bar heights compare across days.
                viewBinding.stressChart.xAxis.axisMinimum = 0F
                viewBinding.stressChart.xAxis.axisMaximum = 24F
                viewBinding.stressChart.axisRight.axisMinimum = 0F
                viewBinding.stressChart.axisRight.axisMaximum = 100F
                viewBinding.stressChart.axisLeft.axisMinimum = 0F
                viewBinding.stressChart.axisLeft.axisMaximum = 100F
                viewBinding.stressChart.axisLeft.labelCount = 5
                // The right axis is turned on to draw the horizontal grid in the state line color,
                // without its own axis line.
                viewBinding.stressChart.axisRight.isEnabled = true
                viewBinding.stressChart.axisRight.setDrawGridLines(true)
                viewBinding.stressChart.axisRight.setDrawAxisLine(false)
                viewBinding.stressChart.axisRight.labelCount = 5
                viewBinding.stressChart.axisRight.gridColor = itemView.context.getColor(R.color.state_line_color)
                setChartData(model.recordList!!)
            } else {
                showNoData(true)
            }
        }

        fun showNoData(show: Boolean) {
            viewBinding.noDataText.setVisibleIf(show)
            // Invisible rather than gone, so the headline keeps its space while the no-data text
            // shows.
            viewBinding.stressText.setInvisibleIf(show)

            // Resetting to transparent matters for recycled rows that showed the cover before.
            viewBinding.stressChart.setBackgroundResource(if (show) R.color.state_stress_cover_color else R.color.transparent)
            // An empty string stops the chart drawing its own placeholder text over the cleared
            // area.
            viewBinding.stressChart.noDataText = ""
            if (show) viewBinding.stressChart.clear()

        }

        // One bar per hour, holding the average stress value of that hour
        fun setChartData(list : MutableList<StressDbItem>){
            if (list.size > 1) {
                // This sorts the bean's own list in place, so the new order outlasts the bind.
                list.sortBy { it.utc_seconds }
            }
            val hourMap = mutableMapOf<Int, MutableList<StressDbItem>>()
            list.forEach { item ->
                val hour = DateUtils.getHourOfDay(item.utc_seconds)
                // A list is created only when an item goes into it, so no hour holds an empty list
                // and the division below never sees zero.
                val stressValList = hourMap.getOrPut(hour){ mutableListOf() }
                stressValList.add(item)
            }
            val bars = hourMap.entries.sortedBy { it.key }
            val dataSets = mutableListOf<IBarDataSet>()
            bars.forEach { entry ->
                var avg = 0
                entry.value.forEach { item ->
                    avg += item.value
                }
                // Integer average: readings of 30 and 45 in one hour give 75 / 2 = 37.
                avg /= entry.value.size
                val stressItem = BarEntry(entry.key.toFloat(), avg.toFloat())
                // Each hour gets its own data set so each bar can carry its own level color.
                val dataSet = BarDataSet(mutableListOf(stressItem) , "")
                dataSet.color = StressUtils.getStressColor(itemView.context, avg)
                dataSet.barShadowColor = Color.TRANSPARENT
                dataSets.add(dataSet)
            }
            ChartStyler.setRoundBarData(viewBinding.stressChart, ArrayList(dataSets))
        }
    }
}
