/*
 * Builds sleep chart data for a year, month, week or single day from locally stored nightly rows,
 * and also passes remote requests straight through to the API. getLocalSleepGraphData reads rows
 * through the lazily created DAO. For year, month and week it first lays out empty calendar slots,
 * then one of the fill helpers averages the rows into those slots and into the meta and ratio
 * objects. For a single day, fillDayRecords turns the stored per-stage JSON into timed segments.
 * Every path ends in fillRatio, which turns the averaged minutes into scores and stage ratios on
 * the ratio object.
 */
package com.valrevo.sleep

import android.text.TextUtils
import api.AppApi
import com.google.gson.reflect.TypeToken
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.SleepDao
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.state.bean.SleepRecord
import com.valrevo.state.bean.SleepRespData
import app.chart.DeviceUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.data.provider.DataProvider
import app.sleep.SleepScoreCalculator
import app.date.DateUtils

class SleepDetailsModel @Inject constructor(private val repository: DataProvider) : BaseModel(repository) {

    /**
     * Built on first use, so the service is only looked up when getSleepGraphData actually runs.
     */
    private val apiService: AppApi by lazy { getService(AppApi::class.java) }
    /**
     * Also lazy; the first access happens inside the IO context of getLocalSleepGraphData.
     */
    private val sleepDao: SleepDao by lazy { getDatabase(AppDatabase::class.java).getSleepDao() }

    /**
     * A named TypeToken subclass keeps the generic List<SleepRecord> type available at runtime, so
     * Gson can build SleepRecord items instead of untyped maps.
     */
    private class SleepRecordListType : TypeToken<List<SleepRecord>>()

    /**
     * Returns a response whose meta, records and ratio are never null; a range other than the four
     * known strings yields that empty shell with nothing filled in.
     */
    suspend fun getLocalSleepGraphData(userId: Long, deviceId: Long, date: Date, range: String): SleepRespData {
        return withContext(Dispatchers.IO) {
            val cal: Calendar = Calendar.getInstance()
            cal.time = date
            // Calendar.MONTH is zero-based, so month is shifted to 1..12 to match the DAO queries
            // and the stored row fields.
            val year: Int = cal.get(Calendar.YEAR)
            val month: Int = cal.get(Calendar.MONTH) + 1
            val day: Int = cal.get(Calendar.DAY_OF_MONTH)

            val sleepRespData = SleepRespData()
            val metaBean = SleepRespData.MetaBean()
            sleepRespData.meta = metaBean
            // A list of size 0, so it starts empty; the branches below append the calendar slots
            // to it.
            val records = MutableList<SleepRecord>(0) { SleepRecord() }
            sleepRespData.records = records
            val ratio = SleepRespData.Ratio()
            sleepRespData.ratio = ratio
            when (range) {
                "year" -> {
                    val list = sleepDao.getDataByYear(userId, deviceId, year)
                    // Nights with no recorded minutes are dropped so they do not lower the
                    // averages, which divide by the number of rows kept.
                    val entityList: MutableList<DBSleepBean>? = list?.filterTo(mutableListOf()) { it.total_minute > 0 }
                    for (i in 1..12) {
                        val sleepRecord = SleepRecord()
                        // formatYmd is passed the zero-based month (i - 1), while the month field
                        // keeps the 1-based value; for i = 3 the field is 3.
                        sleepRecord.date = DateUtils.formatYmd(year, i - 1, 1)
                        sleepRecord.year = year
                        sleepRecord.month = i
                        sleepRecord.day = 1
                        records.add(sleepRecord)
                    }
                    fillYearlyRecords(entityList, sleepRespData)
                }

                "month" -> {
                    val list = sleepDao.getDataByMonth(userId, deviceId, year, month)
                    val entityList: MutableList<DBSleepBean>? = list?.filterTo(mutableListOf()) { it.total_minute > 0 }
                    // One slot per date string of the month containing date, so days without data
                    // still appear as empty records.
                    val monthDates = DateUtils.getMonthDates(date)
                    for (monthDate in monthDates) {
                        val sleepRecord = SleepRecord()
                        sleepRecord.date = monthDate
                        // Shadows the date parameter; the parsed triple holds year, month and day
                        // in that order.
                        val date = DateUtils.parseYearMonthDay(monthDate)
                        sleepRecord.year = date.first
                        sleepRecord.month = date.second
                        sleepRecord.day = date.third
                        records.add(sleepRecord)
                    }
                    fillDailyRecords(entityList, sleepRespData)
                }

                "week" -> {
                    // The same start and end bounds are used for the DAO query; the slots below
                    // come from getWeekDates separately.
                    val start = DateUtils.formatWeekStart(cal.time, 2)
                    val end = DateUtils.formatWeekEnd(cal.time, 2)
                    val entityList: MutableList<DBSleepBean>? =
                        sleepDao.getDataByWeek(
                            userId, deviceId, start, end
                        )?.filterTo(mutableListOf()) { it.total_minute > 0 }
                    val weekDates = DateUtils.getWeekDates(date)
                    for (weekDate in weekDates) {
                        val sleepRecord = SleepRecord()
                        sleepRecord.date = weekDate
                        val date = DateUtils.parseYearMonthDay(weekDate)
                        sleepRecord.year = date.first
                        sleepRecord.month = date.second
                        sleepRecord.day = date.third
                        records.add(sleepRecord)
                    }
                    fillDailyRecords(entityList, sleepRespData)
                }

                "day" -> {
                    // A single row at most. Unlike the other ranges it is not filtered on
                    // total_minute, and records get sleep segments rather than calendar slots.
                    val entity = sleepDao.getData(userId, deviceId, year, month, day)
                    fillDayRecords(entity, sleepRespData)
                }
            }
            sleepRespData
        }
    }

