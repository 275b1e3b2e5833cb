/*
 * Shows the charts for one sport record. initData forwards each record from the activity's
 * SportRecordViewModel into this fragment's view model, and initView observes sportRecordLiveData.
 * On each emission, updateHeartRate and updateRangeData redraw the heart-rate line and the
 * five-zone bar and set hasHeartRateData and hasRangeData. updateHeartRateVisibility and the
 * no-data check read those flags, so the two updates must run first. The pace and stride-frequency
 * charts are configured but hidden in initView, so the no-data hint then depends on the two flags.
 */
package com.valrevo.sport.record

import android.os.Bundle
import android.text.TextUtils
import app.chart.ChartStyler
import app.date.DateUtils
import app.util.hide
import app.util.setVisibleIf
import app.util.show
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renrolin.aqfit.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.databinding.FragmentSportChartBinding
import com.talbeto.sdk.bean.TGSportRecord
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger

@AndroidEntryPoint
class SportChartFragment : Hilt_SportChartFragment<SportChartViewModel, FragmentSportChartBinding>() {

    // 标记是否有心率数据，用于控制 UI 显示
    private var hasHeartRateData = false
    // 标记是否有心率区间数据，用于控制 UI 显示
    private var hasRangeData = false

    // 心率区间条颜色（懒加载）
    private val heartRateBarColors: IntArray by lazy {
        // The order of the colors must match the order of the ratios in updateRangeData: warm-up,
        // fat burn, aerobic, anaerobic, extreme. The array is lazy because resources can only be
        // read once the fragment is attached.
        intArrayOf(
            resources.getColor(R.color.blue_73AAFF),
            resources.getColor(R.color.green_10FF88),
            resources.getColor(R.color.yellow_FFF155),
            resources.getColor(R.color.orange_FE9D64),
            resources.getColor(R.color.red_FF5151)
        )
    }

    // Gson 实例（懒加载）
    private val gson by lazy { Gson() }

    /**
     * 初始化心率图表样式
     */
    private fun setupHeartRateChart() {
        // 配置 X 轴
        viewBinding.heartRateChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            textSize = 11f
            textColor = resources.getColor(R.color.text_label_color)
            setGridColor(resources.getColor(R.color.chart_grid_color))
            setDrawAxisLine(false)
            axisMinimum = 0f
            setLabelCount(6) // 显示 6 个标签
            // Labels divide the x value by 60 and show it with no decimals, padded to two digits;
            // for example, 600 gives "10" and 120 gives "02".
            setValueFormatter { value, axis -> formatAxisMinutes(value, axis) }
        }

