/*
 * Reports success to its callback at once, without contacting the device.
 */
package com.valrevo.device.zh

/**
 * 设置久坐提醒动作
 */
class SetSedentaryAction(private val callback: (Boolean) -> Unit) : () -> Unit {

    override fun invoke() {
        callback(true)
    }
}
