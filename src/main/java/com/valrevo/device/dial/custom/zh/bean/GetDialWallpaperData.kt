/*
 * Describes one custom dial wallpaper and is Parcelable, so it can be put into a Bundle or Intent.
 * The parcel constructor and writeToParcel handle the fields in the same order: two ints, then
 * seven nullable strings.
 */
package com.valrevo.device.dial.custom.zh.bean

import android.os.Parcel
import android.os.Parcelable

import com.valrevo.mvvm.base.bean.BaseBean

data class GetDialWallpaperData(
        val id: Int,
        val customWatchId: Int,
        var watchName: String?,
        val watchPath: String?,
        var coverImg: String?,
        var backgroundImg: String?,
        val styleImg: String?,
        var color: String?,
        val colorList: String?

) : BaseBean, Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly. Adding, removing or reordering a field in
     * one place but not the other shifts every later value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(customWatchId)
        parcel.writeString(watchName)
        parcel.writeString(watchPath)
        parcel.writeString(coverImg)
        parcel.writeString(backgroundImg)
        parcel.writeString(styleImg)
        parcel.writeString(color)
        parcel.writeString(colorList)
    }

    /**
     * Returns zero, since none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetDialWallpaperData> {
        override fun createFromParcel(parcel: Parcel): GetDialWallpaperData {
            return GetDialWallpaperData(parcel)
        }

        override fun newArray(size: Int): Array<GetDialWallpaperData?> {
            return arrayOfNulls(size)
        }
    }
}
