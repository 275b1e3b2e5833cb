/*
 * Shows stress data for one date range ("day", "week", "month" or "year"): a bar chart of records,
 * a pie chart and percentages per stress level, an average value, and the date span being viewed.
 * The range travels from newInstance through the "date_range" argument into viewModel.range in
 * initData. Chart axes, marker text, labels and record layout all branch on that range, so it must
 * be set before initChart runs. Data arrives through the view model's curDate, metaEvent,
 * recordsEvent and noDataEvent observers, and the previous and next buttons move curDate through
 * the view model.
 */
package com.valrevo.stress.fragment

import android.os.Bundle
import app.chart.ChartStyler
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentStressBinding
import com.valrevo.mvvm.base.BaseFragment
import com.valrevo.stress.StressViewModel
import com.valrevo.stress.bean.StressRecord
import com.valrevo.stress.bean.StressRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import router.RouterHelper
import stress.StressUtils
import app.util.setInvisibleIf
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint
class StressFragment : Hilt_StressFragment<StressViewModel, FragmentStressBinding>() {
    override fun createBinding(): FragmentStressBinding {
        return FragmentStressBinding.inflate(layoutInflater)
    }

    /**
     * Switches between the empty look and the data look; on no data the chart is also cleared, so
     * old bars are gone when it becomes visible again. Any range other than the four known values
     * gives an empty label here, while the metaEvent observer falls back to the day label instead.
     */
    fun updateNoDataState(isNoData: Boolean) {
        if (isNoData) {
            viewBinding.stressChart.clear()
        }
        viewBinding.stressChart.setInvisibleIf(isNoData)
        viewBinding.ivNoData.setVisibleIf(isNoData)
        viewBinding.stressValueLabel.text = if (isNoData)
            getString(R.string.no_data_record)
        else when (viewModel?.range) {
            "day" -> getString(R.string.stress_day_avg_value)
            "week" -> getString(R.string.stress_week_avg_value)
            "year" -> getString(R.string.stress_year_avg_value)
            "month" -> getString(R.string.stress_month_avg_value)
            else -> ""
        }
        viewBinding.tvStressValue.setInvisibleIf(isNoData)
        viewBinding.ivStressRem.setInvisibleIf(isNoData)
        viewBinding.stressLevelLayout.root.setVisibleIf(!isNoData)
    }

    fun initChart() {
        val chartView = viewBinding.stressChart
        ChartStyler.styleBarChart(chartView)
        chartView.setTouchEnabled(true)
        chartView.setDrawMarkers(true)

        // Marker popup for a tapped bar: the first line is the time or date span the bar covers,
        // and the second is the bar's y value followed by the unit from StressUtils.valueUnit.
        val marketView = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(entry: Entry?): String {
                if (entry == null) {
                    return ""
                }
                val ret: String = when (viewModel?.range) {
                    "day" -> {
                        val data = entry.data as? StressRecord
                        if (data != null) {
                            // Day bars built by renderRecords carry the hour's first and last
                            // minute offsets, e.g. preMinuteOffset 545 and minute_offset 590 print
                            // "09:05-09:50".
                            return String.format(
                                "%02d:%02d-%02d:%02d",
                                data.preMinuteOffset / 60, data.preMinuteOffset % 60,
                                data.minute_offset / 60, data.minute_offset % 60
                            )
                        } else {
                            // When the entry carries no StressRecord, x is read as the hour, e.g.
                            // x = 9 gives "09:00 - 10:00".
                            return String.format(
                                "%02d:00 - %02d:00",
                                entry.x.toInt(), entry.x.toInt() + 1
                            )
                        }
                    }

                    "week",
                    "month" -> {
                        val data = entry.data as? StressRecord
                        if (data != null) {
                            // Each of year, month and day is printed with at least two digits,
                            // separated by dots.
                            return String.format("%02d.%02d.%02d", data.year, data.month, data.day)
                        } else {
                            return "--.--.--"
                        }
                    }

                    "year" -> {
                        val data = entry.data as? StressRecord
                        if (data != null) {
                            return String.format("%02d.%02d", data.year, data.month)
                        } else {
                            return "--.--"
                        }
                    }

                    else -> ""
                }
                return ret
            }

            override fun getSecoudMarkerText(entry: Entry?): String {
                if (entry == null) {
                    return ""
                }
                return entry.y.toInt().toString() + StressUtils.valueUnit(requireContext(), entry.y.toInt())
            }
        }
        marketView.setMarkerLineColor(R.color.calories_marker_line)
        marketView.setMarkerColor(R.color.chart_marker_color)
        marketView.setMarkerPopupColor(R.color.chart_marker_popup)
        marketView.setMarkerTextColor(R.color.chart_marker_text)
        marketView.chartView = chartView
        chartView.setMarker(marketView)
        val xAxis = chartView.xAxis
        // Each range needs its own x-axis layout, which matches the x positions used in
        // renderRecords. Any other range value leaves the x axis with ChartStyler's settings.
        when (viewModel?.range) {
            "day" -> {
                // Forced 5 labels over 0..24 put ticks at 0, 6, 12, 18 and 24, shown as "00:00"
                // through "24:00"; day bars sit at their whole hour.
                xAxis.setLabelCount(5, true)
                xAxis.axisMinimum = 0f
                xAxis.axisMaximum = 24f
                xAxis.valueFormatter = IAxisValueFormatter { value, base ->
                    val hour = value.toInt()
                    String.format(
                        "%02d:00",
                        hour
                    )
                }
            }

            "week" -> {
                // Week slots span 1..8 with centered labels, so slot n (from n to n+1) is labelled
                // weekNames[n - 1], and bars at n + 0.5 sit in its middle.
                xAxis.setLabelCount(7, false)
                xAxis.setCenterAxisLabels(true)
                xAxis.axisMinimum = 1f
                xAxis.axisMaximum = 8f
                xAxis.valueFormatter = IAxisValueFormatter { value, base ->
                    val weekNames = requireContext().resources.getStringArray(R.array.weeks)
                    val index = value.toInt()
                    if (index in 1..7) {
                        weekNames[index - 1]
                    } else {
                        ""
                    }
                }
            }

            "year" -> {
                // Same slot scheme as week, with 12 slots from 1 to 13; month m is labelled
                // monthNames[m - 1].
                xAxis.setLabelCount(12, false)
                xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
                    val monthNames = requireContext().resources.getStringArray(R.array.months)
                    val index = value.toInt()
                    if (index in 1..12) {
                        monthNames[index - 1]
                    } else {
                        ""
                    }
                }
                xAxis.axisMinimum = 1f
                xAxis.axisMaximum = 13f
                xAxis.setCenterAxisLabels(true)
            }

