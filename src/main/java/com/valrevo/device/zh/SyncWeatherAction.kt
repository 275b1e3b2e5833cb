/*
 * Task that, when run, invokes its no-argument callback.
 */
package com.valrevo.device.zh

internal class SyncWeatherAction(private val callback: () -> Unit) : () -> Unit {

    override fun invoke() {
        callback.invoke()
    }
}
