/*
 * Shows one calendar year of sleep data: a monthly bar chart with a touch marker, a sleep score, a
 * quality list and an empty-state view. initView styles the chart, fills the year label and wires
 * the previous and next year buttons. Those buttons change the shared `date` field, refresh the
 * label and request data for the "year" range. initData subscribes to four view-model LiveData
 * streams, and each one drives one part of the screen through a companion-object extension. The
 * screen starts in its empty state until emptyLiveData reports otherwise, and loadData requests
 * the year that contains `date`.
 */
package com.valrevo.sleep.fragment

import com.valrevo.mvvm.base.BaseFragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chart.ChartStyler
import app.chart.DeviceUtils
import app.date.DateUtils
import router.RouterHelper
import app.util.hide
import app.util.setInvisibleIf
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import com.drakeet.multitype.MultiTypeAdapter
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentSleepYearBinding
import com.valrevo.sleep.SleepDetailsViewModel
import com.valrevo.sleep.bean.SleepQualityItem
import com.valrevo.sleep.viewbinder.SleepQualityItemViewBinder
import com.valrevo.state.bean.SleepRecord
import com.valrevo.state.bean.SleepRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 年度睡眠概览界面
 */
@AndroidEntryPoint
class SleepYearFragment : Hilt_SleepYearFragment<SleepDetailsViewModel, FragmentSleepYearBinding>() {

    companion object {

        /**
         * Maps an x-axis value to a month name. A value of 3.0 becomes index 3 and returns the
         * third entry of R.array.months. Values outside 1..12, such as the 13 at the axis maximum,
         * get an empty label.
         */
        private fun SleepYearFragment.getMonthLabel(value: Float, axis: AxisBase?): String {
            val months = requireContext().resources.getStringArray(R.array.months)
            val monthIndex = value.toInt()
            return if (monthIndex in 1..12) months[monthIndex - 1] else ""
        }

        /**
         * A null meta bean leaves the previous score text unchanged. A score of zero or below
         * shows "--" instead of a number.
         */
        private fun SleepYearFragment.showSleepScore(bean: SleepRespData.MetaBean?) {
            if (bean == null) return
            viewBinding.tvSleepScoreValue.text =
                if (bean.score > 0) bean.score.toString() else "--"
        }

        /**
         * 绘制年度睡眠柱状图
         * @param recordList 睡眠记录列表
         */
        private fun SleepYearFragment.showSleepChart(recordList: List<SleepRecord>?) {
            // Drawing is delegated to the view model with the "year" range tag. When viewModel is
            // null, nothing is drawn.
            viewModel?.renderSleepBarChart(
                viewBinding.sleepBarchart,
                "year",
                recordList
            )
        }

        /**
         * A null or empty list clears the adapter, so rows from the previously shown year
         * disappear. notifyDataSetChanged then rebinds every row.
         */
        private fun SleepYearFragment.showSleepList(sleepQualityItems: List<SleepQualityItem>?) {
            if (sleepQualityItems.isNullOrEmpty()) {
                adapter.items = emptyList<SleepQualityItem>()
            } else {
                adapter.items = sleepQualityItems
            }
            adapter.notifyDataSetChanged()
        }

        private fun SleepYearFragment.onNoDataChanged(isEmpty: Boolean?) {
            updateViewVisibility(isEmpty)
        }
    }

    // 日期管理
    private var date: Date = Date()

    // 睡眠质量列表适配器
    private val adapter = MultiTypeAdapter()

    override fun createBinding(): FragmentSleepYearBinding = FragmentSleepYearBinding.inflate(layoutInflater)

    /**
     * Switches between the data views and the no-data image and text.
     */
    private fun updateViewVisibility(isEmpty: Boolean?) {

        // The chart is cleared when there is no data, so old bars cannot reappear when it is shown
        // again.
        if (isEmpty == true) {
            // 无数据时清空图表
            viewBinding.sleepBarchart.clear() // 清空图表内容
        }

        viewBinding.showTypeLayout.setInvisibleIf(isEmpty!!)
        // 图表
        viewBinding.sleepBarchart.setInvisibleIf(isEmpty)

        viewBinding.rvSleepScoreList.setVisibleIf(!isEmpty)
        viewBinding.tvSleepScore.setVisibleIf(!isEmpty) // 睡眠评分
        viewBinding.tvSleepScoreValue.setVisibleIf(!isEmpty) // 评分值
        viewBinding.ivSleepScoreRem.setVisibleIf(!isEmpty) // rem图标

        viewBinding.ivNoData.setVisibleIf(isEmpty)
        viewBinding.tvNoData.setVisibleIf(isEmpty)
    }

    /**
     * 请求睡眠数据
     */
    private fun requestSleepData(date: String?) {
        // A null date string returns early, and no request is made.
        viewModel?.loadSleepGraphData(date ?: return, "year")
    }

    /**
     * 更新日期标签
     */
    private fun updateDateLabel() {
        // The label joins the formatted start and end of the year containing `date` with a hyphen.
        val sdate =
            DateUtils.formatYearStart(date) + "-" + DateUtils.formatYearEnd(date)
        viewBinding.dayTxt.text = sdate
    }

