package com.valrevo.database.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.valrevo.state.bean.StepsRecord

/**
 * 步数：one row per user, device and day.
 */
@Entity(tableName = "steps")
class DBStepsBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var device_id: Long = 0,
    var userId: Long = 0,
    var year: Int = 0,
    var month: Int = 0,
    var day: Int = 0,
) {
    /** Minute offset of the first detail block of the day. */
    var time: Int = 0
    var step: Int = 0
    var cal: Int = 0
    var distance: Int = 0
    /** Active minutes. */
    var duration: Int = 0
    /** JSON array of [StepsRecord]. */
    var stepdetailed: String? = null
    /** 0 = not uploaded yet, 1 = uploaded. */
    var updateTag: Int = 0

    /** [stepdetailed] parsed for display; not stored. */
    @Ignore
    var recordList: List<StepsRecord>? = null
}
