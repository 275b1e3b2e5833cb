/*
 * Holds the home screen response, with one nullable section per metric, and converts a section's
 * records into database entities. Each builder gets the day from dayOf using the first record's
 * date. The blood-oxygen and stress builders also use epochSeconds to turn minute offsets into
 * timestamps. The builders read none of the response's own fields, so they can be called with any
 * list.
 */
package com.valrevo.main.bean

import app.date.DateUtils
import com.google.gson.Gson
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.state.bean.HeartRateDbItem
import com.valrevo.state.bean.SpoDbItem
import com.valrevo.state.bean.StressDbItem
import com.valrevo.stress.bean.StressRecord
import java.util.Calendar
import java.util.Date
import com.valrevo.spo.bean.SpoRecord
import com.valrevo.sport.bean.HeartRateRecord
import com.valrevo.state.bean.SleepRecord
import com.valrevo.state.bean.StepsRecord

/**
 * Every section may be null independently, so callers must check each map and its rcords list
 * before use.
 */
data class HomeRespData(
    var bloodOxygenMap: BloodOxygenMap?,
    var heartRateMap: HeartRateMap?,
    var slumberMap: SlumberMap?,
    var sportMap: SportMap?,
    var stepMap: StepMap?,
    var stressMap: StressMap? = null
) {
    data class BloodOxygenMap(
        var avg: Int,
        var rcords: List<SpoRecord>?
    )

    data class HeartRateMap(
        var avg: Int,
        var rcords: List<HeartRateRecord>?
    )

    data class SlumberMap(
        var count: Int,
        var rcords: List<SleepRecord>?
    )

    data class SportMap(
        var rcords: List<DBSportRecordBean>?
    )

    /**
     * count defaults to 0, so a step section built without one reads as zero steps.
     */
    data class StepMap(
        var count: Int = 0,
        var rcords: List<StepsRecord>?
    )

    /**
     * This section's list is named records, while every other section uses rcords.
     */
    data class StressMap(
        var avg: Int = 0,
        var records: List<StressRecord>?
    )

    // The builders below turn the server's records of one day into the Room row of that day. The
    // rows come from the server, so they are marked as uploaded (updateTag = 1).

    /** Year, month, day of a "yyyy-MM-dd" date; today when the server sent none. */
    private fun dayOf(date: String?): Triple<Int, Int, Int> =
        if (date.isNullOrEmpty()) DateUtils.getYearMonthDay(Date()) else DateUtils.parseYearMonthDay(date)

    /** Epoch seconds of [minuteOffset] minutes into the given day. */
    private fun epochSeconds(year: Int, month: Int, day: Int, minuteOffset: Int): Long {
        /**
         * clear() drops the current time fields, so the result is local midnight of the given day.
         * Month is 1-based here and 0-based in Calendar, hence month - 1. An offset of 90 adds
         * 5400 seconds to that midnight.
         */
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, day)
        return calendar.timeInMillis / 1000 + minuteOffset * 60L
    }

    fun buildDbSteps(records: List<StepsRecord>, userId: Long, deviceId: Long): DBStepsBean {
        // An empty list falls back to today's date here.
        val (year, month, day) = dayOf(records.firstOrNull()?.date)
        val bean = DBStepsBean(0L, deviceId, userId, year, month, day)
        // maxOf throws on an empty list, so at least one record is required despite the date
        // fallback. time is the latest offset while the other values are sums: offsets 60 and 120
        // with 100 and 250 steps give time 120 and step 350.
        bean.time = records.maxOf { it.minute_offset }
        bean.step = records.sumOf { it.step_count }
        bean.cal = records.sumOf { it.calories }
        bean.distance = records.sumOf { it.distance }
        bean.duration = records.sumOf { it.active_time }
        // The full record list is kept as JSON alongside the totals.
        bean.stepdetailed = Gson().toJson(records)
        bean.updateTag = 1
        return bean
    }

    fun buildDbSportRecord(record: DBSportRecordBean): DBSportRecordBean {
        // Changes and returns the same object that was passed in, not a copy.
        record.id = 0
        record.updateTag = 1
        return record
    }

    /** Sleep stages: 1 awake, 2 light, 3 deep, 4 eye move (see SleepRecord). */
    fun buildDbSleepBean(slumberMap: SlumberMap, userId: Long, deviceId: Long): DBSleepBean {
        val records = slumberMap.rcords.orEmpty()
        val (year, month, day) = dayOf(records.firstOrNull()?.date)
        val bean = DBSleepBean(0L, null, deviceId, userId, year, month, day)
        for (record in records) {
            when (record.sleep_status) {
                // Awake minutes go to wake_minute only. Any status outside 1 to 4 is counted in
                // sleep_item_count but adds no minutes.
                1 -> bean.wake_minute += record.duration_minutes
                2 -> {
                    bean.light_sleep_count++
                    bean.light_sleep_minute += record.duration_minutes
                }
                3 -> {
                    bean.deep_sleep_count++
                    bean.deep_sleep_minute += record.duration_minutes
                }
                4 -> {
                    bean.eye_move_sleep_count++
                    bean.eye_move_sleep_minute += record.duration_minutes
                }
            }
        }
        // Excludes awake time: light 120, deep 90 and eye move 30 with 15 awake give a total of
        // 240.
        bean.total_minute = bean.light_sleep_minute + bean.deep_sleep_minute + bean.eye_move_sleep_minute
        bean.sleep_item_count = records.size
        // end_time ends with "HH:mm" or "HH:mm:ss"
        records.lastOrNull()?.end_time?.substringAfter(' ')?.split(':')?.let { parts ->
            bean.end_time_hour = parts.getOrNull(0)?.toIntOrNull() ?: 0
            // Takes the text after the first space, or the whole text if there is none, so "...
            // 07:15" gives hour 7 and minute 15. A part that is not a number becomes 0.
            bean.end_time_minute = parts.getOrNull(1)?.toIntOrNull() ?: 0
        }
        bean.records = Gson().toJson(records)
        bean.updateTag = 1
        return bean
    }

    fun buildDbHeartRate(records: List<HeartRateRecord>, userId: Long, deviceId: Long): DBHeartBean {
        val (year, month, day) = dayOf(records.firstOrNull()?.date)
        val sorted = records.sortedBy { it.minuteOffset }
        // sorted.first() throws on an empty list, so at least one record is required.
        val bean = DBHeartBean(0L, deviceId, userId, sorted.first().minuteOffset, year, month, day)
        // previous starts at the first offset, so the first item's delta is 0. Offsets 30, 35 and
        // 45 become deltas 0, 5 and 10.
        var previous = bean.minute_offset
        // Each stored item holds its distance in minutes from the previous sample.
        val items = sorted.map { record ->
            HeartRateDbItem(record.minuteOffset - previous, record.heartRate).also { previous = record.minuteOffset }
        }
        // Zero readings are skipped, so 0, 62 and 58 give 58. If no reading is above 0, the value
        // is 0.
        bean.silent_heart_rate = sorted.filter { it.heartRate > 0 }.minOfOrNull { it.heartRate } ?: 0
        bean.records = Gson().toJson(items)
        bean.updateTag = 1
        return bean
    }

    /**
     * An empty list does not throw here: the day falls back to today and records becomes an empty
     * JSON array.
     */
    fun buildDbSpoBean(records: List<SpoRecord>, userId: Long, deviceId: Long): DBSpoBean {
        val (year, month, day) = dayOf(records.firstOrNull()?.date)
        val bean = DBSpoBean(0L, deviceId, userId, year, month, day)
        // These items store absolute epoch seconds, not deltas like heart rate. An offset of 30
        // lands 1800 seconds after that day's local midnight.
        val items = records.map { SpoDbItem(epochSeconds(year, month, day, it.minute_offset), it.value) }
        bean.records = Gson().toJson(items)
        bean.updateTag = 1
        return bean
    }

    fun buildDbStressBean(records: List<StressRecord>, userId: Long, deviceId: Long): DBStressBean {
        val (year, month, day) = dayOf(records.firstOrNull()?.date)
        val bean = DBStressBean(0L, deviceId, userId, year, month, day)
        // Same conversion as blood oxygen, with each value wrapped in a StressDbItem.
        val items = records.map { StressDbItem(epochSeconds(year, month, day, it.minute_offset), it.value) }
        bean.records = Gson().toJson(items)
        bean.updateTag = 1
        return bean
    }
}
