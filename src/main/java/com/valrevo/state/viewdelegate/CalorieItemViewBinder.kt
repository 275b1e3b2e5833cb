/*
 * Binds a CalorieBean into a list row that shows a calorie text and a 24-bar hourly chart. On each
 * bind the holder first decides whether there is no data, and updateEmptyState uses that to swap
 * the empty label in and clear the chart. It then formats the text against the session calorie
 * goal and restyles the chart, and only when data exists does it call fillChart. fillChart builds
 * one zero bar per hour, sums the calories of each hour's records into its bar, and hands the bars
 * to ChartStyler with the two state colors.
 */
package com.valrevo.state.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.chart.ChartStyler
import app.usersession.UserSession
import app.util.setInvisibleIf
import app.util.setVisibleIf
import com.github.mikephil.charting.data.BarEntry
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentStateItemCalorieBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.state.bean.CalorieBean
import com.valrevo.state.bean.StepsRecord
import com.valrevo.widget.barchart.RoundCornerBarChart
import listener.ItemClickListener

/**
 * Calorie item view binder
 */
class CalorieItemViewBinder : BaseItemViewBinder<CalorieBean, CalorieItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The row is inflated with attachToParent false because the list attaches the row view
        // itself.
        return ViewHolder(FragmentStateItemCalorieBinding.inflate(inflater, parent, false), mItemClickListener)
    }

    class ViewHolder(viewBinding: FragmentStateItemCalorieBinding, itemClickListener: ItemClickListener<CalorieBean>?) : BaseViewHolder<CalorieBean>(viewBinding.root, itemClickListener) {
        val binding: FragmentStateItemCalorieBinding = viewBinding

        override fun bindData(calorieBean: CalorieBean) {
            // The row counts as empty only when cal is 0 and recordList is null or empty; cal
            // above 0 with no records still reaches fillChart, which then draws 24 zero bars.
            val isNoData = calorieBean.cal == 0 && (calorieBean.recordList == null || calorieBean.recordList?.isEmpty() == true)
            updateEmptyState(isNoData)
            // The string receives the day's calories and a goal; when there is no login result or
            // its calories value is null, 500 is used as the goal.
            binding.spoTxt.text = String.format(
                itemView.context.getString(R.string.state_calorie),
                calorieBean.cal,
                UserSession.getLoginResult()?.calories ?: 500
            )
            binding.calorieChart.apply {
                // Styling runs on every bind, before any data is set, so a recycled row gets the
                // same styling again.
                ChartStyler.styleRoundBarChart(this)
            }
            // In the empty case the chart was already cleared by updateEmptyState and is left
            // without data.
            if (!isNoData) {
                fillChart(binding.calorieChart, calorieBean.recordList)
            }
        }

        /**
         * Update empty state
         */
        fun updateEmptyState(isNoData: Boolean) {
            binding.noDataTxt.setVisibleIf(isNoData)
            binding.spoTxt.setInvisibleIf(isNoData)

            if (isNoData) {
                // Clearing removes bars left over from the item this recycled row showed before.
                binding.calorieChart.clear()
            }
        }

        /**
         * Fill data to chart
         */
        fun fillChart(chart: RoundCornerBarChart, list: List<StepsRecord>?) {
            val entries = mutableListOf<BarEntry>()
            // Hours 0 to 23 each get a bar at x = hour with value 0, so hours without records
            // still appear as zero bars.
            repeat(24) { hour ->
                entries.add(BarEntry(hour * 1f, 0f))
            }

            if (!list.isNullOrEmpty()) {
                // Group data by hour
                val hourlyData = mutableMapOf<Int?, ArrayList<StepsRecord>>()
                // Records are bucketed by hour, and the key may be null; the 0..23 loop below
                // never reads a null bucket or an hour outside that range, so such records add
                // nothing.
                list.forEach { record ->
                    hourlyData.getOrPut(record.hour) { arrayListOf() }.add(record)
                }

                // Calculate calories for each hour
                val indices = 0..entries.lastIndex
                indices.forEach { hour ->
                    val hourRecords = hourlyData[hour]
                    if (!hourRecords.isNullOrEmpty()) {
                        // For example, two records at hour 8 with 20 and 15 calories give bar 8 a
                        // value of 35.
                        val totalCalories = hourRecords.sumOf { it.calories }
                        // setVals gives the entry a one-element stack that holds the summed value
                        // in place of the initial 0.
                        entries[hour].setVals(floatArrayOf(totalCalories.toFloat()))
                    }
                }
            }

            val shadowColor = ContextCompat.getColor(chart.context, R.color.state_calories_chart_shadow_color)
            val barColor = ContextCompat.getColor(chart.context, R.color.state_calories_chart_line_color)
            ChartStyler.setRoundBarDataWithColor(binding.calorieChart, ArrayList(entries), shadowColor, barColor)
        }
    }
}
