/*
 * Shows one month of calorie data as a bar chart, with a date-range header and an average figure.
 * The view model's currentDate sets the x-axis range and the year and month fields, which the
 * marker popup reads to build a full date. stepsLiveData switches the screen between the chart and
 * the empty state. initView builds the chart and shows the empty state, initData registers the
 * observers and selects month mode, and loadData requests records.
 */
package com.valrevo.calorie.fragment

import com.valrevo.mvvm.base.BaseFragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.renrolin.aqfit.R
import com.valrevo.calorie.CalorieDetailsViewModel
import com.valrevo.databinding.FragmentCalorieMonthBinding
import com.valrevo.state.bean.StepsRecord
import com.valrevo.state.bean.StepsRespData
import com.valrevo.widget.TMarkerView
import app.chart.ChartStyler
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import app.util.setOnSingleClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class CalorieMonthFragment : Hilt_CalorieMonthFragment<CalorieDetailsViewModel, FragmentCalorieMonthBinding>() {
    
    /**
     * Written by updateDateRange on each date change and read by the marker popup text.
     */
    private var year = 0
    /**
     * One-based, because it is Calendar.MONTH + 1: March gives 3.
     */
    private var month = 1

    override fun createBinding(): FragmentCalorieMonthBinding {
        return FragmentCalorieMonthBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.lastImg.setOnSingleClickListener {
            viewModel?.moveToPrevious()
        }
        
        viewBinding.nextImg.setOnSingleClickListener {
            // 检查是否可以继续往前移动
            val sdf = SimpleDateFormat("yyyy-MM")
            val currentMonth = sdf.format(viewModel?.currentDate?.value)
            // The month moves forward only when DateUtils.isTimeAfter reports today's month as
            // after the shown month.
            if (DateUtils.isTimeAfter(DateUtils.getTodayDate(), currentMonth, "yyyy-MM")) {
                viewModel?.moveToNext()
            }
        }
        initChart()
        // The empty state stays until stepsLiveData delivers a month that has records and a
        // positive average.
        showNoData()
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.currentDate?.observe(this) { date ->
            updateDateRange(date)
        }
        
        viewModel?.stepsLiveData?.observe(this) { monthData ->
            updateCalorieData(monthData)
        }
        
        // Month mode is chosen after both observers are registered.
        viewModel?.setTimeRange("month")
    }

    override fun loadData() {
        viewModel?.requestData()
    }
    
    private fun initChart() {
        val chart = viewBinding.calorieChart
        
        // 应用统一样式
        ChartStyler.styleBarChart(chart)
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)

        // 创建并设置TMarkerView
        val tMarkerView = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String {
                return if (e == null) ""
                else {
                    // Bars are placed at day + 0.5, and toInt truncates back to the day: x = 12.5
                    // prints day 12 after the stored year and month.
                    String.format("%04d.%02d.%02d", year, month, e.x.toInt())
                }
            }

            override fun getSecoudMarkerText(e: Entry?): String {
                return if (e == null) ""
                else {
                    val value = e.y.toInt()
                    String.format(getString(R.string.calorie_count), value)
                }
            }
        }
        
        // 设置标记视图颜色
        tMarkerView.setMarkerLineColor(R.color.calories_marker_line)
        tMarkerView.setMarkerColor(R.color.chart_marker_color)
        tMarkerView.setMarkerPopupColor(R.color.chart_marker_popup)
        tMarkerView.setMarkerTextColor(R.color.chart_marker_text)
        
        tMarkerView.setChartView(chart)
        chart.marker = tMarkerView

        with(chart.xAxis) {
            setLabelCount(5, true)
            // Values below 1 get no label, and values above axisMaximum - 1 are clamped to the
            // last day. With axisMaximum 31 (a 30-day month), a label at 31 reads "30" and 15.0
            // reads "15".
            setValueFormatter { value, axis ->
                val day = value.toInt()
                if (day < 1) {
                    ""
                } else if (day > axis.axisMaximum - 1) {
                    String.format("%02.0f", (axis.axisMaximum - 1))
                } else {
                    String.format("%02.0f", value)
                }
            }
            // These are starting values only; updateDateRange resets the maximum on each date
            // change.
            axisMinimum = 1f
            axisMaximum = 31f
            setTextColor(requireContext().getColor(R.color.chart_axis_text_color))
            setGridColor(requireContext().getColor(R.color.chart_grid_color))
            setAxisLineColor(requireContext().getColor(R.color.chart_grid_color))
        }
        
        with(chart.axisRight) {
            setTextColor(requireContext().getColor(R.color.chart_axis_text_color))
            setGridColor(requireContext().getColor(R.color.chart_grid_color))
            setAxisLineColor(requireContext().getColor(R.color.chart_grid_color))
            setLabelCount(5, false)
        }
    }

    /**
     * Clears the chart entries and hides the average. The title becomes the no-data message until
     * showChartData restores it.
     */
    private fun showNoData() {
        viewBinding.calorieChart.clear()
        viewBinding.calorieChart.visibility = View.INVISIBLE
        viewBinding.noDataImage.visibility = View.VISIBLE
        viewBinding.avgCalorieTitleText.text = getString(R.string.no_data_record)
        viewBinding.avgCalorieText.visibility = View.INVISIBLE
    }
    
    private fun updateDateRange(date: Date) {
        val calendar = Calendar.getInstance().apply { 
            time = date 
        }
        val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // The axis ends one past the last day so the last bar, at maxDay + 0.5, fits. A 28-day
        // month gives axisMaximum 29 and a final bar at 28.5.
        viewBinding.calorieChart.xAxis.axisMaximum = maxDay + 1f
        
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH) + 1
        // Shows the whole month from day 01 to maxDay.
        viewBinding.dayText.text = String.format(Locale.getDefault(), "%04d.%02d.%02d-%04d.%02d.%02d",
            year, month, 1, year, month, maxDay)
    }
    
    private fun updateCalorieData(monthData: StepsRespData) {
        // 更新平均卡路里显示
        viewBinding.avgCalorieText.text = String.format(
            getString(R.string.calorie_count),
            monthData.meta?.avg_total_cal ?: 0
        )

        // A zero or missing average sends the screen to the empty state, even when records exist.
        if (monthData.records?.isNotEmpty() == true && 
            (monthData.meta?.avg_total_cal ?: 0) > 0) {
            viewBinding.avgCalorieText.visibility = View.VISIBLE
            showChartData(monthData.records!!)
        } else {
            showNoData()
        }
    }
    
    private fun showChartData(records: List<StepsRecord>) {
        val chart = viewBinding.calorieChart
        val dayEntries = mutableListOf<BarEntry>()
        
        for (record in records) {
            val day = DateUtils.parseYearMonthDay(record.date!!).third
            // The x value is day + 0.5, which centres each bar between whole-day ticks. The record
            // rides along as the entry's data.
            dayEntries.add(BarEntry(day + 0.5f, record.calories.toFloat(), record))
        }

        // 使用ChartStyler设置数据
        ChartStyler.setSingleBarData(chart, ArrayList(dayEntries), 
            ContextCompat.getColor(requireContext(), R.color.calories_chart_line))

        chart.visibility = View.VISIBLE
        viewBinding.noDataImage.visibility = View.GONE
        // Puts back the average title that showNoData replaced.
        viewBinding.avgCalorieTitleText.text = getString(R.string.calorie_avg_title)
    }
}