        // 配置右侧 Y 轴（显示数值）
        viewBinding.heartRateChart.axisRight.apply {
            axisMinimum = 0f
            textSize = 11f
            textColor = resources.getColor(R.color.text_label_color)
            setGridColor(resources.getColor(R.color.chart_grid_color))
            setDrawAxisLine(false)
        }
        // 隐藏左侧 Y 轴
        viewBinding.heartRateChart.axisLeft.isEnabled = false
    }

    override fun createBinding(): FragmentSportChartBinding =
        FragmentSportChartBinding.inflate(layoutInflater)

    override fun initView() {
        // 应用图表样式
        ChartStyler.styleLineChartAnimated(viewBinding.heartRateChart)
        
        // 配置心率图表
        setupHeartRateChart()

        // 配置心率区间条圆角半径
        viewBinding.heartRateBar.setRadius(resources.getDimension(R.dimen.dp_6))

        // 配置配速图表
        val paceChart = viewBinding.paceChart
        paceChart.setChartTitle(getString(R.string.sport_chart_pace))
            .setXAxisLabel(getString(R.string.sport_km))
            .setYAxisLabel(getString(R.string.sport_chart_pace))
            .setRadiusResId(R.dimen.dp_6)
            .setYAxisValueBgColorResId(R.color.green_3CFDD1)

        // 监听心率、区间等基础数据
        viewModel?.sportRecordLiveData?.observe(this) { sportRecord ->
            // 更新心率图表和区间
            updateHeartRate(sportRecord)
            updateRangeData(sportRecord)
            updateHeartRateVisibility()

            // 如果所有图表都没有数据或不可见，显示无数据提示
            if (!hasHeartRateData && !hasRangeData &&
                !viewBinding.paceChart.isShown() &&
                !viewBinding.stridefreqChart.isShown()
            ) {
                viewBinding.ivNoData.setVisibleIf(true)
                viewBinding.tvNoData.setVisibleIf(true)
            } else {
                viewBinding.ivNoData.setVisibleIf(false)
                viewBinding.tvNoData.setVisibleIf(false)
            }
        }

        // Hiding the chart here does not affect the observer above, which only runs when a record
        // is emitted later.
        paceChart.hide()

        // 配置步频图表
        val strideFreqChart = viewBinding.stridefreqChart
        strideFreqChart.setChartTitle(getString(R.string.sport_chart_stridefreq))
            .setXAxisLabel(getString(R.string.sport_km))
            .setYAxisLabel(getString(R.string.sport_chart_stridefreq))
            .setRadiusResId(R.dimen.dp_6)
            .setYAxisValueBgColorResId(R.color.yellow_FFBC77)
            .setYAxisMaxValue(5)

        strideFreqChart.hide()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Every record emitted by the activity-scoped view model is copied into this fragment's
        // view model, which drives the observer set up in initView.
        getActivityViewModel(requireActivity(), SportRecordViewModel::class.java)
                .sportRecord.observe(requireActivity()) { sportRecord ->
                    viewModel?.setSportRecord(sportRecord)
                }
    }

    /**
     * 加载数据
     */
    override fun loadData() {
        // 从参数中恢复运动记录
        viewModel?.restoreRecord(arguments)
    }

    /**
     * 更新心率图表可见性
     * 仅当有数据时显示标题和图表容器
     */
    private fun updateHeartRateVisibility() {
        // The heart-rate section stays visible while either the line chart or the zone bar has
        // data, and each part hides its own views separately.
        if (hasHeartRateData || hasRangeData) {
            viewBinding.heartRateChartLayout.show()
            viewBinding.heartRateChartTitle.show()
        } else {
            viewBinding.heartRateChartLayout.hide()
            viewBinding.heartRateChartTitle.hide()
        }
    }

    /**
     * 设置心率相关视图可见性
     */
    private fun setHeartRateViewsVisible(visible: Boolean) {
        viewBinding.heartRateChart.setVisibleIf(visible)
        viewBinding.tvAvgHeartrateLab.setVisibleIf(visible)
        viewBinding.tvAvgHeartrate.setVisibleIf(visible)
        viewBinding.tvMaxHeartrateLab.setVisibleIf(visible)
        viewBinding.tvMaxHeartrate.setVisibleIf(visible)
    }

    /**
     * 设置区间相关视图可见性
     */
    private fun setRangeViewsVisible(visible: Boolean) {
        viewBinding.tvHeartrateRangeLab.setVisibleIf(visible)
        viewBinding.heartRateBar.setVisibleIf(visible)
        viewBinding.ivBlueDot.setVisibleIf(visible)
        viewBinding.tvWarmUpLab.setVisibleIf(visible)
        viewBinding.tvWarmUp.setVisibleIf(visible)
        viewBinding.ivGreenDot.setVisibleIf(visible)
        viewBinding.tvFatBuringLab.setVisibleIf(visible)
        viewBinding.tvFatBuring.setVisibleIf(visible)
        viewBinding.ivYellowDot.setVisibleIf(visible)
        viewBinding.tvAerobicEnduranceLab.setVisibleIf(visible)
        viewBinding.tvAerobicEndurance.setVisibleIf(visible)
        viewBinding.ivOrangeDot.setVisibleIf(visible)
        viewBinding.tvAnaerobicEnduranceLab.setVisibleIf(visible)
        viewBinding.tvAnaerobicEndurance.setVisibleIf(visible)
        viewBinding.ivRedDot.setVisibleIf(visible)
        viewBinding.tvExtremeLab.setVisibleIf(visible)
        viewBinding.tvExtreme.setVisibleIf(visible)
    }

    /**
     * 更新心率区间数据
     */
    private fun updateRangeData(dbSportRecordBean: DBSportRecordBean) {
        // 计算总时长
        val total = dbSportRecordBean.extreme_exercise +
                dbSportRecordBean.anaerobic_exercise +
                dbSportRecordBean.aerobic_exercise +
                dbSportRecordBean.fat_burn_minutes +
                dbSportRecordBean.warm_up

        // With a zero total every ratio would be 0/0, which is NaN, so the bar and texts are
        // skipped and only hidden.
        if (total > 0) {
            hasRangeData = true
            // 计算各区间占比
            val ratios = floatArrayOf(
                dbSportRecordBean.warm_up / total.toFloat(),
                dbSportRecordBean.fat_burn_minutes / total.toFloat(),
                dbSportRecordBean.aerobic_exercise / total.toFloat(),
                dbSportRecordBean.anaerobic_exercise / total.toFloat(),
                dbSportRecordBean.extreme_exercise / total.toFloat()
            )

            // 设置心率区间条
            viewBinding.heartRateBar.setColors(heartRateBarColors, ratios)

            // 格式化时间显示
            val template = getString(R.string.hour_minute)
            viewBinding.tvWarmUp.text = DateUtils.formatMinutesSecondsPattern(
                template,
                dbSportRecordBean.warm_up * 60L
            )
            viewBinding.tvFatBuring.text = DateUtils.formatMinutesSecondsPattern(
                template,
                dbSportRecordBean.fat_burn_minutes * 60L
            )
            viewBinding.tvAerobicEndurance.text = DateUtils.formatMinutesSecondsPattern(
                template,
                dbSportRecordBean.aerobic_exercise * 60L
            )
            viewBinding.tvAnaerobicEndurance.text = DateUtils.formatMinutesSecondsPattern(
                template,
                dbSportRecordBean.anaerobic_exercise * 60L
            )
            viewBinding.tvExtreme.text = DateUtils.formatMinutesSecondsPattern(
                template,
                dbSportRecordBean.extreme_exercise * 60L
            )
        } else {
            // The zone texts keep their previous values here, but setRangeViewsVisible hides them.
            hasRangeData = false
        }

        // 更新区间相关视图可见性
        setRangeViewsVisible(hasRangeData)
    }

    /**
     * 更新心率图表
     */
    private fun updateHeartRate(dbSportRecordBean: DBSportRecordBean) {
        // 处理无心率数据的情况
        if (TextUtils.isEmpty(dbSportRecordBean.heartRate)
            || "null" == dbSportRecordBean.heartRate
        ) {
            viewBinding.tvAvgHeartrate.text = String.format(
                getString(R.string.sport_chart_times_per_minute),
                0
            )
            viewBinding.tvMaxHeartrate.text = String.format(
                getString(R.string.sport_chart_times_per_minute),
                0
            )
            hasHeartRateData = false
        } else {
            // A parse failure is logged and leaves heartRate null, which falls through to the
            // no-data branch.
            var heartRate: List<TGSportRecord.HeartRateItem>? = null
            try {
                // 使用 Gson 解析 JSON
                heartRate = gson.fromJson(dbSportRecordBean.heartRate, HeartRateItemListToken().type)
            } catch (e: Exception) {
                Logger.logException(e)
            }

            if (heartRate != null && heartRate.isNotEmpty()) {
                var offset: Long = 0
                val entries = ArrayList<Entry>()
                // 计算心率数据点的时间间隔
                val offsetValue = dbSportRecordBean.duration / heartRate.size

                // 构建图表数据点
                for (item in heartRate) {
                    entries.add(
                        Entry(offset.toFloat(), item.heartrate.toFloat())
                    )
                    offset += offsetValue
                }

                // 设置图表数据
                ChartStyler.setLineData(viewBinding.heartRateChart, entries)
                hasHeartRateData = true

                // 显示平均和最大心率
                viewBinding.tvAvgHeartrate.text = String.format(
                    getString(R.string.sport_chart_times_per_minute),
                    dbSportRecordBean.avg_hr
                )
                viewBinding.tvMaxHeartrate.text = String.format(
                    getString(R.string.sport_chart_times_per_minute),
                    dbSportRecordBean.max_hr
                )
            } else {
                // An empty list leaves the previous chart data in place but hides it.
                hasHeartRateData = false
            }
        }

        // 更新心率图表可见性
        setHeartRateViewsVisible(hasHeartRateData)
    }

    companion object {
        /**
         * 格式化坐标轴标签为分钟
         * 将秒转换为分钟显示
         *
         * @param value 原始值（秒）
         * @param axis 坐标轴
         * @return 格式化后的字符串（分钟）
         */
        fun formatAxisMinutes(value: Float, axis: AxisBase?): String {
            // Formats with half-up rounding, so 30 gives "01" and 0 gives "00"; axis is not used.
            return String.format("%02.0f", value / 60)
        }
    }

    /**
     * 心率数据列表的 Gson 类型封装
     */
    class HeartRateItemListToken : TypeToken<List<TGSportRecord.HeartRateItem>>()
}
