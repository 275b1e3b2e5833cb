/*
 * Shows one month of blood-oxygen readings as a scatter chart, with a summary of the average, the
 * range and the measurement count, plus a no-data state. Requests go to the view model for the
 * month that contains currentDate. Its meta, records and no-data events then fill the summary
 * text, resize the x axis to that month's length and switch which views are visible. The previous
 * and next buttons move currentDate by one month, relabel the range and request again. initChart
 * sets the axes and marker that the records observer later resizes and draws on.
 */
package com.valrevo.spo.fragment

import android.os.Bundle
import app.chart.ChartStyler
import com.github.mikephil.charting.data.Entry
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentSpoMonthBinding
import com.valrevo.spo.SpoDetailsViewModel
import com.valrevo.spo.bean.SpoRecord
import com.valrevo.spo.bean.SpoRespData
import com.valrevo.widget.TMarkerView
import app.date.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import app.util.setInvisibleIf
import app.util.setOnSingleClickListener
import app.util.setVisibleIf

class SpoMonthFragment : Hilt_SpoMonthFragment<SpoDetailsViewModel, FragmentSpoMonthBinding>() {

    //日期
    private var currentDate: Date = Date()

    private fun initChart() {
        val chart = viewBinding.spoChart
        ChartStyler.styleScatterChart(chart)
        chart.setNoDataText("")

        chart.setDrawMarkers(true)
        // The first marker line zero-pads year, month and day to at least two digits each and
        // joins them with dots. Entries without a SpoRecord in their data get empty text.
        val mv = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String {
                return if (e?.data is SpoRecord) {
                    val spoRecord = e.data as SpoRecord
                    String.format("%02d.%02d.%02d", spoRecord.year, spoRecord.month, spoRecord.day)
                } else {
                    ""
                }
            }

            override fun getSecoudMarkerText(e: Entry?): String {
                return if (e?.data is SpoRecord) {
                    val spoRecord = e.data as SpoRecord
                    // A range shows only for several differing readings: count 3, min 94, max 98
                    // gives "94-98%". Otherwise the text is avg, or value when avg is 0.
                    if (spoRecord.count > 1 && spoRecord.max > spoRecord.min) {
                        "${spoRecord.min}-${spoRecord.max}%"
                    } else {
                        if (spoRecord.avg == 0) {
                            "${spoRecord.value}%"
                        } else {
                            "${spoRecord.avg}%"
                        }
                    }
                } else ""

            }
        }
        mv.setMarkerLineColor(R.color.red_FF4E5A)
        mv.setMarkerColor(R.color.chart_marker_color)
        mv.setMarkerPopupColor(R.color.chart_marker_popup)
        mv.setMarkerTextColor(R.color.chart_marker_text)
        mv.setTopPadding(R.dimen.dp_5)
        mv.chartView = chart
        chart.marker = mv

        val xAxis = chart.xAxis
        // The true flag forces five evenly spaced labels, so they may fall on fractional days,
        // which %02.0f rounds.
        xAxis.setLabelCount(5, true)
        // Labels past the last day of the month show the last day instead
        xAxis.setValueFormatter { value, axis ->
            val day = value.toInt()
            // axisMaximum is the day count plus one. For a 30-day month it is 31, so a label at 31
            // prints "30", and any value below 1 prints nothing.
            if (day < 1) {
                ""
            } else if (day > axis.axisMaximum - 1) {
                String.format("%02.0f", axis.axisMaximum - 1)
            } else {
                String.format("%02.0f", value)
            }
        }
        xAxis.axisMinimum = 1f
        // This holds only until records arrive, when it becomes the month's day count plus one,
        // for example 32 for a 31-day month.
        xAxis.axisMaximum = 31f
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

        val yAxis = chart.axisRight
        yAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        yAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        yAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        yAxis.setLabelCount(5)
        yAxis.axisMinimum = 0f
        // 110 leaves headroom above the 100% ceiling of the readings.
        yAxis.axisMaximum = 110f
    }

    override fun createBinding(): FragmentSpoMonthBinding {
        return FragmentSpoMonthBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.metaEvent?.observe(this) { meta ->
            meta?.let { record: SpoRespData.Meta ->
                viewBinding.avgSpoTxt.text = "${record.avg_value}%"
                viewBinding.spoRangeTxt.text = "${record.min_value}% - ${record.max_value}%"
                viewBinding.heartrateRestingTxt.text =
                    String.format(getString(R.string.spo_measure_count), record.count).toString()
            }
        }
        viewModel?.recordsEvent?.observe(this) {
            val calendar = Calendar.getInstance()
            calendar.setTime(currentDate)
            // This gives the length of currentDate's month, for example 28 or 29 for February. The
            // +1 keeps last-day points off the chart's right edge.
            val actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            viewBinding.spoChart.xAxis.apply {
                axisMaximum = (actualMaximum + 1).toFloat()
            }

            viewModel?.drawScatterChart(viewBinding.spoChart, it, "month", R.dimen.dp_6,R.dimen.dp_5,R.dimen.dp_5)
        }
        viewModel?.noDataEvent?.observe(this) { isNoData ->
            updateNoDataState(isNoData)
        }
        // The screen starts in the no-data state until noDataEvent reports otherwise.
        updateNoDataState(true)
    }

    private fun updateNoDataState(isNoData: Boolean?) {
        if (isNoData == true) {
            // The chart is cleared only when there is no data, so the previous month's points do
            // not linger behind the empty state.
            viewBinding.spoChart.clear()
        }
        viewBinding.spoChart.setInvisibleIf(isNoData!!)
        viewBinding.avgSpoTitleTxt.setVisibleIf(!isNoData)
        viewBinding.avgSpoTxt.setVisibleIf(!isNoData)
        viewBinding.bottomLayout.setVisibleIf(!isNoData)

        viewBinding.ivNoData.setVisibleIf(isNoData)
        viewBinding.tvNoData.setVisibleIf(isNoData)
    }

    private fun updateDateLabel() {
        // The label spans the first to the last day of currentDate's month, in dotted form.
        val monthStart = DateUtils.formatMonthStartDotted(currentDate)
        val monthEnd = DateUtils.formatMonthEndDotted(currentDate)
        viewBinding.dayTxt.text = "$monthStart-$monthEnd"
    }

    override fun initView() {
        initChart()
        updateDateLabel()

        viewBinding.lastImg.setOnSingleClickListener {
            // Going back has no lower bound, and each step requests the new month at once.
            currentDate = DateUtils.getDateBefore(currentDate, "month")
            updateDateLabel()
            requestSpoData(DateUtils.formatDateIso(currentDate))
        }

        viewBinding.nextImg.setOnSingleClickListener {
            val selectedMonth = SimpleDateFormat("yyyy-MM").format(currentDate)
            // The comparison runs at yyyy-MM precision. The button advances only while isTimeAfter
            // reports today as after the selected month, so presumably it stops at the current
            // month.
            if (DateUtils.isTimeAfter(DateUtils.getTodayDate(), selectedMonth.toString(), "yyyy-MM")) {
                currentDate = DateUtils.getDateAfter(currentDate, "month")
                updateDateLabel()
                requestSpoData(DateUtils.formatDateIso(currentDate))
            }

        }
    }

    override fun loadData() {
        // The first load requests the month containing currentDate's initial value, the current
        // time.
        requestSpoData(DateUtils.formatDateIso(currentDate))
    }

    private fun requestSpoData(date: String) {
        viewModel?.getBloodOxygenGraph(date, "month")
    }

}
