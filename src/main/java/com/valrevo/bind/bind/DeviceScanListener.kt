/*
 * Bridges DeviceScanner events into one suspended Boolean result. A device whose address matches
 * resumes the wait with true, and a failed or finished scan resumes it with false.
 */
package com.valrevo.bind.bind

import app.device.ScanDeviceListener
import com.valrevo.bind.search.DeviceScanner
import com.valrevo.device.bean.DeviceEntity
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 监听 [DeviceScanner] 的扫描结果：找到名称非空且地址匹配的设备后记录名称、停止扫描并返回 true；
 * 扫描失败或结束时返回 false。
 */
internal class DeviceScanListener(
    private val address: String,
    private val model: BindDeviceViewModel,
    private val scanner: DeviceScanner,
    private val continuation: CancellableContinuation<Boolean>,
) : ScanDeviceListener {
    override fun onDeviceFound(device: DeviceEntity) {
        // Devices with a null name are skipped, even when the address matches.
        val name = device.name ?: return
        // The address comparison ignores case, so "aa:bb" matches "AA:BB".
        if (name.isNotEmpty() && address.equals(device.address, true)) {
            model.deviceName = device.name
            scanner.stopScanAndNotify(false)
            // Resumes only while the wait is active, so a later match or a cancelled wait is not
            // resumed again.
            if (continuation.isActive){
                continuation.resume(true)
            }
        }
    }

    override fun onScanFailed(errorCode: Int) {
        scanner.removeOnScanListener(this)
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }

    override fun onScanFinished() {
        scanner.removeOnScanListener(this)
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }
}
