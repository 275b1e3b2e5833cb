/*
 * Kotlin extension functions set up MPAndroidChart charts in two steps. Style functions configure
 * axes, touch, legend and description. Data functions build data sets, attach them and call
 * invalidate to redraw. Style and data calls work together by chart type: styleBarChart leaves
 * only the right axis visible, and setBarDataColors binds its set to that axis. The round-bar
 * setters share a private path that puts one set with a shadow colour into BarData; that colour
 * only shows because roundBarChartStyler turns bar shadows on. The ChartStyler object forwards to
 * each extension as a static method for Java callers.
 */
package app.chart

import android.graphics.Color

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.Fill
import com.github.mikephil.charting.utils.Utils
import com.renrolin.aqfit.R
import com.valrevo.widget.barchart.RoundCornerBarChart

import java.util.ArrayList

/**
 * Unlike the other stylers, touch stays enabled so single taps can highlight values, while drag
 * and scaling are off. Only the bottom x axis and the right axis are drawn, both starting at zero.
 */
fun ScatterChart.styleScatterChart() {
    description.isEnabled = false
    isDragEnabled = false
    setScaleEnabled(false)
    legend.isEnabled = false

    axisLeft.isEnabled = false
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.axisLineColor = Color.parseColor("#80D8D8D8")
    xAxis.gridColor = Color.parseColor("#80D8D8D8")
    xAxis.textColor = Color.parseColor("#999999")
    xAxis.axisMinimum = 0f
    axisRight.axisLineColor = Color.parseColor("#80D8D8D8")
    axisRight.gridColor = Color.parseColor("#80D8D8D8")
    axisRight.textColor = Color.parseColor("#999999")
    axisRight.axisMinimum = 0f

    // 实现触摸单击监听
    isHighlightPerTapEnabled = true
    isHighlightPerDragEnabled = false
}

/**
 * Strips padding, axes, labels and grid so the line fills the view edge to edge. All three axes
 * still start at zero, which keeps the baseline at the bottom of the view.
 */
fun LineChart.styleLineChartMinimal() {
    setMinOffset(0f)
    isScaleXEnabled = false
    isScaleYEnabled = false
    axisLeft.isEnabled = false
    axisLeft.setDrawGridLines(false)
    axisLeft.setDrawLabels(false)
    axisRight.isEnabled = false
    axisRight.setDrawLabels(false)
    xAxis.isEnabled = false
    xAxis.setDrawGridLines(false)
    xAxis.setDrawLabels(false)
    xAxis.setDrawGridLines(false)
    xAxis.axisMinimum = 0f
    axisLeft.axisMinimum = 0f
    axisRight.axisMinimum = 0f
}

/**
 * Sets up a static line chart with every touch gesture off and the no-data text taken from a
 * string resource. Only the bottom x axis and the right y axis are drawn.
 */
fun LineChart.styleLineChart() {
    val desc = Description()
    desc.isEnabled = false
    description = desc
    setGridBackgroundColor(Color.TRANSPARENT)
    setTouchEnabled(false)
    setPinchZoom(false)
    isDoubleTapToZoomEnabled = false
    isScaleXEnabled = false
    isScaleYEnabled = false
    isDragEnabled = false
    setDrawGridBackground(false)
    setNoDataText(context.getString(R.string.health_no_data))
    setNoDataTextColor(Color.GRAY)
    xAxis.apply {
        isEnabled = true
        // Forces exactly five evenly spaced labels, including both ends; an axis spanning 0 to 100
        // is labelled 0, 25, 50, 75 and 100.
        setLabelCount(5, true)
        position = XAxis.XAxisPosition.BOTTOM
        setDrawLabels(true)
        setDrawAxisLine(true)
        setDrawGridLines(true)
        axisLineColor = Color.parseColor("#80D8D8D8")
        gridColor = Color.parseColor("#80D8D8D8")
        textColor = Color.parseColor("#999999")
        textSize = 8f
        axisMinimum = 0f
    }
    axisRight.apply {
        isEnabled = true
        setLabelCount(5, true)
        position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        setDrawLabels(true)
        setDrawAxisLine(true)
        setDrawGridLines(true)
        axisLineColor = Color.parseColor("#80D8D8D8")
        gridColor = Color.parseColor("#80D8D8D8")
        textColor = Color.parseColor("#999999")
        textSize = 8f
        axisMinimum = 0f
        // spaceTop is a percentage of the axis range added above the highest value: with data from
        // 0 to 100 the axis reaches 150, leaving headroom above the line.
        spaceTop = 50f
        spaceBottom = 0f
    }
    // The left axis is hidden but still scales data sets bound to it, which is the library
    // default. Matching the right axis's minimum and top space keeps such sets aligned with the
    // right-hand labels.
    axisLeft.apply {
        isEnabled = false
        axisMinimum = 0f
        spaceTop = 50f
        spaceBottom = 0f
    }

    legend.isEnabled = false
}

