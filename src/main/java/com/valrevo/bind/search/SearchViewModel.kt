/*
 * Runs a Bluetooth device search for a chosen product and reports the outcome to the screen
 * through LiveData. startScan records the product prefix, creates the scanner once, attaches
 * scanCallback, and then either applies the prefix filter at once or first turns Bluetooth on.
 * While Bluetooth is being turned on, openBluetooth suspends until the broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, sees the adapter change state and calls
 * bluetoothListener. Found devices are collected in devices and posted when the scan finishes; a
 * message key is sent instead when nothing was found or the scan failed.
 */
package com.valrevo.bind.search

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.MutableLiveData
import app.device.DeviceScanner2
import app.device.ScanDeviceListener
import com.valrevo.bind.selectproduct.Product
import com.valrevo.device.bean.DeviceEntity
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import logging.Logger

class SearchViewModel @Inject constructor(
    app: Application,
    model: BaseModel,
) : DataViewModel(app, model) {

    /**
     * Created by the first startScan call and reused afterwards; until then it is null, so
     * stopScan does nothing.
     */
    private var scanner: DeviceScanner2? = null
    /**
     * Set only while openBluetooth waits for the adapter; it resumes the waiting coroutine at most
     * once and then clears itself, so later broadcasts pass over it.
     */
    private var bluetoothListener: ((Boolean) -> Unit)? = null
    /**
     * Kept from the last startScan so the receiver can apply the filter when the adapter reaches
     * STATE_ON.
     */
    private var productPrefix: String? = null

    private val application = app
    private val deviceList: Lazy<MutableLiveData<ArrayList<DeviceEntity>>> = lazy { MutableLiveData<ArrayList<DeviceEntity>>() }

    fun getDeviceList(): MutableLiveData<ArrayList<DeviceEntity>> {
        return deviceList.value
    }

    /** One-shot message keys for the screen, e.g. "message_not_found_device". */
    private val messageEvent = SingleLiveEvent<String>()

    fun getMessageEvent(): SingleLiveEvent<String> = messageEvent

    /** Sends [message] to the screen; [post] delivers it from a background thread. */
    private fun showMessage(message: String, post: Boolean) {
        if (post) messageEvent.postValue(message) else messageEvent.value = message
    }

    /**
     * Holds the entities for the current search; startScan clears it, and onScanFinished posts it
     * as a whole.
     */
    private val devices = arrayListOf<DeviceEntity>()
    val scanCallback = object : ScanDeviceListener {
        override fun onDeviceFound(entity: DeviceEntity) {
            devices.add(entity)
        }

        override fun onScanFinished() {
            if (devices.isEmpty()) {
                // An empty result sends a message key rather than posting an empty list, so device
                // list observers get no update.
                showMessage("message_not_found_device", true)
            } else {
                getDeviceList().postValue(devices)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            showMessage("message_scan_device_error", true)
        }
    }

    fun enableBluetooth() {
        launch(false, {
            // If no state broadcast resumes openBluetooth within 12000 ms, withTimeout cancels the
            // suspended wait.
            val enabled = withTimeout(12000) { // 等待超时 12秒
                openBluetooth()
            }
            Logger.log("蓝牙状态：$enabled")
        }, {
            stopScan()
            showMessage("message_scan_device_error", true)
        })
    }

    private suspend fun openBluetooth(): Boolean = suspendCancellableCoroutine { cont ->
        val adapter = BluetoothAdapter.getDefaultAdapter()
        //打开蓝牙
        if (adapter.isEnabled.not()) {
            // The listener is stored before enable() so the state broadcast that follows can find
            // it; the isActive check skips resuming a wait that the timeout has already cancelled.
            bluetoothListener = { enable ->
                if (cont.isActive) cont.resume(enable)
                bluetoothListener = null
            }
            adapter.enable()
        } else if (cont.isActive) {
            // The adapter is already on, so no broadcast is awaited and the result is true.
            cont.resume(true)
        }
    }

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent!!.action
            if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // A missing extra reads as STATE_OFF; states such as STATE_TURNING_ON match
                // neither branch and are ignored.
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
                when (state) {
                    BluetoothAdapter.STATE_ON -> {
                        bluetoothListener?.invoke(true)
                        // On the path where startScan had to enable Bluetooth, this is where the
                        // prefix filter is first applied.
                        scanner?.setScanFilter(productPrefix!!)
                    }
                    BluetoothAdapter.STATE_OFF -> {
                        bluetoothListener?.invoke(false)
                        stopScan()
                        showMessage("message_scan_device_error", true)
                    }
                }
            }
        }
    }

    fun startScan(product: Product) {
        productPrefix = product.prefix
        val driver = product.type
        devices.clear()
        if (scanner == null) {
            // Later calls keep this scanner even for another product; only productPrefix changes.
            scanner = DeviceManager.getInstance(application).createScanner(product)
        }
        // Attached on every start and removed by stopScan, so the callback stays detached between
        // searches.
        scanner?.addOnScanDeviceListener(scanCallback)
        if (BluetoothAdapter.getDefaultAdapter().isEnabled) {
            scanner?.setScanFilter(productPrefix!!)
        } else {
            enableBluetooth()
        }
    }

    fun stopScan() {
        scanner?.removeOnScanDeviceListener(scanCallback)
        scanner?.stopScan()
    }

    override fun onCreate() {
        super.onCreate()
        val intent = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED) // 蓝牙状态监听
        // Registered on the Application context, so onDestroy must unregister it.
        application.registerReceiver(receiver, intent)
    }

    override fun onDestroy() {
        stopScan()
        application.unregisterReceiver(receiver)
        super.onDestroy()
    }

    companion object {

    }
}
