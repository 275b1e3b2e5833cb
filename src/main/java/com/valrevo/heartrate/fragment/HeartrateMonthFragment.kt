/*
 * Shows heart-rate statistics and a per-day chart for the month held by the shared view model.
 * initData registers observers on the view model's current date and heart-rate data, then selects
 * the "month" range. initView wires the previous and next buttons and styles the chart before any
 * data arrives. Each date change resizes the x axis and rewrites the range label, and each data
 * update fills the texts and switches between the chart and the empty state.
 */
package com.valrevo.heartrate.fragment

import com.valrevo.mvvm.base.BaseFragment

import android.os.Bundle
import android.view.View
import app.chart.ChartStyler
import app.chart.isOyDevice
import app.date.DateUtils
import app.util.hide
import app.util.setOnSingleClickListener
import app.util.show
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentHeartrateMonthBinding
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
class HeartrateMonthFragment : Hilt_HeartrateMonthFragment<HeartrateDetailsViewModel, FragmentHeartrateMonthBinding>() {
    override fun createBinding(): FragmentHeartrateMonthBinding {
        return FragmentHeartrateMonthBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.curDate?.observe(this) { date ->
            updateMonthRange(date)
        }

        viewModel?.heartRateData?.observe(this) { data ->
            updateHeartRateStats(data)
        }

        // Both observers are registered before the range is set, so updates the view model makes
        // from here on reach this fragment.
        viewModel?.setRange("month")
    }

    override fun initView() {
        viewBinding.lastImg.setOnSingleClickListener { viewModel?.moveToPrevious() }
        viewBinding.nextImg.setOnSingleClickListener {
            // The shown month and today are compared as "yyyy-MM" strings, and moveToNext runs
            // only when isTimeAfter accepts today against the shown month.
            val date = SimpleDateFormat("yyyy-MM").format(viewModel?.curDate?.value)
            if (DateUtils.isTimeAfter(DateUtils.getTodayDate(), date, "yyyy-MM")) {
                viewModel?.moveToNext()
            }
        }

        initChart()
        // The resting-rate views are shown only when isOyDevice is true, but updateHeartRateStats
        // fills their text in either case.
        if (requireContext().isOyDevice()) {
            viewBinding.lineView.show()
            viewBinding.heartrateRestingTxt.show()
            viewBinding.heartrateRestingTitleTxt.show()
        } else {
            viewBinding.lineView.hide()
            viewBinding.heartrateRestingTxt.hide()
            viewBinding.heartrateRestingTitleTxt.hide()
        }
        // The empty state stays until the first data update arrives.
        showEmptyState()
    }

    /**
     * Overwritten by updateMonthRange on every date change.
     */
    private var selectedYear: Int = 2021
    private var selectedMonth: Int = 1

    private fun updateMonthRange(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val maxDay = calendar.getActualMaximum(Calendar.DATE)
        // The maximum is one past the last day, so a 29-day February gives 30 and formatAxisLabel
        // clamps labels to 29.
        viewBinding.heartrateChart.xAxis.axisMaximum = (maxDay + 1).toFloat()
        selectedYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so January (0) becomes 1.
        selectedMonth = calendar.get(Calendar.MONTH) + 1
        // Produces, for February 2024, "2024.02.01-2024.02.29".
        viewBinding.dateTxt.text = String.format(
            Locale.getDefault(),
            "%04d.%02d.%02d-%04d.%02d.%02d",
            selectedYear,
            selectedMonth,
            1,
            selectedYear,
            selectedMonth,
            maxDay
        )
    }

