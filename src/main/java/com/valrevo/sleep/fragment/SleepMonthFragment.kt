/*
 * Shows one month of sleep data: a bar chart of nightly records, a sleep score, a list of quality
 * items, and an empty-state view in their place when there is no data. A `date` cursor picks the
 * month. `initView` builds the chart, list and previous/next handlers. `initData` subscribes to
 * the view model's live data. `loadData` and each month change send the cursor's ISO date with the
 * "month" period to `loadSleepGraphData`, and results come back only through the observers.
 */
package com.valrevo.sleep.fragment

import com.valrevo.sleep.SleepDetailsViewModel

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentSleepMonthBinding
import com.valrevo.sleep.bean.SleepQualityItem
import com.valrevo.sleep.viewbinder.SleepQualityItemViewBinder
import com.valrevo.state.bean.SleepRecord
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import app.util.hide
import app.util.setInvisibleIf
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import router.RouterHelper
import app.chart.ChartStyler
import app.chart.DeviceUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint
class SleepMonthFragment : Hilt_SleepMonthFragment<SleepDetailsViewModel, FragmentSleepMonthBinding>() {
    /**
     * Month cursor, starting at the current moment; only the previous/next handlers change it, and
     * both the request date and the chart's axis range come from it.
     */
    private var date = Date()
    /**
     * Shared between the RecyclerView set up in `initView` and the quality-items observer that
     * replaces its contents.
     */
    private val adapter = MultiTypeAdapter()

    override fun loadData() {
        requestData(DateUtils.formatDateIso(date))
    }

    private fun requestData(date: String) {
        // When the view model is null, nothing is requested and the screen keeps its initial empty
        // state.
        viewModel?.loadSleepGraphData(date, "month")
    }

    private fun initChart() {
        val chart = viewBinding.sleepBarchart
        ChartStyler.styleBarChart(chart)
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)
        val markerView = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String {
                // Entries without a `SleepRecord` payload get an empty first line in the marker
                // popup.
                if (e?.data is SleepRecord) {
                    val record = e.data as SleepRecord
                    return String.format(
                        "%02d.%02d.%02d",
                        record.year,
                        record.month,
                        record.day
                    )
                }
                return ""
            }