    /**
     * Forwards the raw date string and range to the API unchanged; none of the local filling logic
     * applies to this result.
     */
    suspend fun getSleepGraphData(userId: Long, deviceId: Long, date: String, range: String): BaseResponse<SleepRespData?> {
        return withContext(Dispatchers.IO) {
            apiService.getSleepData(userId, deviceId, date, range)
        }
    }

    private fun formatSleepDateTime(
        totalMinutes: Int, wakeMinutes: Int,
        y: Int, m: Int, d: Int, h: Int, min: Int,
    ): String {
        // On these devices the wake minutes are added to the sleep duration
        val total = totalMinutes + if (repository.getContext()?.let { DeviceUtils.isWakeCountingDevice(it) } == true ||
            repository.getContext()?.let { DeviceUtils.isScoringDevice(it) } == true
        ) {
            wakeMinutes
        } else {
            0
        }
        // Steps back from the wake-up time by the sleep length. On a scoring device with 420
        // minutes total, 30 awake and a 07:00 end, it steps back 450 minutes, giving 23:30 of the
        // previous day. If the context is null, both device checks fail and no wake minutes are
        // added.
        return DateUtils.formatMinutesBefore(
            total, y, m, d, h, min, "yyyy-MM-dd HH:mm:ss"
        )
    }

