package com.valrevo.device.bean

/**
 * Request body for saving which apps may push notifications to the device; remindMessage is the
 * JSON array of enabled app ids.
 */
class RemindMessageBody(val userId: Long, val deviceId: Long, val remindMessage: String)
