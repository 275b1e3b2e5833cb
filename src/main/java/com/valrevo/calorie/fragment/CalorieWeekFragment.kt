/*
 * Shows one week of calorie data as a bar chart with a Monday-to-Sunday date label, driven by the
 * view model's LiveData. initData subscribes to currentDate and stepsLiveData and then selects the
 * "week" range. initView wires the previous and next arrows, styles the chart and starts in the
 * empty state. Each currentDate value redraws the date label. Each stepsLiveData value either
 * fills the average text and bars or falls back to the empty state.
 */
package com.valrevo.calorie.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.chart.ChartStyler
import app.date.DateUtils
import app.util.setOnSingleClickListener
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.renrolin.aqfit.R
import com.valrevo.calorie.CalorieDetailsViewModel
import com.valrevo.databinding.FragmentCalorieWeekBinding
import com.valrevo.state.bean.StepsRecord
import com.valrevo.state.bean.StepsRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class CalorieWeekFragment : Hilt_CalorieWeekFragment<CalorieDetailsViewModel, FragmentCalorieWeekBinding>() {
    /**
     * 创建视图绑定对象
     * @return FragmentCalorieWeekBinding 视图绑定对象
     */
    override fun createBinding(): FragmentCalorieWeekBinding =
        FragmentCalorieWeekBinding.inflate(layoutInflater)

    /**
     * 重新加载数据
     */
    override fun loadData() {
        // Results come back through stepsLiveData, which initData observes, not as a return value.
        viewModel?.requestData()
    }

    /**
     * 初始化数据
     * @param savedInstanceState 保存的实例状态
     */
    override fun initData(savedInstanceState: Bundle?) {
        // 观察日期变化
        viewModel?.currentDate?.observe(this) { date ->
            showDateRange(date)
        }
        viewModel?.stepsLiveData?.observe(this) { stepsData ->
            showCalorieData(stepsData)
        }
        // Both observers are registered before this call, so any values the view model publishes
        // for the week range reach showDateRange and showCalorieData.
        viewModel?.setTimeRange("week")
    }

    /**
     * 初始化视图
     */
    override fun initView() {
        viewBinding.lastImg.setOnSingleClickListener {
            viewModel?.moveToPrevious()
        }
        viewBinding.nextImg.setOnSingleClickListener {
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            val formattedDate = formatter.format(viewModel?.currentDate?.value)
            // Forward navigation is requested only when DateUtils.isTimeAfter holds for today
            // against the current date, with both formatted as yyyy-MM-dd.
            if (DateUtils.isTimeAfter(DateUtils.getTodayDate(), formattedDate, "yyyy-MM-dd")) {
                // 切换到后一周
                viewModel?.moveToNext()
            }
        }
        initChart()
        // The chart stays hidden with the no-data image until the first stepsLiveData value
        // arrives.
        showEmptyState()
    }

    /**
     * 初始化图表
     */
    private fun initChart() {
        val chart = viewBinding.calorieChart
        ChartStyler.styleBarChart(chart)
        // 启用触摸，可以点击显示详细信息
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)
        val markerView: TMarkerView = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String {
                // Only entries built in showRecords carry a StepsRecord as data; any other entry
                // gets a blank first line.
                if (e == null || e.data !is StepsRecord) return ""
                val record = e.data as StepsRecord
                val (year, month, day) = DateUtils.parseYearMonthDay(record.date!!)
                // Parts are zero-padded, so year 2024, month 3, day 5 prints as 2024.03.05.
                return String.format("%02d.%02d.%02d", year, month, day)
            }

            override fun getSecoudMarkerText(e: Entry?): String {
                if (e == null) return ""
                // The bar height is truncated toward zero for the popup, so 312.8 shows as 312.
                val record = e.y.toInt()
                return String.format(
                    getString(R.string.calorie_count),
                    record
                )
            }

        }

        markerView.setMarkerLineColor(R.color.calories_marker_line)
        markerView.setMarkerColor(R.color.chart_marker_color)
        markerView.setMarkerPopupColor(R.color.chart_marker_popup)
        markerView.setMarkerTextColor(R.color.chart_marker_text)
        markerView.setChartView(chart)
        chart.marker = markerView
        val xAxis = chart.xAxis

        xAxis.setLabelCount(7, false) // 显示7个标签（7天）
        // Bar i sits at x = i + 0.5, so a label at 0.5 becomes 0 through toInt and takes the first
        // name in R.array.weeks. Values outside 0 to 6 get no label.
        xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
            // 根据x坐标值返回对应的星期标签
            val daysOfWeek = requireContext().resources.getStringArray(R.array.weeks)
            val index = value.toInt()
            if (index in 0..6) daysOfWeek[index] else ""
        }

        xAxis.axisMinimum = 0f
        // The range 0 to 7 gives each of the seven bars its own unit-wide slot.
        xAxis.axisMaximum = 7f // 7天
        xAxis.setCenterAxisLabels(true) // 让标签在每个柱子中心

        // 设置颜色
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

        // 设置右侧Y轴
        val rightAxis = chart.axisRight
        rightAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        rightAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        rightAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        rightAxis.setLabelCount(5, false)
    }

    /**
     * 显示日期范围
     * @param date 选中的日期
     */
    private fun showDateRange(date: Date) {
        // 获取当前日历实例
        val calendar = Calendar.getInstance()
        calendar.time = date

        // 设置为当前周的第一天（周一为第一天）
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Applying 2 - dayOfWeek to Sunday would
        // give +1, the next Monday, so Sunday steps back 6 days instead.
        if (dayOfWeek == Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_YEAR, -6) // 如果是周日，往前6天就是周一
        } else {
            // For a Wednesday, dayOfWeek is 4, and adding -2 lands on that week's Monday.
            calendar.add(Calendar.DAY_OF_YEAR, 2 - dayOfWeek) // 2是周一
        }

        // 获取周开始日期
        val startYear = calendar.get(Calendar.YEAR)
        val startMonth = calendar.get(Calendar.MONTH) + 1 // 月份从0开始，需要+1
        val startDay = calendar.get(Calendar.DAY_OF_MONTH)

        // 设置为当前周的最后一天（周日为最后一天）
        calendar.add(Calendar.DAY_OF_YEAR, 6) // 周日

        // 获取周结束日期
        val endYear = calendar.get(Calendar.YEAR)
        val endMonth = calendar.get(Calendar.MONTH) + 1
        val endDay = calendar.get(Calendar.DAY_OF_MONTH)

        // 格式化日期文本，显示yyyy.MM.dd-yyyy.MM.dd
        val dateText = String.format(
            Locale.getDefault(),
            "%04d.%02d.%02d-%04d.%02d.%02d",
            startYear, startMonth, startDay, endYear, endMonth, endDay
        )
        viewBinding.dayText.text = dateText
    }

    /**
     * 显示卡路里数据
     * @param stepsData 步数数据
     */
    private fun showCalorieData(stepsData: StepsRespData) {
        // 显示平均卡路里
        viewBinding.avgCalorieText.text = String.format(
            getString(R.string.calorie_count),
            stepsData.meta?.avg_total_cal ?: 0
        )
        // A missing, zero or negative average also counts as empty even when records exist. The
        // average text set above is then hidden by showEmptyState.
        if (stepsData.records.isNullOrEmpty() || (stepsData.meta?.avg_total_cal ?: 0) <= 0) {
            showEmptyState()
        } else {
            viewBinding.avgCalorieText.visibility = View.VISIBLE
            // The isNullOrEmpty check above guarantees records is non-null here.
            showRecords(stepsData.records!!)
        }
    }

    private fun showRecords(records: List<StepsRecord>) {
        // 将转换为图表条目列表
        val entries = ArrayList<BarEntry>()
        records.indices.forEach {
            val record = records[it]
            // Records map to weekday slots by list position only, not by their dates. Each bar
            // keeps its StepsRecord as data for the marker.
            entries.add(BarEntry(it + 0.5f, record.calories.toFloat(), record))
        }
        // 设置数据到柱状图
        val chart = viewBinding.calorieChart
        ChartStyler.setSingleBarData(chart, entries, ContextCompat.getColor(requireContext(), R.color.calories_chart_line))
        chart.visibility = View.VISIBLE
        viewBinding.noDataImage.visibility = View.GONE
        viewBinding.avgCalorieTitleText.text = getString(R.string.calorie_avg_title)
    }

    /**
     * 显示空状态
     */
    private fun showEmptyState() {
        // 清空柱状图数据
        val chart = viewBinding.calorieChart
        // Clearing drops the previous week's bars. INVISIBLE, unlike GONE, keeps the chart's space
        // in the layout.
        chart.clear()
        chart.visibility = View.INVISIBLE

        viewBinding.noDataImage.visibility = View.VISIBLE
        viewBinding.avgCalorieTitleText.text = getString(R.string.no_data_record)
        viewBinding.avgCalorieText.visibility = View.INVISIBLE
    }


}
