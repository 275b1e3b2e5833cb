/*
 * Shows one day of blood-oxygen readings as an hourly scatter chart with a text summary, and lets
 * the user step between days. The selected date is the shared state. loadData and setSelectedDate
 * both pass it, ISO-formatted, to requestData, which asks the view model for the "day" graph.
 * Results arrive on three observed streams: metaEvent fills the summary, recordsEvent redraws the
 * chart, and noDataEvent toggles the empty state. renderChart reduces each hour's readings to one
 * synthetic SpoRecord, which the marker later reads back to show the time span and value range.
 */
package com.valrevo.spo.fragment

import com.valrevo.mvvm.base.BaseLazyFragment

import android.os.Bundle
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentSpoDayBinding
import com.valrevo.spo.SpoDetailsViewModel
import com.valrevo.spo.bean.SpoRecord
import com.valrevo.spo.bean.SpoRespData
import com.valrevo.widget.TMarkerView
import com.valrevo.widget.scatterchart.HollowCircleScatterShapeRenderer
import com.valrevo.widget.scatterchart.LineScatterShapeRenderer
import com.valrevo.widget.scatterchart.RectangleScatterShapeRenderer
import app.chart.ChartStyler
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import app.util.setInvisibleIf
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class SpoDayFragment : Hilt_SpoDayFragment<SpoDetailsViewModel, FragmentSpoDayBinding>() {
    /**
     * Starts at the current moment and is only reassigned in setSelectedDate.
     */
    private var selectedDate: Date = Date()

    override fun createBinding(): FragmentSpoDayBinding {
        return FragmentSpoDayBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initChart()
        // The label uses a dotted format, while requests use DateUtils.formatDateIso.
        viewBinding.dayTxt.text = DateUtils.formatDate(selectedDate, "yyyy.MM.dd")

        // Going back has no lower limit.
        viewBinding.lastImg.setOnSingleClickListener {
            setSelectedDate(DateUtils.getDateBefore(selectedDate, "day"))
        }
        viewBinding.nextImg.setOnSingleClickListener {
            // The selection is formatted as yyyy-MM-dd so it can be compared as a string with
            // DateUtils.getTodayDate().
            val dates = SimpleDateFormat("yyyy-MM-dd").format(selectedDate)
            // Advances one day only when isTimeAfter, given today first and the selection second,
            // returns true.
            if (DateUtils.isTimeAfter(
                    DateUtils.getTodayDate(),
                    dates.toString(),
                    "yyyy-MM-dd"
                )
            ) {
                setSelectedDate(DateUtils.getDateAfter(selectedDate, "day"))
            }
        }
    }

    private fun initChart() {
        val chart = viewBinding.spoChart

        ChartStyler.styleScatterChart(chart)

        // An empty text keeps the chart blank, because showNoData shows ivNoData and tvNoData for
        // the empty state instead.
        chart.setNoDataText("")
        // 使能由 MPAndroidChart 在合适的时机调用 marker.refreshContent
        chart.setDrawMarkers(true)

        val marker = object : TMarkerView(requireContext()) {

            // Time span uses the same test that routes an entry to the rectangle set. For example,
            // preMinuteOffset 480, minute_offset 515, count 3, min 95 and max 98 give
            // "08:00-08:35". Circle and segment points show only the last reading's time, so 515
            // gives "08:35".
            override fun getFirstMarkerText(e: Entry?): String {
                // renderChart attaches a SpoRecord to every entry, so the empty string only covers
                // entries built elsewhere.
                if (e == null || e.data !is SpoRecord) {
                    return ""
                }
                val data = e.data
                data as SpoRecord
                val formattedTimeRange: String
                val time = data.minute_offset
                val hour = time / 60 // 提取小时
                val minute = time % 60 // 提取分钟
                if ((data.count > 1) && data.max > data.min) {
                    formattedTimeRange = String.format(
                        "%02d:%02d-%02d:%02d",
                        data.preMinuteOffset / 60,
                        data.preMinuteOffset % 60,
                        data.minute_offset / 60,
                        data.minute_offset % 60
                    )
                } else {
                    formattedTimeRange = String.format("%02d:%02d", hour, minute)
                }
                return formattedTimeRange
            }

            // A spread hour shows a range such as "95-98%". Otherwise it shows avg, falling back
            // to value when avg is 0. renderChart sets both fields to the same hourly average.
            override fun getSecoudMarkerText(e: Entry?): String {
                if (e == null || e.data !is SpoRecord) {
                    return ""
                }
                val markerText: String
                val data = e.data
                data as SpoRecord
                if ((data.count > 1) && data.max > data.min) {
                    markerText = data.min.toString() + "-" + data.max + "%"
                } else {
                    markerText =
                        (if (data.avg == 0) data.value else data.avg).toString() + "%"
                }

                return markerText
            }
        }.apply {
            setMarkerLineColor(R.color.spo_marker_line)
            setMarkerColor(R.color.chart_marker_color)
            setMarkerPopupColor(R.color.chart_marker_popup)
            setMarkerTextColor(R.color.chart_marker_text)
            setTopPadding(R.dimen.dp_5)
            setChartView(chart)
        }
        chart.marker = marker

        val xLeft = chart.xAxis // X 轴样式（底部）
        // Forcing 5 evenly spaced labels across 0..24 puts ticks at 0, 6, 12, 18 and 24.
        xLeft.setLabelCount(5, true) // 设置 X 轴显示的刻度数
        // Axis values are whole hours, because renderChart uses the hour index as x. The minutes
        // are fixed at zero, so 6f renders as "06:00".
        xLeft.valueFormatter = IAxisValueFormatter { value, axis ->
            val hour = value
            val minute = 0f
            String.format("%02.0f:%02.0f", hour, minute)
        }
        xLeft.axisMinimum = 0f  // 设置最小值为 0点
        // The maximum of 24 lets hour 23 sit inside the plot with room to its right.
        xLeft.axisMaximum = 24f

        xLeft.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xLeft.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xLeft.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

        // 右侧纵轴：0-110
        val yRight = chart.axisRight
        yRight.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        yRight.gridColor = requireContext().getColor(R.color.chart_grid_color)
        yRight.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        // Every data set in renderChart depends on this right axis. The rectangle renderer also
        // receives this 110 maximum, so changing it here changes that renderer's input.
        yRight.setLabelCount(5)
        yRight.axisMinimum = 0f
        yRight.axisMaximum = 110f
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Observers use the fragment as lifecycle owner. If viewModel is null, nothing is
        // subscribed.
        viewModel?.metaEvent
            ?.observe(this) { meta -> updateSummary(meta) }
        viewModel?.recordsEvent
            ?.observe(this) { list -> renderChart(list) }
        viewModel?.noDataEvent
            ?.observe(this) { noData ->
                showNoData(noData)
            }
        // The empty state is shown until noDataEvent reports otherwise.
        showNoData(true)
    }

    override fun loadData() {
        requestData(DateUtils.formatDateIso(selectedDate))
    }

    /**
     * When true, the chart's data is cleared before it is hidden. The chart is made invisible
     * rather than gone, so it keeps its layout space; the summary views and the no-data views swap
     * visibility.
     */
    fun showNoData(noData: Boolean?) {
        if (noData == true) {
            viewBinding.spoChart.clear()
        }
        viewBinding.spoChart.setInvisibleIf(noData!!)
        viewBinding.avgSpoTitleTxt.setVisibleIf(!noData)
        viewBinding.avgSpoTxt.setVisibleIf(!noData)
        viewBinding.bottomLayout.setVisibleIf(!noData)

        viewBinding.ivNoData.setVisibleIf(noData)
        viewBinding.tvNoData.setVisibleIf(noData)
    }

    /**
     * The date is stored even before the view exists. Without a view, no label or request is
     * updated here, and a later loadData picks up the stored date.
     */
    fun setSelectedDate(date: Date) {
        selectedDate = date
        if (view != null) {
            val sqlDate = DateUtils.formatDateIso(selectedDate)
            viewBinding.dayTxt.text = DateUtils.formatDate(selectedDate, "yyyy.MM.dd")
            requestData(sqlDate)
        }
    }

    /**
     * Responses come back asynchronously through metaEvent, recordsEvent and noDataEvent.
     */
    fun requestData(date: String) {
        viewModel?.getBloodOxygenGraph(date, "day")
    }

    private fun updateSummary(meta: SpoRespData.Meta?) {
        // A null meta leaves the previous summary text in place.
        if (meta == null) return
        viewBinding.avgSpoTxt.text = meta.avg_value.toString() + "%"
        // For example, avg 97, min 94 and max 99 show "97%" and "94% - 99%".
        viewBinding.spoRangeTxt.text = meta.min_value.toString() + "% - " + meta.max_value + "%"
        viewBinding.spoMeasureTxt.text = String.format(
            getString(R.string.spo_measure_count),
            meta.count
        )
    }

    /**
     * Sorting happens in place on the list delivered by the view model. Sorting matters because
     * each hour's first and last items become its start and end offsets. A null or empty list
     * still produces three empty sets, which replaces any earlier chart data.
     */
    fun renderChart(list: MutableList<SpoRecord>?) {
        // 按 minuteOffset 升序排序
        if (list != null && list.size > 1) {
            list.sortBy { it.minute_offset } // 根据 minuteOffset 字段按升序排序
        }
        val circleEntries = ArrayList<Entry>()
        val segmentEntries = ArrayList<Entry>()
        val rectangleEntries = ArrayList<Entry>()
        if (list != null && list.isNotEmpty()) {
            // 按小时分组（0-23）
            val groupedRecords = mutableMapOf<Int, MutableList<SpoRecord>>()
            list.forEach { item ->
                val hour = item.minute_offset / 60 // 提取小时
                // For example, minute_offset 515 falls into hour 8.
                groupedRecords.getOrPut(hour) { mutableListOf() }.add(item)
            }

            // 排序分组并生成每小时的点
            groupedRecords.entries
                .sortedBy { it.key } // 按小时升序排序
                .forEach { (hour, items) ->
                    // 计算每小时的关键指标
                    val avg = items.sumBy { it.value } / items.size // 该小时的平均值
                    // The range comes from each reading's own max_value and min_value, not from
                    // its value.
                    val maxVal = items.maxOf { it.max_value } // 该小时的最大值中的最大值
                    val minVal = items.minOf { it.min_value } // 该小时的最小值中的最小值
                    val count = items.size // 该小时的记录条数

                    // This synthetic record is what the marker text methods read back from the
                    // entry.
                    val record = SpoRecord().apply {
                        this.min = minVal
                        this.max = maxVal
                        this.avg = avg
                        this.count = count
                        this.value = avg
                        this.preMinuteOffset = items.first().minute_offset // 该小时的起始分钟偏移量
                        this.minute_offset = items.last().minute_offset // 该小时的结束分钟偏移量（最后一条记录的时间）
                    }

                    // Every reading in an hour collapses onto one x position, the hour itself,
                    // with the hourly average as y.
                    val entry = Entry(hour.toFloat(), avg.toFloat(), record)
                    // For example, a single reading goes to the circle set, three readings all at
                    // 97 go to the segment set, and readings spanning 95–98 go to the rectangle
                    // set.
                    when {
                        // 情况1：count=1 → 原物点
                        count == 1 -> circleEntries.add(entry)
                        // 情况2：count>1 且 max==min → 线段点
                        count > 1 && minVal == maxVal -> segmentEntries.add(entry)
                        // 情况3：count>1 且 max>min → 矩形点
                        count > 1 && maxVal > minVal -> rectangleEntries.add(entry)
                        else -> circleEntries.add(entry) // 默认显示为原物点
                    }
                }
        }
        // All three sets depend on the right axis, so its 0–110 bounds apply to them.
        val circleSet = ScatterDataSet(circleEntries, "")
        circleSet.axisDependency = YAxis.AxisDependency.RIGHT
        val circleRadius = viewBinding.spoChart.context.resources.getDimension(R.dimen.dp_1)
        circleSet.shapeRenderer = HollowCircleScatterShapeRenderer(circleRadius)
        circleSet.color =
            viewBinding.spoChart.context.getColor(R.color.spo_marker_line)
        // Colour 0 is fully transparent, so a tap shows the marker without visible highlight
        // lines.
        circleSet.setHighLightColor(0)

        val segmentSet = ScatterDataSet(segmentEntries, "")
        segmentSet.axisDependency = YAxis.AxisDependency.RIGHT
        segmentSet.shapeRenderer = LineScatterShapeRenderer(circleRadius)
        segmentSet.color =
            viewBinding.spoChart.context.getColor(R.color.spo_marker_line)
        segmentSet.setHighLightColor(0)

        val rectangleSet = ScatterDataSet(rectangleEntries, "")
        rectangleSet.axisDependency = YAxis.AxisDependency.RIGHT
        rectangleSet.shapeRenderer =
            RectangleScatterShapeRenderer(viewBinding.spoChart.axisRight.axisMaximum, viewBinding.spoChart)
        rectangleSet.color =
            viewBinding.spoChart.context.getColor(R.color.spo_chart_line)
        rectangleSet.setHighLightColor(0)

        circleSet.setScatterShapeSize(viewBinding.spoChart.context.resources.getDimension(R.dimen.dp_6))
        segmentSet.setScatterShapeSize(viewBinding.spoChart.context.resources.getDimension(R.dimen.dp_5))
        rectangleSet.setScatterShapeSize(viewBinding.spoChart.context.resources.getDimension(R.dimen.dp_5))
        val data = ScatterData(arrayListOf(circleSet, segmentSet, rectangleSet))

        // Value labels are turned off because the marker shows the values instead.
        data.setDrawValues(false)
        viewBinding.spoChart.data = data
        // Redraws the chart with the data just assigned.
        viewBinding.spoChart.invalidate()
    }
}