/**
 * Uses the same axis layout as styleLineChart, applied to bars. setFitBars(true) pads the x range
 * by half a bar width on each side, so the first and last bars are not cut off.
 */
fun BarChart.styleBarChart() {
    val desc = Description()
    desc.isEnabled = false
    description = desc
    setGridBackgroundColor(Color.TRANSPARENT)
    setTouchEnabled(false)
    setPinchZoom(false)
    isDoubleTapToZoomEnabled = false
    isScaleXEnabled = false
    isScaleYEnabled = false
    isDragEnabled = false
    setDrawGridBackground(false)
    setNoDataText(context.getString(R.string.health_no_data))
    setNoDataTextColor(Color.GRAY)
    setFitBars(true)

    xAxis.apply {
        isEnabled = true
        setLabelCount(5, true)
        position = XAxis.XAxisPosition.BOTTOM
        setDrawLabels(true)
        setDrawAxisLine(true)
        setDrawGridLines(true)
        axisLineColor = Color.parseColor("#80D8D8D8")
        gridColor = Color.parseColor("#80D8D8D8")
        textColor = Color.parseColor("#999999")
        textSize = 8f
        axisMinimum = 0f
    }
    axisRight.apply {
        isEnabled = true
        setLabelCount(5, true)
        position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        setDrawLabels(true)
        setDrawAxisLine(true)
        setDrawGridLines(true)
        axisLineColor = Color.parseColor("#80D8D8D8")
        gridColor = Color.parseColor("#80D8D8D8")
        textColor = Color.parseColor("#999999")
        textSize = 8f
        axisMinimum = 0f
        spaceTop = 50f
        spaceBottom = 0f
    }
    // As in styleLineChart, the hidden left axis mirrors the right axis's scaling for sets that
    // depend on it.
    axisLeft.apply {
        isEnabled = false
        axisMinimum = 0f
        spaceTop = 50f
        spaceBottom = 0f
    }

    legend.isEnabled = false

}

/**
 * Wraps the given sets in one BarData with value labels off, replaces any existing data and
 * redraws; each set keeps its own colours and axis binding.
 */
fun BarChart.setBarData(set: (ArrayList<IBarDataSet>)) {
    val data = BarData(set)
    data.setDrawValues(false)
    this.data = data
    invalidate()
}

/**
 * Builds one unlabelled bar set in a single colour. A highlight alpha of 0 keeps a highlighted bar
 * from being tinted.
 */
fun BarChart.setSingleBarData(data: ArrayList<BarEntry>, color: Int) {
    val set = BarDataSet(data, "")
    set.setDrawValues(false)
    set.setDrawIcons(false)
    set.setHighLightAlpha(0)
    set.setColor(color)
    this.data = BarData(set)
    invalidate()
}

/**
 * If the chart already has data, only the first set's values are swapped and its styling is kept;
 * that path expects the first set to be a LineDataSet. notifyDataChanged recomputes the data
 * bounds, and notifyDataSetChanged makes the chart recompute its axes before the redraw. Otherwise
 * a new filled line set is built.
 */
