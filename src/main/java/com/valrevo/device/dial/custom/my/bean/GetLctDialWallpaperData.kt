/*
 * Carries one custom wallpaper dial as returned by the server and moves it between Android
 * components as a Parcel. writeToParcel and the Parcel constructor walk the twelve constructor
 * fields in the same order, with nullable ints going through a presence flag. colorList2 is
 * derived on read and never parcelled.
 */
package com.valrevo.device.dial.custom.my.bean

import android.os.Parcel
import android.os.Parcelable
import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 自定义壁纸表盘 (api/watch/lct01/getCustomWatchWallpaper).
 *
 * @param colorList text colours offered, comma separated ("#FFFFFF,#FF0000")
 * @param timePlace time position
 * @param topOn / bottomOn 1 shows the content above / below the time
 */
data class GetLctDialWallpaperData(
    val id: Int,
    val basicWatchId: Int,
    var watchName: String?,
    var coverImg: String?,
    var backgroundImg: String?,
    var color: String?,
    val colorList: String?,
    var timePlace: Int,
    var topOn: Int,
    var topContent: Int?,
    var bottomOn: Int,
    var bottomContent: Int?
) : BaseBean, Parcelable {

    /** [colorList] split into its colours. */
    val colorList2: List<String>
        get() = colorList?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

    /**
     * Reads in the order writeToParcel writes; the nullable ints carry a presence flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    /**
     * Adding or moving a field means changing this and the Parcel constructor at the same
     * position; otherwise reads shift onto the wrong values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(basicWatchId)
        parcel.writeString(watchName)
        parcel.writeString(coverImg)
        parcel.writeString(backgroundImg)
        parcel.writeString(color)
        parcel.writeString(colorList)
        parcel.writeInt(timePlace)
        parcel.writeInt(topOn)
        writeNullableInt(parcel, topContent)
        parcel.writeInt(bottomOn)
        writeNullableInt(parcel, bottomContent)
    }

    private fun writeNullableInt(parcel: Parcel, value: Int?) {
        // A topContent of 3 writes 1 then 3, while null writes a single 0; the reader takes the
        // second int only after a non-zero flag.
        parcel.writeInt(if (value != null) 1 else 0)
        if (value != null) parcel.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the class gets the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<GetLctDialWallpaperData> {
        override fun createFromParcel(parcel: Parcel): GetLctDialWallpaperData {
            return GetLctDialWallpaperData(parcel)
        }

        /**
         * Returns a null-filled array of the requested size, as Parcel expects for typed arrays.
         */
        override fun newArray(size: Int): Array<GetLctDialWallpaperData?> {
            return arrayOfNulls(size)
        }
    }
}
