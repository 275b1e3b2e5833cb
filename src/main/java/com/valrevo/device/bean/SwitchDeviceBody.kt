package com.valrevo.device.bean

/** Request body telling the server which of the user's devices is now the connected one. */
class SwitchDeviceBody(val userId: Long, val deviceId: Long)
