/*
 * Shows one day of heart-rate data as a line chart with average, range and resting values.
 * initView wires the previous and next buttons to the view model, styles the chart and starts in
 * the empty state. initData observes the view model's current date and heart-rate data and sets
 * the range to "day"; loadData asks the view model for data. Each data emission passes through
 * updateStats, which fills the stat texts and then picks either showRecords or showEmptyState.
 * showRecords sorts records by minute offset and splits them into separate line segments wherever
 * two readings are more than 30 minutes apart.
 */
package com.valrevo.heartrate.fragment

import com.valrevo.mvvm.base.BaseFragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.chart.ChartStyler
import app.chart.DeviceUtils
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentHeartrateDayBinding
import com.valrevo.heartrate.HeartrateDetailsViewModel
import com.valrevo.sport.bean.HeartRateRecord
import com.valrevo.sport.bean.HeartRateRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import app.util.hide
import app.util.setOnSingleClickListener
import app.util.show

/**
 * 心率详细图（日）
 */
@AndroidEntryPoint
class HeartrateDayFragment : Hilt_HeartrateDayFragment<HeartrateDetailsViewModel, FragmentHeartrateDayBinding>() {

    @SuppressLint("DefaultLocale")
    override fun initView() {
        // Moving back has no limit here; only moving forward is guarded.
        viewBinding.lastImg.setOnSingleClickListener {
            viewModel?.moveToPrevious()
        }

        viewBinding.nextImg.setOnSingleClickListener {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            // Both dates are compared as yyyy-MM-dd strings, so only the day counts and the time
            // of day is ignored.
            val curDateStr = sdf.format(viewModel?.curDate?.value)
            if (DateUtils.isTimeAfter(DateUtils.getTodayDate(), curDateStr, "yyyy-MM-dd")) {
                // Runs only when DateUtils.isTimeAfter returns true for today against the shown
                // date.
                viewModel?.moveToNext()
            }
        }

        // Setup chart
        initChart()

        // Resting heart rate views depend on the device
        if(DeviceUtils.isRestingHeartRateSupported(requireContext())){
            // The divider line and both resting texts are shown or hidden together, based on what
            // the device supports.
            viewBinding.lineView.show()
            viewBinding.heartrateRestingTxt.show()
            viewBinding.heartrateRestingTitleTxt.show()
        }else{
            viewBinding.lineView.hide()
            viewBinding.heartrateRestingTxt.hide()
            viewBinding.heartrateRestingTitleTxt.hide()
        }

        // Initial empty state
        showEmptyState()
    }

    @SuppressLint("DefaultLocale")
    fun initChart() {
        val chart = viewBinding.heartrateChart
        ChartStyler.styleLineChart(chart)
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)

        // The marker shows two lines per entry: the time from the entry's x value and the rate
        // from the record attached by showRecords.
        val marker = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String {
                if (e == null) return ""
                // The x value is minutes since midnight, so 615.4 truncates to 615 and shows as
                // "10:15".
                val minuteOfDay = e.x.toInt()
                val h = minuteOfDay / 60
                val m = minuteOfDay % 60
                return String.format("%02d:%02d", h, m)
            }

