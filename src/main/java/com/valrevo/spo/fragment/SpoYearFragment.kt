/*
 * Shows one year of blood oxygen readings as a scatter chart, with the average, the range and the
 * measurement count. initView styles the chart and wires the previous and next year buttons.
 * loadData and each navigation step ask the shared view model for year data at the ISO form of
 * currentDate. The view model's three events then drive showMetaStats, showChartData and
 * updateViewState. currentDate is the only state the fragment keeps, and both the requests and the
 * title text are built from it.
 */
package com.valrevo.spo.fragment

import com.valrevo.mvvm.base.BaseFragment

import android.os.Bundle
import app.chart.ChartStyler
import app.date.DateUtils
import app.util.setInvisibleIf
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentSpoYearBinding
import com.valrevo.spo.SpoDetailsViewModel
import com.valrevo.spo.bean.SpoRecord
import com.valrevo.spo.bean.SpoRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class SpoYearFragment : Hilt_SpoYearFragment<SpoDetailsViewModel, FragmentSpoYearBinding>() {

    /**
     * Starts at the current moment, and the navigation buttons move it one year at a time.
     */
    private var currentDate: Date = Date()

    // ── Chart ─────────────────────────────────────────────────────────────────

    private fun initChart() {
        val chart = viewBinding.spoChart
        ChartStyler.styleScatterChart(chart)
        chart.setNoDataText("")
        chart.setDrawMarkers(true)

        // ── Marker ────────────────────────────────────────────────────────────
        val marker = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(entry: Entry?): String {
                // Entries whose data is not an SpoRecord get an empty marker line instead of
                // failing the cast below.
                if (entry == null || entry.data !is SpoRecord) return ""
                val record = entry.data as SpoRecord
                // Both numbers are zero-padded to two digits, so a month of 3 prints as 03.
                return String.format("%02d.%02d", record.year, record.month)
            }

            override fun getSecoudMarkerText(entry: Entry?): String {
                if (entry == null || entry.data !is SpoRecord) return ""
                val record = entry.data as SpoRecord
                // A month with several differing readings shows its span, for example min 94 and
                // max 98 gives "94-98%"; otherwise it shows avg, or value when avg is 0.
                return if (record.count > 1 && record.max > record.min) {
                    "${record.min}-${record.max}%"
                } else {
                    "${if (record.avg == 0) record.value else record.avg}%"
                }
            }
        }
        marker.setMarkerLineColor(R.color.red_FF4E5A)
        marker.setMarkerColor(R.color.chart_marker_color)
        marker.setMarkerPopupColor(R.color.chart_marker_popup)
        marker.setMarkerTextColor(R.color.chart_marker_text)
        marker.setTopPadding(R.dimen.dp_5)
        marker.setChartView(chart)
        chart.marker = marker

        // ── X-Axis ────────────────────────────────────────────────────────────
        val xAxis = chart.xAxis
        // The false flag does not force exactly twelve labels, so the chart may place fewer.
        xAxis.setLabelCount(12, false)
        xAxis.valueFormatter    = IAxisValueFormatter { value, _ ->
            val monthsArray = requireContext().resources.getStringArray(R.array.months)
            // Values outside 1..12, including the axis end at 13, get an empty label, and value 1
            // maps to the first month name.
            val idx = value.toInt()
            if (idx in 1..12) monthsArray[idx - 1] else ""
        }
        xAxis.axisMinimum       = 1f
        // The maximum is 13 rather than 12 so the last month, 12, gets a full slot for its centred
        // label.
        xAxis.axisMaximum       = 13f
        xAxis.setCenterAxisLabels(true)
        xAxis.textColor         = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor         = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor     = requireContext().getColor(R.color.chart_grid_color)

        // ── Right Axis ────────────────────────────────────────────────────────
        val rightAxis = chart.axisRight
        rightAxis.textColor         = requireContext().getColor(R.color.chart_axis_text_color)
        rightAxis.gridColor         = requireContext().getColor(R.color.chart_grid_color)
        rightAxis.axisLineColor     = requireContext().getColor(R.color.chart_grid_color)
        rightAxis.labelCount        = 5
        rightAxis.axisMinimum       = 0f
        // A fixed range of 0 to 110 keeps the scale the same from year to year and leaves room
        // above the 100 mark.
        rightAxis.axisMaximum       = 110f
    }

    // ── BaseVmVbFragment ──────────────────────────────────────────────────────

    override fun createBinding(): FragmentSpoYearBinding =
        FragmentSpoYearBinding.inflate(layoutInflater)

    override fun initData(bundle: Bundle?) {
        viewModel?.metaEvent?.observe(this) { data -> showMetaStats(data) }
        // A null record list is ignored, so the chart keeps whatever it showed before.
        viewModel?.recordsEvent?.observe(this) { records -> showChartData(records ?: return@observe) }
        viewModel?.noDataEvent?.observe(this) { isNoData -> updateViewState(isNoData) }
        // The screen starts in the no-data state until noDataEvent reports otherwise.
        updateViewState(true)
    }

    override fun initView() {
        initChart()
        updateDateText()

        // ── Date navigation ───────────────────────────────────────────────────
        viewBinding.lastImg.setOnSingleClickListener {
            currentDate = DateUtils.getDateBefore(currentDate, "year")
            updateDateText()
            // The title is updated before the request, so it changes even while the new year is
            // still loading.
            requestSpoData(DateUtils.formatDateIso(currentDate))
        }
        viewBinding.nextImg.setOnSingleClickListener {
            val currentYearStr = SimpleDateFormat("yyyy")
                .format(currentDate)
                .toString()
            // The year moves forward only when isTimeAfter returns true for today's date against
            // the shown year in yyyy form; otherwise the tap does nothing.
            if (DateUtils.isTimeAfter(DateUtils.getTodayDate(), currentYearStr, "yyyy")) {
                currentDate = DateUtils.getDateAfter(currentDate, "year")
                updateDateText()
                requestSpoData(DateUtils.formatDateIso(currentDate))
            }
        }
    }

    override fun loadData() {
        requestSpoData(DateUtils.formatDateIso(currentDate))
    }

    // ── Data request ──────────────────────────────────────────────────────────

    private fun requestSpoData(format: String) {
        viewModel?.getBloodOxygenGraph(format, "year")
    }

    // ── State ─────────────────────────────────────────────────────────────────

    private fun updateViewState(isNoData: Boolean?) {
        // Clearing the chart drops the previous year's points, so they cannot reappear when the
        // chart is shown again.
        if (isNoData == true) viewBinding.spoChart.clear()
        // The value must not be null; the !! throws otherwise. The first call in initData passes
        // true.
        viewBinding.spoChart.setInvisibleIf(isNoData!!)
        viewBinding.avgSpoTitleTxt.setVisibleIf(!isNoData)
        viewBinding.avgSpoTxt.setVisibleIf(!isNoData)
        viewBinding.bottomLayout.setVisibleIf(!isNoData)
        viewBinding.ivNoData.setVisibleIf(isNoData)
        viewBinding.tvNoData.setVisibleIf(isNoData)
    }

    // ── UI helpers ────────────────────────────────────────────────────────────

    private fun updateDateText() {
        // Start year to end year range
        viewBinding.dayTxt.text =
            "${DateUtils.formatYearStart(currentDate)}-${DateUtils.formatYearEnd(currentDate)}"
    }

    // ── Chart data ────────────────────────────────────────────────────────────

    private fun showChartData(records: List<SpoRecord>) {
        // Drawing is left to the view model, which receives the "year" mode and three dimension
        // resource ids.
        viewModel?.drawScatterChart(
            viewBinding.spoChart,
            records,
            "year",
            R.dimen.dp_8,
            R.dimen.dp_10,
            R.dimen.dp_10
        )
    }

    // ── Meta stats — SpoRespData.Meta ─────────────────────────────────────────

    private fun showMetaStats(meta: SpoRespData.Meta?) {
        // A null meta leaves the average, range and count texts unchanged.
        meta ?: return
        viewBinding.avgSpoTxt.text  = "${meta.avg_value}%"
        viewBinding.spoRangeTxt.text = "${meta.min_value}% - ${meta.max_value}%"
        // The count is put into the localized spo_measure_count format string.
        viewBinding.heartrateRestingTxt.text = String.format(
            getString(R.string.spo_measure_count), meta.count
        )
    }
}
