package com.valrevo.device.bean

import android.os.Parcel
import android.os.Parcelable
import com.valrevo.mvvm.base.bean.BaseBean

/**
 * A watch face from the dial market (or the local copy of one): cover image, download url of the
 * dial file and its size in bytes, with Chinese and English name and description.
 */
data class Dial(
    val id: Int,
    val name: String?,
    val nameEn: String? = null,
    val type: String? = null,
    val cover: String? = null,
    val download: String? = null,
    val size: Long = 0,
    val desc: String? = null,
    val descEn: String? = null,
    val state: Int? = null,
) : BaseBean, Parcelable {

    val enName: String?
        get() = nameEn

    /** The watch model the dial is made for. */
    val watchType: String?
        get() = type

    /** Download url of the dial file. */
    val path: String?
        get() = download

    val enDesc: String?
        get() = descEn

    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(nameEn)
        parcel.writeString(type)
        parcel.writeString(cover)
        parcel.writeString(download)
        parcel.writeLong(size)
        parcel.writeString(desc)
        parcel.writeString(descEn)
        parcel.writeValue(state)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Dial> {
        override fun createFromParcel(parcel: Parcel): Dial = Dial(parcel)

        override fun newArray(size: Int): Array<Dial?> = arrayOfNulls(size)
    }
}
