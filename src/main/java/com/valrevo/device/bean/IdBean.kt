package com.valrevo.device.bean

/** One enabled message app, stored by id in the device config's remindMessage list. */
data class IdBean(val id: Long)
