/*
 * Shows one week of heart-rate data as a Monday-to-Sunday date label, average, range and resting
 * figures, and a seven-column bar chart with a touch marker. initView wires the arrows, styles the
 * chart once and starts in the empty state. initData subscribes to the view model's curDate and
 * heartRateData before calling setRange("week"). Each heartRateData update goes through showStats,
 * which picks showChart or showEmptyState. The chart's entries are built by the view model's
 * showChart, not here.
 */
package com.valrevo.heartrate.fragment

import android.os.Bundle
import android.view.View
import app.chart.ChartStyler
import app.chart.DeviceUtils
import app.date.DateUtils
import app.util.hide
import app.util.setOnSingleClickListener
import app.util.show
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentHeartrateWeekBinding
import com.valrevo.heartrate.HeartrateDetailsViewModel
import com.valrevo.sport.bean.HeartRateRecord
import com.valrevo.sport.bean.HeartRateRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class HeartrateWeekFragment : Hilt_HeartrateWeekFragment<HeartrateDetailsViewModel, FragmentHeartrateWeekBinding>() {

    override fun createBinding() = FragmentHeartrateWeekBinding.inflate(layoutInflater)

    override fun initView() {
        // Stepping back has no bound check here, unlike the next arrow.
        viewBinding.lastImg.setOnSingleClickListener { viewModel?.moveToPrevious() }
        viewBinding.nextImg.setOnSingleClickListener {
            val format = SimpleDateFormat("yyyy-MM-dd")
            val currentDay = format.format(viewModel?.curDate?.value)
            // moveToNext runs only when DateUtils.isTimeAfter returns true for today's date
            // against the shown day, both compared as yyyy-MM-dd strings.
            if (DateUtils.isTimeAfter(
                    DateUtils.getTodayDate(),
                    currentDay,
                    "yyyy-MM-dd"
                )
            ) viewModel?.moveToNext()
        }
        initChart()
        // Only the visibility of the resting row and its divider depends on the device check;
        // showStats still writes the resting text on every device.
        if (DeviceUtils.isOyDevice(requireContext())) {
            viewBinding.lineView.show()
            viewBinding.heartrateRestingTxt.show()
            viewBinding.heartrateRestingTitleTxt.show()
        } else {
            viewBinding.lineView.hide()
            viewBinding.heartrateRestingTxt.hide()
            viewBinding.heartrateRestingTitleTxt.hide()
        }
        // The chart stays empty until the first heartRateData value reaches showStats.
        showEmptyState()
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.run {
            curDate?.observe(this@HeartrateWeekFragment) { date ->
                showWeekRange(date)
            }
            heartRateData?.observe(this@HeartrateWeekFragment) { heartRateResp ->
                showStats(heartRateResp)
            }
            // Called after both observers are registered, so values the range change produces
            // reach showWeekRange and showStats.
            setRange("week")
        }
    }

    override fun loadData() {
        viewModel?.requestData()
    }

    /**
     * Snaps the date back to the Monday of its week, then adds six days for Sunday; for a
     * Thursday, DAY_OF_WEEK is 5, so it moves 2 - 5 = -3 days.
     */
    private fun showWeekRange(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

        // Calculate Monday (first day of week)
        // In Calendar, SUNDAY=1, MONDAY=2, ..., SATURDAY=7
        if (dayOfWeek == Calendar.SUNDAY) {
            // Sunday is 1 in Calendar, so 2 - 1 would step forward; the week is treated as ending
            // on Sunday instead.
            calendar.add(Calendar.DAY_OF_YEAR, -6) // Sunday, go back 6 days to Monday
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, 2 - dayOfWeek) // Other days, go back to Monday
        }
        val startYear = calendar.get(Calendar.YEAR)
        // Calendar months are zero-based, hence the +1 for display.
        val startMonth = calendar.get(Calendar.MONTH) + 1
        val startDay = calendar.get(Calendar.DAY_OF_MONTH)

        // Calculate Sunday (last day of week)
        calendar.add(Calendar.DAY_OF_YEAR, 6) // Go forward 6 days from Monday to Sunday
        // Start and end each read their own year and month because adding six days can cross a
        // month or year boundary.
        val endYear = calendar.get(Calendar.YEAR)
        val endMonth = calendar.get(Calendar.MONTH) + 1
        val endDay = calendar.get(Calendar.DAY_OF_MONTH)
        // Renders as zero-padded start and end dates joined by a hyphen, each as year.month.day.
        viewBinding.dateTxt.text = String.format(
            Locale.getDefault(),
            "%04d.%02d.%02d-%04d.%02d.%02d",
            startYear, startMonth, startDay, endYear, endMonth, endDay
        )
    }

    /**
     * Each figure falls back to heartrate_invalid when meta or the value is null or not above
     * zero.
     */
    private fun showStats(data: HeartRateRespData) {
        // Average
        if ((data.meta?.avg ?: 0) > 0) {
            val avgTemplate = getString(R.string.sport_chart_times_per_minute)
            viewBinding.heartrateAvgTxt.text = String.format(avgTemplate, data.meta?.avg)
        } else {
            viewBinding.heartrateAvgTxt.text = getString(R.string.heartrate_invalid)
        }

        // Range
        if ((data.meta?.min ?: 0) > 0 && (data.meta?.max ?: 0) > 0) {
            val rangeTemplate = getString(R.string.heartrate_range)
            viewBinding.heartrateRangeTxt.text = String.format(rangeTemplate, data.meta?.min, data.meta?.max)
        } else {
            viewBinding.heartrateRangeTxt.text = getString(R.string.heartrate_invalid)
        }

        // Resting heart rate
        if ((data.meta?.silentHeartRate ?: 0) > 0) {
            val silentTemplate = getString(R.string.sport_chart_times_per_minute)
            viewBinding.heartrateRestingTxt.text = String.format(silentTemplate, data.meta?.silentHeartRate)
        } else {
            viewBinding.heartrateRestingTxt.text = getString(R.string.heartrate_invalid)
        }

        // Records alone are not enough: a week whose average is zero or missing still shows the
        // empty state. The !! is covered by the isNullOrEmpty check.
        if (!data.records.isNullOrEmpty() && (data.meta?.avg ?: 0) > 0) {
            showChart(data.records!!)
        } else {
            showEmptyState()
        }
    }

    fun initChart() {
        val chart = viewBinding.heartrateChart
        ChartStyler.styleBarChart(chart)

        chart.setTouchEnabled(true)

        // Enable marker view for touch interaction
        chart.setDrawMarkers(true)

        // Marker text relies on each Entry carrying its HeartRateRecord as data; entries without
        // one show blank lines.
        val markerView = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String {
                val data = e?.data as? HeartRateRecord ?: return ""
                return String.format(
                    "%02d.%02d.%02d",
                    data.year,
                    data.month,
                    data.day
                )
            }

            // Fills the heartrate_range template with minHeartRate first and heartRate second.
            override fun getSecoudMarkerText(e: Entry?): String {
                val data = e?.data as? HeartRateRecord ?: return ""
                return String.format(
                    getString(R.string.heartrate_range),
                    data.minHeartRate,
                    data.heartRate
                )
            }
        }

        // Set marker colors using resources
        markerView.setMarkerLineColor(R.color.heartrate_marker_line)
        markerView.setMarkerColor(R.color.chart_marker_color)
        markerView.setMarkerPopupColor(R.color.chart_marker_popup)
        markerView.setMarkerTextColor(R.color.chart_marker_text)

        markerView.setChartView(chart)
        chart.marker = markerView

        // X-axis - fixed 7 days (Mon to Sun)
        chart.xAxis.apply {
            // Axis spans 0 to 7 with centered labels, so label values fall inside each day's slot;
            // value.toInt() maps them to indexes 0 to 6 of the weeks array, and anything outside
            // gives an empty label.
            setLabelCount(7, false)
            valueFormatter = IAxisValueFormatter { value, _ ->
                // Weekday labels from resources
                val weeks = requireContext().resources.getStringArray(R.array.weeks)
                if (value.toInt() in 0..6) weeks[value.toInt()] else ""
            }
            axisMinimum = 0f
            axisMaximum = 7f
            // Center labels between grid lines
            setCenterAxisLabels(true)
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        }

        // Right Y-axis
        chart.axisRight.apply {
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            setLabelCount(5, false)
        }
    }

    /**
     * Uses INVISIBLE so the chart and average rows keep their layout space; the range and resting
     * texts are left as they are.
     */
    fun showEmptyState() {
        val chart = viewBinding.heartrateChart
        // clear() drops the previous week's data so it cannot reappear when the chart is shown
        // again.
        chart.clear()  // Clear chart data
        chart.visibility = View.INVISIBLE
        viewBinding.heartrateAvgTitleTxt.visibility = View.INVISIBLE
        viewBinding.heartrateAvgTxt.visibility = View.INVISIBLE
        viewBinding.heartrateAvgLayout.visibility = View.INVISIBLE
        viewBinding.emptyImg.visibility = View.VISIBLE
        viewBinding.emptyTxt.visibility = View.VISIBLE
    }

    /**
     * Undoes showEmptyState; the empty views use GONE here, so they give up their space while the
     * chart is visible.
     */
    fun showChart(records: List<HeartRateRecord>) {
        val chart = viewBinding.heartrateChart
        chart.visibility = View.VISIBLE

        // Delegate to ViewModel for chart processing
        viewModel?.showChart(chart, records)

        viewBinding.heartrateAvgTitleTxt.visibility = View.VISIBLE
        viewBinding.heartrateAvgTxt.visibility = View.VISIBLE
        viewBinding.heartrateAvgLayout.visibility = View.VISIBLE
        viewBinding.emptyImg.visibility = View.GONE
        viewBinding.emptyTxt.visibility = View.GONE
    }
}
