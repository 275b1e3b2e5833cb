/*
 * Turns health readings from the device SDK into database entity objects, one method per kind of
 * data, without storing anything itself. Each method splits the reading's date into year, month
 * and day through DateUtils. It then builds the entity with 0L as the first constructor argument
 * beside the device and user ids, copies the scalar fields, and stores the list data as a JSON
 * string made by a new Gson instance. The methods share no state and can be called in any order.
 */
package app.device2

import app.date.DateUtils
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.state.bean.SleepRecord
import com.valrevo.state.bean.SpoDbItem
import com.valrevo.state.bean.StepsRecord
import com.valrevo.state.bean.StressDbItem
import com.talbeto.sdk.bean.TGHeartRateData
import com.talbeto.sdk.bean.TGSleepData
import com.talbeto.sdk.bean.TGSportRecord
import com.talbeto.sdk.bean.TGStepData
import com.talbeto.sdk.bean.TGStressData
import com.talbeto.sdk.bean.TGSyncSpo2

/**
 * 将 SDK 数据类转换为数据库实体类（纯数据转换）
 */
object HealthDataConverter {

    // ==================== 心率数据 ====================

    fun heartRateToDb(deviceId: Long, userId: Long, data: TGHeartRateData): DBHeartBean {
        val date = data.date
        val yearMonthDay = DateUtils.getYearMonthDay(date)
        val year = yearMonthDay.first
        val month = yearMonthDay.second
        val day = yearMonthDay.third
        val dbBean = DBHeartBean(
            0L,
            deviceId,
            userId,
            0,
            year,
            month,
            day
        )
        dbBean.minute_offset = data.minuteOffset
        dbBean.silent_heart_rate = data.silentHr
        dbBean.limit_minutes = data.limitMinutes
        dbBean.anaerobic_minutes = data.anaerobicMinutes
        dbBean.aerobic_minutes = data.aerobicMinutes
        dbBean.burn_fat_minutes = data.burnFatMinutes
        dbBean.warm_up_minutes = data.warmUpMinutes
        dbBean.limit_threshold = data.limitThreshold
        dbBean.anaerobic_threshold = data.anaerobicThreshold
        dbBean.aerobic_threshold = data.aerobicThreshold
        dbBean.burn_fat_threshold = data.burnFatThreshold
        dbBean.warm_up_threshold = data.warmUpThreshold
        // The heart-rate items are serialized exactly as the SDK gives them, whereas sleep, SpO2,
        // stress and step items are first mapped into local record types.
        dbBean.records = com.google.gson.Gson().toJson(data.items)
        return dbBean
    }

    // ==================== 睡眠数据 ====================

    fun sleepToDb(deviceId: Long, userId: Long, data: TGSleepData): DBSleepBean {
        val date = data.date
        val yearMonthDay = DateUtils.getYearMonthDay(date)
        val year = yearMonthDay.first
        val month = yearMonthDay.second
        val day = yearMonthDay.third
        // The unique id is built only from the device, the user and the calendar day, so no other
        // field of the sleep reading affects it.
        val uniqueId = DBSleepBean.genUniqueId(deviceId, userId, year, month, day)
        val dbBean = DBSleepBean(
            0L,
            uniqueId,
            deviceId,
            userId,
            year,
            month,
            day
        )
        dbBean.end_time_hour = data.endHour
        dbBean.end_time_minute = data.endMinute
        // total_minute takes sleepMinute, while wake_minute below is computed from a different
        // field, totalMinute.
        dbBean.total_minute = data.sleepMinute
        dbBean.sleep_item_count = data.itemCount
        dbBean.light_sleep_count = data.lightCount
        dbBean.deep_sleep_count = data.deepCount
        dbBean.light_sleep_minute = data.lightMinute
        dbBean.deep_sleep_minute = data.deepMinute
        dbBean.sleep_score = data.sleepScore
        dbBean.eye_move_sleep_count = data.eyeMoveCount
        dbBean.eye_move_sleep_minute = data.eyeMoveMinute
        // Wake time is what is left of totalMinute after the deep, light and eye-movement minutes,
        // for example 480 − 120 − 250 − 60 = 50. Nothing clamps the result, so stage minutes that
        // add up to more than the total give a negative value.
        dbBean.wake_minute = data.totalMinute - data.deepMinute - data.lightMinute - data.eyeMoveMinute

        val records = mutableListOf<SleepRecord>()
        // A null item list leaves records empty, so the stored JSON is an empty array rather than
        // null. Each item keeps only its status and duration.
        data.items?.forEach { item ->
            records.add(SleepRecord(item.status, item.duration))
        }
        dbBean.records = com.google.gson.Gson().toJson(records)
        return dbBean
    }

    // ==================== 血氧数据 ====================

