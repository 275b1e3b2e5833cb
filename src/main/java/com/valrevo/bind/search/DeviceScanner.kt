/*
 * Runs one shared Bluetooth LE scan and fans its events out to every registered listener. Callers
 * register a listener, then call startScan with a timeout in seconds. A task posted to the
 * main-looper handler ends the scan when that timeout passes, and calling startScan again while a
 * scan is running only moves that deadline. Each scan result is copied into a DeviceEntity in the
 * inner callback and sent to all listeners. A scan failure first stops the scan without a finished
 * event, then reports the error code.
 */
package com.valrevo.bind.search

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import app.device.ScanDeviceListener
import com.valrevo.device.bean.DeviceEntity
import logging.Logger
import java.util.concurrent.ConcurrentLinkedDeque

class DeviceScanner private constructor() {
    /**
     * Because this is a ConcurrentLinkedDeque, the dispatch loops can run while listeners are
     * added or removed without a ConcurrentModificationException.
     */
    private val listeners: ConcurrentLinkedDeque<ScanDeviceListener> = ConcurrentLinkedDeque()

    @Synchronized
    fun addOnScanListener(listener: ScanDeviceListener) {
        // The contains check keeps each listener in the deque at most once, so a second
        // registration does not double its events.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var scanCallback: BleScanCallback? = null
    /**
     * startScan posts this task as the timeout. It is the path that forces a real stop and sends
     * onScanFinished.
     */
    private val stopScanTask = Runnable { stopScan(true) }
    /**
     * Is true from a successful start until a real stop. It makes a second startScan only extend
     * the timeout, and makes stopScan a no-op when nothing is running.
     */
    private var scanning = false
    /**
     * Returns false when the device has no default adapter. Otherwise it returns the result of
     * BluetoothAdapter.enable(), which only asks the system to turn Bluetooth on.
     */
    fun enableBluetooth(): Boolean {
        initialize()
        if (bluetoothAdapter == null) {
            return false
        }
        return bluetoothAdapter!!.enable()
    }

    /**
     * The adapter and callback are set only while the adapter is still null. If getDefaultAdapter
     * returns null, every later call tries again.
     */
    fun initialize(): Boolean {
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            scanCallback = BleScanCallback()
        }
        return bluetoothAdapter != null
    }

    val isBluetoothEnabled: Boolean
        get() {
            initialize()
            return if (bluetoothAdapter == null) {
                false
            } else bluetoothAdapter!!.isEnabled
        }

    /**
     * Stops with isTimeOut false, so no onScanFinished is sent before each listener gets the error
     * code.
     */
    @Synchronized
    fun dispatchScanFailed(errorCode: Int) {
        stopScanSilently()
        for (listener in listeners) {
            listener.onScanFailed(errorCode)
        }
    }

    @Synchronized
    fun dispatchScanFinished() {
        for (listener in listeners) {
            listener.onScanFinished()
        }
    }

    @Synchronized
    fun dispatchDeviceFound(searchDevice: DeviceEntity) {
        for (listener in listeners) {
            listener.onDeviceFound(searchDevice)
        }
    }

    /**
     * With two listeners registered and isTimeOut false, the scan keeps running and the method
     * still returns true. A real stop happens only on timeout or when at most one listener
     * remains.
     */
    fun stopScan(isTimeOut: Boolean): Boolean {
        if (bluetoothAdapter == null) {
            Logger.error("bluetoothAdapter is null")
            return false
        }
        if (!scanning) {
            Logger.info("未搜索设备")
            return true
        }
        // 超时或监听器不多于一个时才真正停止扫描
        if (isTimeOut || listeners.size <= 1) {
            scanning = false
            // Removing the pending timeout keeps it from firing later against a scan that is
            // started afterwards.
            handler.removeCallbacks(stopScanTask)
            val scanner = if (bluetoothAdapter != null) bluetoothAdapter!!.bluetoothLeScanner else null
            scanner?.stopScan(scanCallback)
            // Only the timeout path tells listeners the scan finished. Silent stops send nothing.
            if (isTimeOut) {
                dispatchScanFinished()
            }
        }
        return true
    }

    /**
     * A timeout of zero or less falls back to 10, so startScan(0) posts the stop task 10000 ms
     * ahead.
     */
    @Synchronized
    fun startScan(timeout: Int): Boolean {
        if (!initialize()) {
            Logger.error("initialize failure")
            return false
        }
        if (!bluetoothAdapter!!.isEnabled) {
            Logger.info("蓝牙未打开")
            return false
        }
        // Re-arms the deadline from now. A scan started with 10 and repeated 4 s later with 5 ends
        // 9 s after the first start.
        if (scanning) {
            Logger.info("正在搜索设备...")
            handler.removeCallbacks(stopScanTask)
            handler.postDelayed(stopScanTask, ((if (timeout > 0) timeout else 10) * 1000).toLong())
            return true
        }
        scanning = true
        handler.postDelayed(stopScanTask, ((if (timeout > 0) timeout else 10) * 1000).toLong())
        val scanner = if (bluetoothAdapter != null) bluetoothAdapter!!.bluetoothLeScanner else null
        // If bluetoothLeScanner is null, no scan starts, but scanning stays true until the posted
        // timeout clears it.
        scanner?.startScan(scanCallback)
        return true
    }

    /**
     * Passes isTimeOut false, so listeners get no finished event, and the scan stops only when at
     * most one listener is registered.
     */
    fun stopScanSilently(): Boolean {
        return stopScan(false)
    }

    @Synchronized
    fun stopScanAndNotify(isTimeOut: Boolean): Boolean {
        return stopScan(isTimeOut)
    }

    @Synchronized
    fun removeOnScanListener(listener: ScanDeviceListener) {
        listeners.remove(listener)
    }

    /**
     * Is an inner class, so it can reach the dispatch methods of the one DeviceScanner that
     * created it.
     */
    private inner class BleScanCallback : ScanCallback() {
        override fun onScanFailed(errorCode: Int) {
            dispatchScanFailed(errorCode)
        }

        /**
         * Copies name, address, RSSI and the raw advertising bytes. It requires scanRecord to be
         * non-null.
         */
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val device = result.device
            val searchDevice = DeviceEntity()
            searchDevice.name = device.name
            searchDevice.address = device.address
            searchDevice.rssi = result.rssi
            searchDevice.scanRecord = result.scanRecord!!.bytes
            dispatchDeviceFound(searchDevice)
        }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so every caller gets the same scanner. The
         * private constructor leaves this as the only way to get one.
         */
        val instance: DeviceScanner by lazy { DeviceScanner() }
    }
}
