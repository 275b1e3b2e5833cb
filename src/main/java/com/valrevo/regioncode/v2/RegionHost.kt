/*
 * Holds one region host entry and lets it travel through an Android Parcel. writeToParcel writes
 * the nine fields in declaration order, and the Parcel constructor reads them back in that same
 * order, so the two must be changed together. CREATOR is the static factory Android uses to
 * rebuild single instances and arrays.
 */
package com.valrevo.regioncode.v2

import android.os.Parcel
import android.os.Parcelable
import com.valrevo.mvvm.base.bean.BaseBean

data class RegionHost(
    val abbr: String?,
    val code: String?,
    val englishName: String?,
    val englishSort: String?,
    val host: String?,
    val id: Int,
    val name: String?,
    val sort: String?,
    var state: Int
) : BaseBean,Parcelable {
    /**
     * The read order must match writeToParcel exactly; any string field may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(abbr)
        parcel.writeString(code)
        parcel.writeString(englishName)
        parcel.writeString(englishSort)
        parcel.writeString(host)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(sort)
        parcel.writeInt(state)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegionHost> {
        override fun createFromParcel(parcel: Parcel): RegionHost {
            return RegionHost(parcel)
        }

        override fun newArray(size: Int): Array<RegionHost?> {
            return arrayOfNulls(size)
        }
    }
}
