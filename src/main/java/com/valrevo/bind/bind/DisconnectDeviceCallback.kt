/*
 * Resumes a suspended disconnect wait with its result, then clears the model's connectCallback,
 * the same field that ConnectDeviceCallback clears.
 */
package com.valrevo.bind.bind

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** 断开结果回调：恢复 continuation 并清空连接回调。 */
internal class DisconnectDeviceCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val model: BindDeviceViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        continuation.resume(success)
        model.connectCallback = null
    }
}
