package com.valrevo.device.bean

/** The "add device" row of the device list. */
class AddDevice
