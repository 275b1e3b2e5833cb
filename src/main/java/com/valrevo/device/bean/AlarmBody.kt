package com.valrevo.device.bean

import com.valrevo.device.AlarmEntity

/** An alarm together with the user and device it belongs to, as saved to the server or locally. */
class AlarmBody : AlarmEntity() {
    var userId: Long = 0
    var deviceId: Long = 0
}
