/*
 * Receives each device found while scanning, then either the finish or a failure code.
 */
package app.device

import com.valrevo.device.bean.DeviceEntity

/**
 * 设备扫描回调
 */
interface ScanDeviceListener {

    /**
     * 发现设备
     */
    fun onDeviceFound(entity: DeviceEntity)

    fun onScanFinished()

    fun onScanFailed(errorCode: Int)

}
