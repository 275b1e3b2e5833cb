/*
 * Sends an incoming-call reminder with type 1 and then releases the task. The text is
 * "name:number", or just the number when name is null.
 */
package com.valrevo.device.zh

/**
 * 来电提醒动作
 */
class RemindCallAction(
        private val name: String?,
        private val number: String,
        private val manager: ZHDeviceManager
) : () -> Unit {

    override fun invoke() {
        manager.service?.setRemind(name?.let { "$it:$number" } ?: number, 1)
        manager.releaseTask()
    }
}
