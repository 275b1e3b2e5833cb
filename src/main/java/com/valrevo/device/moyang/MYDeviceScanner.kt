/*
 * Runs a BLE scan through a lazily created BleClient and turns each accepted result into a
 * DeviceEntity for the registered listeners. onScanning drops devices with no name, devices whose
 * name doesn't match the optional prefix and addresses already reported, then notifies each
 * listener. onScanComplete tells each listener the scan is over. setScanFilter stores the prefix
 * and starts a scan only if Bluetooth is already on.
 */
package com.valrevo.device.moyang

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import bleclient.BleClient
import com.crrepa.ble.scan.bean.CRPScanDevice
import com.valrevo.device.bean.DeviceEntity
import app.device.DeviceScanner2
import app.device.ScanDeviceListener
import scan.ScanCallback

class MYDeviceScanner(private val context: Context) : DeviceScanner2 {

    private var namePrefix: String? = null
    /**
     * Created on first use by a scan, stop or filter call.
     */
    private val bleClient by lazy { BleClient.create(context) }
    private val listeners: MutableList<ScanDeviceListener> = mutableListOf()
    private val scanCallback: ScanCallback =
        object : ScanCallback {

            // Never cleared, so an address reported in one scan is also skipped in later scans by
            // this scanner.
            private val scannedDevices: MutableList<DeviceEntity> = mutableListOf()

            override fun onScanning(device: CRPScanDevice) {
                // 无名设备不显示
                if (device.device.name == null) {
                    return
                }
                // Case-insensitive prefix match: prefix "MY" accepts "my-band" and rejects
                // "band-MY". A null prefix accepts every named device.
                if (namePrefix != null && !device.device.name.startsWith(namePrefix!!, ignoreCase = true)) {
                    return
                }
                // 去重
                if (isDeviceAdded(device.device)) {
                    return
                }
                val deviceEntity = DeviceEntity().apply {
                    name = device.device.name
                    address = device.device.address
                }
                scannedDevices.add(deviceEntity)
                listeners.forEach {
                    it.onDeviceFound(deviceEntity)
                }
            }

            override fun onScanComplete(list: List<CRPScanDevice>) {
                listeners.forEach {
                    it.onScanFinished()
                }
            }

            private fun isDeviceAdded(device: BluetoothDevice): Boolean {
                for (pairedDevice in scannedDevices) {
                    if (device.address == pairedDevice.address) {
                        return true
                    }
                }
                return false
            }
        }

    override fun stopScan() {
        bleClient.cancelScan()
    }

    override fun addOnScanDeviceListener(listener: ScanDeviceListener) {
        // A listener is added only once, so it gets one call per event.
        if (listeners.contains(listener).not()) listeners.add(listener)
    }

    override fun removeOnScanDeviceListener(listener: ScanDeviceListener) {
        listeners.remove(listener)
    }

    override fun setScanFilter(prefix: String) {
        this.namePrefix = prefix
        if (bleClient.isBluetoothEnable()) {
            startScan()
        } else {
            // When the adapter is off it is only asked to turn on; this call starts no scan.
            BluetoothAdapter.getDefaultAdapter().enable()
        }
    }

    fun startScan() {
        // 15000 is the scan duration passed to BleClient.
        bleClient.scanDevice(
            scanCallback,
            15000
        )
    }
}
