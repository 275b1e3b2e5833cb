/*
 * Describes one region entry and makes it Parcelable, so it can be written into and rebuilt from a
 * Parcel.
 */
package com.valrevo.regioncode.bean

import android.os.Parcel
import android.os.Parcelable
import com.valrevo.mvvm.base.bean.BaseBean

data class RegionItem(
    val abbr: String?,
    val code: String?,
    val createdTime: String?,
    val englishName: String?,
    val englishSort: String?,
    val id: Int?,
    val name: String?,
    val sort: String?,
    var state: Int?,
    val updatedTime: String?,
) : BaseBean, Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other would shift values into the wrong fields. The id and state stay null when null was
     * written, because readValue returns null and as? Int keeps it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(abbr)
        parcel.writeString(code)
        parcel.writeString(createdTime)
        parcel.writeString(englishName)
        parcel.writeString(englishSort)
        // writeValue is used instead of writeInt so that a null id or state survives the round
        // trip.
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(sort)
        parcel.writeValue(state)
        parcel.writeString(updatedTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegionItem> {
        override fun createFromParcel(parcel: Parcel): RegionItem {
            return RegionItem(parcel)
        }

        override fun newArray(size: Int): Array<RegionItem?> {
            return arrayOfNulls(size)
        }
    }
}
