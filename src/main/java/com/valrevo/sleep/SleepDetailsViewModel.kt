/*
 * Loads one user's sleep data for a date and range and turns it into observable chart and summary
 * values. loadSleepGraphData reads from local storage or from the server, depending on the user's
 * health-data cloud setting, and passes the result to publishSleepData. If the load fails, the
 * result is rebuilt from local data through getLocalSleepGraphData. publishSleepData builds the
 * stage bar through buildMultistageEntities in day mode, and the quality items, meta and empty
 * flag for every range. renderSleepBarChart turns per-period records into stacked bars for the
 * week, month and year views.
 */
package com.valrevo.sleep

import android.app.Application
import android.text.TextUtils
import app.chart.ChartStyler
import app.chart.DeviceUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.sleep.bean.SleepQualityItem
import com.valrevo.state.bean.SleepRecord
import com.valrevo.state.bean.SleepRespData
import com.valrevo.user.UserModel
import com.valrevo.widget.MultistageBarChart
import logging.Logger
import app.usersession.UserSession
import app.date.DateUtils
import java.util.Date
import javax.inject.Inject

class SleepDetailsViewModel @Inject constructor(
    val appContext: Application,
    private val sleepModel: SleepDetailsModel,
    private val userModel: UserModel
) : BaseViewModel<SleepDetailsModel>(appContext, sleepModel) {

    val multistageChartLiveData = SingleLiveEvent<List<MultistageBarChart.EntityData>>()
    val metaLiveData = SingleLiveEvent<SleepRespData.MetaBean>()
    val recordsLiveData = SingleLiveEvent<List<SleepRecord>>()
    val qualityItemsLiveData = SingleLiveEvent<List<SleepQualityItem>>()
    /**
     * True when there is nothing to show. That covers null data, no records, or both total and
     * average minutes being zero.
     */
    val emptyLiveData = SingleLiveEvent<Boolean>()

    fun loadSleepGraphData(date: String, range: String) {
        launch(
            true, {
                // The cloud flag decides the source. Local reads take a parsed date, while the
                // server call takes the raw date string.
                val isHealthDataCloudOn = userModel.isHealthDataCloudOn
                var data: SleepRespData? = null
                if (!isHealthDataCloudOn) {
                    data =
                        sleepModel.getLocalSleepGraphData(UserSession.getUserId(), UserSession.deviceId, DateUtils.parseDate(date), range)
                } else {
                    val respData =
                        sleepModel.getSleepGraphData(UserSession.getUserId(), UserSession.deviceId, date, range)
                    data = respData.data
                }
                publishSleepData(data,range)
            },
            {
                // The error is logged, then a second launch rebuilds the screen from local data,
                // so the view still receives values after a failed request.
                error -> Logger.d(error)
                // Fall back to the locally stored data when the request fails
                launch(false) { getLocalSleepGraphData(date, range) }
            }
        )
    }

    fun publishSleepData(
        data: SleepRespData?,
        range: String
    ){
        if (data != null){
            // Only the exact string "day" selects the single-night layout. Any other range is
            // treated as an aggregated view.
            val isDayMode = "day" == range
            if (isDayMode) {
                buildMultistageEntities(data)
                if ((data.records?.size ?: 0) > 0) {
                    // The start comes from the first record's full date-time. If it can't be
                    // parsed, the current time is shown instead.
                    val startTimeStr = data.records?.firstOrNull()?.start_time ?: ""
                    val startDate = DateUtils.parseDateOrNull(startTimeStr, "yyyy-MM-dd HH:mm:ss")
                    val startTime = DateUtils.formatDate(startDate ?: Date(), "HH:mm")

                    val lastRecord = data.records?.lastOrNull()
                    // end_time holds only a time of day, so the record's date is joined to it
                    // before parsing. For example, an end_time of "06:30:00" comes out as "06:30".
                    val endTimeStr = "${lastRecord?.date} ${lastRecord?.end_time}"
                    val endDate = DateUtils.parseDateOrNull(endTimeStr, "yyyy-MM-dd HH:mm:ss")
                    val endTime = DateUtils.formatDate(endDate ?: Date(), "HH:mm")

                    // Times derived from the records fill the meta only where it has none, so
                    // values already in the meta are kept.
                    if (TextUtils.isEmpty(data.meta?.start_time)) {
                        data.meta?.start_time = startTime
                    }
                    if (TextUtils.isEmpty(data.meta?.end_time)) {
                        data.meta?.end_time = endTime
                    }
                }
            } else {
                // Aggregated ranges publish the raw records for the bar chart. Day mode publishes
                // none.
                recordsLiveData.value = data.records
            }

            val items = mutableListOf<SleepQualityItem>()
            data.ratio?.run {
                items.add(SleepQualityItem(1, timeToFallAsleep
                    ?: "--:--",
                    timeToFallAsleepType))
                // Day mode shows that night's total minutes. Other ranges show the average over
                // the period.
                val totalMinute = if (isDayMode) data.meta?.total_minute else {
                     data.meta?.avg_total_minute
                }
                items.add(SleepQualityItem(2, totalMinute.toString(),
                    totalMinuteType))
                items.add(SleepQualityItem(3, deepSleepRatio.toString(),
                    deepSleepRatioType))
                items.add(SleepQualityItem(4, lightSleepRatio.toString(),
                    lightSleepRatioType))
                // The fifth item, eye-move sleep, is added only when DeviceUtils.isOyDevice
                // reports that device type.
                if (DeviceUtils.isOyDevice(appContext)) {
                    items.add(SleepQualityItem(5, eyeMoveSleepRatio.toString(),
                        eyeMoveSleepRatioType))
                }

                // The score is copied into meta before meta is published below, so observers see
                // it.
                data.meta?.score = score
            }
            qualityItemsLiveData.value = items
            metaLiveData.value = data.meta

            // && binds tighter than ||. The flag is therefore true when records are missing or
            // empty, or when both totals are zero.
            emptyLiveData.value = data.records.isNullOrEmpty() || (data.meta?.total_minute
                ?: 0) == 0 && (data.meta?.avg_total_minute ?: 0) == 0
        } else {
            // A null result signals no data, so the previous date's chart doesn't stay.
            emptyLiveData.value = true
        }

    }

    fun buildMultistageEntities(data: SleepRespData) {
        val records = data.records
        // Merge consecutive records that share the same sleep status
        val mergedRecords = records?.let { recs ->
            val result = ArrayList<SleepRecord>()
            var current: SleepRecord? = null
            for (record in recs) {
                // Each run of records with equal sleep_status is folded into its first record,
                // which is changed in place. For example, statuses 2, 2, 3 with durations 10, 20,
                // 5 give two bars: 30 and 5.
                if (current != null && record.sleep_status == current.sleep_status) {
                    current.duration_minutes += record.duration_minutes
                    current.wake_minute += record.wake_minute
                    current.total_minute += record.total_minute
                    current.deep_sleep_minute += record.deep_sleep_minute
                    current.light_sleep_minute += record.light_sleep_minute
                    current.eye_move_sleep_minute += record.eye_move_sleep_minute
                    current.end_time = record.end_time
                } else {
                    current = record
                    result.add(record)
                }
            }
            result
        }

        val entities = ArrayList<MultistageBarChart.EntityData>()
        // The sum of all durations is the shared denominator for every bar's width. Merging keeps
        // this total unchanged.
        val totalSeconds = mergedRecords?.sumOf { it.duration_minutes }?.toFloat() ?: 0f
        mergedRecords?.forEach { record ->
            // Map the record's sleep status to the chart's stage index
            val statusType = when (record.sleep_status) {
                1 -> 0
                2 -> 2
                3 -> 3
                4 -> 1
                else -> 0
            }
            val statusRes = when (statusType) {
                0 -> appContext.getString(R.string.sleep_clear_title)
                1 -> "REM"
                2 -> appContext.getString(R.string.sleep_light_title)
                3 -> appContext.getString(R.string.sleep_deep_title)
                else -> "REM"
            }
            // start_time carries a full date-time, but end_time is time-only, so each is parsed
            // with its own pattern.
            val startTimeLabel = DateUtils.reformatToTime(record.start_time ?: "", "yyyy-MM-dd HH:mm:ss")
            val endTimeLabel = DateUtils.reformatToTime(record.end_time ?: "", "HH:mm:ss")
            entities.add(MultistageBarChart.EntityData(statusType, record.duration_minutes, totalSeconds, statusRes, "$startTimeLabel-$endTimeLabel"))
        }
        // postValue queues the value for the main thread. It can therefore arrive after the values
        // that publishSleepData sets directly.
        multistageChartLiveData.postValue(entities)
    }

    /**
     * Reads local data for the date and range and publishes it through the same path as a normal
     * load.
     */
    suspend fun getLocalSleepGraphData(date: String, range: String) {
        val rawData = sleepModel.getLocalSleepGraphData(UserSession.getUserId(), UserSession.deviceId,
                    DateUtils.parseDate(date), range)
        publishSleepData(rawData,range)
    }

    fun renderSleepBarChart(
        barChart: BarChart,
        chartRange: String,
        sleepData: List<SleepRecord>?
    ) {
        val entries = ArrayList<BarEntry>()
        sleepData?.run {
            indices.forEach { i ->
                val sleep = this[i]
                // The stack order is deep, light, eye-move, then wake. The colors in
                // R.array.sleep_colors are applied to the stack segments.
                val concat = floatArrayOf(
                    sleep.deep_sleep_minute.toFloat(),
                    sleep.light_sleep_minute.toFloat(),
                    sleep.eye_move_sleep_minute.toFloat(),
                    sleep.wake_minute.toFloat()
                )
                // These offsets place each bar between integer ticks. For example, week index 0
                // goes at 1.5, and day 7 of a month goes at 7.5.
                val xVal = when (chartRange) {
                    "week" -> i.toFloat() + 1.5f
                    "month" -> sleep.day + 0.5f
                    "year" -> sleep.month + 0.5f
                    else -> i.toFloat()

                }
                val newEntry = BarEntry(xVal, concat, sleep)
                // A stacked entry's y is the sum of its segments. Periods with no minutes are
                // dropped, which leaves gaps in the chart.
                if (newEntry.y > 0f) {
                    entries.add(newEntry)
                }
            }
        }

        val sleepColors = barChart.context.resources.getIntArray(R.array.sleep_colors)
        ChartStyler.setBarDataColors(barChart, entries, sleepColors.toList())
    }

}
