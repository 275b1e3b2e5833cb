/*
 * Scanning control: scan listeners are added and removed, the scan is stopped, and a name-based
 * filter is set.
 */
package app.device

interface DeviceScanner2 {

    fun addOnScanDeviceListener(listener: ScanDeviceListener)

    fun removeOnScanDeviceListener(listener: ScanDeviceListener)

    /**
     * 停止扫描设备
     */
    fun stopScan()

    /**
     * 设置滤波器
     */
    fun setScanFilter(name : String)

}
