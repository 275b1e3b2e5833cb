/*
 * Ends the Bluetooth enable wait with its result unless the coroutine was cancelled, and clears
 * the model's readyCallback in either case.
 */
package com.valrevo.bind.bind

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** 开启系统蓝牙后：结束等待并注销回调。 */
internal class EnsureBluetoothCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val model: BindDeviceViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (continuation.isCancelled.not()) {
            continuation.resume(success)
        }
        model.readyCallback = null
    }
}
