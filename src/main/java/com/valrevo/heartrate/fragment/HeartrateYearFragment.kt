/*
 * Shows one year of heart-rate data: a header with the year's month span, the average, range and
 * resting values, and either a 12-month bar chart or a no-data placeholder. initData observes the
 * view model's current date and heart-rate data and selects the "year" range, and loadData asks
 * the view model to fetch. The arrow buttons move the view model's date, and the date observer
 * then refreshes the header. The chart is styled once in initView. showStats fills the text values
 * and then calls either showRecords, which hands drawing to the view model, or showEmptyState.
 */
package com.valrevo.heartrate.fragment

import com.valrevo.mvvm.base.BaseFragment

import android.os.Bundle
import android.view.View
import app.chart.ChartStyler
import app.chart.DeviceUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentHeartrateYearBinding
import com.valrevo.heartrate.HeartrateDetailsViewModel
import com.valrevo.sport.bean.HeartRateRecord
import com.valrevo.sport.bean.HeartRateRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import app.util.hide
import app.util.setOnSingleClickListener
import app.util.show
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class HeartrateYearFragment : Hilt_HeartrateYearFragment<HeartrateDetailsViewModel, FragmentHeartrateYearBinding>() {
    /**
     * Four-digit year of the date last shown in the header, set by updateHeader.
     */
    private var year: Int = 0

    override fun createBinding(): FragmentHeartrateYearBinding {
        return FragmentHeartrateYearBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.curDate?.observe(this) { date ->
            updateHeader(date)
        }

        viewModel?.heartRateData?.observe(this) { data ->
            showStats(data)
        }
        viewModel?.setRange("year")
    }

    override fun loadData() {
        viewModel?.requestData()
    }

    override fun initView() {
        viewBinding.lastImg.setOnSingleClickListener { viewModel?.moveToPrevious() }
        viewBinding.nextImg.setOnSingleClickListener {
            // Moving forward is allowed only when DateUtils.isTimeAfter returns true for today's
            // date against the shown year, using the "yyyy" pattern.
            val curDateText: String = SimpleDateFormat("yyyy").format(viewModel?.curDate?.value).toString()
            if (DateUtils.isTimeAfter(DateUtils.getTodayDate(), curDateText, "yyyy")) {
                viewModel?.moveToNext()
            }
        }
        initChart()

        // This only controls whether the resting rows are visible; showStats still writes the
        // resting text either way.
        if (DeviceUtils.supportsRestingHeartRate(requireContext())) {
            viewBinding.lineView.show()
            viewBinding.heartrateRestingTxt.show()
            viewBinding.heartrateRestingTitleTxt.show()
        } else {
            viewBinding.lineView.hide()
            viewBinding.heartrateRestingTxt.hide()
            viewBinding.heartrateRestingTitleTxt.hide()
        }

        // The placeholder shows until the heartRateData observer delivers records.
        showEmptyState()
    }

    private fun updateHeader(date: Date) {
        val dateText = DateUtils.formatDateIso(date)
        viewBinding.heartrateDateTxt.text = dateText
        // Date.year counts from 1900, so a value of 124 becomes 2024.
        year = date.year + 1900
        // This replaces the ISO text set just above with a January-to-December span, so 2024 gives
        // "2024.01-2024.12".
        viewBinding.heartrateDateTxt.text = String.format(Locale.getDefault(), "%04d.%02d-%04d.%02d", year, 1, year, 12)
    }

    private fun showStats(data: HeartRateRespData) {
        val meta = data.meta

        // A null meta, a null avg or an avg of zero all show the invalid string.
        if (meta?.avg?.let { it > 0 } == true) {
            viewBinding.heartrateAvgTxt.text = String.format(getString(R.string.sport_chart_times_per_minute), meta.avg)
        } else {
            viewBinding.heartrateAvgTxt.setText(R.string.heartrate_invalid)
        }

        // Both min and max must be positive, and a null max counts as 0, so min 55 with a null max
        // shows the invalid string.
        if (meta?.min?.let { it > 0 } == true && (meta.max ?: 0) > 0) {
            viewBinding.heartrateRangeTxt.text = String.format(getString(R.string.heartrate_range), meta.min, meta.max)
        } else {
            viewBinding.heartrateRangeTxt.setText(R.string.heartrate_invalid)
        }

        if (meta?.silentHeartRate?.let { it > 0 } == true) {
            viewBinding.heartrateRestingTxt.text = String.format(getString(R.string.sport_chart_times_per_minute), meta.silentHeartRate)
        } else {
            viewBinding.heartrateRestingTxt.setText(R.string.heartrate_invalid)
        }

        val records = data.records
        // The chart needs non-empty records and a positive average, so records with an average of
        // zero still show the empty state.
        if (records.isNullOrEmpty() || meta?.avg?.let { it > 0 } != true) {
            showEmptyState()
        } else {
            showRecords(records)
        }
    }

    private fun showRecords(records: List<HeartRateRecord>) {
        val chart: BarChart = viewBinding.heartrateChart
        chart.visibility = View.VISIBLE
        // The view model draws the records into the chart, and the chart is set visible both
        // before and after that call.
        viewModel?.showChart(chart, records)
        chart.visibility = View.VISIBLE
        viewBinding.heartrateAvgTitleTxt.visibility = View.VISIBLE
        viewBinding.heartrateAvgTxt.visibility = View.VISIBLE
        viewBinding.heartrateAvgLayout.visibility = View.VISIBLE
        viewBinding.noDataImg.visibility = View.GONE
        viewBinding.noDataTxt.visibility = View.GONE
    }

    private fun showEmptyState() {
        val chart: BarChart = viewBinding.heartrateChart
        // Clearing drops the bars of the previously shown year, and INVISIBLE keeps their layout
        // space, unlike GONE.
        chart.clear()
        chart.visibility = View.INVISIBLE
        viewBinding.heartrateAvgTitleTxt.visibility = View.INVISIBLE
        viewBinding.heartrateAvgTxt.visibility = View.INVISIBLE
        viewBinding.heartrateAvgLayout.visibility = View.INVISIBLE
        viewBinding.noDataImg.visibility = View.VISIBLE
        viewBinding.noDataTxt.visibility = View.VISIBLE
    }

    private fun initChart() {
        val chart: BarChart = viewBinding.heartrateChart
        ChartStyler.styleBarChart(chart)
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)

        val markerView = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String {
                // Only entries whose data is a HeartRateRecord get marker text; any other entry
                // shows an empty string.
                val data = e?.data as? HeartRateRecord ?: return ""
                // The year and month form the marker title, so 2024 and 3 give "2024.03".
                return String.format("%02d.%02d", data.year, data.month)
            }

            override fun getSecoudMarkerText(e: Entry?): String {
                val data = e?.data as? HeartRateRecord ?: return ""
                return String.format(getString(R.string.heartrate_range), data.minHeartRate, data.heartRate)
            }
        }

        markerView.setMarkerLineColor(R.color.heartrate_marker_line)
        markerView.setMarkerColor(R.color.chart_marker_color)
        markerView.setMarkerPopupColor(R.color.chart_marker_popup)
        markerView.setMarkerTextColor(R.color.chart_marker_text)
        markerView.chartView = chart
        chart.marker = markerView

        val xAxis = chart.xAxis
        // Asks for 12 labels without forcing them, so the library may place fewer.
        xAxis.setLabelCount(12, false)
        xAxis.valueFormatter =
            IAxisValueFormatter { value: Float, _: AxisBase? ->
            val months = requireContext().resources.getStringArray(R.array.months)
            // The value is truncated, so 3.5 gives index 3 and months[2], and anything outside
            // 1..12 gets a blank label.
            val monthIndex = value.toInt()
            // Axis values 1..12 map to the month names
            if (monthIndex in 1..12) months[monthIndex - 1] else ""
        }

        // The range 1 to 13 gives each month a slot one unit wide, and the centered labels on the
        // next lines fall in the middle of each slot.
        xAxis.axisMinimum = 1f
        xAxis.axisMaximum = 13f
        xAxis.setCenterAxisLabels(true)
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

        val rightAxis = chart.axisRight
        rightAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        rightAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        rightAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        rightAxis.setLabelCount(5, false)
    }
}
