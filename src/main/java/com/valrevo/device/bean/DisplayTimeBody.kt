package com.valrevo.device.bean

/** Request body for saving the screen-on time (seconds) of one device of one user. */
class DisplayTimeBody(val userId: Long, val deviceId: Long) {
    var interval: Int? = null
}
