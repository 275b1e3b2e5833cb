package com.valrevo.database.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.valrevo.state.bean.SleepRecord

/**
 * 睡眠：one row per user, device and day (the day the sleep ends).
 */
@Entity(tableName = "sleep")
class DBSleepBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    /** See [genUniqueId]. */
    var uniqueId: String? = null,
    var device_id: Long = 0,
    var userId: Long = 0,
    var year: Int = 0,
    var month: Int = 0,
    var day: Int = 0,
) {
    var end_time_hour: Int = 0
    var end_time_minute: Int = 0
    var total_minute: Int = 0
    var sleep_item_count: Int = 0
    var light_sleep_count: Int = 0
    var deep_sleep_count: Int = 0
    var eye_move_sleep_count: Int = 0
    var light_sleep_minute: Int = 0
    var deep_sleep_minute: Int = 0
    var eye_move_sleep_minute: Int = 0
    var wake_minute: Int = 0
    var sleep_score: Int = 0
    /** JSON array of [SleepRecord]. */
    var records: String? = null
    /** 0 = not uploaded yet, 1 = uploaded. */
    var updateTag: Int = 0

    /** [records] parsed for display; not stored. */
    @Ignore
    var recordList: MutableList<SleepRecord>? = null

    companion object {
        /**
         * Key of one day's sleep of one device and user, e.g. 12_34_20240305.
         */
        @JvmStatic
        fun genUniqueId(deviceId: Long, userId: Long, year: Int, month: Int, day: Int): String {
            return String.format("%d_%d_%04d%02d%02d", deviceId, userId, year, month, day)
        }
    }
}