            override fun getSecoudMarkerText(e: Entry?): String {
                if (e?.data is SleepRecord) {
                    val record = e.data as SleepRecord
                    // Total minutes are split into hours and minutes for the string resource; for
                    // example, 135 minutes passes 2 and 15.
                    return String.format(
                        getString(R.string.sleep_item_time),
                        record.total_minute / 60,
                        record.total_minute % 60
                    )
                }
                return ""
            }
        }
        markerView.setMarkerLineColor(R.color.sleep_marker_line_color)
        markerView.setMarkerColor(R.color.chart_marker_color)
        markerView.setMarkerPopupColor(R.color.chart_marker_popup)
        markerView.setMarkerTextColor(R.color.chart_marker_text)
        markerView.setChartView(chart)
        chart.marker = markerView

        // X轴
        val xAxis = chart.xAxis
        // The `true` flag forces exactly five evenly spaced labels between the axis minimum and
        // maximum.
        xAxis.setLabelCount(5, true)
        xAxis.valueFormatter =
            IAxisValueFormatter { value, axis ->
                val days = value.toInt()
                // Labels below day 1 are blank, and labels past `axisMaximum - 1` are clamped to
                // that day. With a maximum of 31, a label at 31 shows "30".
                when {
                    days < 1 -> ""
                    days > axis.axisMaximum - 1 -> String.format(
                        "%02.0f",
                        axis.axisMaximum - 1
                    )
                    else -> String.format("%02.0f", value)
                }
            }
        // These are starting bounds; the records observer resets the maximum to the selected
        // month's day count plus one.
        xAxis.axisMinimum = 1.0f
        xAxis.axisMaximum = 31.0f
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

        // Y轴 (右侧隐藏)
        val rightAxis = chart.axisRight
        rightAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        rightAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        rightAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        // The right axis is hidden, so its colours only take effect if it is enabled again.
        rightAxis.isEnabled = false
        rightAxis.setDrawGridLines(false)
    }

    override fun createBinding() = FragmentSleepMonthBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.metaLiveData?.observe(this) { metaBean ->
            if (metaBean != null) {
                // A score of zero or below shows "--" instead of the number.
                viewBinding.tvSleepScoreValue.text =
                    (if (metaBean.score > 0) metaBean.score else "--").toString()
            }
        }
        viewModel?.recordsLiveData?.observe(this) {
            // The day count comes from the cursor month, not from the records. For example, a
            // 28-day month sets the maximum to 29, so the formatter clamps the last label to "28".
            val calendar = Calendar.getInstance().apply {
                time = date
            }
            // Set before rendering, so `renderSleepBarChart` draws against the selected month's
            // range.
            viewBinding.sleepBarchart.xAxis.axisMaximum =
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH) + 1.0f
            val chart = viewBinding.sleepBarchart
            viewModel?.renderSleepBarChart(chart, "month", it)
        }
        viewModel?.qualityItemsLiveData?.observe(this) { qualityItems ->
            if (qualityItems.isNullOrEmpty()) {
                // A null list is treated as empty, so the adapter never holds null.
                adapter.items = emptyList()
            } else {
                adapter.items = qualityItems
            }
            // Replaces the whole list, so every row is rebound.
            adapter.notifyDataSetChanged()
        }
        viewModel?.emptyLiveData?.observe(this) { isEmpty ->
            updateViewVisibility(isEmpty)
        }
        // 初始显示无数据状态
        updateViewVisibility(true)
    }

    private fun updateViewVisibility(isEmpty: Boolean?) {
        // The chart is cleared only when switching to empty; non-empty data is drawn by the
        // records observer.
        if (isEmpty == true) {
            viewBinding.sleepBarchart.clear()
        }
        // isEmpty must not be null; the !! throws if emptyLiveData posts null.
        viewBinding.showTypeLayout.setInvisibleIf(isEmpty!!)
        // The chart, type layout and score views show together, while the no-data image and text
        // show in the opposite case.
        viewBinding.sleepBarchart.setInvisibleIf(isEmpty)
        viewBinding.rvSleepScoreList.setVisibleIf(!isEmpty)
        viewBinding.tvSleepScore.setVisibleIf(!isEmpty)
        viewBinding.tvSleepScoreValue.setVisibleIf(!isEmpty)
        viewBinding.ivSleepScoreRem.setVisibleIf(!isEmpty)
        viewBinding.ivNoData.setVisibleIf(isEmpty)
        viewBinding.tvNoData.setVisibleIf(isEmpty)
    }

    private fun updateDateLabel() {
        // Shows the first and last day of the cursor month, joined by a hyphen.
        val dateText = "${DateUtils.formatMonthStartDotted(date)}-${DateUtils.formatMonthEndDotted(date)}"
        viewBinding.dayText.text = dateText
    }

    override fun initView() {
        initChart()
        // 初始化时显示当前日期文本
        updateDateLabel()
        viewBinding.lastImg.setOnSingleClickListener {
            // Going back has no lower bound; each step relabels and then re-requests.
            date = DateUtils.getDateBefore(date, "month")
            updateDateLabel()
            requestData(DateUtils.formatDateIso(date))
        }

        viewBinding.nextImg.setOnSingleClickListener {
            // Uses the default locale. The cursor advances only when `isTimeAfter` returns true
            // for today against the cursor's year-month, so the next button does nothing
            // otherwise.
            val targetDate = SimpleDateFormat("yyyy-MM").format(date)
            if (DateUtils.isTimeAfter(
                    DateUtils.getTodayDate(),
                    targetDate.toString(),
                    "yyyy-MM"
                )
            ) {
                date = DateUtils.getDateAfter(date, "month")
                updateDateLabel()
                requestData(DateUtils.formatDateIso(date))
            }
        }

        // Both branches hide the same tag, so either device check leads to the same result.
        if (DeviceUtils.isOemVariant(requireContext())) {
            viewBinding.tvRemTag.hide()
        } else if (DeviceUtils.isBrandVariant(requireContext())) {
            viewBinding.tvRemTag.hide()
        }
        viewBinding.ivSleepScoreRem.setOnSingleClickListener {
            // Opens the explanation screen with `web_type` 0.
            RouterHelper.getInstance().build("/sleep_explain/activity")
                .withInt("web_type", 0)
                .navigation(context)
        }

        viewBinding.rvSleepScoreList.layoutManager = LinearLayoutManager(context)
        viewBinding.rvSleepScoreList.adapter = adapter
        // Each `SleepQualityItem` is bound with the "month" period.
        adapter.register(SleepQualityItem::class.java, SleepQualityItemViewBinder("month"))

        // 每项底部留出间距，最后一项为三倍
        val listBottomSpacing = requireContext().resources.getDimension(R.dimen.dp_10).toInt()
        viewBinding.rvSleepScoreList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Only the last adapter position gets triple spacing; for example, if the
                // dimension is 20 px, the last item gets 60 px and the others 20 px.
                val position = parent.getChildLayoutPosition(view)
                outRect.bottom =
                    if (position == state.itemCount - 1) listBottomSpacing * 3 else listBottomSpacing
            }
        })
    }
}
