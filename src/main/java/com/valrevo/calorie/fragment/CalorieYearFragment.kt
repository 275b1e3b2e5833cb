/*
 * Shows one year of calorie records as a bar chart with one bar per month, plus the year's
 * average. The arrow buttons ask the shared view model to shift its current date. Two observers
 * react: a date change relabels the year range, and new response data either redraws the chart or
 * falls back to the empty state. The bars and marker rely on the axis range and styling that
 * initChart sets up in initView.
 */
package com.valrevo.calorie.fragment

import com.valrevo.mvvm.base.BaseFragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.chart.ChartStyler
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.renrolin.aqfit.R
import com.valrevo.calorie.CalorieDetailsViewModel
import com.valrevo.databinding.FragmentCalorieYearBinding
import com.valrevo.state.bean.StepsRecord
import com.valrevo.state.bean.StepsRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.util.setOnSingleClickListener

/**
 * 按年显示的统计 Fragment（按月展示）
 */
@AndroidEntryPoint
class CalorieYearFragment : Hilt_CalorieYearFragment<CalorieDetailsViewModel, FragmentCalorieYearBinding>() {
    /**
     * Four-digit year of the last date shown; showSelectedYear sets it by adding 1900 to
     * Date.year.
     */
    private var year: Int = 0

    override fun initView() {
        viewBinding.lastImg.setOnSingleClickListener {
            viewModel?.moveToPrevious()
        }
        viewBinding.nextImg.setOnSingleClickListener {
            // Forward movement is gated on DateUtils.isTimeAfter comparing today's date against
            // the displayed year, both read at "yyyy" precision.
            val year = SimpleDateFormat("yyyy").format(viewModel?.currentDate?.value)
            val today = DateUtils.isTimeAfter(DateUtils.getTodayDate(), year, "yyyy")
            if (today) {
                viewModel?.moveToNext()
            }
        }
        // 初始化图表
        initChart()
        // The chart stays hidden behind the placeholder until a response with records arrives.
        showNoData()
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.apply {
            currentDate?.observe(this@CalorieYearFragment) { date -> showSelectedYear(date)}
            stepsLiveData?.observe(this@CalorieYearFragment) { steps ->  showYearStats(steps) }
            // Puts the view model into its yearly range before loadData calls requestData.
            setTimeRange("year")
        }
    }

    override fun loadData() {
        viewModel?.requestData()
    }

    override fun createBinding(): FragmentCalorieYearBinding {
        return FragmentCalorieYearBinding.inflate(layoutInflater)
    }

    /**
     * INVISIBLE keeps the chart's layout space while the placeholder image and no-data title take
     * its place.
     */
    private fun showNoData() {
        viewBinding.calorieChart.apply {
            clear()
            visibility = View.INVISIBLE
        }
        viewBinding.noDataImage.visibility = View.VISIBLE
        viewBinding.avgCalorieTitleText.text = getString(R.string.no_data_record)
        viewBinding.avgCalorieText.visibility = View.INVISIBLE
    }

    private fun initChart() {
        viewBinding.calorieChart.apply {
            ChartStyler.styleBarChart(this)

            // 启用触摸
            setTouchEnabled(true)

            // 设置标记视图
            setDrawMarkers(true)
            val marker = object : TMarkerView(requireContext()) {
                override fun getFirstMarkerText(e: Entry?): String {
                    // Only entries carrying a StepsRecord get a date line. showRecords attaches
                    // one to each bar.
                    if (e == null || e.data !is StepsRecord) return ""
                    val sr = e.data as StepsRecord
                    val date = sr.date!!
                    val (y, m, d) = DateUtils.parseYearMonthDay(date)
                    // Prints year and month, e.g. a March 2024 record gives "2024.03"; the
                    // four-digit year is not padded further.
                    return String.format("%02d.%02d", y, m)
                }

                override fun getSecoudMarkerText(e: Entry?): String {
                    if (e == null) {
                        return ""
                    }
                    // The calorie value is truncated to a whole number before it fills the
                    // calorie_count format.
                    val y = e.y.toInt()
                    return String.format(getString(R.string.calorie_count), y)
                }
            }
            marker.setMarkerLineColor(R.color.calories_marker_line)
            marker.setMarkerColor(R.color.chart_marker_color)
            marker.setMarkerPopupColor(R.color.chart_marker_popup)
            marker.setMarkerTextColor(R.color.chart_marker_text)
            marker.chartView = this
            this.marker = marker

            // X轴设置
            xAxis.apply {
                setLabelCount(12, false)
                valueFormatter = IAxisValueFormatter { value, _ ->
                    val months = requireContext().resources.getStringArray(R.array.months)
                    val index = value.toInt()
                    if (index in 1..12) months[index - 1] else ""
                }
                // Each month occupies the span [m, m+1) on this 1 to 13 axis, so the bars placed
                // at m + 0.5 sit in its middle. The formatter maps value 3 to months[2], and
                // anything outside 1..12 gets no label.
                axisMinimum = 1f
                axisMaximum = 13f
                setCenterAxisLabels(true)
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            }

            // 右Y轴设置
            axisRight.apply {
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
                setLabelCount(5, false)
            }
        }
    }

    private fun showYearStats(respData: StepsRespData) {
        // The average text is filled in even for empty data, but it only becomes visible once
        // records pass the check below.
        viewBinding.avgCalorieText.text = String.format(getString(R.string.calorie_count), respData.meta?.avg_total_cal ?: 0)
        // 检查数据是否为空
        if (respData.records.isNullOrEmpty() || respData.meta?.avg_total_cal ?: 0 <= 0) {
            showNoData()
            return
        }
        viewBinding.avgCalorieText.visibility = View.VISIBLE
        val records = respData.records!!
        showRecords(records)
    }

    private fun showRecords(records: List<StepsRecord>) {
        val list = records.map {
            val d = it.date!!
            val m = DateUtils.parseYearMonthDay(d).second
            // A July record gives x = 7.5. The record itself is the entry's data, which the marker
            // reads back.
            BarEntry(m + 0.5f, it.calories.toFloat(), it)
        }
        viewBinding.calorieChart.apply {
            ChartStyler.setSingleBarData(
                this,
                ArrayList(list),
                ContextCompat.getColor(requireContext(), R.color.calories_chart_line)
            )
            visibility = View.VISIBLE
        }
        viewBinding.noDataImage.visibility = View.GONE
        viewBinding.avgCalorieTitleText.text = getString(R.string.calorie_avg_title)
    }

    private fun showSelectedYear(date: Date) {
        viewBinding.dayText.text = DateUtils.formatDateIso(date)
        year = date.year + 1900
        // Overwrites the ISO date set just above with the whole-year range, e.g.
        // "2024.01-2024.12".
        viewBinding.dayText.text = String.format(Locale.getDefault(), "%04d.%02d-%04d.%02d", year, 1, year, 12)
    }
}
