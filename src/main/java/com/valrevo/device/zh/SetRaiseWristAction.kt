/*
 * Reports success to its callback immediately and sends nothing to the device.
 */
package com.valrevo.device.zh

/**
 * 设置翻腕亮屏
 */
class SetRaiseWristAction(private val callback: (success: Boolean) -> Unit) : () -> Unit {

    override fun invoke() {
        callback(true)
    }
}
