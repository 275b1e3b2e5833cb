/*
 * Turns a pairing result into the resumption of a suspended Boolean wait, then sets the model's
 * bindCallback to null so the model no longer holds this instance.
 */
package com.valrevo.bind.bind

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** 配对结果回调：恢复 continuation 并清空回调。 */
internal class BindWithDeviceCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val model: BindDeviceViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        continuation.resume(success)
        model.bindCallback = null
    }
}
