/*
 * Reports success to its callback at once, without contacting the device.
 */
package com.valrevo.device.zh

/**
 * 设置个人信息动作
 */
class SetProfileAction(private val callback: (Boolean) -> Unit) : () -> Unit {

    override fun invoke() {
        callback(true)
    }
}
