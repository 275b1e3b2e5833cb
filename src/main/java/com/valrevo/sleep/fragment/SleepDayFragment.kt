/*
 * Shows one day of sleep data: a date header with previous and next arrows, a bar chart with start
 * and end labels, the total duration, a score and a list of quality rows. Changing the date stores
 * it and asks the view model for "day" data. The results come back through LiveData observers set
 * in initData, which fill the chart, labels and list. A separate empty flag switches between the
 * content views and the no-data views.
 */
package com.valrevo.sleep.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chart.DeviceUtils
import app.date.DateUtils
import router.RouterHelper
import app.util.hide
import app.util.setInvisibleIf
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentSleepDayBinding
import com.valrevo.sleep.SleepDetailsViewModel
import com.valrevo.sleep.bean.SleepQualityItem
import com.valrevo.sleep.viewbinder.SleepQualityItemViewBinder
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class SleepDayFragment : Hilt_SleepDayFragment<SleepDetailsViewModel, FragmentSleepDayBinding>() {

    /**
     * Day shown on screen. It starts at the current time and moves one day per arrow tap.
     */
    private var currentDate: Date = Date()

    /**
     * Renders quality rows only after initView registers the SleepQualityItem binder on it.
     */
    private val sleepScoreAdapter = MultiTypeAdapter()

    override fun createBinding(): FragmentSleepDayBinding {
        return FragmentSleepDayBinding.inflate(layoutInflater)
    }

    /**
     * Stores the date even without a view, so later initView and loadData calls use it. Only when
     * a view exists does it refresh the header and request data.
     */
    fun updateDate(date: Date) {
        currentDate = date
        if (view != null) {
            val dateIso = DateUtils.formatDateIso(date)
            viewBinding.dayText.text = DateUtils.formatDate(date, "yyyy.MM.dd")
            loadSleepData(dateIso)
        }
    }

    fun loadSleepData(date: String) {
        // If there is no view model, the request is skipped.
        viewModel?.loadSleepGraphData(date, "day")
    }


    override fun initData(extras: Bundle?) {
        // A null list is ignored, so the previous chart stays on screen.
        viewModel?.multistageChartLiveData?.observe(this) { list ->
            viewBinding.sleepBarchart.setData(list ?: return@observe)
        }

        viewModel?.metaLiveData?.observe(this) { bean ->
            bean ?: return@observe
            // A missing start or end time becomes an empty string inside the formatted label.
            val startLabel = String.format(getString(R.string.state_sleep_start_time), bean.start_time ?: "")
            val endLabel = String.format(getString(R.string.state_sleep_end_time), bean.end_time ?: "")
            val totalTime = bean.total_minute
            // Splits the minutes into hours and remainder. For example, 135 gives 2 and 15 for the
            // sleep_item_time format.
            viewBinding.sleepTimeTxt.text = getString(R.string.sleep_duration) + " " + String.format(
                getString(R.string.sleep_item_time),
                totalTime / 60, totalTime % 60
            )
            viewBinding.sleepBarchart.setStartLabel(startLabel)
            viewBinding.sleepBarchart.setEndLabel(endLabel)

            // A score of zero or below is shown as "--".
            viewBinding.tvSleepScoreValue.text = if (bean.score > 0) bean.score.toString() else "--"
        }

        // Null and empty both clear the list; either case redraws the whole list.
        viewModel?.qualityItemsLiveData?.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                sleepScoreAdapter.items = emptyList()
            } else {
                sleepScoreAdapter.items = list
            }
            sleepScoreAdapter.notifyDataSetChanged()
        }

        viewModel?.emptyLiveData?.observe(this) { isEmpty ->
            updateEmptyState(isEmpty)
        }

        // Begins in the no-data layout until emptyLiveData reports data.
        updateEmptyState(true)

    }

    /**
     * Expects a non-null flag. The chart-area views take the flag through setInvisibleIf, the
     * score views take its negation, and the no-data views take the flag itself.
     */
    fun updateEmptyState(isEmpty: Boolean?) {
        viewBinding.showTypeLayout.setInvisibleIf(isEmpty!!)
        viewBinding.sleepTimeTxt.setInvisibleIf(isEmpty)
        viewBinding.sleepBarchart.setInvisibleIf(isEmpty)
        viewBinding.rvSleepScoreList.setVisibleIf(!isEmpty)
        viewBinding.tvSleepScore.setVisibleIf(!isEmpty)
        viewBinding.tvSleepScoreValue.setVisibleIf(!isEmpty)
        viewBinding.ivSleepScoreRem.setVisibleIf(!isEmpty)

        viewBinding.ivNoData.setVisibleIf(isEmpty)
        viewBinding.tvNoData.setVisibleIf(isEmpty)
    }

    override fun initView() {
        viewBinding.dayText.text = DateUtils.formatDate(currentDate, "yyyy.MM.dd")
        // Going back has no lower limit.
        viewBinding.lastImg.setOnSingleClickListener {
            updateDate(DateUtils.getDateBefore(currentDate, "day"))
        }
        // Moves forward only when isTimeAfter reports today's date after the shown date. On
        // today's date the tap is therefore ignored.
        viewBinding.nextImg.setOnSingleClickListener {
            // 获取当前日期
            val dateText = SimpleDateFormat("yyyy-MM-dd").format(currentDate)
            // 判断当前日期不能大于今天
            if (!DateUtils.isTimeAfter(DateUtils.getTodayDate(), dateText.toString(), "yyyy-MM-dd")) {
                return@setOnSingleClickListener
            }
            updateDate(DateUtils.getDateAfter(currentDate, "day"))
        }

        viewBinding.ivSleepScoreRem.setOnSingleClickListener {
            // Opens the explanation screen with web_type 0.
            RouterHelper.getInstance().build("/sleep_explain/activity")
                .withInt("web_type", 0)
                .navigation(context)
        }
        viewBinding.rvSleepScoreList.layoutManager = LinearLayoutManager(context)
        viewBinding.rvSleepScoreList.adapter = sleepScoreAdapter
        // The binder is built with "day" as its mode string.
        sleepScoreAdapter.register(SleepQualityItem::class.java, SleepQualityItemViewBinder("day"))

        // dp_10 in whole pixels. If it resolves to 30, middle rows get a 30 px bottom gap and the
        // last row 90 px.
        val i = requireContext().resources.getDimension(R.dimen.dp_10).toInt()
        viewBinding.rvSleepScoreList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // The last item gets a larger bottom gap
                outRect.bottom = if (parent.getChildLayoutPosition(view) == state.itemCount - 1) i * 3 else i
            }
        })

        updateRemTag()
    }

    /**
     * Hides the REM tag when either check holds; otherwise the tag keeps its laid-out visibility.
     */
    fun updateRemTag() {
        if (DeviceUtils.isRemUnsupported(requireContext())) {
            viewBinding.tvRemTag.hide()
        } else if (DeviceUtils.isRemHidden(requireContext())) {
            viewBinding.tvRemTag.hide()
        }
    }


    override fun loadData() {
        // Reloads the stored date in ISO form, so a date set before the view existed is fetched
        // here.
        loadSleepData(DateUtils.formatDateIso(currentDate))
    }
}
