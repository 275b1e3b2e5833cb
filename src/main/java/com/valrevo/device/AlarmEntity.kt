/*
 * An alarm record, serialized with Gson, whose "HH:mm" time string is the single source for hour
 * and minute. The on flag and the seven day flags pack into the repeat bitmask. Reading repeat
 * builds the mask from the flags, and writing it unpacks the bits back into them. The hour and
 * minute getters parse time, so a time with no colon or with non-numeric parts makes them throw.
 */
package com.valrevo.device

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean
import app.date.DateUtils

open class AlarmEntity : BaseBean {
    /*id*/
    var id: Long = 0

    /*是否开启*/
    var on: Int = 0

    /*时分*/
    var time: String = "00:00"

    /*星期*/
    var saturday: Int = 0
    /**
     * Each day flag counts as set only when it equals exactly 1; repeat treats any other value as
     * off.
     */
    var sunday: Int = 0
    var monday: Int = 0
    var tuesday: Int = 0
    var wednesday: Int = 0
    var thursday: Int = 0
    var friday: Int = 0

    /*小时*/
    var hour: Int = 0
        get() = time.split(":")[0].toInt()
        set(value) {
            // Rewrites time using the current minute parsed from time, so hour = 7 on "06:30"
            // gives "07:30". The getter then reads the hour back from time.
            time = String.format("%02d:%02d", value, minute)
            field = value
        }

    /*分钟*/
    var minute: Int = 0
        get() = time.split(":")[1].toInt()
        set(value) {
            // Works like the hour setter: minute = 5 on "07:30" gives "07:05".
            time = String.format("%02d:%02d", hour, value)
            field = value
        }

    /*排序号*/
    var sort: Int = 0

    var type: Int = 0

    /*是否显示*/
    var isShow: Boolean = false

    /**
     * Gson maps this field to the JSON key updated_at. The repeat getter reads it only when it is
     * non-null.
     */
    @SerializedName("updated_at")
    var updatedAt: String? = null

    // bit 0: on, bits 1-7: Monday to Sunday
    var repeat: Int = 0
        get() {
            // Example: on = 1, monday = 1 and friday = 1, with all other flags 0, gives 0x01 or
            // 0x02 or 0x20 = 0x23 (35).
            var day = 0
            day = if (on == 1) day or 0x00000001 else day and 0x00000001.inv()
            day = if (monday == 1) day or 0x00000002 else day and 0x00000002.inv()
            day = if (tuesday == 1) day or 0x00000004 else day and 0x00000004.inv()
            day = if (wednesday == 1) day or 0x00000008 else day and 0x00000008.inv()
            day = if (thursday == 1) day or 0x00000010 else day and 0x00000010.inv()
            day = if (friday == 1) day or 0x00000020 else day and 0x00000020.inv()
            day = if (saturday == 1) day or 0x00000040 else day and 0x00000040.inv()
            day = if (sunday == 1) day or 0x00000080 else day and 0x00000080.inv()
            // A one-off alarm (on set, no weekday) that is shown and has updatedAt keeps the on
            // bit only if DateUtils.isUpcomingTime accepts updatedAt with this hour and minute.
            // Otherwise repeat becomes 0.
            if (day == 0x00000001
                && isShow
                && updatedAt != null
            ) {
                day = if (DateUtils.isUpcomingTime(updatedAt!!, hour, minute)) 0x00000001 else 0x00000000
            }
            return day
        }
        set(value) {
            // Decodes the mask back into the flags. For example, 0x41 sets on and saturday to 1
            // and every other flag to 0, and bits above 0x80 reach no flag.
            on = if (value and 0x00000001 == 0x00000001) 1 else 0
            monday = if (value and 0x00000002 == 0x00000002) 1 else 0
            tuesday = if (value and 0x00000004 == 0x00000004) 1 else 0
            wednesday = if (value and 0x00000008 == 0x00000008) 1 else 0
            thursday = if (value and 0x00000010 == 0x00000010) 1 else 0
            friday = if (value and 0x00000020 == 0x00000020) 1 else 0
            saturday = if (value and 0x00000040 == 0x00000040) 1 else 0
            sunday = if (value and 0x00000080 == 0x00000080) 1 else 0
            field = value
        }
}
