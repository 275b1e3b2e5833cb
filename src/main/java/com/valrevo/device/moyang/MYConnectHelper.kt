/*
 * Manages one BLE link to a device chosen by address. connect() gets the device from bleClient,
 * opens a BleConnection, registers this object as its state listener, passes both to the callback
 * and arms a 60-second timeout. State changes pass through onConnectionStateChange to the outer
 * listener. The registered adapter receiver drops the link when Bluetooth turns off and retries
 * when it turns back on. Retries go through reconnect() and a 3-second delayed task that
 * reconnects to the stored address; all timeout, retry and disconnect tasks run on the given
 * handler.
 */
package com.valrevo.device.moyang

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.text.TextUtils
import bleclient.BleClient
import ble.BleConnection
import ble.BleDeviceApi
import events.ConnectionStateListener as BleConnectionStateListener
import logging.Logger
import java.util.Locale

class MYConnectHelper(
    private val context: Context,
    private val bleClient: BleClient,
    private val bleConnectionStateListener: BleConnectionStateListener,
    private val callback: (BleDeviceApi, BleConnection) -> Unit,
    private val handler: Handler
) : BleConnectionStateListener {

    /**
     * Last address given to connect(); the delayed retry task reconnects to it.
     */
    private var deviceAddress: String? = null
    private var bleDevice: BleDeviceApi? = null
    private var gatt: BleConnection? = null
    private var isConnecting = false
    private var isBleConnected = false
    /**
     * Gate for reconnect(): it schedules the retry only while this is true. connect() and STATE_ON
     * set it, Bluetooth off and handleDisconnect(true) clear it, and disconnect() sets it to its
     * argument.
     */
    private var isReconnectionEnabled = false
    private var isCloseGattEnabled = true

    /** 监听蓝牙状态的广播接收器 */
    private val stateReceiver = object : BroadcastReceiver() {
        // Receives events only between registerStateReceiver() and unregisterStateReceiver();
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // An intent without the extra reads as STATE_OFF and so takes the disconnect
                    // path.
                    val bluetoothState = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.STATE_OFF
                    )
                    Logger.debug(String.format(Locale.getDefault(),"bluetoothState=%d",bluetoothState))
                    when (bluetoothState) {
                        BluetoothAdapter.STATE_OFF -> {
                            Logger.debug("蓝牙已关闭")
                            // Cleared before disconnect(false) so that no retry is scheduled while
                            // the adapter is off; disconnect does nothing if no device is held.
                            isReconnectionEnabled = false
                            disconnect(false)
                        }
                        BluetoothAdapter.STATE_TURNING_OFF -> {
                            // 正在关闭蓝牙
                            Logger.debug("正在关闭蓝牙")
                        }
                        BluetoothAdapter.STATE_TURNING_ON -> {
                            // 正在打开蓝牙
                            Logger.debug("正在打开蓝牙")
                        }
                        BluetoothAdapter.STATE_ON -> {
                            // 蓝牙已打开
                            Logger.debug("蓝牙已打开")
                            // Set first so that onBluetoothEnabled -> reconnect() schedules a
                            // retry to deviceAddress; if no address was ever stored,
                            // establishConnection only logs an error.
                            isReconnectionEnabled = true
                            onBluetoothEnabled()
                        }
                        else -> {
                            Logger.debug("未知状态")
                        }
                    }
                }
            }
        }
    }

    fun setConnecting(connecting: Boolean) {
        isConnecting = connecting
    }

    /**注册蓝牙广播*/
    fun registerStateReceiver() {
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        context.registerReceiver(stateReceiver, filter)
    }

    /**取消注册蓝牙广播*/
    fun unregisterStateReceiver() {
        context.unregisterReceiver(stateReceiver)
    }

    override fun onConnectionStateChange(status: Int) {
        Logger.debug("status=$status")
        // Status 0 or 2 cancels the pending timeout so that it can't later report 0 and close the
        // gatt; every status, including these, is still forwarded.
        if (status == 0 || status == 2) {
            handler.removeCallbacks(connectTimeoutTask)
        }
        bleConnectionStateListener.onConnectionStateChange(status)
    }

    /**是否可以开始连接 */
    fun canStartConnect(): Boolean {
        // Checks run in order: adapter on, not already connected, no connect in progress. Any
        // failure makes connect() return without doing anything.
        if (!isBluetoothEnabled()) {
            Logger.error("Bluetooth disable")
            return false
        }

        if (isBleConnected()) {
            Logger.debug("BLE connected")
            return false
        }

        if (isConnecting()) {
            Logger.debug("BLE connecting...")
            return false
        }

        return true
    }

    /**重置连接状态 */
    fun resetConnectionState() {
        setConnecting(false)
        setBleConnected(false)
    }

    /**关闭gatt */
    @Synchronized
    fun closeGatt() {
        // Clears both bleDevice and gatt, so the next connect() fetches a fresh device; does
        // nothing when no gatt is open.
        gatt?.let {
            Logger.debug("closeGatt")
            it.close()
            bleDevice = null
            gatt = null
        }
    }

    /**连接 */
    @Synchronized
    fun connect(address: String) {
        if (!canStartConnect()) {
            return
        }
        Logger.debug("connect: $address")
        // 存储MAC地址
        deviceAddress = address
        // A new connect turns reconnection back on, overriding an earlier disconnect(false).
        isReconnectionEnabled = true
        isCloseGattEnabled = true
        // 设置连接操作中状态为 true
        setConnecting(true)
        // 获取蓝牙实体类
        if (bleDevice == null || !TextUtils.equals(address, bleDevice!!.getMacAddress())) {
            Logger.debug("getBleDevice: $address")
            bleDevice = bleClient.getBleDevice(address)
        }
        // 在指定时间后执行这个任务
        handler.postDelayed(
            connectTimeoutTask,
            60000L
        )
        // 连接
        gatt = bleDevice!!.connect()
        // 设置回调
        gatt?.setConnectionStateListener(this)
        callback(
            bleDevice!!,
            gatt!!
        )
        return
    }

    fun scheduleReconnect() {
        // 3000 ms delay; the retry goes back through canStartConnect, which can still reject it.
        handler.postDelayed(retryConnectTask, 3000)
    }

    /**断开连接*/
    fun disconnect(isReconnectionEnabled: Boolean) {
        // With no device held the call returns early and the reconnection flag stays unchanged.
        if (bleDevice == null) {
            return
        }
        Logger.debug("disconnect: $isReconnectionEnabled")
        this.isReconnectionEnabled = isReconnectionEnabled
        handler.removeCallbacks(connectTimeoutTask)
        // The device disconnect runs later on the handler thread; the gatt is not closed here.
        handler.post(disconnectGattTask)
    }

    /** 连接设备 */
    fun establishConnection(address: String?) {
        Logger.debug("establishConnection")
        // TextUtils.isEmpty is true for both null and "", so the !! below cannot fail.
        if (!TextUtils.isEmpty(address)) {
            connect(address!!)
        } else {
            Logger.error("address is null!")
        }
    }

    /**获取 Gatt 实例
     * @return BleConnection */
    fun getGatt(): BleConnection? {
        return gatt
    }

    /**获取设备实例
     * @return BleDeviceApi */
    fun getBleDevice(): BleDeviceApi? {
        return bleDevice
    }

    /** 连接成功 */
    fun onConnected() {
        setConnecting(false)
        setBleConnected(true)
    }

    /** 断开连接了 */
    fun handleDisconnect(stayDisconnected: Boolean) {
        // When stayDisconnected is false, a reconnect is attempted. When true,
        // reconnection is turned off and the gatt is closed.
        resetConnectionState()
        if (!stayDisconnected) {
            reconnect()
        } else {
            isReconnectionEnabled = false
            if (isCloseGattEnabled) {
                closeGatt()
            }
        }
    }

    /**判断蓝牙是否打开了
     * @return true已打开；false未打开 */
    fun isBluetoothEnabled(): Boolean {
        return bleClient.isBluetoothEnable()
    }

    /**判断蓝牙是否已连接.
     * @return true已连接；false未连接 */
    fun isBleConnected(): Boolean {
        // Both the device's own report and the local flag must be true. After
        // resetConnectionState() this returns false even if the device still reports a connection.
        if (bleDevice == null || gatt == null) {
            return false
        }
        return bleDevice!!.isConnected() && isBleConnected
    }

    /**判断是否正在连接*/
    fun isConnecting(): Boolean = isConnecting

    /**重新连接 */
    fun reconnect() {
        // Closing first means the retry's connect() starts with no gatt and fetches the device
        // again.
        if (isCloseGattEnabled) {
            closeGatt()
        }
        Logger.debug("reconnection: %s", isReconnectionEnabled)
        if (isReconnectionEnabled) {
            scheduleReconnect()
        }
    }

    /**设置是否已连接*/
    fun setBleConnected(bleConnected: Boolean) {
        isBleConnected = bleConnected
    }

    /**
     * Runs 60 seconds after connect() unless cancelled. It reports status 0 straight to the outer
     * listener, bypassing onConnectionStateChange, then clears both flags and closes the gatt.
     */
    private val connectTimeoutTask = Runnable {
        Logger.debug("连接超时")
        bleConnectionStateListener.onConnectionStateChange(0)
        resetConnectionState()
        if (isCloseGattEnabled) {
            closeGatt()
        }
    }

    private val retryConnectTask = Runnable {
        establishConnection(deviceAddress)
    }

    /**
     * Only asks the device to disconnect and clears the flags; gatt and bleDevice stay set until
     * closeGatt().
     */
    private val disconnectGattTask = Runnable {
        bleDevice?.let { device ->
            device.disconnect()
        }
        resetConnectionState()
    }

    private fun onBluetoothEnabled() {
        reconnect()
    }
}
