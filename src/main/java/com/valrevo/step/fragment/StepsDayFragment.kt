/*
 * Shows one day's steps as a 24-bar hourly chart with day navigation and total and highest-hour
 * figures. initData observes the view model's current date and steps data, then sets the range to
 * "day". initView wires the previous and next arrows, styles the chart and starts in the empty
 * state. Each steps response passes through updateTotalSteps, which either shows the empty state
 * or builds the bars in showRecords. loadData asks the view model for data.
 */
package com.valrevo.step.fragment

import com.valrevo.mvvm.base.BaseFragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.chart.ChartStyler
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentStepDayBinding
import com.valrevo.state.bean.StepsRecord
import com.valrevo.state.bean.StepsRespData
import com.valrevo.step.StepDetailsViewModel
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import app.util.setOnSingleClickListener
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class StepsDayFragment : Hilt_StepsDayFragment<StepDetailsViewModel, FragmentStepDayBinding>() {

    override fun createBinding(): FragmentStepDayBinding = FragmentStepDayBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.getCurrentDate()?.observe(this) { date ->
            updateDateText(date)
        }
        viewModel?.getStepsData()?.observe(this) { data ->
            updateTotalSteps(data)
        }
        viewModel?.setRange("day")
    }

    override fun initView() {
        viewBinding.lastImg.setOnSingleClickListener {
            viewModel?.moveToPrevious()
        }
        viewBinding.nextImg.setOnSingleClickListener {
            // The shown day is formatted with the same "yyyy-MM-dd" pattern that is passed to
            // isTimeAfter, so both dates are compared in one format.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val currentDate = viewModel?.getCurrentDate()?.value
            val current = dateFormat.format(currentDate)
            // Only move forward while the shown day is before today
            val after = DateUtils.isTimeAfter(DateUtils.getTodayDate(), current.toString(), "yyyy-MM-dd")
            // moveToNext runs only when isTimeAfter returns true for today against the shown day;
            // otherwise the tap does nothing.
            if (after) {
                viewModel?.moveToNext()
            }
        }

        initChart()
        showEmptyState()
    }

    fun initChart() {
        viewBinding.barChart.apply {
            ChartStyler.styleBarChart(this)
            setTouchEnabled(true)
            setDrawMarkers(true)

            // 设置自定义Marker
            val markerView = object : TMarkerView(requireContext()) {

                override fun getFirstMarkerText(e: Entry?): String {
                    if (e == null) return ""
                    // Bars sit at hour + 0.5, so truncating x gives the hour. For example, x 13.5
                    // becomes 13 and the text reads "13:00 - 14:00".
                    return String.format("%02d:00 - %02d:00", e.x.toInt(), e.x.toInt() + 1)
                }

                override fun getSecoudMarkerText(e: Entry?): String {
                    if (e == null) return ""
                    return String.format(getString(R.string.step_total_num), e.y.toInt())
                }
            }
            markerView.setMarkerLineColor(R.color.step_marker_line)
            markerView.setMarkerColor(R.color.chart_marker_color)
            markerView.setMarkerPopupColor(R.color.chart_marker_popup)
            markerView.setMarkerTextColor(R.color.chart_marker_text)
            markerView.setChartView(this@apply)

            setMarker(markerView)

            // 修改X轴格式化器
            xAxis.apply {
                setLabelCount(5, false)

                this.valueFormatter = object : IAxisValueFormatter {
                    override fun getFormattedValue(
                        value: Float,
                        axis: AxisBase?
                    ): String {
                        return buildString {
                            // Fractions are truncated, so a label at 6.0 or 6.7 reads "06:00".
                            append(String.format("%02d", value.toInt()))
                            append(":00")
                        }
                    }
                }
                // The maximum is 24 so the last bar, centred at 23.5, fits fully on the axis.
                axisMaximum = 24f
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            }
            // 设置Y轴
            axisRight.apply {
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
                setLabelCount(5, false)
            }
        }
    }

    fun showEmptyState() {
        viewBinding.barChart.apply {
            // clear drops the old bars so stale data is not kept. INVISIBLE rather than GONE keeps
            // the chart's layout space.
            clear()
            visibility = View.INVISIBLE
        }
        viewBinding.hasDataLayout.visibility = View.INVISIBLE
        viewBinding.noDataImage.visibility = View.VISIBLE
        viewBinding.noDataText.visibility = View.VISIBLE
    }

    fun selectDate(date: Date) {
        viewModel?.setDate(date)
    }

    private fun updateDateText(date: Date) {
        // Hyphens in the formatted date are turned into dots for display.
        viewBinding.dayText.text = DateUtils.formatDateIso(date).replace("-", ".")
    }

    private fun updateTotalSteps(data: StepsRespData) {
        viewBinding.totalStepsNumText.text = String.format(
            getString(R.string.step_total_num),
            data.meta?.total_step ?: 0
        )
        val totalSteps = data.meta?.total_step ?: 0
        // The empty state is chosen when records are null or empty, or when the total is missing
        // or not positive. A response with records but a total of 0 therefore shows no chart.
        if (data.records.isNullOrEmpty() || totalSteps <= 0) {
            showEmptyState()
        } else {
            showRecords(data.records)
        }
    }

    fun showRecords(records: List<StepsRecord>?) {
        val entryList: MutableList<BarEntry> = ArrayList()
        // One zero-height entry is created per hour, so hours without records still occupy a slot.
        // The x values run from 0.5 to 23.5.
        for (i in 0..23) {
            entryList.add(BarEntry(i * 1.0f + 0.5f, 0f))
        }

        if (records != null) {
            // Records are grouped by their hour, and only keys 0..23 are looked up, so records
            // with any other hour never reach the chart. Duplicates are summed: two hour-9 records
            // of 300 and 200 give bar 9 a height of 500.
            val aggregated = records.groupBy { it.hour }
            entryList.indices.forEach { hour ->
                val stepsForHour = aggregated[hour]
                if (!stepsForHour.isNullOrEmpty()) {
                    val totalSteps = stepsForHour.sumOf { it.step_count }
                    // In the charting library, setVals also sets the entry's y to the sum of the
                    // array, which here is the hour's total.
                    entryList[hour].setVals(floatArrayOf(totalSteps.toFloat()))
                }
            }
        }

        viewBinding.barChart.apply {
            ChartStyler.setSingleBarData(
                chart = this,
                data = ArrayList(entryList),
                color = ContextCompat.getColor(requireContext(), R.color.step_chart_line)
            )
            visibility = View.VISIBLE
        }
        viewBinding.hasDataLayout.visibility = View.VISIBLE
        viewBinding.noDataImage.visibility = View.GONE
        viewBinding.noDataText.visibility = View.GONE

        // 最大值
        val maxEntry = entryList.maxByOrNull { it.y }
        viewBinding.highestStepsNumText.text = String.format(
            getString(R.string.step_total_num),
            maxEntry?.y?.toInt() ?: 0
        )
    }

    override fun loadData() {
        viewModel?.requestData()
    }
}
