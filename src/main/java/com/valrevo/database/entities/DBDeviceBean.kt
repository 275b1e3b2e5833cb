package com.valrevo.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 用户绑定的设备。A guest's devices have userId 0 and a local deviceId.
 */
@Entity(tableName = "device")
class DBDeviceBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var userId: Long = 0,
    var deviceId: Long = 0,
    var name: String? = null,
    var mac: String? = null,
    var deviceType: String? = null,
) {
    var sdkType: String? = null
    var imgUrl: String? = null
    /** JSON of the device's DeviceConfig. */
    var config: String? = null
    /** JSON of the device type's GlobalConfig. */
    var globalConfig: String? = null
    /** Firmware version the device last reported. */
    var version: String? = null
}
