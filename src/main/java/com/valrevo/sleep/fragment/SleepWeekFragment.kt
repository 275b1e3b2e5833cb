/*
 * Shows one week of sleep data: a bar chart, a sleep score, a list of quality items and a no-data
 * state. The selectedDate field is the shared state: the previous and next buttons move it by a
 * week, then updateDateRange relabels the header and fetchSleepData asks the view model for that
 * week. Results come back only through the LiveData observers registered in initData, which fill
 * the chart, score and list and toggle the empty-state views. loadData runs the first request for
 * the starting date.
 */
package com.valrevo.sleep.fragment

import com.valrevo.sleep.SleepDetailsViewModel

import com.valrevo.mvvm.base.BaseFragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chart.ChartStyler
import app.chart.DeviceUtils
import app.date.DateUtils
import app.util.hide
import app.util.setInvisibleIf
import app.util.setVisibleIf
import app.util.setOnSingleClickListener as singleClick
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentSleepWeekBinding
import com.valrevo.sleep.bean.SleepQualityItem
import com.valrevo.sleep.viewbinder.SleepQualityItemViewBinder
import com.valrevo.state.bean.SleepRecord
import com.valrevo.state.bean.SleepRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat

@AndroidEntryPoint
class SleepWeekFragment : Hilt_SleepWeekFragment<SleepDetailsViewModel, FragmentSleepWeekBinding>() {

    private val adapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * Anchor date for the shown week; it starts at the current moment, and both the header label
     * and every request are derived from it.
     */
    private var selectedDate: java.util.Date = java.util.Date()