    private fun fillRatio(
        totalMinutes: Int,
        lightMinutes: Int,
        deepMinutes: Int,
        eyeMoveMinutes: Int,
        remMinutes: Int,
        time: String?,
        times: List<String>?,
        ratio: SleepRespData.Ratio?,
    ) {
        // remMinutes only feeds the stage ratios; every caller in this class passes 0 for it.
        val score = SleepScoreCalculator.overallScore(totalMinutes, lightMinutes, deepMinutes, eyeMoveMinutes)
        val ratios = SleepScoreCalculator.sleepStageRatios(totalMinutes, lightMinutes, deepMinutes, eyeMoveMinutes, remMinutes)
        val lightRatio = ratios["lightSleepRatio"] ?: 0
        val deepRatio = ratios["deepSleepRatio"] ?: 0
        val eyeMoveRatio = ratios["eyeMoveSleepRatio"] ?: 0
        val lightType = SleepScoreCalculator.lightSleepRatioType(lightRatio)
        val deepType = SleepScoreCalculator.deepSleepRatioType(deepRatio)
        val eyeMoveType = SleepScoreCalculator.eyeMoveRatioType(eyeMoveRatio)
        // A single bedtime string is cut down to HH:mm. When a list of times is given, its average
        // replaces that value, so the list wins if both are present; callers pass exactly one of
        // the two.
        var bedTime: String? = null
        if (!time.isNullOrEmpty()) {
            val t = DateUtils.splitDateTimeHms(time)
            bedTime = String.format("%02d:%02d", t.first, t.second)
        }
        if (!times.isNullOrEmpty()) {
            bedTime = SleepScoreCalculator.averageClockTime(times)
        }
        val bedTimeType = SleepScoreCalculator.bedtimeType(bedTime)
        val totalMinuteType = SleepScoreCalculator.durationGroup(totalMinutes)

        // A null ratio silently discards every computed value.
        ratio?.apply {
            this.score = score
            this.deepSleepRatio = deepRatio
            this.deepSleepRatioType = deepType
            this.lightSleepRatio = lightRatio
            this.lightSleepRatioType = lightType
            this.eyeMoveSleepRatio = eyeMoveRatio
            this.eyeMoveSleepRatioType = eyeMoveType
            this.totalMinuteType = totalMinuteType
            this.timeToFallAsleep = bedTime
            this.timeToFallAsleepType = bedTimeType
        }
    }

    /**
     * Averages the rows of a week or month. Each row's totals go to the slot whose date contains
     * that day's formatted date. The sums are divided by the row count using integer division;
     * totals of 400, 450 and 425 minutes over 3 rows give 425.
     */
    private fun fillDailyRecords(entityList: MutableList<DBSleepBean>?, sleepRespData: SleepRespData) {
        if (!entityList.isNullOrEmpty()) {
            var totalSum = 0
            var lightSum = 0
            var deepSum = 0
            var eyeMoveSum = 0
            var times: MutableList<String>? = null
            for (sleepBean in entityList) {
                val time = DateUtils.formatYmd(sleepBean.year, sleepBean.month - 1, sleepBean.day)
                // If no slot matches, the values are written into a fresh record that is not added
                // to the records list.
                val sleepRecord = sleepRespData.records?.firstOrNull { it.date?.contains(time) == true } ?: SleepRecord().apply {
                    date = time
                }

                sleepRecord.year = sleepBean.year
                sleepRecord.month = sleepBean.month
                sleepRecord.day = sleepBean.day
                sleepRecord.total_minute = sleepBean.total_minute
                sleepRecord.wake_minute = sleepBean.wake_minute
                sleepRecord.deep_sleep_minute = sleepBean.deep_sleep_minute
                sleepRecord.light_sleep_minute = sleepBean.light_sleep_minute
                sleepRecord.eye_move_sleep_minute = sleepBean.eye_move_sleep_minute
                // The derived sleep start of each night is collected, so the average bedtime
                // reflects every row.
                val end = formatSleepDateTime(
                    sleepBean.total_minute,
                    sleepBean.wake_minute,
                    sleepBean.year,
                    sleepBean.month,
                    sleepBean.day,
                    sleepBean.end_time_hour,
                    sleepBean.end_time_minute
                )
                if (times == null) {
                    times = mutableListOf()
                }
                times.add(end)
                totalSum += sleepBean.total_minute
                lightSum += sleepBean.light_sleep_minute
                deepSum += sleepBean.deep_sleep_minute
                eyeMoveSum += sleepBean.eye_move_sleep_minute
            }
            // entityList is non-empty here, so the division cannot be by zero.
            val totalMinutes = totalSum / entityList.size
            sleepRespData.meta?.avg_total_minute = totalMinutes
            fillRatio(
                totalMinutes,
                lightSum / entityList.size,
                deepSum / entityList.size,
                eyeMoveSum / entityList.size,
                0,
                null,
                times,
                sleepRespData.ratio
            )

            // With a single night on a scoring device, that night's stored score replaces the
            // computed one.
            if (repository.getContext()?.let { DeviceUtils.isScoringDevice(it) } == true && entityList.size == 1) {
                val lastOrNull = entityList.lastOrNull()
                sleepRespData.ratio?.score = lastOrNull?.sleep_score ?: 0
            }
        }
    }

