/*
 * Describes a device product that Gson builds from JSON and that is passed between screens as a
 * Parcelable. writeToParcel writes the four constructor values and then sdkType and imgUrl in a
 * fixed order. The secondary constructor, reached through CREATOR, reads them back in that same
 * order. The sdkType string decides which one of the three check methods, if any, returns true.
 */
package com.valrevo.bind.selectproduct

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

data class Product(
    val id: Int,
    @SerializedName("deviceName")
    val name: String,
    @SerializedName("deviceModel")
    val type: String, //型号
    @SerializedName("bluetoothName")
    val prefix: String
) : BaseBean, Parcelable {

    /**
     * sdkType and imgUrl are declared in the class body, so the data-class equals, hashCode and
     * copy ignore them, and they must be parceled separately.
     */
    @SerializedName("sdkType")
    var sdkType: String? = null

    @SerializedName("devicePictures")
    var imgUrl: String? = null

    /**
     * These checks compare exact strings, so a null or unknown sdkType makes all three return
     * false.
     */
    fun isMY(): Boolean {
        return sdkType == "MAGIC"
    }

    fun isTG(): Boolean {
        return sdkType == "OY"
    }

    fun isZH(): Boolean {
        return sdkType == "ZHOU_HAI"
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. The !! calls throw if any of
     * the first three strings comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
        sdkType = parcel.readString();
        imgUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(prefix)
        parcel.writeString(sdkType)
        parcel.writeString(imgUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

}
