package com.valrevo.device.bean

import android.os.Parcel
import android.os.Parcelable
import com.valrevo.bind.selectproduct.Product
import java.io.Serializable

/**
 * A watch found by a BLE scan (or entered from a QR code): name and address from the scan
 * result, the raw advertisement in scanRecord, and the product it was matched to.
 */
class DeviceEntity() : Parcelable, Serializable {
    var name: String? = null
    var address: String? = null
    var rssi: Int = 0
    var scanRecord: ByteArray? = null

    @Transient
    var product: Product? = null
    var coverUrl: String? = null

    constructor(name: String?, address: String?) : this() {
        this.name = name
        this.address = address
    }

    /** The code the device is bound and connected by: its BLE address. */
    val deviceCode: String?
        get() = address

    private constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        address = parcel.readString()
        rssi = parcel.readInt()
        scanRecord = parcel.createByteArray()
        product = parcel.readParcelable(Product::class.java.classLoader)
        coverUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeInt(rssi)
        parcel.writeByteArray(scanRecord)
        parcel.writeParcelable(product, flags)
        parcel.writeString(coverUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeviceEntity> {
        override fun createFromParcel(parcel: Parcel): DeviceEntity = DeviceEntity(parcel)

        override fun newArray(size: Int): Array<DeviceEntity?> = arrayOfNulls(size)
    }
}
