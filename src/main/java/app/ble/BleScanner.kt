/*
 * Scans for Bluetooth LE advertisements and passes each one to the registered listeners. startScan
 * and stopScan switch the system scan on and off and keep the scanning flag. startTimedScan also
 * posts a stop on the main-thread handler, so the scan ends by itself. A scan failure clears the
 * flag and cancels that pending stop, so the next start begins afresh.
 */
package app.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import app.device.ScanDeviceListener
import com.valrevo.device.bean.DeviceEntity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Bluetooth LE scan of the phone's adapter, reporting every advertisement as a [DeviceEntity]
 * to the registered listeners.
 */
@SuppressLint("MissingPermission")
class BleScanner {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Copy-on-write storage lets a listener add or remove listeners while a notification loop is
     * iterating.
     */
    private val listeners = CopyOnWriteArrayList<ScanDeviceListener>()
    private var scanning = false

    private val adapter: BluetoothAdapter?
        get() = BluetoothAdapter.getDefaultAdapter()

    private val stopRunnable = Runnable { stopScan() }

    private val callback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val entity = DeviceEntity()
            // Uses the name in the advertisement first, and falls back to the device's cached name
            // when there is no scan record or no name in it.
            entity.name = result.scanRecord?.deviceName ?: result.device.name
            entity.address = result.device.address
            entity.rssi = result.rssi
            entity.scanRecord = result.scanRecord?.bytes
            // Every advertisement builds a new entity, and nothing filters repeats, so one device
            // is reported again and again with fresh RSSI values.
            listeners.forEach { it.onDeviceFound(entity) }
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            // Each queued result goes back through onScanResult, so listeners see batched results
            // the same way as single ones.
            results.forEach { onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, it) }
        }

        override fun onScanFailed(errorCode: Int) {
            // Listeners get onScanFailed but not onScanFinished. Clearing the flag lets a later
            // startScan try again.
            scanning = false
            handler.removeCallbacks(stopRunnable)
            listeners.forEach { it.onScanFailed(errorCode) }
        }
    }

    fun isBluetoothEnabled(): Boolean = adapter?.isEnabled == true

    fun isScanning(): Boolean = scanning

    fun addOnScanListener(listener: ScanDeviceListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeOnScanListener(listener: ScanDeviceListener) {
        listeners.remove(listener)
    }

    /** Starts scanning until [stopScan]; does nothing while a scan runs. */
    fun startScan() {
        if (scanning) return
        val scanner = adapter?.bluetoothLeScanner
        if (scanner == null) {
            // The scanner is null when there is no adapter or Bluetooth is off. The failure is
            // reported at once and scanning stays false.
            listeners.forEach { it.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR) }
            return
        }
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        // Null filters match every advertisement.
        scanner.startScan(null, settings, callback)
        scanning = true
    }

    /** Scans (or keeps scanning) for [seconds] more seconds, then stops. */
    fun startTimedScan(seconds: Int) {
        startScan()
        // Removing the old stop first restarts the countdown instead of adding a second one. For
        // example, startTimedScan(10) called 7 s into a 10 s scan stops 17 s after the first call.
        handler.removeCallbacks(stopRunnable)
        // A stop is posted only when the scan really started.
        if (scanning) handler.postDelayed(stopRunnable, seconds * 1000L)
    }

    /** Stops the scan and tells the listeners it finished. */
    fun stopScan() {
        // The pending timed stop is cancelled even when no scan is running.
        handler.removeCallbacks(stopRunnable)
        if (!scanning) return
        scanning = false
        // When Bluetooth is off, the system scanner is not called, but listeners still get
        // onScanFinished.
        if (isBluetoothEnabled()) adapter?.bluetoothLeScanner?.stopScan(callback)
        listeners.forEach { it.onScanFinished() }
    }
}