fun LineChart.setLineData(dataList: ArrayList<Entry>) {
    val color = resources.getColor(R.color.heartrate_marker_line)
    if (data != null && data.dataSetCount > 0) {
        (data.getDataSetByIndex(0) as LineDataSet).values = dataList
        data.notifyDataChanged()
        notifyDataSetChanged()
    } else {
        val set = LineDataSet(
            dataList,
            ""
        ).also {
            it.setDrawValues(false)
            it.setDrawCircles(false)
            it.color = color
            it.lineWidth = 1f
            it.setDrawFilled(true)
            // On SDK 18 and above the area under the line is filled with the gradient drawable;
            // below that, a solid black fill is used.
            if (Utils.getSDKInt() >= 18) {
                it.fillDrawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_heartrate_gradient_mask
                )
            } else {
                it.fillColor = Color.BLACK
            }
        }
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set)
        this.data = LineData(dataSets)
    }
    invalidate()
}

/**
 * Builds one filled line set per inner list, all in the same colour, and replaces the chart's data
 * with them. An empty outer list leaves the chart with no data sets.
 */
fun LineChart.setMultiLineData(multiList: List<List<Entry>>) {
    val dataSets = ArrayList<ILineDataSet>()
    val color = resources.getColor(R.color.heartrate_marker_line)
    for (entryList in multiList) {
        val set = LineDataSet(
            entryList,
            ""
        ).also {
            it.setDrawValues(false)
            it.setDrawCircles(false)
            // A transparent highlight colour keeps the highlight line from being seen.
            it.highLightColor = Color.TRANSPARENT
            it.color = color
            it.lineWidth = 1f
            it.setDrawFilled(true)
            if (Utils.getSDKInt() >= 18) {
                it.fillDrawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_heartrate_gradient_mask
                )
            } else {
                it.fillColor = Color.BLACK
            }
        }
        dataSets.add(set)
    }
    // Counting entries across all lists decides the single-point case below: [[], [e]] gives
    // totalSize 1, while [[e1], [e2]] gives 2 and gets no dot.
    var totalSize = 0
    for (entryList in multiList) {
        totalSize += entryList.size
    }
    // A lone entry draws no line segment, so a 1-pixel solid dot is shown for it instead. The dot
    // is switched on for the data set that holds the entry only.
    if (totalSize == 1) {
        // With one entry in total, exactly one set is non-empty, so first finds that set here.
        val set = dataSets.first { it.entryCount > 0 }
        if (set is LineDataSet) {
            set.setDrawCircles(true)
            set.setCircleColor(color)
            set.setDrawCircleHole(false)
            set.setCircleRadius(1f)
        }
    }
    this.data = LineData(dataSets)
    invalidate()
}

/**
 * Builds the pie data and also styles the chart: values, legend and touch are off, and the centre
 * shows a string resource inside a transparent hole.
 */
fun PieChart.setPieData(entrys: List<PieEntry>, aryColor: ArrayList<Int>) {
    val dataSet = PieDataSet(entrys, "")
    dataSet.setColors(aryColor)
    val data = PieData(dataSet)
    data.setDrawValues(false)
    setDescription(null)
    legend.isEnabled = false
    setTouchEnabled(false)
    // holeRadius is a percentage of the pie radius, so 80 leaves a ring 20 percent of the radius
    // thick.
    holeRadius = 80f
    centerText = context.getString(R.string.stress_ratio)
    setCenterTextSize(13f)
    setCenterTextColor(context.getColor(R.color.subtext_color))
    setHoleColor(context.getColor(R.color.transparent))
    this.data = data
    invalidate()
}

/**
 * Puts the given sets into BarData with bars 0.4 x units wide and fits the x range to them. The
 * 1500 ms x-axis animation runs only when the highest value is above zero, so a chart whose values
 * are all zero or below is drawn at once.
 */
fun RoundCornerBarChart.setRoundBarData(dataSets: ArrayList<IBarDataSet>) {
    val data = BarData(dataSets)
    data.setDrawValues(false)
    data.barWidth = 0.4f
    this.data = data
    setFitBars(true)
    if (data.yMax > 0f) {
        animateX(1500)
    }
    invalidate()
}

