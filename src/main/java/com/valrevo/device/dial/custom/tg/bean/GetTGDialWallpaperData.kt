/*
 * Holds one custom dial wallpaper record and makes it Parcelable so it can be passed through
 * Intents or Bundles. writeToParcel writes the nine fields, and the Parcel constructor reads them
 * back in the same order: two ints, then seven nullable strings. The two lists must stay aligned,
 * because Parcel reads are positional and a reorder would put values into the wrong fields.
 * CREATOR is the companion the Android framework uses to rebuild instances.
 */
package com.valrevo.device.dial.custom.tg.bean

import android.os.Parcel
import android.os.Parcelable
import com.valrevo.mvvm.base.bean.BaseBean

/**
 * @Description: 获取TG表盘定制数据
 *
 * @param id 主键ID
 * @param customWatchId 定制手表主键ID
 * @param watchName 定制手表名称
 * @param watchPath 定制手表保存路径
 * @param coverImg 封面图像路径
 * @param backgroundImg 背景图像路径
 * @param styleImg 风格图像路径
 * @param color 颜色
 * @param colorList 颜色列表
 */
data class GetTGDialWallpaperData(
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
     * readString returns null for a string that was written as null, which matches the nullable
     * properties.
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
        parcel.readString()
    ) {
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
     * Returning 0 declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetTGDialWallpaperData> {
        override fun createFromParcel(parcel: Parcel): GetTGDialWallpaperData {
            return GetTGDialWallpaperData(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Creator contract
         * requires for typed arrays.
         */
        override fun newArray(size: Int): Array<GetTGDialWallpaperData?> {
            return arrayOfNulls(size)
        }
    }

}