    private fun updateHeartRateStats(data: HeartRateRespData) {
        val meta = data.meta
        // A null meta or a non-positive average counts as no valid reading and shows the invalid
        // text.
        if ((meta?.avg ?: 0) > 0) {
            viewBinding.avgValueTxt.text = String.format(getString(R.string.sport_chart_times_per_minute), data.meta?.avg)
        } else {
            viewBinding.avgValueTxt.text = getString(R.string.heartrate_invalid)
        }

        // The range is shown only when both bounds are positive. A missing min or max shows the
        // invalid text.
        if ((meta?.min ?: 0) > 0 && (meta?.max ?: 0) > 0) {
            viewBinding.heartrateRangeTxt.text = String.format(getString(R.string.heartrate_range), data.meta?.min, data.meta?.max)
        } else {
            viewBinding.heartrateRangeTxt.text = getString(R.string.heartrate_invalid)
        }

        if ((meta?.silentHeartRate ?: 0) > 0) {
            viewBinding.heartrateRestingTxt.text = String.format(getString(R.string.sport_chart_times_per_minute), data.meta?.silentHeartRate)
        } else {
            viewBinding.heartrateRestingTxt.text = getString(R.string.heartrate_invalid)
        }

        val records = data.records
        // The chart needs records and a positive average. Records with a zero average still show
        // the empty state.
        if (records.isNullOrEmpty() || (data.meta?.avg ?: 0) <= 0) {
            showEmptyState()
        } else {
            showRecords(records)
        }
    }

    /**
     * The index comes from truncating the value. For example, with axisMaximum 30 a value of 0.5
     * gives "", 5 gives "05", and 29.4 gives index 29, which is above 29 and is clamped to "29".
     */
    private fun formatAxisLabel(value: Float, axis: AxisBase): String {
        val index = value.toInt()
        return when {
            index < 1 -> ""
            index > axis.axisMaximum - 1 -> String.format("%02.0f", axis.axisMaximum - 1)
            else -> String.format("%02.0f", value)
        }
    }

    private fun initChart() {
        val chart = viewBinding.heartrateChart
        ChartStyler.styleBarChart(chart)
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)
        // The marker reads the HeartRateRecord stored as entry data and shows its date and its
        // minHeartRate-to-heartRate range. Entries without such data show empty text.
        chart.marker = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String {
                return if (e == null || (e.data !is HeartRateRecord)) ""
                else (e.data as HeartRateRecord).run { String.format("%02d.%02d.%02d", year, month, day) }
            }

            override fun getSecoudMarkerText(e: Entry?): String {
                return if (e == null || (e.data !is HeartRateRecord)) ""
                else (e.data as HeartRateRecord).run { String.format(getString(R.string.heartrate_range), minHeartRate, heartRate) }
            }
        }.apply {
            setMarkerLineColor(R.color.heartrate_marker_line)
            setMarkerColor(R.color.chart_marker_color)
            setMarkerPopupColor(R.color.chart_marker_popup)
            setMarkerTextColor(R.color.chart_marker_text)
            setChartView(chart)
        }

        chart.xAxis.apply {
            // Forces exactly five evenly spaced labels.
            setLabelCount(5, true)
            setValueFormatter { value, axis -> formatAxisLabel(value, axis) }
            // Starting bounds for a 31-day month. updateMonthRange later replaces the maximum.
            axisMinimum = 1f
            axisMaximum = 31f
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        }

        chart.axisRight.apply {
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            setLabelCount(5, false)
        }
    }

    private fun showEmptyState() {
        // INVISIBLE keeps the chart and average views' layout space, while showRecords sets the
        // no-data views to GONE.
        viewBinding.heartrateChart.clear()
        viewBinding.heartrateChart.visibility = View.INVISIBLE
        viewBinding.avgTitleView.visibility = View.INVISIBLE
        viewBinding.avgValueTxt.visibility = View.INVISIBLE
        viewBinding.avgUnitView.visibility = View.INVISIBLE
        viewBinding.noDataView.visibility = View.VISIBLE
        viewBinding.noDataTipView.visibility = View.VISIBLE
    }

    private fun showRecords(records: List<HeartRateRecord>) {
        viewBinding.heartrateChart.visibility = View.VISIBLE
        // The chart is drawn by the view model's showChart with the current records.
        viewModel?.showChart(viewBinding.heartrateChart, records)
        viewBinding.avgTitleView.visibility = View.VISIBLE
        viewBinding.avgValueTxt.visibility = View.VISIBLE
        viewBinding.avgUnitView.visibility = View.VISIBLE
        viewBinding.noDataView.visibility = View.GONE
        viewBinding.noDataTipView.visibility = View.GONE
    }

    override fun loadData() {
        // Fetching is left to the view model, and its result reaches updateHeartRateStats through
        // the heartRateData observer.
        viewModel?.requestData()
    }
}