/**
 * Colours every bar with barColor, then hands the set to the private overload, which adds the
 * shadow colour.
 */
fun RoundCornerBarChart.setRoundBarDataWithColor(entries: ArrayList<BarEntry>, shadowColor: Int, barColor: Int) {
    val dataSet = BarDataSet(entries, "").also {
        it.color = barColor
    }
    setRoundBarData(dataSet, shadowColor)
}

/**
 * Gives the bars a top-to-bottom gradient fill instead of a flat colour, then takes the same
 * private path as setRoundBarDataWithColor.
 */
fun RoundCornerBarChart.setRoundBarDataWithFill(entries: ArrayList<BarEntry>, shadowColor: Int, topColor: Int, bottomColor: Int) {
    val dataSet = BarDataSet(entries, "")
    setRoundBarFills(topColor, bottomColor, dataSet)
    setRoundBarData(dataSet, shadowColor)
}

/**
 * One Fill from topColor to bottomColor is the only entry in the list, so every bar in the set
 * gets the same gradient.
 */
private fun setRoundBarFills(topColor: Int, bottomColor: Int, dataSet: BarDataSet) {
    val fills: MutableList<Fill> = ArrayList()
    fills.add(Fill(topColor, bottomColor))
    dataSet.setFills(fills)
}

/**
 * Shared by the two public round-bar setters, it wraps one set in BarData with 0.4-wide bars and
 * no value labels. The shadow colour shows only when bar shadows are on, as roundBarChartStyler
 * sets them. Animation is skipped when the set's highest value is not above zero.
 */
private fun RoundCornerBarChart.setRoundBarData(dataSet: BarDataSet, shadowColor: Int) {
    dataSet.setBarShadowColor(shadowColor)
    val dataSets = ArrayList<IBarDataSet>()
    dataSets.add(dataSet)
    val data = BarData(dataSets)
    data.setDrawValues(false)
    data.barWidth = 0.4f
    this.data = data
    setFitBars(true)
    if (dataSet.yMax > 0f) {
        animateX(1500)
    }
    invalidate()
}

/**
 * Binds the set to the right axis, the one styleBarChart leaves visible. Colours are taken per bar
 * in turn and repeat: three colours over five bars give colours 0, 1, 2, 0, 1.
 */
fun BarChart.setBarDataColors(values: ArrayList<BarEntry>, colors: List<Int>) {
    val dataSet = BarDataSet(values, "")
    dataSet.setDrawIcons(false)
    dataSet.axisDependency = YAxis.AxisDependency.RIGHT
    dataSet.setHighLightAlpha(0)
    dataSet.colors = colors
    val dataSets = ArrayList<IBarDataSet>()
    dataSets.add(dataSet)
    val data = BarData(dataSets)
    data.setDrawValues(false)
    this.data = data
    setFitBars(true)
    invalidate()
}

/**
 * Strips axes, labels, grid, legend and touch so only the bars show. It turns on bar shadows,
 * which draw a background behind each bar in the shadow colour set by the private setRoundBarData.
 */
fun RoundCornerBarChart.roundBarChartStyler() {
    setMinOffset(0f)
    description = null
    setTouchEnabled(false)
    isDragEnabled = false
    setScaleEnabled(false)
    setPinchZoom(false)
    isScaleXEnabled = false
    isScaleYEnabled = false
    xAxis.setDrawGridLines(false)
    axisLeft.setDrawGridLines(false)
    axisRight.isEnabled = false
    axisRight.setDrawLabels(false)
    axisRight.axisMinimum = 0f
    axisLeft.isEnabled = false
    axisLeft.setDrawLabels(false)
    xAxis.isEnabled = false
    xAxis.setDrawLabels(false)
    isDoubleTapToZoomEnabled = false
    legend.isEnabled = false
    setDrawBarShadow(true)
    axisLeft.axisMinimum = 0f
    xAxis.apply {
        position = XAxis.XAxisPosition.BOTTOM
        setDrawGridLines(false)
    }
}

