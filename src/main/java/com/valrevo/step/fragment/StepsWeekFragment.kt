/*
 * Shows one week of step counts as a seven-bar chart with a Monday-to-Sunday date label, driven by
 * the shared StepDetailsViewModel. initView wires the previous and next buttons, styles the chart
 * and starts in the empty state. initData subscribes to the view model's current date and step
 * data, then selects the "week" range, and loadData asks the view model to fetch. Each date change
 * rewrites the range label, and each data update either fills the chart and totals or falls back
 * to the empty state.
 */
package com.valrevo.step.fragment

import com.valrevo.mvvm.base.BaseFragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.chart.ChartStyler
import app.date.DateUtils
import app.util.setOnSingleClickListener
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentStepWeekBinding
import com.valrevo.state.bean.StepsRecord
import com.valrevo.state.bean.StepsRespData
import com.valrevo.step.StepDetailsViewModel
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class StepsWeekFragment : Hilt_StepsWeekFragment<StepDetailsViewModel, FragmentStepWeekBinding>() {

    override fun createBinding(): FragmentStepWeekBinding =
        FragmentStepWeekBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.apply {
            lastButton.setOnSingleClickListener { viewModel?.moveToPrevious() }
            nextButton.setOnSingleClickListener {
                // The current date and today are both rendered as yyyy-MM-dd strings, and
                // moveToNext is called only when DateUtils.isTimeAfter holds for today against the
                // shown date.
                val formatter = SimpleDateFormat("yyyy-MM-dd")
                val currentDateStr = formatter.format(viewModel?.getCurrentDate()?.value)
                if (DateUtils.isTimeAfter(
                        DateUtils.getTodayDate(),
                        currentDateStr,
                        "yyyy-MM-dd"
                    )
                ) {
                    viewModel?.moveToNext()
                }
            }

            initChart()
            showEmptyState()
        }
    }

    override fun loadData() {
        viewModel?.requestData()
    }

    private fun initChart() {
        viewBinding.run {
            ChartStyler.styleBarChart(barChart)
            barChart.setTouchEnabled(true)
            barChart.setDrawMarkers(true)
            barChart.marker = object : TMarkerView(requireContext()) {
                override fun getFirstMarkerText(entry: Entry?): String {
                    // Entries without a StepsRecord payload get a blank first line; showChart
                    // attaches each record as the entry data, so its own bars always carry one.
                    if (entry == null || entry.data !is StepsRecord) {
                        return ""
                    }
                    val record = entry.data as StepsRecord
                    val (year, month, day) = DateUtils.parseYearMonthDay(record.date!!)
                    // Year, month and day 2024, 3 and 5 become "2024.03.05"; the pattern pads each
                    // field to at least two digits only.
                    return String.format("%02d.%02d.%02d", year, month, day)
                }

                override fun getSecoudMarkerText(entry: Entry?): String {
                    if (entry == null) return ""
                    // The bar's float height is truncated to an int before it is placed in the
                    // step_total_num text.
                    return String.format(getString(R.string.step_total_num), entry!!.y.toInt())
                }
            }.apply {
                setMarkerLineColor(R.color.step_marker_line)
                setMarkerColor(R.color.chart_marker_color)
                setMarkerPopupColor(R.color.chart_marker_popup)
                setMarkerTextColor(R.color.chart_marker_text)
                setChartView(barChart)
            }


            barChart.xAxis.apply {
                setLabelCount(7, false)
                // Axis values are bar positions, so truncating them gives the weekday index; 0 to
                // 6 pick from the weeks array, and any other position gets no label.
                valueFormatter = IAxisValueFormatter { value, axis ->
                    val weeks = requireContext().resources.getStringArray(R.array.weeks)
                    val index = value.toInt()
                    if (index in 0..6) {
                        weeks[index]
                    } else {
                        ""
                    }
                }
                // The axis spans 0 to 7 with centered labels, so each bar at index + 0.5 sits in
                // the middle of its one-unit slot under its weekday name.
                axisMinimum = 0f
                axisMaximum = 7f
                setCenterAxisLabels(true)
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            }
            barChart.axisRight.apply {
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
                setLabelCount(5, false)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.getCurrentDate()?.observe(this@StepsWeekFragment) { date ->
            showDateRange(date)
        }

        viewModel?.getStepsData()?.observe(this@StepsWeekFragment) { data ->
            showStepData(data)
        }

        viewModel?.setRange("week")
    }

    private fun showDateRange(date: Date) {
        val calendar = Calendar.getInstance().apply { time = date }
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

        // Move back to the Monday of the week containing the date
        if (dayOfWeek == Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_YEAR, -6)
        } else {
            // Calendar.MONDAY is 2, so Wednesday (4) moves back 2 days to Monday; Sunday (1) is
            // handled above because 2 - 1 would move forward into the next week.
            calendar.add(Calendar.DAY_OF_YEAR, 2 - dayOfWeek)
        }

        val startYear = calendar.get(Calendar.YEAR)
        val startMonth = calendar.get(Calendar.MONTH) + 1
        val startDay = calendar.get(Calendar.DAY_OF_MONTH)

        // The end is the Sunday six days later, and Calendar rolls over months and years, so a
        // start on the 30th of a 31-day month ends on the 5th of the next month.
        calendar.add(Calendar.DAY_OF_YEAR, 6)
        val endYear = calendar.get(Calendar.YEAR)
        val endMonth = calendar.get(Calendar.MONTH) + 1
        val endDay = calendar.get(Calendar.DAY_OF_MONTH)

        viewBinding.dayText.text = String.format(
            Locale.getDefault(),
            "%04d.%02d.%02d-%04d.%02d.%02d",
            startYear, startMonth, startDay, endYear, endMonth, endDay
        )
    }

    private fun showStepData(data: StepsRespData) {
        viewBinding.apply {
            totalStepsNumText.text = String.format(getString(R.string.step_total_num), data.meta?.total_step ?: 0)
            // The highest count falls back to 0 when records are null or empty.
            highestStepsNumText.text = String.format(getString(R.string.step_total_num), data.records?.maxByOrNull { it.step_count }?.step_count ?: 0)
            // The chart appears only when there are records and a positive meta total, so a week
            // whose records are all zero still shows the empty state.
            if (!data.records.isNullOrEmpty() && (data.meta?.total_step ?: 0) > 0) {
                showChart(data.records!!)
            } else {
                showEmptyState()
            }
        }
    }

    private fun showEmptyState() {
        viewBinding.run {
            // clear drops any earlier week's bars, and INVISIBLE keeps the chart's layout space,
            // while showChart uses GONE for the no-data views.
            barChart.clear()
            barChart.visibility = View.INVISIBLE
            hasDataLayout.visibility = View.INVISIBLE
            noDataImage.visibility = View.VISIBLE
            noDataText.visibility = View.VISIBLE
        }
    }

    private fun showChart(records: List<StepsRecord>) {
        val entries = ArrayList<BarEntry>()
        // Bars are placed by list position, not by each record's date, so a record lines up with a
        // weekday label only by its order in the list.
        records.forEachIndexed { index, record ->
            entries.add(BarEntry(index + 0.5f, record.step_count.toFloat(), record))
        }

        viewBinding.run {
            ChartStyler.setSingleBarData(barChart, entries, ContextCompat.getColor(requireContext(), R.color.step_chart_line))
            barChart.visibility = View.VISIBLE
            hasDataLayout.visibility = View.VISIBLE
            noDataImage.visibility = View.GONE
            noDataText.visibility = View.GONE
        }
    }
}