    private fun fillDayRecords(
        dbSleepBean: DBSleepBean?,
        sleepRespData: SleepRespData
    ) {
        if (dbSleepBean != null) {
            // Segments are parsed only when the JSON column is non-empty. A parse failure is
            // logged and leaves recordList as it was, so the loop below may add no segments.
            if (!TextUtils.isEmpty(dbSleepBean.records)) {
                try {
                    dbSleepBean.recordList = DeviceUtils.getGson()
                        .fromJson(
                            dbSleepBean.records,
                            SleepRecordListType().type
                        )
                } catch (e: Exception) {
                    Logger.d(e)
                }
            }

            val total = dbSleepBean.total_minute
            // Derived sleep start; fillRatio reduces it to the HH:mm bedtime.
            val end = formatSleepDateTime(
                dbSleepBean.total_minute,
                dbSleepBean.wake_minute,
                dbSleepBean.year,
                dbSleepBean.month,
                dbSleepBean.day,
                dbSleepBean.end_time_hour,
                dbSleepBean.end_time_minute
            )
            val endDate =
                String.format("%02d:%02d:00", dbSleepBean.end_time_hour, dbSleepBean.end_time_minute)

            sleepRespData.meta?.apply {
                total_minute = total
                wake_minute = dbSleepBean.wake_minute
                light_sleep_minute = dbSleepBean.light_sleep_minute
                deep_sleep_minute = dbSleepBean.deep_sleep_minute
                eye_move_sleep_minute = dbSleepBean.eye_move_sleep_minute
            }

            // Segments are laid out back to back, counting forward from sleep start. totalMinute
            // holds the minutes already used by earlier segments.
            val list = dbSleepBean.recordList
            var totalMinute = 0
            if (list != null) {
                for (record in list) {
                    val sleepRecord = SleepRecord()
                    sleepRecord.sleep_status = record.sleep_status
                    sleepRecord.duration_minutes = record.duration_minutes
                    sleepRecord.year = dbSleepBean.year
                    sleepRecord.month = dbSleepBean.month
                    sleepRecord.day = dbSleepBean.day
                    sleepRecord.date =
                        String.format("%04d-%02d-%02d", sleepRecord.year, sleepRecord.month, sleepRecord.day)
                    // Start is total minus the minutes used so far, counted back from the wake-up
                    // time. With 480 total and segments of 120 and 60, the first runs from 480 to
                    // 360 minutes before the end, the second from 360 to 300. Wake minutes are not
                    // added here, unlike in formatSleepDateTime.
                    val startTime = DateUtils.formatMinutesBefore(
                        dbSleepBean.total_minute - totalMinute,
                        dbSleepBean.year,
                        dbSleepBean.month,
                        dbSleepBean.day,
                        dbSleepBean.end_time_hour,
                        dbSleepBean.end_time_minute,
                        "yyyy-MM-dd HH:mm:ss"
                    )
                    // Added between the two calls, so this segment's end is the next segment's
                    // start.
                    totalMinute += record.duration_minutes
                    // Only the time of day is kept for the end, while the start carries the full
                    // date.
                    val endTime = DateUtils.formatMinutesBefore(
                        dbSleepBean.total_minute - totalMinute,
                        dbSleepBean.year,
                        dbSleepBean.month,
                        dbSleepBean.day,
                        dbSleepBean.end_time_hour,
                        dbSleepBean.end_time_minute,
                        "HH:mm:ss"
                    )
                    sleepRecord.start_time = startTime
                    sleepRecord.end_time = endTime
                    // The segment list is appended after any existing entries; in the day range
                    // the list starts empty.
                    sleepRespData.records?.add(sleepRecord)
                }
            }
            fillRatio(
                total,
                dbSleepBean.light_sleep_minute,
                dbSleepBean.deep_sleep_minute,
                dbSleepBean.eye_move_sleep_minute,
                0,
                end,
                null,
                sleepRespData.ratio
            )
            // On scoring devices the stored score always overrides the computed one for a day.
            if (repository.getContext()?.let { DeviceUtils.isScoringDevice(it) } == true) {
                sleepRespData.ratio?.score = dbSleepBean.sleep_score
            }
        }
    }

