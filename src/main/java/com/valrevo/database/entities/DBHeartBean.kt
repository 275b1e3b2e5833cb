package com.valrevo.database.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.valrevo.state.bean.HeartRateDbItem

/**
 * 心率：one row per user, device and day.
 */
@Entity(tableName = "heartrate")
class DBHeartBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var deviceId: Long = 0,
    var userId: Long = 0,
    /** Minute of the day of the first record. */
    var minute_offset: Int = 0,
    var year: Int = 0,
    var month: Int = 0,
    var day: Int = 0,
) {
    var silent_heart_rate: Int = 0
    var limit_minutes: Int = 0
    var anaerobic_minutes: Int = 0
    var aerobic_minutes: Int = 0
    var burn_fat_minutes: Int = 0
    var warm_up_minutes: Int = 0
    var limit_threshold: Int = 0
    var anaerobic_threshold: Int = 0
    var aerobic_threshold: Int = 0
    var burn_fat_threshold: Int = 0
    var warm_up_threshold: Int = 0
    /** JSON array of [HeartRateDbItem]. */
    var records: String? = null
    /** 0 = not uploaded yet, 1 = uploaded. */
    var updateTag: Int = 0

    /** [records] parsed for display; not stored. */
    @Ignore
    var recordList: MutableList<HeartRateDbItem>? = null
}
