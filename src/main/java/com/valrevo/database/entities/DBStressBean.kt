package com.valrevo.database.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.valrevo.state.bean.StressDbItem

/**
 * 压力：one row per user, device and day.
 */
@Entity(tableName = "stress")
class DBStressBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var device_id: Long = 0,
    var userId: Long = 0,
    var year: Int = 0,
    var month: Int = 0,
    var day: Int = 0,
) {
    /** JSON array of [StressDbItem]. */
    var records: String? = null
    /** 0 = not uploaded yet, 1 = uploaded. */
    var updateTag: Int = 0

    /** [records] parsed for display; not stored. */
    @Ignore
    var recordList: MutableList<StressDbItem>? = null
}
