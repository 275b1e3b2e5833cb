/*
 * Shows one year of step counts as a twelve-month bar chart, along with the year's total and its
 * highest month. The view model owns the displayed date and the step data. The fragment observes
 * both, sets the yearly range and passes previous/next taps and the load request on to it. Each
 * new date rewrites the year header, and each data result either fills the chart or switches to
 * the empty-state views. The chart is styled once in initView, before any data arrives, and starts
 * out empty.
 */
package com.valrevo.step.fragment

import com.valrevo.mvvm.base.BaseFragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentStepYearBinding
import com.valrevo.state.bean.StepsRecord
import com.valrevo.state.bean.StepsRespData
import com.valrevo.step.StepDetailsViewModel
import com.valrevo.widget.TMarkerView
import app.chart.ChartStyler
import app.date.DateUtils
import app.util.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class StepsYearFragment : Hilt_StepsYearFragment<StepDetailsViewModel, FragmentStepYearBinding>() {
    /**
     * Calendar year of the last observed date, written by updateDate.
     */
    var year: Int = 0

    override fun createBinding(): FragmentStepYearBinding {
        return FragmentStepYearBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both observers are tied to this fragment's lifecycle, and the yearly range is set only
        // after they are attached.
        viewModel?.getCurrentDate()?.observe(this) { date -> updateDate(date) }
        viewModel?.getStepsData()?.observe(this) { data -> updateSummary(data) }
        viewModel?.setRange("year")
    }

    override fun initView() {
        viewBinding.lastImg.setOnSingleClickListener {
            viewModel?.moveToPrevious()
        }

        viewBinding.nextImg.setOnSingleClickListener {
            // Formats the view model's current date as a four-digit year, so it can be compared
            // with today at year precision.
            val year = SimpleDateFormat("yyyy")
            // Only move forward while the shown year lies before the current one
            if (DateUtils.isTimeAfter(
                    DateUtils.getTodayDate(), year.format(viewModel?.getCurrentDate()?.value), "yyyy")
            ) {
                viewModel?.moveToNext()
            }
        }

        initChart()
        showEmptyState()
    }

    private fun updateDate(date: Date) {
        viewBinding.dayText.text = DateUtils.formatDateIso(date)
        // Date.getYear counts from 1900, so adding 1900 gives the four-digit calendar year.
        year = date.year + 1900
        // Replaces the ISO text set just above with a January-to-December span, so year Y reads
        // "Y.01-Y.12".
        viewBinding.dayText.text = String.format(
            Locale.getDefault(), "%04d.%02d-%04d.%02d", year, 1, year, 12
        )
    }

    private fun updateSummary(data: StepsRespData) {
        viewBinding.totalStepsNumText.text = String.format(
            getString(R.string.step_total_num),
            data.meta?.total_step ?: 0
        )
        // Picks the record with the largest step_count; with no records, best is null and the
        // highest figure shows 0.
        val best = data.records?.maxByOrNull { it.step_count }
        viewBinding.highestStepsNumText.text = String.format(
            getString(R.string.step_total_num),
            best?.step_count ?: 0
        )
        // A missing meta counts as a zero total, so a year whose records all sum to zero still
        // shows the empty state rather than an empty chart.
        if (data.records.isNullOrEmpty() || (data.meta?.total_step ?: 0) <= 0) {
            showEmptyState()
        } else {
            // On this branch records is known to be non-null and non-empty because of the check
            // above.
            showChart(data.records!!)
        }
    }

    fun initChart() {
        val barChart = viewBinding.barChart
        ChartStyler.styleBarChart(barChart)
        barChart.setTouchEnabled(true)
        barChart.setDrawMarkers(true)

        // The popup's first line comes from the entry's StepsRecord payload, and any entry without
        // one gets an empty first line; the second line is the bar's step count.
        val marker = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String {
                if (e != null && e.data is StepsRecord) {
                    val (year, month, day) = DateUtils.parseYearMonthDay((e.data as StepsRecord).date!!)
                    return String.format("%02d.%02d", year, month)
                }
                return ""
            }

            override fun getSecoudMarkerText(e: Entry?): String {
                if (e == null) return ""
                return String.format(getString(R.string.step_total_num), e.y.toInt())
            }
        }
        marker.setMarkerLineColor(R.color.step_marker_line)
        marker.setMarkerColor(R.color.chart_marker_color)
        marker.setMarkerPopupColor(R.color.chart_marker_popup)
        marker.setMarkerTextColor(R.color.chart_marker_text)
        marker.setChartView(barChart)
        barChart.marker = marker

        val xAxis = barChart.xAxis
        xAxis.setLabelCount(12, false)
        xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                // Month names are read from resources on each call, so value 3 maps to months[2],
                // and values outside 1..12, such as 13 at the axis end, get a blank label.
                val months = requireContext().resources.getStringArray(R.array.months)
                val monthIndex = value.toInt()
                return if (monthIndex in 1..12) months[monthIndex - 1] else ""
            }
        }
        // The 1..13 range gives twelve one-unit slots; showChart puts a March record at 3.5, the
        // middle of the 3-to-4 slot.
        xAxis.axisMinimum = 1f
        xAxis.axisMaximum = 13f
        // Labels are drawn between grid lines, which lines them up with the half-unit bar
        // positions.
        xAxis.setCenterAxisLabels(true)
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

        val rightAxis = barChart.axisRight
        rightAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        rightAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        rightAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        rightAxis.setLabelCount(5, false)
    }

    fun showChart(records: List<StepsRecord>) {
        val entries = mutableListOf<BarEntry>()
        for (record in records) {
            // Only the month is used and the year part is dropped, so two records for the same
            // month share one x position.
            val (_, month) = DateUtils.parseYearMonthDay(record.date!!)
            // Half-unit offset centres each bar between its month labels
            entries.add(BarEntry(month + 0.5f, record.step_count.toFloat(), record))
        }
        val barChart = viewBinding.barChart
        ChartStyler.setSingleBarData(
            barChart, ArrayList(entries),
            ContextCompat.getColor(requireContext(), R.color.step_chart_line)
        )
        barChart.visibility = View.VISIBLE
        viewBinding.hasDataLayout.visibility = View.VISIBLE
        viewBinding.noDataImage.visibility = View.GONE
        viewBinding.noDataText.visibility = View.GONE
    }

    fun showEmptyState() {
        val barChart = viewBinding.barChart
        // Clearing drops any bars left over from a previously shown year.
        barChart.clear()
        // INVISIBLE keeps the chart's space in the layout while the no-data views are shown.
        barChart.visibility = View.INVISIBLE
        viewBinding.hasDataLayout.visibility = View.INVISIBLE
        viewBinding.noDataImage.visibility = View.VISIBLE
        viewBinding.noDataText.visibility = View.VISIBLE
    }

    override fun loadData() {
        // Results come back through the getStepsData observer registered in initData, which calls
        // updateSummary.
        viewModel?.requestData()
    }
}
