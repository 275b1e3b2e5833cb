/*
 * Runs a BLE scan and passes on each named device whose name starts with the filter prefix,
 * ignoring case, once per address. setScanFilter stores the prefix, clears earlier results,
 * attaches the internal listener and starts scanning, while stopScan detaches that listener and
 * stops the scan. Failure and finish events go to every registered listener without filtering.
 */
package com.valrevo.device.zh

import android.content.Context
import app.ble.BleScanner
import app.device.DeviceScanner2
import app.device.ScanDeviceListener
import com.valrevo.device.bean.DeviceEntity

class ZHDeviceScanner(@Suppress("UNUSED_PARAMETER") context: Context) : DeviceScanner2 {

    private val scanner by lazy { BleScanner() }

    private var namePrefix: String? = null
    /**
     * Results of the current filter session, cleared by setScanFilter and used only for the
     * address duplicate check.
     */
    private val foundDevices = arrayListOf<DeviceEntity>()
    private val listeners = arrayListOf<ScanDeviceListener>()

    private val scanListener = object : ScanDeviceListener {
        override fun onDeviceFound(entity: DeviceEntity) {
            // 设备名称为空
            if (entity.name == null) return
            // A null prefix lets every named device through; for example, prefix "zh" accepts
            // "ZH-01".
            if (namePrefix != null && !entity.name!!.startsWith(namePrefix!!, true)) return

            // 防止重复上报
            if (!isDuplicate(entity)) {
                foundDevices.add(entity)
                listeners.forEach { it.onDeviceFound(entity) }
            }
        }

        // 过滤重复设备
        private fun isDuplicate(entity: DeviceEntity): Boolean {
            return foundDevices.any { entity.address == it.address }
        }

        override fun onScanFailed(errorCode: Int) {
            listeners.forEach { it.onScanFailed(errorCode) }
        }

        override fun onScanFinished() {
            listeners.forEach { it.onScanFinished() }
        }
    }

    override fun stopScan() {
        scanner.removeOnScanListener(scanListener)
        scanner.stopScan()
    }

    override fun addOnScanDeviceListener(listener: ScanDeviceListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun setScanFilter(prefix: String) {
        // With Bluetooth off nothing changes: the prefix and found devices stay as before and no
        // scan starts.
        if (!scanner.isBluetoothEnabled()) return

        namePrefix = prefix
        foundDevices.clear()
        scanner.addOnScanListener(scanListener)
        if (scanner.isScanning()) {
            scanner.startTimedScan(10)
        } else {
            scanner.startScan()
        }
    }

    override fun removeOnScanDeviceListener(listener: ScanDeviceListener) {
        listeners.remove(listener)
    }
}
