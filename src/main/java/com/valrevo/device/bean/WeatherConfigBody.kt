package com.valrevo.device.bean

/** Request body for saving the weather settings of one device of one user. */
class WeatherConfigBody(val userId: Long, val deviceId: Long) : WeatherConfig()