    override fun createBinding(): FragmentSleepWeekBinding {
        return FragmentSleepWeekBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initChart()
        updateDateRange()
        viewBinding.lastImg.singleClick {
            // The date moves first, so the label and the request that follow both use the new
            // week.
            selectedDate = DateUtils.getDateBefore(selectedDate, "week")
            updateDateRange()
            fetchSleepData(DateUtils.formatDateIso(selectedDate))
        }
        viewBinding.nextImg.singleClick {
            // The date is formatted with the same yyyy-MM-dd pattern that is handed to
            // isTimeAfter, so both strings are compared in one format.
            val end = SimpleDateFormat("yyyy-MM-dd").format(selectedDate)
            // Only move forward while the selected week lies before today
            if (!DateUtils.isTimeAfter(DateUtils.getTodayDate(), end, "yyyy-MM-dd")) {
                return@singleClick
            }
            selectedDate = DateUtils.getDateAfter(selectedDate, "week")
            updateDateRange()
            fetchSleepData(DateUtils.formatDateIso(selectedDate))
        }

        val context = requireContext()
        // The REM tag is hidden if either device check is true.
        if (DeviceUtils.isRemTagHidden(context) || DeviceUtils.isRemTagDisabled(context)) {
            viewBinding.tvRemTag.hide()
        }

        viewBinding.ivSleepScoreRem.singleClick {
            ARouter.getInstance()
                .build("/sleep_explain/activity")
                .withInt("web_type", 0)
                .navigation(this@SleepWeekFragment.context)
        }

        viewBinding.rvSleepScoreList.layoutManager = LinearLayoutManager(this.context)
        viewBinding.rvSleepScoreList.adapter = adapter
        // Only SleepQualityItem has a registered binder; items of any other type given to this
        // adapter would have nothing to bind them.
        adapter.register(SleepQualityItem::class.java, SleepQualityItemViewBinder("week"))
        val margin = requireContext().resources.getDimension(R.dimen.dp_10).toInt()
        viewBinding.rvSleepScoreList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // The last row gets three times the normal gap so the list ends with extra space;
                // if dp_10 resolves to 10 px, the last row gets 30 px and every other row gets 10
                // px.
                outRect.bottom = if (parent.getChildLayoutPosition(view) == state.itemCount - 1) margin * 3 else margin
            }
        })
    }

    private fun initChart() {
        val chart = viewBinding.sleepBarchart
        ChartStyler.styleBarChart(chart)
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)

        // Both marker lines read a SleepRecord from entry.data and return an empty string when the
        // entry is null or carries other data.
        val marker = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(entry: Entry?): String {
                if (entry?.data !is SleepRecord) {
                    return ""
                }
                val record = entry.data as SleepRecord
                // Each part is zero-padded to at least two digits, so month 3 and day 7 print as
                // 03 and 07.
                return "%02d.%02d.%02d".format(record.year, record.month, record.day)
            }

            override fun getSecoudMarkerText(entry: Entry?): String {
                if (entry?.data !is SleepRecord) {
                    return ""
                }
                val record = entry.data as SleepRecord
                // Minutes split into hours and remainder, e.g. total_minute 450 gives 7 hours and
                // 30 minutes for the string resource.
                val hours = record.total_minute / 60
                val minutes = record.total_minute % 60
                return getString(R.string.sleep_item_time).format(hours, minutes)
            }
        }
        marker.setMarkerLineColor(R.color.sleep_marker_line_color)
        marker.setMarkerColor(R.color.chart_marker_color)
        marker.setMarkerPopupColor(R.color.chart_marker_popup)
        marker.setMarkerTextColor(R.color.chart_marker_text)
        marker.chartView = chart
        chart.marker = marker

        val xAxis = chart.xAxis
        xAxis.setLabelCount(7, false)
        xAxis.valueFormatter = IAxisValueFormatter { value: Float, _: AxisBase ->
            val weeks = requireContext().resources.getStringArray(R.array.weeks)
            val index = value.toInt()
            // Values 1 to 7 map to weeks[0] to weeks[6]; any other value, such as 8 at the axis
            // maximum, gets an empty label.
            if (index in 1..7) weeks[index - 1] else ""
        }
        // The range 1 to 8 holds seven one-unit slots, and centred labels place each weekday name
        // in the middle of its slot.
        xAxis.axisMinimum = 1f
        xAxis.axisMaximum = 8f
        xAxis.setCenterAxisLabels(true)
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

        val rightAxis = chart.axisRight
        rightAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        rightAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        rightAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        // The right axis is styled but then disabled, along with its grid lines.
        rightAxis.isEnabled = false
        rightAxis.setDrawGridLines(false)
    }

    override fun loadData() {
        fetchSleepData(DateUtils.formatDateIso(selectedDate))
    }

    override fun initData(arguments: Bundle?) {
        // Observers are tied to this fragment's lifecycle; a null meta leaves the score untouched,
        // and a score of 0 or below shows "--".
        viewModel?.metaLiveData?.observe(this) { meta: SleepRespData.MetaBean? ->
            if (meta != null) {
                viewBinding.tvSleepScoreValue.text = if (meta.score > 0) meta.score.toString() else "--"
            }
        }
        viewModel?.recordsLiveData?.observe(this) { records ->
            viewModel?.renderSleepBarChart(viewBinding.sleepBarchart, "week", records)
        }
        // A null or empty list both become an empty list, and notifyDataSetChanged then redraws
        // the whole list.
        viewModel?.qualityItemsLiveData?.observe(this) { items ->
            if (items == null || items.isEmpty()) {
                adapter.items = emptyList()
            } else {
                adapter.items = items
            }
            adapter.notifyDataSetChanged()
        }
        viewModel?.emptyLiveData?.observe(this) { updateVisibility(it) }
        // The page starts in the empty state until emptyLiveData emits.
        updateVisibility(true)
    }

    private fun updateVisibility(isEmpty: Boolean?) {
        // The chart is cleared only when empty, so bars from an earlier week do not stay behind.
        if (isEmpty == true) {
            viewBinding.sleepBarchart.clear()
        }
        // Views switch in two groups: the chart and type layout go invisible and the no-data views
        // show when empty, while the list and score views show only when data exists.
        viewBinding.showTypeLayout.setInvisibleIf(isEmpty!!)
        viewBinding.sleepBarchart.setInvisibleIf(isEmpty)
        viewBinding.rvSleepScoreList.setVisibleIf(!isEmpty)
        viewBinding.tvSleepScore.setVisibleIf(!isEmpty)
        viewBinding.tvSleepScoreValue.setVisibleIf(!isEmpty)
        viewBinding.ivSleepScoreRem.setVisibleIf(!isEmpty)
        viewBinding.ivNoData.setVisibleIf(isEmpty)
        viewBinding.tvNoData.setVisibleIf(isEmpty)
    }

    private fun fetchSleepData(date: String) {
        // The period is always "week"; the observers in initData handle the result.
        viewModel?.loadSleepGraphData(date, "week")
    }

    private fun updateDateRange() {
        // The header reads week start, a dash, then week end, both in the dotted format from
        // DateUtils.
        val text = buildString {
            append(DateUtils.formatWeekStartDotted(selectedDate))
            append("-")
            append(DateUtils.formatWeekEndDotted(selectedDate))
        }
        viewBinding.dayTxt.text = text
    }
}
