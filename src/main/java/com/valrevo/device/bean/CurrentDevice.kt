package com.valrevo.device.bean

/** The connected-device row of the device list: name, mac, image and the status text shown. */
class CurrentDevice {
    var name: String? = null
    var mac: String? = null
    var imgUrl: String? = null
    var showText: String? = null
    var isConnected: Boolean = false
}
