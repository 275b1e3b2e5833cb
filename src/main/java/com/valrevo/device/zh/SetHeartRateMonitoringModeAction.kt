/*
 * Reports success to its callback at once, without contacting the device.
 */
package com.valrevo.device.zh

/**
 * 设置心率检测模式动作
 */
class SetHeartRateMonitoringModeAction(private val callback: (Boolean) -> Unit) : () -> Unit {

    override fun invoke() {
        callback(true)
    }
}