    /**
     * 初始化图表样式和交互行为
     */
    private fun initChart() {
        val chart = viewBinding.sleepBarchart
        ChartStyler.styleBarChart(chart)
        // 然后设置交互/内容
        chart.setTouchEnabled(true) // 启用触摸，默认true

        chart.setDrawMarkers(true)

        // Both marker lines read the SleepRecord stored in the touched entry's data. Entries
        // without a SleepRecord show empty text.
        val markerView = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(value: Entry?): String {

                if (value == null || value.data !is SleepRecord) return ""
                val record = value.data as SleepRecord

                // Both fields are zero-padded to two digits, so a month of 4 appears as "04" after
                // the year and a dot.
                return String.format("%02d.%02d", record.year, record.month)
            }

            override fun getSecoudMarkerText(value: Entry?): String {
                if (value == null || value.data !is SleepRecord) return ""
                val record = value.data as SleepRecord
                // total_minute is split into hours and remaining minutes. For example, 450 minutes
                // gives 7 and 30, which fill the sleep_item_time format string.
                return String.format(
                    getString(R.string.sleep_item_time),
                    record.total_minute / 60,
                    record.total_minute % 60
                )
            }
        }
        markerView.setMarkerLineColor(R.color.sleep_marker_line_color)
        markerView.setMarkerColor(R.color.chart_marker_color)
        markerView.setMarkerPopupColor(R.color.chart_marker_popup)
        markerView.setMarkerTextColor(R.color.chart_marker_text)
        markerView.chartView = chart

        chart.marker = markerView


        // 配置X轴，按月份显示标签
        val xAxis = chart.xAxis
        // The axis runs from 1 to 13 with centred labels, so each of the 12 month labels sits
        // between whole-number boundaries. getMonthLabel turns each value into a month name.
        xAxis.setLabelCount(12, false)
        xAxis.setValueFormatter { value, axis -> getMonthLabel(value, axis) }
        xAxis.axisMinimum = 1f
        xAxis.axisMaximum = 13f
        xAxis.setCenterAxisLabels(true)
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

        // 配置右侧Y轴
        val right = chart.axisRight
        right.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        right.gridColor = requireContext().getColor(R.color.chart_grid_color)
        right.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        // The right axis is coloured but then disabled, so it shows no labels or grid lines.
        right.isEnabled = false // 禁用右侧轴
        right.setDrawGridLines(false) // 禁用右侧网格线
    }

    /**
     * 设置ViewModel的观察者
     * 处理睡眠评分、图表记录、质量列表和无数据状态
     */
    override fun initData(savedInstanceState: Bundle?) {
        // The observers are bound to the fragment's lifecycle, so updates stop when the fragment
        // is destroyed.
        viewModel?.metaLiveData?.observe(this) { showSleepScore(it) }
        viewModel?.recordsLiveData?.observe(this) { showSleepChart(it) }
        viewModel?.qualityItemsLiveData?.observe(this) { showSleepList(it) }
        viewModel?.emptyLiveData?.observe(this) { onNoDataChanged(it) }
        // Forces the empty state before any LiveData value arrives, so a blank chart is never
        // shown while loading.
        updateViewVisibility(true)
    }

    /**
     * 初始化UI组件
     * 配置图表、日期切换、列表和监听器
     */
    override fun initView() {
        // 初始化图表和日期标签
        initChart()
        updateDateLabel()
        // 上一年按钮点击事件
        viewBinding.lastImg.setOnSingleClickListener {
            // Each tap steps back one year with no lower bound. The label and the data request
            // then follow the new date.
            date = DateUtils.getDateBefore(date, "year")
            updateDateLabel()
            requestSleepData(DateUtils.formatDateIso(date))
        }

        // 下一年按钮点击事件（防止未来日期）
        viewBinding.nextImg.setOnSingleClickListener {
            // The shown year is formatted as "yyyy" and compared with today at year precision. The
            // date moves forward only when DateUtils.isTimeAfter reports today as later than the
            // shown year, which keeps the view from stepping past the current year.
            val dateFormat = SimpleDateFormat("yyyy")
            val strDate = dateFormat.format(date)
            if (DateUtils.isTimeAfter(
                    DateUtils.getTodayDate(),
                    strDate.toString(),
                    "yyyy"
                )
            ) {
                date = DateUtils.getDateAfter(date, "year")
                updateDateLabel()
                requestSleepData(DateUtils.formatDateIso(date))
            }
        }

        // 隐藏特定设备的REM标签
        if (DeviceUtils.isBrandedDevice(requireContext())) {
            // The REM tag is hidden on both device kinds that DeviceUtils detects, and is left
            // visible on all others.
            viewBinding.tvRemTag.hide()
        } else if (DeviceUtils.isMagicDevice(requireContext())) {
            viewBinding.tvRemTag.hide()
        }


        // Opens the sleep explanation screen through the router, passing web_type 0.
        viewBinding.ivSleepScoreRem.setOnSingleClickListener {
            // 跳转到睡眠说明页
            RouterHelper.getRouter().build("/sleep_explain/activity")
                .withInt("web_type", 0)
                .navigation(context)
        }

        viewBinding.rvSleepScoreList.layoutManager = LinearLayoutManager(context)
        viewBinding.rvSleepScoreList.adapter = adapter
        adapter.register(
            SleepQualityItem::class.java,
            SleepQualityItemViewBinder("year")
        ) // 注册 Item ViewHolder
        // 注册自定义间距逻辑，最后一项留出更大的底部间距
        val spacing = requireContext().resources.getDimension(R.dimen.dp_10).toInt()
        // Every row gets `spacing` pixels below it, taken from the dp_10 dimension. The row whose
        // layout position equals itemCount - 1 gets three times that amount, so the last item has
        // a larger bottom gap.
        viewBinding.rvSleepScoreList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildLayoutPosition(view)
                val lastPosition = state.itemCount - 1
                outRect.bottom = if (position == lastPosition) {
                    spacing * 3
                } else {
                    spacing
                }
            }
        })
    }

    /**
     * 加载初始数据
     * 按当前日期请求睡眠数据
     */
    override fun loadData() {
        // This local value shadows the `date` field and holds its ISO-formatted string for the
        // request.
        val date = DateUtils.formatDateIso(date)
        requestSleepData(date)
    }
}