/**
 * Turns off the description, the legend and every gesture, then starts a 1500 ms reveal along the
 * x axis; axis settings are left as the library sets them.
 */
fun LineChart.styleLineChartAnimated(){
    setDrawGridBackground(false)
    description.isEnabled = false
    setTouchEnabled(false)
    isDragEnabled = false
    setScaleEnabled(false)
    setPinchZoom(false)
    isDoubleTapToZoomEnabled = false
    legend.isEnabled = false
    animateX(1500)
}

/**
 * Hides every axis, label, gesture and the legend and removes padding, leaving only the points.
 */
fun ScatterChart.styleScatterChartMinimal() {
    description.isEnabled = false
    setTouchEnabled(false)
    setDrawGridBackground(false)
    isDragEnabled = false
    setScaleEnabled(false)
    setPinchZoom(false)
    legend.isEnabled = false
    setMinOffset(0f)
    axisLeft.isEnabled = false
    axisLeft.setDrawGridLines(true)
    axisLeft.setDrawLabels(false)
    axisRight.isEnabled = false
    xAxis.setDrawGridLines(true)
    axisRight.setDrawLabels(false)
    xAxis.isEnabled = false
    xAxis.setDrawLabels(false)
}

/**
 * The chart styling extensions above as one object, for callers that write
 * ChartStyler.styleBarChart(chart).
 */
object ChartStyler {
    @JvmStatic fun styleScatterChart(chart: ScatterChart) = chart.styleScatterChart()
    @JvmStatic fun styleScatterChartMinimal(chart: ScatterChart) = chart.styleScatterChartMinimal()
    @JvmStatic fun styleLineChart(chart: LineChart) = chart.styleLineChart()
    @JvmStatic fun styleLineChartMinimal(chart: LineChart) = chart.styleLineChartMinimal()
    @JvmStatic fun styleLineChartAnimated(chart: LineChart) = chart.styleLineChartAnimated()
    @JvmStatic fun styleBarChart(chart: BarChart) = chart.styleBarChart()
    @JvmStatic fun styleRoundBarChart(chart: RoundCornerBarChart) = chart.roundBarChartStyler()
    @JvmStatic fun setBarData(chart: BarChart, set: ArrayList<IBarDataSet>) = chart.setBarData(set)
    @JvmStatic fun setSingleBarData(chart: BarChart, data: ArrayList<BarEntry>, color: Int) = chart.setSingleBarData(data, color)
    @JvmStatic fun setBarDataColors(chart: BarChart, values: ArrayList<BarEntry>, colors: List<Int>) = chart.setBarDataColors(values, colors)
    @JvmStatic fun setLineData(chart: LineChart, dataList: ArrayList<Entry>) = chart.setLineData(dataList)
    @JvmStatic fun setMultiLineData(chart: LineChart, multiList: List<List<Entry>>) = chart.setMultiLineData(multiList)
    @JvmStatic fun setPieData(chart: PieChart, entrys: List<PieEntry>, aryColor: ArrayList<Int>) = chart.setPieData(entrys, aryColor)
    /**
     * This resolves to the public list overload; the private single-set overload is reached only
     * through the two members below.
     */
    @JvmStatic fun setRoundBarData(chart: RoundCornerBarChart, dataSets: ArrayList<IBarDataSet>) = chart.setRoundBarData(dataSets)
    @JvmStatic fun setRoundBarDataWithColor(chart: RoundCornerBarChart, entries: ArrayList<BarEntry>, shadowColor: Int, barColor: Int) =
        chart.setRoundBarDataWithColor(entries, shadowColor, barColor)
    @JvmStatic fun setRoundBarDataWithFill(chart: RoundCornerBarChart, entries: ArrayList<BarEntry>, shadowColor: Int, topColor: Int, bottomColor: Int) =
        chart.setRoundBarDataWithFill(entries, shadowColor, topColor, bottomColor)
}
