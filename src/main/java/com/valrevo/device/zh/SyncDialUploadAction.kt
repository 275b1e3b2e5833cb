/*
 * Sends the dial bytes as a "watch" command, with results going to manager.protoListener.
 */
package com.valrevo.device.zh

/**
 * 同步表盘上传动作
 */
class SyncDialUploadAction(
        private val manager: ZHDeviceManager,
        private val data: ByteArray
) : () -> Unit {

    override fun invoke() {
        manager.service?.sendCommand("watch", data, manager.protoListener)
    }
}