            "month" -> {
                xAxis.setLabelCount(5, true)
                // The last label shows the month's final day instead of the padded maximum
                xAxis.valueFormatter = IAxisValueFormatter { value, base ->
                    val index = value.toInt()
                    when {
                        index < 1 -> ""
                        // With a 30-day month, renderRecords sets axisMaximum to 31, so a label
                        // falling past 30 prints "30" rather than "31".
                        index > base.axisMaximum - 1 -> String.format(
                            "%02.0f",
                            base.axisMaximum - 1
                        )

                        else -> String.format("%02.0f", value)
                    }
                }
                xAxis.axisMinimum = 1f
                // Placeholder maximum; renderRecords replaces it with the selected month's day
                // count plus one.
                xAxis.axisMaximum = 31f
            }
        }
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        // Left and right axes get the same 0..110 range and label count, so their gridlines line
        // up.
        chartView.axisLeft.setLabelCount(5)
        chartView.axisLeft.axisMinimum = 0f
        chartView.axisLeft.axisMaximum = 110f
        chartView.axisRight.apply {
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            setLabelCount(5)
            axisMinimum = 0f
            axisMaximum = 110f
        }
    }

    /**
     * Date changes go only through the view model, and the curDate observer then updates the date
     * text.
     */
    fun onDateSelected(date: Date) {
        viewModel?.selectDate(date)
    }

    /**
     * Sorting by minute_offset first lets the day grouping take each hour's earliest and latest
     * offsets from its first and last records. A null or empty list returns before any chart call,
     * leaving the chart as it was.
     */
    fun renderRecords(records: MutableList<StressRecord>?) {
        if (records != null && records.size > 1) {
            records.sortWith { o1, o2 ->
                compareValues(o1.minute_offset, o2.minute_offset)
            }
        }
        if (records.isNullOrEmpty()) {
            return
        }
        when (viewModel?.range) {
            "day" -> {
                // One bar per hour, holding the average of that hour's records
                val map = linkedMapOf<Int, ArrayList<StressRecord>>()
                for (record in records) {
                    // Integer division buckets a record into its hour, e.g. minute_offset 545 goes
                    // to hour 9.
                    val hourKey = record.minute_offset / 60
                    val list = map[hourKey] ?: ArrayList<StressRecord>().also {
                        map[hourKey] = it
                    }
                    list.add(record)
                }
                // Bars are built in ascending hour order.
                val entries = map.entries.sortedWith { o1, o2 ->
                    compareValues(
                        o1.key,
                        o2.key
                    )
                }
                val dataSets = ArrayList<IBarDataSet>()
                for (mapEntry in entries) {
                    var total = 0
                    for (record in mapEntry.value) {
                        total += record.value
                    }
                    // Integer average that truncates, e.g. values 30 and 31 give 30. Each bucket
                    // holds at least one record, so the size is never zero.
                    val average = total / mapEntry.value.size
                    val count = mapEntry.value.size
                    // A synthetic record carries the hour's average, count and offset span, which
                    // the marker reads back through entry.data.
                    val data = StressRecord().apply {
                        avg = average
                        this.count = count
                        value = average
                        preMinuteOffset = mapEntry.value.first().minute_offset
                        minute_offset = mapEntry.value.last().minute_offset
                    }
                    val barEntry = BarEntry(mapEntry.key.toFloat(), average.toFloat(), data)
                    // Each bar gets its own data set so that it can take its own color from its
                    // average through StressUtils.stressColor.
                    val dataSet =
                        BarDataSet(listOf(barEntry), "").apply {
                            color = StressUtils.stressColor(requireContext(), average)
                            // With a zero shadow color and highlight alpha, a tapped bar keeps its
                            // look, and the marker alone shows the selection.
                            barShadowColor = 0
                            highLightAlpha = 0
                        }
                    dataSets.add(dataSet)
                }
                ChartStyler.setBarData(viewBinding.stressChart, dataSets)
            }

            "week" -> {
                val dataSets = ArrayList<IBarDataSet>()
                for (i in records.indices) {
                    val record = records[i]
                    // Week bars are placed by list position rather than by any date field, so the
                    // i-th sorted record lands in slot 1 + i, e.g. index 0 at x 1.5. More than
                    // seven records run past the axis maximum of 8.
                    val barEntry = BarEntry(1f + i + 0.5f, record.avg.toFloat(), record)
                    val dataSet =
                        BarDataSet(listOf(barEntry), "").apply {
                            color = StressUtils.stressColor(requireContext(), record.avg)
                            barShadowColor = 0
                            highLightAlpha = 0
                        }
                    dataSets.add(dataSet)
                }
                ChartStyler.setBarData(viewBinding.stressChart, dataSets)
            }

            "year" -> {
                val dataSets = ArrayList<IBarDataSet>()
                for (record in records) {
                    // Month number picks the slot, e.g. month 3 sits at x 3.5 under monthNames[2];
                    // bars are colored by avg, not value.
                    val barEntry = BarEntry(record.month + 0.5f, record.avg.toFloat(), record)
                    val dataSet =
                        BarDataSet(listOf(barEntry), "").apply {
                            color = StressUtils.stressColor(requireContext(), record.avg)
                            barShadowColor = 0
                            highLightAlpha = 0
                        }
                    dataSets.add(dataSet)
                }
                ChartStyler.setBarData(viewBinding.stressChart, dataSets)
            }

            "month" -> {
                val dataSets = ArrayList<IBarDataSet>()
                for (record in records) {
                    // Day of month picks the slot, e.g. day 1 sits at x 1.5.
                    val barEntry = BarEntry(record.day + 0.5f, record.avg.toFloat(), record)
                    val dataSet =
                        BarDataSet(listOf(barEntry), "").apply {
                            color = StressUtils.stressColor(requireContext(), record.avg)
                            barShadowColor = 0
                            highLightAlpha = 0
                        }
                    dataSets.add(dataSet)
                }
                // Uses the view model's current date, or now if it has none, to size the axis;
                // February in a leap year gives 29, so axisMaximum becomes 30.
                val calendar = Calendar.getInstance().apply {
                    time = viewModel?.curDate?.value ?: Date()
                }
                val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                // Set before the data is handed over, so the chart is drawn with the month's real
                // length.
                viewBinding.stressChart.xAxis.axisMaximum = maxDay + 1f
                ChartStyler.setBarData(viewBinding.stressChart, dataSets)
            }
        }
    }

    /**
     * Slices are added in the order tooHigh, medium, normal, relax, and the colors list follows
     * that same order from orange to green.
     */
    fun renderPieChart(meta: StressRespData.Meta) {
        val pieEntries = ArrayList<PieEntry>().apply {
            add(PieEntry(meta.tooHigh.toFloat(), ""))
            add(PieEntry(meta.medium.toFloat(), ""))
            add(PieEntry(meta.normal.toFloat(), ""))
            add(PieEntry(meta.relax.toFloat(), ""))
        }
        val pieColors = ArrayList<Int>().apply {
            add(resources.getColor(R.color.orange_F39F71))
            add(resources.getColor(R.color.yellow_F2D079))
            add(resources.getColor(R.color.green_ABDD6E))
            add(resources.getColor(R.color.green_7AD1A7))
        }
        ChartStyler.setPieData(viewBinding.stressLevelLayout.stressLevelChart, pieEntries, pieColors)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Without a "date_range" argument, the view model keeps whatever range it already holds.
        arguments?.getString("date_range")?.let {
            viewModel?.range = it
        }
        // Date text follows the range: a single day, the dotted start and end of the week or
        // month, or the start and end of the year.
        viewModel?.curDate?.observe(this) { date ->
            viewBinding.dateText.text = when (viewModel?.range) {
                "day" -> {
                    DateUtils.formatDate(date, "yyyy.MM.dd")
                }

                "week" -> {
                    "${DateUtils.formatWeekStartDotted(date)}-${DateUtils.formatWeekEndDotted(date)}"
                }

                "month" -> {
                    "${DateUtils.formatMonthStartDotted(date)}-${DateUtils.formatMonthEndDotted(date)}"
                }

                "year" -> {
                    val startDate = DateUtils.formatYearStart(date)
                    val endDate = DateUtils.formatYearEnd(date)
                    "$startDate-$endDate"
                }

                else -> ""
            }
        }
        viewModel?.metaEvent?.observe(this) { meta ->
            meta?.let {
                // Unlike updateNoDataState, an unknown range falls back to the day label here.
                viewBinding.stressValueLabel.text = when (viewModel?.range) {
                    "day" -> {
                        getString(R.string.stress_day_avg_value)
                    }

                    "week" -> {
                        getString(R.string.stress_week_avg_value)
                    }

                    "year" -> {
                        getString(R.string.stress_year_avg_value)
                    }

                    "month" -> {
                        getString(R.string.stress_month_avg_value)
                    }

                    else -> {
                        getString(R.string.stress_day_avg_value)
                    }
                }
                // Average is shown as a number followed by the unit text that
                // StressUtils.valueUnit picks for that value.
                viewBinding.tvStressValue.text = meta.avg_value.toString() +
                        StressUtils.valueUnit(requireContext(), meta.avg_value)

                viewBinding.stressLevelLayout.apply {
                    // Level values are shown as given, with only a "%" appended.
                    tvStressLevelHighValue.text = meta.tooHigh.toString() + "%"
                    tvStressLevelMediumValue.text = meta.medium.toString() + "%"
                    tvStressLevelNormalValue.text = meta.normal.toString() + "%"
                    tvStressLevelRelexValue.text = meta.relax.toString() + "%"
                }
                renderPieChart(meta)
            }
        }
        viewModel?.recordsEvent?.observe(this) { records ->
            renderRecords(records)
        }
        viewModel?.noDataEvent?.observe(this) {
            updateNoDataState(it)
        }
        // The screen starts in the empty state until noDataEvent reports otherwise.
        updateNoDataState(true)
    }

    override fun initView() {
        viewBinding.ibLast.setOnSingleClickListener {
            viewModel?.shiftBackward()
        }
        viewBinding.ibNext.setOnSingleClickListener {
            // Format granularity matches the range, and week compares whole days like day does.
            val format = when (viewModel?.range) {
                "day" -> {
                    "yyyy-MM-dd"
                }

                "week" -> {
                    "yyyy-MM-dd"
                }

                "month" -> {
                    "yyyy-MM"
                }

                "year" -> {
                    "yyyy"
                }

                else -> {
                    "yyyy-MM-dd"
                }
            }
            // With no current date, the tap does nothing.
            val date = viewModel?.curDate?.value ?: return@setOnSingleClickListener
            val dateText = DateUtils.formatDate(date, format)
            val todayDate = DateUtils.getTodayDate()
            // Forward shifts happen only when DateUtils.isTimeAfter accepts today's date against
            // the current date formatted at this granularity.
            if (DateUtils.isTimeAfter(todayDate, dateText, format)) {
                viewModel?.shiftForward()
            }
        }
        viewBinding.ivStressRem.setOnSingleClickListener {
            // Opens the stress explanation screen through the router path
            // "/stress_explain/activity".
            RouterHelper
                .router()
                .build("/stress_explain/activity")
                .navigation(context)
        }
        // Runs after the listeners are set, and reads viewModel.range to lay out the axes.
        initChart()
    }

    override fun loadData() {
        // Results come back through the LiveData observers registered in initData.
        viewModel?.requestData()
    }

    companion object {
        /**
         * Stores the range under "date_range", the key that initData reads back into the view
         * model.
         */
        fun newInstance(range: String): StressFragment {
            val args = Bundle()
            args.putString("date_range", range)
            val fragment = StressFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
