/*
 * Reports success to its callback at once, without contacting the device.
 */
package com.valrevo.device.zh

/**
 * 喝水提醒动作
 */
class RemindDrinkingAction(private val callback: (Boolean) -> Unit) : () -> Unit {

    override fun invoke() {
        callback(true)
    }
}
