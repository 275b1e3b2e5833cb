package com.valrevo.database.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 运动记录：one row per user, device and start time (to the second).
 */
@Entity(tableName = "sport_record")
class DBSportRecordBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var device_id: Long = 0,
    var userId: Long = 0,
    var year: Int = 0,
    var month: Int = 0,
    var day: Int = 0,
) : Parcelable {
    var hour: Int = 0
    var minute: Int = 0
    var second: Int = 0
    /** Sport type code (48 outdoor run, 50 cycling, 52 walk …). */
    var type: Int = 0
    /** Seconds. */
    var duration: Long = 0
    /** Metres. */
    var distance: Long = 0
    var calories: Float = 0f
    var step: Int = 0
    var avg_hr: Int = 0
    var max_hr: Int = 0
    var avg_pace_secs: Int = 0
    var warm_up: Int = 0
    var fat_burn_minutes: Int = 0
    var aerobic_exercise: Int = 0
    var anaerobic_exercise: Int = 0
    var extreme_exercise: Int = 0
    /** JSON array of heart rate values. */
    var heartRate: String? = null
    /** JSON of the GpsEntity track. */
    var gps: String? = null
    /** JSON of the extra data synced from the watch (GpsEntity or SwimEntity). */
    var data: String? = null
    /** Start time "yyyy-MM-dd HH:mm:ss" as given by the server. */
    var dateTime: String? = null
    /** Server id of the record. */
    var s_id: Long = 0
    /** 0 = not uploaded yet, 1 = uploaded. */
    var updateTag: Int = 0

    /** Pace per kilometre, keyed by kilometre; not stored. */
    @Ignore
    var paceMap: Map<Int, Int>? = null

    /** Set when the detail screen has to load the record from the server by [id]; not stored. */
    @Ignore
    var queryDetail: Boolean = false

    val isQueryDetail: Boolean
        get() = queryDetail

    /** Sets the start time fields to now. */
    fun setTime() {
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH) + 1
        day = calendar.get(Calendar.DAY_OF_MONTH)
        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)
        second = calendar.get(Calendar.SECOND)
    }

    /** Start time in epoch milliseconds (default time zone). */
    fun timestamp(): Long {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, day, hour, minute, second)
        return calendar.timeInMillis
    }

    fun formatTime(): String = format("yyyy.MM.dd HH:mm")

    fun formatMMddHHmm(): String = format("MM-dd HH:mm")

    fun formatyyyyMM(): String = format("yyyy-MM")

    private fun format(pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timestamp()))

    @Ignore
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
        hour = parcel.readInt()
        minute = parcel.readInt()
        second = parcel.readInt()
        type = parcel.readInt()
        duration = parcel.readLong()
        distance = parcel.readLong()
        calories = parcel.readFloat()
        step = parcel.readInt()
        avg_hr = parcel.readInt()
        max_hr = parcel.readInt()
        avg_pace_secs = parcel.readInt()
        warm_up = parcel.readInt()
        fat_burn_minutes = parcel.readInt()
        aerobic_exercise = parcel.readInt()
        anaerobic_exercise = parcel.readInt()
        extreme_exercise = parcel.readInt()
        heartRate = parcel.readString()
        gps = parcel.readString()
        data = parcel.readString()
        dateTime = parcel.readString()
        s_id = parcel.readLong()
        updateTag = parcel.readInt()
        queryDetail = parcel.readInt() != 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(device_id)
        parcel.writeLong(userId)
        parcel.writeInt(year)
        parcel.writeInt(month)
        parcel.writeInt(day)
        parcel.writeInt(hour)
        parcel.writeInt(minute)
        parcel.writeInt(second)
        parcel.writeInt(type)
        parcel.writeLong(duration)
        parcel.writeLong(distance)
        parcel.writeFloat(calories)
        parcel.writeInt(step)
        parcel.writeInt(avg_hr)
        parcel.writeInt(max_hr)
        parcel.writeInt(avg_pace_secs)
        parcel.writeInt(warm_up)
        parcel.writeInt(fat_burn_minutes)
        parcel.writeInt(aerobic_exercise)
        parcel.writeInt(anaerobic_exercise)
        parcel.writeInt(extreme_exercise)
        parcel.writeString(heartRate)
        parcel.writeString(gps)
        parcel.writeString(data)
        parcel.writeString(dateTime)
        parcel.writeLong(s_id)
        parcel.writeInt(updateTag)
        parcel.writeInt(if (queryDetail) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DBSportRecordBean> {
        override fun createFromParcel(parcel: Parcel): DBSportRecordBean = DBSportRecordBean(parcel)

        override fun newArray(size: Int): Array<DBSportRecordBean?> = arrayOfNulls(size)
    }
}
