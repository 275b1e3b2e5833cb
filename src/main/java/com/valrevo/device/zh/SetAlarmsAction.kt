/*
 * Reports success to its callback immediately and sends nothing to the device.
 */
package com.valrevo.device.zh

/**
 * 设置闹钟动作
 */
class SetAlarmsAction(private val callback: (Boolean) -> Unit) : () -> Unit {

    override fun invoke() {
        callback(true)
    }
}