            override fun getSecoudMarkerText(e: Entry?): String {
                // Only entries that carry a HeartRateRecord get a rate line; any other entry gets
                // an empty second line.
                if (e != null && e.data is HeartRateRecord) {
                    val record = e.data as HeartRateRecord
                    return String.format(getString(R.string.sport_chart_times_per_minute), record.heartRate)
                }
                return ""
            }
        }
        marker.setMarkerLineColor(R.color.heartrate_marker_line)
        marker.setMarkerColor(R.color.chart_marker_color)
        marker.setMarkerPopupColor(R.color.chart_marker_popup)
        marker.setMarkerTextColor(R.color.chart_marker_text)
        marker.chartView = chart
        chart.marker = marker

        val xAxis = chart.xAxis
        // Asks for about five labels; false lets the chart pick tidy positions instead of forcing
        // exactly five.
        xAxis.setLabelCount(5, false)
        xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                // Uses the same minute-to-clock conversion as the marker, so 360 becomes "06:00".
                val minuteOfDay = value.toInt()
                val hours = minuteOfDay / 60
                val mins = minuteOfDay % 60
                return String.format("%02d:%02d", hours, mins) // e.g., 06:00, 10:00
            }
        }

        // The axis ends at 1440 minutes, the end of the day, even if the last reading is earlier.
        xAxis.axisMaximum = 1440f // 24 * 60 mins

        // Apply global color theme
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

        val axisRight = chart.axisRight
        axisRight.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        axisRight.gridColor = requireContext().getColor(R.color.chart_grid_color)
        axisRight.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        axisRight.setLabelCount(5, false)
    }

    override fun createBinding() = FragmentHeartrateDayBinding.inflate(layoutInflater)

    override fun loadData() {
        viewModel?.requestData()
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.curDate?.observe(this) { date ->
            showDate(date)
        }

        viewModel?.heartRateData?.observe(this) { data ->
            updateStats(data)
        }
        // Called after both observers are attached, so they are already in place when the view
        // model reacts to the range.
        viewModel?.setRange("day")
    }

    private fun showDate(date: Date) {
        // The date's dashes become dots before it is shown.
        viewBinding.dateTxt.text = DateUtils.formatDateIso(date).replace("-", ".")
    }

    private fun updateStats(data: HeartRateRespData) {
        // A null meta or a value of zero shows the invalid text instead of a number.
        val avg = data.meta?.avg ?: 0
        if (avg > 0) {
            viewBinding.sportAvgHeartrateTxt.text = String.format(getString(R.string.sport_chart_times_per_minute), data.meta?.avg)
        } else {
            viewBinding.sportAvgHeartrateTxt.text = getString(R.string.heartrate_invalid)
        }

        val min = data.meta?.min ?: 0
        val max = data.meta?.max ?: 0
        // The range is shown only when both bounds are positive; otherwise the whole field shows
        // the invalid text.
        if (min > 0 && max > 0) {
            viewBinding.heartrateRangeTxt.text = String.format(getString(R.string.heartrate_range), data.meta?.min, data.meta?.max)
        } else {
            viewBinding.heartrateRangeTxt.text = getString(R.string.heartrate_invalid)
        }

        val silent = data.meta?.silentHeartRate ?: 0
        if (silent > 0) {
            viewBinding.heartrateRestingTxt.text = String.format(getString(R.string.sport_chart_times_per_minute), data.meta?.silentHeartRate)
        } else {
            viewBinding.heartrateRestingTxt.text = getString(R.string.heartrate_invalid)
        }
        // The chart needs records and a positive average. If records exist but the average is
        // zero, showEmptyState hides the average text that was just set above.
        if (!data.records.isNullOrEmpty() && (data.meta?.avg ?: 0) > 0) {
            showRecords(data.records)
        } else {
            showEmptyState()
        }
    }

    fun showEmptyState() {
        val chart = viewBinding.heartrateChart
        // Clears the chart data, and INVISIBLE keeps the chart's layout space while it is hidden.
        chart.clear()
        chart.visibility = View.INVISIBLE

        viewBinding.heartRateTitleTxt.visibility = View.INVISIBLE
        viewBinding.sportAvgHeartrateTxt.visibility = View.INVISIBLE
        viewBinding.heartRateRangeTitleTxt.visibility = View.INVISIBLE

        viewBinding.noHeartrateImg.visibility = View.VISIBLE
        viewBinding.noHeartrateTxt.visibility = View.VISIBLE
    }

    fun selectDate(date: Date) {
        viewModel?.setDate(date)
    }

    fun showRecords(records: List<HeartRateRecord>?) {
        val chart = viewBinding.heartrateChart
        // Clears any highlight, so a marker left over from the previous day does not stay on
        // screen.
        chart.highlightValue(null)

        val allSegments = mutableListOf<MutableList<Entry>>()

        // Null records give no segments, so setMultiLineData receives an empty list.
        val sortedRecords = records?.sortedWith(MinuteOffsetComparator())

        var lastRecord: HeartRateRecord? = null
        // Example: offsets 600, 610 and 650 give gaps of 10 and 40, so the records split into the
        // segments [600, 610] and [650].
        sortedRecords?.forEach { record ->
            val entry = Entry(record.minuteOffset.toFloat(), record.heartRate.toFloat(), record)

            // 处理在断连边界的数据点插入
            if (lastRecord == null) {
                // 整个流的起点
                if (allSegments.isNotEmpty()) {
                    allSegments.last().add(entry)
                } else {
                    allSegments.add(mutableListOf(entry))
                }
            } else {
                val gap = record.minuteOffset - lastRecord!!.minuteOffset
                // A gap of exactly 30 minutes still joins the current segment; only gaps above 30
                // start a new one.
                if (gap > 30) {
                    // 应用断开视觉处理：开启新的划线分段
                    // 我们直接开启一个新的列表进行绘制。
                    allSegments.add(mutableListOf(entry))
                } else {
                    // 无明显差距，属于当前分段
                    if (allSegments.isNotEmpty()) {
                        allSegments.last().add(entry)
                    } else {
                        allSegments.add(mutableListOf(entry))
                    }
                }
            }
            // The gap is always measured from the record just before, not from the start of the
            // segment.
            lastRecord = record
        }

        ChartStyler.setMultiLineData(chart, allSegments)

        // 更改视图可见性
        chart.visibility = View.VISIBLE
        viewBinding.heartRateTitleTxt.visibility = View.VISIBLE
        viewBinding.sportAvgHeartrateTxt.visibility = View.VISIBLE
        viewBinding.heartRateRangeTitleTxt.visibility = View.VISIBLE

        // GONE removes the empty-state views from the layout, while showEmptyState hides the chart
        // with INVISIBLE.
        viewBinding.noHeartrateImg.visibility = View.GONE
        viewBinding.noHeartrateTxt.visibility = View.GONE
    }

    /**
     * Orders records by minuteOffset, smallest first. sortedWith is a stable sort, so records with
     * equal offsets keep their input order.
     */
    private class MinuteOffsetComparator : Comparator<HeartRateRecord> {
        override fun compare(o1: HeartRateRecord, o2: HeartRateRecord): Int {
            return compareValues(o1.minuteOffset, o2.minuteOffset)
        }
    }
}
