/*
 * Describes one permission step shown to the user as a code, title and hint resource IDs, an
 * optional image URL and a grant flag, and carries it between components through a Parcel.
 */
package com.valrevo.bind.permission.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 权限引导
 *
 * @property code Int 权限code
 * @property titleRes Int 标题
 * @property hintsRes Int 提示内容
 * @property imgUrl String? 图片地址
 * @property hasPermission Boolean  权限是否授予了 当前默认没时对未授予的权限做标识
 * @constructor
 */
class PermissionGuide constructor(val code: Int,
                                  val titleRes: Int,
                                  val hintsRes: Int,
                                  var imgUrl: String? = null) : Parcelable {

    /**
     * Set outside the primary constructor, so it defaults to false and the Parcel constructor must
     * assign it after the other fields are read.
     */
    var hasPermission = false

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one must be
     * mirrored in the other.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(),
        parcel.readInt(), parcel.readString()) {
        hasPermission = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeInt(titleRes)
        parcel.writeInt(hintsRes)
        parcel.writeString(imgUrl)
        parcel.writeByte(if (hasPermission) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PermissionGuide> {

        const val GUIDE_INDEX = 0x0

        const val GUIDE_CALL_REMINDER = 0x1

        const val GUIDE_NOTIFICATION = 0x2

        const val GUIDE_LOCATION = 0x3

        override fun createFromParcel(parcel: Parcel): PermissionGuide {
            return PermissionGuide(parcel)
        }

        override fun newArray(size: Int): Array<PermissionGuide?> {
            return arrayOfNulls(size)
        }
    }
}
