/*
 * Task that, when run, calls its callback with true.
 */
package com.valrevo.device.zh

internal class UnbindDeviceAction(private val callback: (Boolean) -> Unit) : () -> Unit {

    override fun invoke() {
        callback(true)
    }
}