    fun spo2ToDb(deviceId: Long, userId: Long, data: TGSyncSpo2): DBSpoBean {
        val date = data.date
        val yearMonthDay = DateUtils.getYearMonthDay(date)
        val year = yearMonthDay.first
        val month = yearMonthDay.second
        val day = yearMonthDay.third
        val dbBean = DBSpoBean(
            0L,
            deviceId,
            userId,
            year,
            month,
            day
        )

        val records = mutableListOf<SpoDbItem>()
        // Unlike the sleep items, this list is used without a null check. Each sample keeps its
        // UTC seconds, widened to Long, and its value.
        data.items.forEach { item ->
            records.add(SpoDbItem(item.utcSeconds.toLong(), item.value))
        }
        dbBean.records = com.google.gson.Gson().toJson(records)
        return dbBean
    }

    // ==================== 运动记录 ====================

    fun sportRecordToDb(deviceId: Long, userId: Long, data: TGSportRecord): DBSportRecordBean {
        val date = data.date
        val yearMonthDay = DateUtils.getYearMonthDay(date)
        val year = yearMonthDay.first
        val month = yearMonthDay.second
        val day = yearMonthDay.third
        // The same date is read a second time to get the hour, minute and second, which the entity
        // stores in separate fields next to the calendar day.
        val hms = DateUtils.getHourMinuteSecond(data.date)
        val hour = hms.first
        val minute = hms.second
        val second = hms.third
        val dbBean = DBSportRecordBean(
            0L,
            deviceId,
            userId,
            year,
            month,
            day
        )
        dbBean.hour = hour
        dbBean.minute = minute
        dbBean.second = second
        dbBean.type = data.type
        dbBean.avg_pace_secs = data.avgPaceSecs
        dbBean.step = data.step
        // Duration and distance are widened to Long and calories to Float before they are assigned
        // to the entity.
        dbBean.duration = data.duration.toLong()
        dbBean.distance = data.distance.toLong()
        dbBean.calories = data.calories.toFloat()
        dbBean.avg_hr = data.avgHr
        dbBean.max_hr = data.maxHr
        dbBean.warm_up = data.warmUp
        dbBean.aerobic_exercise = data.aerobicExercise
        dbBean.anaerobic_exercise = data.anaerobicExercise
        dbBean.extreme_exercise = data.extremeExercise
        dbBean.fat_burn_minutes = data.fatBurning
        // The heart-rate samples that belong to the record are stored as JSON in the heartRate
        // field.
        dbBean.heartRate = com.google.gson.Gson().toJson(data.hearts)
        return dbBean
    }

    // ==================== 步数数据 ====================

    fun stepDataToDb(deviceId: Long, userId: Long, data: TGStepData): DBStepsBean {
        val date = data.date
        val yearMonthDay = DateUtils.getYearMonthDay(date)
        val year = yearMonthDay.first
        val month = yearMonthDay.second
        val day = yearMonthDay.third
        // The day string is zero-padded to four, two and two digits, so month 3 becomes "03".
        // Every detail record below shares this one string.
        val dateString = String.format("%04d-%02d-%02d", year, month, day)

        val stepDetailedList = mutableListOf<StepsRecord>()
        data.items?.forEachIndexed { index, item ->
            val record = StepsRecord()
            record.date = dateString
            // Each item covers perMinute minutes counted from minuteOffset. With minuteOffset 480,
            // perMinute 15 and index 2 the slot starts at 510, which is formatted as "08:30".
            // Hours are not wrapped at 24, so an offset of 1500 gives "25:00".
            val minuteOffset = data.minuteOffset + index * data.perMinute
            val hours = minuteOffset / 60
            val minutes = minuteOffset % 60
            record.time = String.format("%02d:%02d", hours, minutes)
            record.active_time = data.perMinute
            // Every detail record stores the starting minuteOffset of the whole batch, not the
            // slot offset computed above.
            record.minute_offset = data.minuteOffset
            record.step_count = item.stepCount
            record.calories = item.calories
            record.distance = item.distance
            stepDetailedList.add(record)
        }

        val dbBean = DBStepsBean(
            0L,
            deviceId,
            userId,
            year,
            month,
            day
        )
        // The entity's time holds the batch's starting minute offset. The totals are copied from
        // the SDK's own sums and are not recomputed from the items.
        dbBean.time = data.minuteOffset
        dbBean.step = data.totalSteps
        dbBean.cal = data.totalCal
        dbBean.distance = data.totalDistance
        dbBean.duration = data.totalActiveTime
        dbBean.stepdetailed = com.google.gson.Gson().toJson(stepDetailedList)
        return dbBean
    }

    // ==================== 压力数据 ====================

    fun stressToDb(deviceId: Long, userId: Long, data: TGStressData): DBStressBean {
        val date = data.date
        val yearMonthDay = DateUtils.getYearMonthDay(date)
        val year = yearMonthDay.first
        val month = yearMonthDay.second
        val day = yearMonthDay.third
        val dbBean = DBStressBean(
            0L,
            deviceId,
            userId,
            year,
            month,
            day
        )

        val records = mutableListOf<StressDbItem>()
        // Like SpO2, the items are used without a null check, and each sample is reduced to its
        // UTC seconds as a Long and its value.
        data.items.forEach { item ->
            records.add(StressDbItem(item.utcSeconds.toLong(), item.value))
        }
        dbBean.records = com.google.gson.Gson().toJson(records)
        return dbBean
    }

}
