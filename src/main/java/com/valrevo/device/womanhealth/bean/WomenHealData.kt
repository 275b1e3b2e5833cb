package com.valrevo.device.womanhealth.bean

import android.os.Parcel
import android.os.Parcelable
import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 女性健康 (api/user/getWomenHealth / saveWomenHealth). Unset values are null; isOn 1 = on.
 *
 * @param cycle cycle length in days
 * @param duration period length in days
 * @param menstrualDate first day of the last period, yyyy-MM-dd
 * @param period / ovulation days in advance to remind of the period / ovulation
 * @param remindTime HH:mm
 */
class WomenHealData(
    var id: Long?,
    var userId: Long
) : BaseBean, Parcelable {
    var cycle: Int? = null
    var duration: Int? = null
    var menstrualDate: String? = null
    var period: Int? = null
    var ovulation: Int? = null
    var remindTime: String? = null

    @get:JvmName("getIsOn")
    var isOn: Int? = null

    fun isOn(): Int? = isOn

    constructor(parcel: Parcel) : this(parcel.readValue(Long::class.java.classLoader) as Long?, parcel.readLong()) {
        cycle = parcel.readValue(Int::class.java.classLoader) as Int?
        duration = parcel.readValue(Int::class.java.classLoader) as Int?
        menstrualDate = parcel.readString()
        period = parcel.readValue(Int::class.java.classLoader) as Int?
        ovulation = parcel.readValue(Int::class.java.classLoader) as Int?
        remindTime = parcel.readString()
        isOn = parcel.readValue(Int::class.java.classLoader) as Int?
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeLong(userId)
        parcel.writeValue(cycle)
        parcel.writeValue(duration)
        parcel.writeString(menstrualDate)
        parcel.writeValue(period)
        parcel.writeValue(ovulation)
        parcel.writeString(remindTime)
        parcel.writeValue(isOn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WomenHealData> {
        override fun createFromParcel(parcel: Parcel): WomenHealData {
            return WomenHealData(parcel)
        }

        override fun newArray(size: Int): Array<WomenHealData?> {
            return arrayOfNulls(size)
        }
    }
}
