/*
 * Shows one day of calorie data as a 24-bar hourly chart with a total, driven by the shared
 * CalorieDetailsViewModel. initData observes the date and data LiveData and fixes the range to
 * "day". initView wires the previous and next buttons and starts in the empty state. Each data
 * update either shows the empty state or rebuilds the chart. The next button moves forward only
 * while DateUtils.isTimeAfter reports today as after the selected day, compared in yyyy-MM-dd
 * form.
 */
package com.valrevo.calorie.fragment

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.chart.ChartStyler
import app.date.DateUtils
import app.util.setOnSingleClickListener
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.renrolin.aqfit.R
import com.valrevo.calorie.CalorieDetailsViewModel
import com.valrevo.databinding.FragmentCalorieDayBinding
import com.valrevo.mvvm.base.BaseFragment
import com.valrevo.state.bean.StepsRecord
import com.valrevo.state.bean.StepsRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class CalorieDayFragment : Hilt_CalorieDayFragment<CalorieDetailsViewModel, FragmentCalorieDayBinding>() {

    override fun createBinding() = FragmentCalorieDayBinding.inflate(layoutInflater)

    override fun loadData() {
        viewModel?.requestData()
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.currentDate?.observe(this) { updateDateText(it) }
        viewModel?.stepsLiveData?.observe(this) { updateCalorieData(it) }
        // Fixes the range so navigation and requests in the view model work on single days.
        viewModel?.setTimeRange("day")
    }

    private fun updateDateText(date: Date) {
        // Hyphens in the ISO date are replaced with dots for display.
        viewBinding.dayText.text = DateUtils.formatDateIso(date).replace("-", ".")
    }

    private fun updateCalorieData(data: StepsRespData) {
        // The total is written before the empty check, but showEmptyState hides the text, so a
        // zero total is not seen.
        viewBinding.calorieText.text = String.format(getString(R.string.calorie_count), data.meta?.total_cal ?: 0)

        // A day counts as empty when there are no records or the total is zero or less, even if
        // records exist.
        if (data.records.isNullOrEmpty() || (data.meta?.total_cal ?: 0) <= 0) {
            showEmptyState()
            return
        }

        viewBinding.calorieText.text = String.format(getString(R.string.calorie_count), data.meta?.total_cal)
        // Turns the total back on after an earlier showEmptyState hid it.
        viewBinding.calorieText.isVisible = true
        updateChart(data.records)
    }

    override fun initView() {
        viewBinding.lastImg.setOnSingleClickListener {
            viewModel?.moveToPrevious()
        }
        viewBinding.nextImg.setOnSingleClickListener {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            // The selected date is formatted to yyyy-MM-dd so it matches the format of
            // DateUtils.getTodayDate in the comparison below.
            val currentday = dateFormat.format(viewModel?.currentDate?.value)
            if (DateUtils.isTimeAfter(
                    DateUtils.getTodayDate(),
                    currentday,
                    "yyyy-MM-dd"
                )
            ) {
                viewModel?.moveToNext()
            }
        }
        initChart()
        // The chart stays hidden until the first data update arrives.
        showEmptyState()
    }

    fun initChart() {
        viewBinding.calorieChart.apply {
            // Apply common styling
            ChartStyler.styleBarChart(this)

            // Set specific touch options
            setTouchEnabled(true)
            setDrawMarkers(true)

            // Create marker
            val marker = object : TMarkerView(requireContext()) {
                override fun getFirstMarkerText(entry: Entry?): String {
                    entry ?: return ""
                    // Bars sit at hour + 0.5, so toInt gives the hour: x = 7.5 shows "07:00 -
                    // 08:00".
                    return String.format(
                        "%02d:00 - %02d:00",
                        entry.x.toInt(),
                        entry.x.toInt() + 1
                    )
                }

                override fun getSecoudMarkerText(entry: Entry?): String {
                    entry ?: return ""
                    // The bar value is truncated to a whole number of calories.
                    return String.format(
                        getString(R.string.calorie_count),
                        entry.y.toInt()
                    )
                }
            }
            marker.setMarkerLineColor(R.color.calories_marker_line)
            marker.setMarkerColor(R.color.chart_marker_color)
            marker.setMarkerPopupColor(R.color.chart_marker_popup)
            marker.setMarkerTextColor(R.color.chart_marker_text)
            marker.chartView = this
            this.marker = marker

            // Configure axes
            xAxis.apply {
                setLabelCount(5, false)
                // Labels show whole hours, so a value of 12.0 reads "12:00".
                valueFormatter = IAxisValueFormatter { value, _ ->
                    String.format("%02d:00", value.toInt())
                }
                // The last bar is centred at 23.5, and a maximum of 24 keeps it fully inside the
                // axis.
                axisMaximum = 24f
                    textColor = requireContext().getColor(R.color.chart_axis_text_color)
                    gridColor = requireContext().getColor(R.color.chart_grid_color)
                    axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            }

            axisRight.apply {
                    textColor = requireContext().getColor(R.color.chart_axis_text_color)
                    gridColor = requireContext().getColor(R.color.chart_grid_color)
                    axisLineColor = requireContext().getColor(R.color.chart_grid_color)
                setLabelCount(5, false)
            }
        }
    }

    fun updateChart(records: List<StepsRecord>?) {
        val arrayList = ArrayList<BarEntry>()
        // Every hour gets a zero bar first, so hours without records still appear on the chart.
        repeat(24) { index ->
            arrayList.add(BarEntry(index + 0.5f, 0f))
        }

        if (records != null) {
            // The bar index is used as the hour key, so only records whose hour falls between 0
            // and 23 are drawn.
            val groupByHour = records.groupBy { it.hour }
            arrayList.indices.forEach { index ->
                val records = groupByHour[index] ?: return@forEach

                var cal = 0
                for (it in records) {
                    cal += it.calories
                }

                // Calories in the same hour are summed. Two records of 30 and 45 in hour 9 set bar
                // 9 to 75.
                arrayList[index].setVals(floatArrayOf(cal.toFloat()))
            }
        }

        viewBinding.calorieChart.apply {
            // Use helper function for setting up single bar dataset
            ChartStyler.setSingleBarData(
                this,
                arrayList,
                ContextCompat.getColor(requireContext(), R.color.calories_chart_line)
            )
            // Reverses showEmptyState by showing the chart and the total title and hiding the
            // no-data image.
            isVisible = true
            viewBinding.noDataImage.isVisible = false
            viewBinding.calorieTitleText.text = getString(R.string.calorie_total_title)
        }
    }

    fun showEmptyState() {
        // The chart is cleared so old bars are gone when it is shown again with new data.
        viewBinding.calorieChart.clear()
        viewBinding.calorieChart.isInvisible = true
        viewBinding.noDataImage.isVisible = true
        viewBinding.calorieTitleText.text = getString(R.string.no_data_record)
        viewBinding.calorieText.isInvisible = true
    }

    fun onDateSelected(date: Date) {
        // Changes the date and triggers a new request for that day through the view model.
        viewModel?.setCurrentDate(date)
    }
}
