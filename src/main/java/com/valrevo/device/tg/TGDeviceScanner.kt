/*
 * Scans for BLE devices through the SDK scanner and reports each named device whose name matches a
 * prefix, once per address, to registered listeners. setScanFilter stores the prefix, resets the
 * seen list, attaches the internal listener and starts scanning; stopScan detaches it and stops.
 */
package com.valrevo.device.tg

import android.content.Context
import com.valrevo.device.bean.DeviceEntity
import com.talbeto.sdk.TGBleClient
import com.talbeto.sdk.TGScanner
import com.talbeto.sdk.bean.TGScanDevice
import app.device.DeviceScanner2
import app.device.ScanDeviceListener

/**
 * TG设备搜索
 *
 */
class TGDeviceScanner(val context: Context) : DeviceScanner2 {

    /**
     * Created on first use; the non-null assertion throws if the SDK returns no scanner.
     */
    val scanner by lazy { TGBleClient.newScanner(context, 30)!! }

    private val devices = ArrayList<TGScanDevice>()
    private val listeners = mutableListOf<ScanDeviceListener>()

    private val scanListener = object : TGScanner.OnScanListener {
        override fun onScanResult(ret: TGScanDevice) {

            // Unnamed results are dropped because prefix matching needs a name.
            if (ret.name == null) return

            val prefix = this@TGDeviceScanner.namePrefix
            // Matching ignores case, so prefix "ab" accepts "AB-12"; a null prefix accepts every
            // named device.
            if (prefix != null && !ret.name.startsWith(prefix, true)) return

            // Repeated advertisements from one address notify listeners only the first time.
            if (!containsDevice(ret)) {
                devices.add(ret)

                val device = DeviceEntity()
                device.name = ret.name
                device.address = ret.address

                for (listener in listeners)
                    listener.onDeviceFound(device)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            for (listener in listeners)
                listener.onScanFailed(errorCode)
        }

        override fun onScanFinished() {
            for (listener in listeners)
                listener.onScanFinished()
        }


        private fun containsDevice(device: TGScanDevice): Boolean {
            for (dev in devices) {
                if (device.address == dev.address)
                    return true
            }
            return false
        }
    }

    private var namePrefix: String? = null


    override fun stopScan() {
        // 取消搜索的监听
        scanner.removeOnScanListener(scanListener)
        // 停止搜索
        scanner.stopScan()
    }

    override fun addOnScanDeviceListener(listener: ScanDeviceListener) {
        // Duplicate registration is ignored so one listener is not notified twice.
        if (!listeners.contains(listener))
            listeners.add(listener)
    }

    override fun setScanFilter(prefix: String) {

        this.namePrefix = prefix

        // Clearing lets devices seen in an earlier scan be reported again.
        devices.clear()
        scanner.addOnScanListener(scanListener)// 添加SCAN的监听，SDK会有onScanResult回调
        scanner.startScan()
    }

    override fun removeOnScanDeviceListener(listener: ScanDeviceListener) {
        listeners.remove(listener)
    }

}
