/*
 * Turns stored sleep rows into SleepBody objects by copying each row's summary fields into a Meta
 * and parsing its JSON records. A row is kept only when its records parse to a non-empty list.
 * When the user's device config marks sleep time as excluding awake time, the start time is
 * recomputed from the summed record durations through calcStartTime.
 */
package com.valrevo.main

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.main.bean.SleepBody
import app.chart.DeviceUtils as GsonProvider
import logging.Logger

/**
 * 构建[SleepBody]对象列表
 */
internal suspend fun buildSleepBodyList(dbSleepBeanList: MutableList<DBSleepBean>, model: MainModel): ArrayList<SleepBody> {
    val list = ArrayList<SleepBody>()
    for (bean in dbSleepBeanList) {
        val body = SleepBody()
        val meta = SleepBody.Meta()
        meta.device_id = bean.device_id
        meta.year = bean.year
        meta.month = bean.month
        meta.day = bean.day
        meta.end_time_hour = bean.end_time_hour
        meta.end_time_minute = bean.end_time_minute
        meta.total_minute = bean.total_minute
        meta.sleep_item_count = bean.sleep_item_count
        meta.light_sleep_count = bean.light_sleep_count
        meta.deep_sleep_count = bean.deep_sleep_count
        meta.light_sleep_minute = bean.light_sleep_minute
        meta.deep_sleep_minute = bean.deep_sleep_minute
        meta.sleep_score = bean.sleep_score
        meta.eye_move_sleep_count = bean.eye_move_sleep_count
        meta.eye_move_sleep_minute = bean.eye_move_sleep_minute
        // A parse failure is only logged and does not stop the loop; the check below then decides
        // whether the row is kept.
        try {
            body.records = GsonProvider.gson().fromJson(bean.records, SleepRecordListType().type)
        } catch (e: Exception) {
            Logger.error(e)
        }
        if (!body.records.isNullOrEmpty()) {
            // Without a context, the device lookup is skipped and start_time is not set here.
            if (model.dataRepository.getContext() != null) {
                val userDevice = model.deviceDao.getUserDevice(bean.userId, bean.device_id)
                // Gson returns null for a null JSON string, so a missing device or config skips
                // the recalculation.
                val config: DeviceConfig? = GsonProvider.gson().fromJson(userDevice?.config, DeviceConfig::class.java)
                // 按记录总时长重新计算开始时间
                if (config?.capability?.sleepTimeExcludeAwake == true) {
                    // The sum uses each record's duration rather than total_minute; e.g. records
                    // of 300 and 120 minutes give 420.
                    var totalMinutes = 0
                    body.records?.forEach { record -> totalMinutes += record.duration_minutes }
                    meta.start_time = calcStartTime(
                        totalMinutes, bean.year, bean.month, bean.day,
                        bean.end_time_hour, bean.end_time_minute, "yyyy-MM-dd HH:mm:ss"
                    )
                }
            }
            // Meta is attached only to kept rows, so dropped rows are never added to the result.
            body.meta = meta
            list.add(body)
        }
    }
    return list
}

/**
 * The moment [totalMinutes] before the end time (year-month-day endHour:endMinute), in [pattern];
 * e.g. 420 minutes before 2024-03-02 07:00 gives 2024-03-02 00:00:00.
 */
private fun calcStartTime(
    totalMinutes: Int, year: Int, month: Int, day: Int, endHour: Int, endMinute: Int, pattern: String
): String {
    val calendar = Calendar.getInstance()
    calendar.clear()
    // Calendar months are zero-based, hence month - 1. The clear() call drops the current seconds
    // and milliseconds, so the result always ends in :00.
    calendar.set(year, month - 1, day, endHour, endMinute)
    // Subtracting rolls back across day and month boundaries, e.g. 480 minutes before 2024-03-01
    // 07:00 gives 2024-02-29 23:00:00.
    calendar.add(Calendar.MINUTE, -totalMinutes)
    return SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.time)
}
