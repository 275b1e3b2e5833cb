/*
 * Resumes a suspended connect wait with the connection result, then sets the model's
 * connectCallback to null, releasing this instance and its continuation.
 */
package com.valrevo.bind.bind

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** 连接结果回调：恢复 [continuation]，再清空连接回调。 */
internal class ConnectDeviceCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val model: BindDeviceViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        continuation.resume(success)
        model.connectCallback = null
    }
}
