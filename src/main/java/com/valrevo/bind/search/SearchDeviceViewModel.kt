/*
 * Drives a Bluetooth device search. It loads a product catalogue and scans through the shared
 * DeviceScanner. It publishes devices whose name matches a product and whose address ManageModel
 * has not cached, through a LiveData list. A broadcast receiver watches the adapter state: on
 * restarts the scan, off stops it, and either completes the wait in openBluetooth. startScan does
 * nothing until products are loaded, so initProducts or reload must run first; outcomes reach
 * observers as numeric states via updateState.
 */
package com.valrevo.bind.search

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.MutableLiveData
import com.valrevo.bind.selectproduct.Product
import com.valrevo.device.bean.DeviceEntity
import com.valrevo.device.manage.ManageModel
import com.valrevo.mvvm.base.BaseViewModel
import app.device.ScanDeviceListener
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import logging.Logger

class SearchDeviceViewModel @Inject constructor(private val app: Application, val model: SearchDeviceModel, private val manageModel: ManageModel) : BaseViewModel<SearchDeviceModel>(app, model) {

    /**
     * The LiveData is created on the first getDeviceList call, and found devices are posted to it.
     */
    private val deviceList: Lazy<MutableLiveData<ArrayList<DeviceEntity>>> = lazy {
        MutableLiveData<ArrayList<DeviceEntity>>()
    }

    val products = arrayListOf<Product>()
    val devices = arrayListOf<DeviceEntity>()

    private var scanner: DeviceScanner? = null
    private var scanning = false
    private var bluetoothStateListener: ((Boolean) -> Unit)? = null

    private val scanListener = object : ScanDeviceListener {

        override fun onDeviceFound(entity: DeviceEntity) {
            // Devices are matched by exact address, so a device reported several times in one scan
            // is added only once.
            if (!hasDeviceInList(entity)) {
                val product = findProductByName(entity)
                // Saved devices are skipped by comparing their address to cached MACs without
                // regard to case.
                if (product != null && !isSavedDeviceEntity(entity)) {
                    Logger.log("name=%s, address=%s, type=%s", entity.name, entity.address, product.name)
                    entity.product = product
                    devices.add(entity)
                    // postValue rather than setValue, so the callback may arrive on any thread;
                    // the same devices list object is posted each time.
                    getDeviceList().postValue(devices)
                }
            }
        }

        override fun onScanFailed(errorCode: Int) {
            scanning = false
            updateState(22, true)
        }

        override fun onScanFinished() {
            scanning = false
            updateState(23, true)
        }
    }

    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent!!.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // A missing extra defaults to STATE_OFF, so it is handled like Bluetooth turning
                // off.
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
                when (state) {
                    BluetoothAdapter.STATE_ON -> {
                        bluetoothStateListener?.invoke(true)
                        // This is how a scan continues after enableBluetooth: once the adapter is
                        // on, the scan starts again.
                        startScan()
                    }
                    BluetoothAdapter.STATE_OFF -> {
                        bluetoothStateListener?.invoke(false)
                        stopScan(false)
                        updateState(22, true)
                    }
                }
            }
        }
    }

    fun enableBluetooth() {
        launch(false, {
            // If no state broadcast arrives within 12000 ms, withTimeout throws, and the error
            // block stops the scan and posts state 22.
            val enable = withTimeout(12000) { openBluetooth() }
            Logger.log("蓝牙状态：$enable")
        }, {
            stopScan(false)
            updateState(22, true)
        })
    }

    fun getDeviceList() = deviceList.value
    fun findProductByType(type: String) = products.firstOrNull { it.type.equals(type, true) }

    fun initProducts(list: ArrayList<Product>? = null) {
        launch(false, {
            if (list != null) {
                // A passed list is appended without clearing, unlike the fetched branch below.
                products.addAll(list)
            } else {
                // One request for page 1 with size 100; the products of each returned series are
                // flattened into one list.
                val entity = model.getProductSeries(1, 100)
                products.clear()
                entity.data?.list?.forEach { product ->
                    products.addAll(product.products)
                }
            }
            updateState(20, true)
        }, {
            Logger.d(it)
            updateState(22, true)
        })
    }

    /** After a failure: scans again when the products are there, else loads them again first. */
    fun reload() {
        if (hasProducts()) updateState(20, true) else initProducts()
    }

    fun isSavedDeviceEntity(entity: DeviceEntity) = manageModel.cachedDevices.any { entity.address.equals(it.mac, true) }

    fun hasDeviceInList(entity: DeviceEntity) = devices.any { entity.address == it.address }

    fun hasProducts() = products.isNotEmpty()

    fun isScanning() = scanning

    /**
     * Returns the first product whose prefix appears anywhere in the name, ignoring case; e.g.
     * name "ABC-12" matches prefix "abc". A null name matches nothing.
     */
    fun findProductByName(entity: DeviceEntity) = products.firstOrNull {
        entity.name?.contains(it.prefix, true) == true
    }

    // Suspends until the adapter state broadcast reports whether Bluetooth came on
    private suspend fun openBluetooth() = suspendCancellableCoroutine<Boolean> { continuation ->
        bluetoothStateListener = {
            if (continuation.isActive) continuation.resume(it)
            bluetoothStateListener = null
        }
        // scanner is set by startScan before enableBluetooth is reached from there; the listener
        // above is resumed by the receiver.
        scanner!!.enableBluetooth()
    }

    fun startScan() {
        if (hasProducts()) {
            // Each scan starts from an empty result list.
            devices.clear()
            if (scanner == null) {
                scanner = DeviceScanner.instance
            }
            // Added on every start; stopScan removes it again.
            scanner!!.addOnScanListener(scanListener)
            if (scanner!!.isBluetoothEnabled) {
                scanning = true
                scanner?.startScan(30)
            } else {
                // When Bluetooth is off, this asks for it to be turned on, and the STATE_ON
                // broadcast then calls startScan.
                enableBluetooth()
            }
        }
    }

    fun stopScan(notify: Boolean) {
        scanner?.stopScanAndNotify(notify)
        scanner?.removeOnScanListener(scanListener)
        scanning = false
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // The receiver has to stay registered for openBluetooth to resume; onDestroy unregisters
        // it.
        app.registerReceiver(bluetoothReceiver, filter)
    }

    override fun onDestroy() {
        // Stops without notifying so that no result comes in after teardown.
        stopScan(false)
        app.unregisterReceiver(bluetoothReceiver)
        super.onDestroy()
    }

}
