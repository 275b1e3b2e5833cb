/*
 * Shows one month of daily step counts as a bar chart with a popup marker, the month's date range,
 * the total steps and the highest single-day count. initView styles the chart and shows the empty
 * state first. initData then registers two view model observers. The current-date observer fits
 * the x-axis and the header to the month's length. The steps observer fills in the totals and
 * either draws bars or falls back to the empty state. The previous and next buttons only move the
 * view model's date, and the observers redraw from there.
 */
package com.valrevo.step.fragment

import com.valrevo.mvvm.base.BaseFragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentStepMonthBinding
import com.valrevo.state.bean.StepsRecord
import com.valrevo.step.StepDetailsViewModel
import com.valrevo.widget.TMarkerView
import app.chart.ChartStyler
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import app.util.setOnSingleClickListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint
class StepsMonthFragment :
    Hilt_StepsMonthFragment<StepDetailsViewModel, FragmentStepMonthBinding>() {
    /**
     * Set by the date observer, with month stored 1-based because Calendar.MONTH starts at 0.
     */
    private var year = 0
    private var month = 1

    companion object {
        /**
         * Labels below 1 are blank, and anything above axisMaximum - 1 is clamped to the last real
         * day. For a 30-day month, axisMaximum is 31, so a label at 31 reads "30" and a label at
         * 5.0 reads "05".
         */
        private fun formatAxisLabel(value: Float, axis: AxisBase): String {
            val day = value.toInt()
            return when {
                day < 1 -> ""
                day > axis.axisMaximum - 1 -> {
                    String.format("%02.0f", axis.axisMaximum - 1)
                }
                else -> {
                    String.format("%02.0f", value)
                }
            }
        }
    }

    override fun createBinding(): FragmentStepMonthBinding {
        return FragmentStepMonthBinding.inflate(layoutInflater)
    }

    private fun initChart() {
        val barChart = viewBinding.barChart

        // 使用通用样式工具类配置图表
        ChartStyler.styleBarChart(barChart)

        // 设置图表属性
        barChart.setTouchEnabled(true)
        barChart.setDrawMarkers(true)
        
        // 创建标记视图
        val marker = object : TMarkerView(requireContext()) {
            // The StepsRecord attached to each bar supplies the date, printed as year.month.day.
            // Entries carrying any other data get an empty line.
            override fun getFirstMarkerText(data: Entry?): String {
                if (data == null || data.data !is StepsRecord) return ""
                val record = data.data as StepsRecord
                val (year, month, day) = DateUtils.parseYearMonthDay(record.date!!)
                return String.format("%02d.%02d.%02d", year, month, day)
            }

            // The bar height is the step count, shown as an integer in the step_total_num text.
            override fun getSecoudMarkerText(data: Entry?): String {
                if (data == null) return ""
                return String.format(
                    getString(R.string.step_total_num), data.y.toInt()
                )
            }
        }.apply {
            setMarkerLineColor(R.color.step_marker_line)
            setMarkerColor(R.color.chart_marker_color)
            setMarkerPopupColor(R.color.chart_marker_popup)
            setMarkerTextColor(R.color.chart_marker_text)
        }
        marker.setChartView(barChart)
        barChart.marker = marker

        // 配置X轴
        val xAxis = barChart.xAxis.apply {
            // Forcing exactly five evenly spaced labels can place them on fractional values, which
            // formatAxisLabel rounds with "%02.0f".
            setLabelCount(5, true)
            setValueFormatter { value, axis -> formatAxisLabel(value, axis) }

            // These bounds are only defaults; the date observer replaces axisMaximum with the
            // month's day count plus one.
            axisMinimum = 1F
            axisMaximum = 31F

            // 应用主题颜色
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        }

        // 配置右侧Y轴
        val rightAxis = barChart.axisRight.apply {
            // 使用主题颜色
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            setLabelCount(5, false)
        }
    }

    /**
     * Clearing the data also stops the marker from showing stale entries. INVISIBLE keeps the
     * chart's layout space, while the no-data views become visible.
     */
    private fun showEmptyState() {
        val barChart = viewBinding.barChart
        barChart.clear()
        barChart.visibility = View.INVISIBLE

        viewBinding.hasDataLayout.visibility = View.INVISIBLE
        viewBinding.noDataImage.visibility = View.VISIBLE
        viewBinding.noDataText.visibility = View.VISIBLE
    }

    private fun showRecords(records: List<StepsRecord>) {
        val values = ArrayList<BarEntry>()
        records.forEach { item ->
            val (_, _, day) = DateUtils.parseYearMonthDay(item.date!!)
            // Each bar sits at day + 0.5, so day 7 is drawn at 7.5, centred between days 7 and 8.
            // The record is kept as entry data for the marker.
            values.add(BarEntry(day + 0.5f, item.step_count.toFloat(), item))
        }
        val barChart = viewBinding.barChart
        ChartStyler.setSingleBarData(barChart, values, ContextCompat.getColor(requireContext(), R.color.step_chart_line))

        barChart.visibility = View.VISIBLE
        viewBinding.hasDataLayout.visibility = View.VISIBLE
        viewBinding.noDataImage.visibility = View.GONE
        viewBinding.noDataText.visibility = View.GONE
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.getCurrentDate()?.observe(this) { date ->
            val calendar = Calendar.getInstance()
            calendar.time = date
            
            // In a 28-day month, axisMaximum becomes 29, so the last bar at 28.5 still fits inside
            // the axis.
            val maxDay = calendar.getActualMaximum(Calendar.DATE)
            viewBinding.barChart.xAxis.axisMaximum = maxDay + 1f
            
            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH) + 1
            viewBinding.dayText.text = String.format(
                Locale.getDefault(), "%04d.%02d.%02d-%04d.%02d.%02d",
                year, month, 1, year, month, maxDay
            )
        }
        
        viewModel?.getStepsData()?.observe(this) { resp ->
            viewBinding.totalStepsNumText.text = String.format(
                getString(R.string.step_total_num), resp.meta?.total_step ?: 0
            )
            // Both totals are written before the empty check, so they read 0 when there is nothing
            // to draw.
            viewBinding.highestStepsNumText.text = String.format(
                getString(R.string.step_total_num),
                resp.records?.maxByOrNull { it.step_count }?.step_count ?: 0)

            // The elvis binds before <=, so a missing meta counts as a total of 0 and also leads
            // to the empty state.
            if (resp.records.isNullOrEmpty() || resp.meta?.total_step ?: 0 <= 0) {
                showEmptyState()
                return@observe
            }

            showRecords(resp.records!!)
        }

        // The range is set only after both observers are registered, so their callbacks can react
        // to it.
        viewModel?.setRange("month")
    }

    override fun initView() {
        with(viewBinding) {
            lastButton.setOnSingleClickListener {
                viewModel?.moveToPrevious()
            }
            
            nextButton.setOnSingleClickListener {
                // Only the shown month's year and month are compared, so the next button acts only
                // when DateUtils.isTimeAfter reports today after it.
                val current = SimpleDateFormat("yyyy-MM").format(viewModel?.getCurrentDate()?.value)
                val today = DateUtils.getTodayDate()
                
                if (DateUtils.isTimeAfter(today, current, "yyyy-MM")) {
                    viewModel?.moveToNext()
                }
            }
        }
        
        initChart()
        // The empty state stays on screen until the steps observer has records to draw.
        showEmptyState()
    }

    override fun loadData() {
        // Results arrive through the getStepsData observer registered in initData.
        viewModel?.requestData()
    }
}
