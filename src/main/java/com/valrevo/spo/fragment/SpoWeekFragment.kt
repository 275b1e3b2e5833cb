/*
 * Shows one week of blood-oxygen readings as a scatter chart with summary figures, and lets the
 * user step back or forward by a week. initView styles the chart, sets the range label and wires
 * the arrows, while loadData asks the view model for the week containing currentDate. Results come
 * back through three events observed in initData: summary numbers fill the text fields, records
 * are drawn on the chart, and the no-data flag swaps the chart for an empty-state view.
 * currentDate is the one piece of state that the arrows, the range label and every request share.
 */
package com.valrevo.spo.fragment

import android.os.Bundle
import app.chart.ChartStyler
import app.date.DateUtils
import app.util.setInvisibleIf as invisibleIf
import app.util.setOnSingleClickListener
import app.util.setVisibleIf as visibleIf
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentSpoWeekBinding
import com.valrevo.mvvm.base.BaseFragment
import com.valrevo.spo.SpoDetailsViewModel
import com.valrevo.spo.bean.SpoRecord
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class SpoWeekFragment : Hilt_SpoWeekFragment<SpoDetailsViewModel, FragmentSpoWeekBinding>() {

    /**
     * Any day inside the shown week; it starts at today, and both the label and each request are
     * derived from it.
     */
    private var currentDate = Date()

    override fun createBinding(): FragmentSpoWeekBinding =
        FragmentSpoWeekBinding.inflate(layoutInflater)

    private fun requestData(date: String) {
        // The same "week" period string also goes to drawScatterChart, so the requested data and
        // the drawn layout agree.
        viewModel?.getBloodOxygenGraph(date, "week")
    }

    private fun updateDateRange() {
        val start = DateUtils.formatWeekStartDotted(currentDate)
        val end = DateUtils.formatWeekEndDotted(currentDate)
        viewBinding.dayTxt.text = "$start-$end"
    }

    /**
     * A null flag makes the !! below throw. True clears old points, hides the chart while keeping
     * its space, hides the average and bottom layout, and shows the no-data image and text; false
     * does the reverse.
     */
    private fun updateNoDataVisibility(noData: Boolean?) {
        if (noData == true) viewBinding.spoChart.clear()
        viewBinding.spoChart.invisibleIf(noData!!)
        viewBinding.avgSpoTitleTxt.visibleIf(!noData)
        viewBinding.avgSpoTxt.visibleIf(!noData)
        viewBinding.bottomLayout.visibleIf(!noData)
        viewBinding.ivNoData.visibleIf(noData)
        viewBinding.tvNoData.visibleIf(noData)
    }

    private fun initChart() {
        ChartStyler.styleScatterChart(viewBinding.spoChart)

        // An empty text stops the chart from drawing its own message, so ivNoData and tvNoData
        // carry the empty state alone.
        viewBinding.spoChart.setNoDataText("")

        viewBinding.spoChart.setDrawMarkers(true)

        val markerView = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(entry: Entry?): String {
                return when (val data = entry?.data) {
                    is SpoRecord -> String.format("%02d.%02d.%02d", data.year, data.month, data.day)
                    else -> ""
                }
            }

            // Shows the range when several differing measurements exist, else the single value
            override fun getSecoudMarkerText(entry: Entry?): String {
                return when (val data = entry?.data) {
                    is SpoRecord -> {
                        // For example, count 3 with min 94 and max 98 gives "94-98%". Count 1, or
                        // min equal to max, gives avg, or value when avg is 0, so avg 0 and value
                        // 96 give "96%".
                        if (data.count > 1 && data.max > data.min) {
                            "${data.min}-${data.max}%"
                        } else {
                            "${if (data.avg != 0) data.avg else data.value}%"
                        }
                    }
                    else -> ""
                }
            }
        }
        markerView.setMarkerLineColor(R.color.spo_marker_line)
        markerView.setMarkerColor(R.color.chart_marker_color)
        markerView.setMarkerPopupColor(R.color.chart_marker_popup)
        markerView.setMarkerTextColor(R.color.chart_marker_text)
        markerView.setTopPadding(R.dimen.dp_5)
        markerView.chartView = viewBinding.spoChart
        viewBinding.spoChart.marker = markerView

        viewBinding.spoChart.xAxis.apply {
            setLabelCount(7, false)
            valueFormatter = IAxisValueFormatter { value, _ ->
                val weekLabels =
                    requireContext().resources.getStringArray(R.array.weeks)
                // X values 1 to 7 pick labels index-1 from R.array.weeks, so 3 gives the third
                // entry; 0, 8 or any other value gives an empty label.
                val index = value.toInt()
                if (index in 1..7) weekLabels[index - 1] else ""
            }
            setCenterAxisLabels(true)
            // A 1 to 8 range with centered labels leaves a full slot for the seventh day.
            axisMinimum = 1f
            axisMaximum = 8f
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        }

        viewBinding.spoChart.axisRight.apply {
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            labelCount = 5
            axisMinimum = 0f
            // The fixed 0 to 110 scale keeps a 100% reading below the top edge, whatever the data
            // holds.
            axisMaximum = 110f
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.metaEvent?.observe(this) { meta ->
            meta?.let {
                viewBinding.avgSpoTxt.text = "${it.avg_value}%"
                viewBinding.spoRangeTxt.text = "${it.min_value}% - ${it.max_value}%"
                viewBinding.heartrateRestingTxt.text =
                    String.format(getString(R.string.spo_measure_count), it.count)
            }
        }
        viewModel?.recordsEvent?.observe(this) { data ->
            viewModel?.drawScatterChart(viewBinding.spoChart, data, "week", R.dimen.dp_8, R.dimen.dp_10, R.dimen.dp_10)
        }
        viewModel?.noDataEvent?.observe(this) { noData ->
            updateNoDataVisibility(noData)
        }
        // The fragment starts in the empty state until noDataEvent reports otherwise.
        updateNoDataVisibility(true)
    }

    override fun initView() {
        initChart()
        updateDateRange()

        viewBinding.lastImg.setOnSingleClickListener {
            currentDate = DateUtils.getDateBefore(currentDate, "week")
            updateDateRange()
            requestData(DateUtils.formatDateIso(currentDate))
        }
        viewBinding.nextImg.setOnSingleClickListener {
            // Moves forward only when isTimeAfter reports today after currentDate, with both dates
            // as yyyy-MM-dd text; otherwise the tap does nothing.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val currentDay = sdf.format(currentDate)
            val isAfter = DateUtils.isTimeAfter(DateUtils.getTodayDate(), currentDay, "yyyy-MM-dd")
            if (isAfter) {
                currentDate = DateUtils.getDateAfter(currentDate, "week")
                updateDateRange()
                requestData(DateUtils.formatDateIso(currentDate))
            }
        }
    }

    override fun loadData() {
        // Fetches the week containing today on first load.
        requestData(DateUtils.formatDateIso(currentDate))
    }
}
