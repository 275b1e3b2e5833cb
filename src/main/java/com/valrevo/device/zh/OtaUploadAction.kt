package com.valrevo.device.zh

/**
 * OTA 上传动作
 */
class OtaUploadAction(
        private val manager: ZHDeviceManager,
        private val data: ByteArray
) : () -> Unit {

    override fun invoke() {
        // Upload progress and results arrive through manager.notifyListener, not through this
        // class.
        manager.service?.u0("ota", data, manager.notifyListener)
    }
}
