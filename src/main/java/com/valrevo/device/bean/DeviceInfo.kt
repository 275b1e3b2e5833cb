package com.valrevo.device.bean

import com.valrevo.mvvm.base.bean.BaseBean

/**
 * A device bound to the user account, as the server lists it: id is the bind id, mac the BLE
 * address, type the device model.
 */
data class DeviceInfo(
    val id: Long,
    var name: String?,
    var mac: String?,
) : BaseBean {
    var type: String? = null

    /** The user currently connected to this device. */
    var current_user_id: Long? = null
}
