package com.valrevo.device.zh

/**
 * OTA 上传动作
 */
class OtaUploadAction(
        private val manager: ZHDeviceManager,
        private val data: ByteArray
) : () -> Unit {

    override fun invoke() {
        // Upload progress and results arrive through manager.otaListener, not through this
        // class.
        manager.service?.sendCommand("ota", data, manager.otaListener)
    }
}