    private fun fillYearlyRecords(
        entityList: MutableList<DBSleepBean>?,
        sleepRespData: SleepRespData
    ) {
        if (!entityList.isNullOrEmpty()) {
            // LinkedHashMap keeps months in the order they first appear among the rows.
            val hashMap: LinkedHashMap<Int, ArrayList<DBSleepBean>> = linkedMapOf()
            for (sleepBean in entityList) {
                val dataList = hashMap.getOrPut(sleepBean.month) { arrayListOf() }
                dataList.add(sleepBean)
            }
            var totalSum = 0
            var lightSum = 0
            var deepSum = 0
            var eyeMoveSum = 0
            var times: MutableList<String>? = null
            for (item in hashMap) {
                val y = item.value.last().year
                val m = item.value.last().month
                val time = DateUtils.formatYmd(y, m - 1, 1)
                // The slot is matched by month number only, so the year's twelve slots receive
                // each month's averages.
                val sleepRecord = sleepRespData.records?.firstOrNull { it.month == item.key }
                    ?: SleepRecord().apply {
                        date = time
                    }
                sleepRecord.year = y
                sleepRecord.month = m
                sleepRecord.day = 1
                // Every group holds at least one row because getOrPut only creates a list when
                // adding to it, so size is never 0.
                val size = if (item.value.isNotEmpty()) item.value.size else 1
                // 轻浅睡时长
                var lightMinute = 0
                // 深睡时长
                var deepMinute = 0
                // 清醒时长
                var wakeMinute = 0
                // 总时长
                var totalMinute = 0
                var eyeMoveMinute = 0
                for (dbSleep in item.value) {
                    wakeMinute += dbSleep.wake_minute
                    totalMinute += dbSleep.total_minute
                    deepMinute += dbSleep.deep_sleep_minute
                    lightMinute += dbSleep.light_sleep_minute
                    eyeMoveMinute += dbSleep.eye_move_sleep_minute

                    val end = formatSleepDateTime(
                        dbSleep.total_minute,
                        dbSleep.wake_minute,
                        dbSleep.year,
                        dbSleep.month,
                        dbSleep.day,
                        dbSleep.end_time_hour,
                        dbSleep.end_time_minute
                    )
                    if (times == null) {
                        times = mutableListOf()
                    }
                    times.add(end)

                }
                // Each slot stores its own month's average per night, with integer division.
                sleepRecord.light_sleep_minute = lightMinute / size
                sleepRecord.deep_sleep_minute = deepMinute / size
                sleepRecord.wake_minute = wakeMinute / size
                sleepRecord.eye_move_sleep_minute = eyeMoveMinute / size
                sleepRecord.total_minute = totalMinute / size
                // The year totals collect raw minutes, not monthly averages, so nights in busier
                // months weigh more.
                totalSum += totalMinute
                lightSum += lightMinute
                deepSum += deepMinute
                eyeMoveSum += eyeMoveMinute
            }
            // The divisor is the number of nights, not months. With January nights of 400 and 420
            // and a February night of 390, January holds 410, February 390, and the year average
            // is 1210 / 3 = 403.
            val totalMinutes = totalSum / entityList.size
            sleepRespData.meta?.avg_total_minute = totalMinutes
            fillRatio(
                totalMinutes, lightSum / entityList.size, deepSum / entityList.size, eyeMoveSum / entityList.size,
                0,
                null,
                times,
                sleepRespData.ratio
            )
            // As with daily data, the stored score replaces the computed one only when the whole
            // year has exactly one night.
            if (repository.getContext()?.let { DeviceUtils.isScoringDevice(it) } == true && entityList.size == 1) {
                val lastOrNull = entityList.lastOrNull()
                sleepRespData.ratio?.score = lastOrNull?.sleep_score ?: 0
            }
        }
    }

}
