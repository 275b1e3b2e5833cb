/*
 * Keeps one app-wide DeviceManager that binds to DeviceService and forwards the app's device calls
 * to it. Ready, bind and sport-status listeners are kept here and reached through dispatcher
 * objects, which are registered with the service on each connect, so callers can add them before
 * the service is bound. Sync-settings and sync-progress listeners are kept here and also
 * registered with the service one by one. Alarm, dial and OTA listeners go straight to the
 * service. The usual order is bindDeviceService, then connectDevice, which stores the target in
 * connectInfo for reconnectDevice; most calls do nothing while no service is bound, and some
 * report failure through their callback instead.
 */
package com.valrevo.manager

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.location.Location
import android.os.IBinder
import app.date.DateUtils
import app.device.AlarmUpdateListener
import app.device.CustomDialListener
import app.device.DeviceBindListener
import app.device.DeviceEntity2
import app.device.DeviceReadyListener
import app.device.DeviceScanner2
import app.device.OtaProcessListener
import app.device.ResultCallback
import app.device.SportStatusListener
import app.device.SyncDialListener
import app.device.SyncSettingsListener
import app.usersession.UserSession
import com.crrepa.ble.conn.bean.CRPWatchFaceBackgroundInfo
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.valrevo.bind.selectproduct.Product
import com.valrevo.device.AlarmEntity
import com.valrevo.device.DeviceService
import com.valrevo.device.SportStatus
import com.valrevo.device.bean.Capability
import com.valrevo.device.bean.HeartRateMonitorConfig
import com.valrevo.device.bean.NotDisturbConfig
import com.valrevo.device.bean.PhysiologicalCycleConfig
import com.valrevo.device.bean.RaiseWristConfig
import com.valrevo.device.bean.RemindDrinking
import com.valrevo.device.bean.RemindSedentary
import com.valrevo.device.bean.Weather
import com.valrevo.device.moyang.MYDeviceScanner
import com.valrevo.device.quickreply.bean.QuickReply
import com.valrevo.device.tg.TGDeviceScanner
import com.valrevo.device.weather.WeatherService
import com.valrevo.device.zh.ZHDeviceScanner
import file.FileCallback
import logging.Logger
import java.util.Date

/**
 * Built only through getInstance with the application context, so the stored context can outlive
 * any screen.
 */
class DeviceManager(private val context: Context) {
    /**
     * Null until onServiceConnected and again after onServiceDisconnected or disconnectDevice;
     * almost every method below checks it and does nothing, or reports failure, when it is null.
     */
    private var service: DeviceService? = null

    /**
     * Ready, bind and sport-status listeners are only held in these lists; the service sees a
     * single dispatcher per kind, so adding or removing them never touches the service.
     */
    private val readyListeners = mutableListOf<DeviceReadyListener>()
    private val bindDeviceListeners = mutableListOf<DeviceBindListener>()
    /**
     * Sync-settings and sync-progress listeners are registered with the service individually;
     * these lists let registerServiceListeners add them again after each new connection.
     */
    private val syncSettingsListeners = mutableListOf<SyncSettingsListener>()
    private val syncProgressListeners = mutableListOf<DeviceService.SyncProgressListener>()
    private val sportStatusListeners = mutableListOf<SportStatusListener>()

    /**
     * 服务连接回调：2 已连接，0 断开
     */
    private var connectCallback: ((Int) -> Unit)? = null
    /**
     * Last requested connection target, set by startDeviceService and cleared by disconnect and
     * disconnectDevice; reconnectDevice and getDeviceType read it.
     */
    private var connectInfo: com.valrevo.manager.DeviceManager.ConnectInfo? = null

    /**
     * Its three values are sent to the service as the "sdk_type", "device_type" and "address"
     * intent extras in startDeviceService.
     */
    class ConnectInfo(val sdkType: String, val deviceType: String, val address: String)

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Logger.info("连上服务:$name")
            // The binder is cast directly; a binder of any other type would throw
            // ClassCastException here.
            this@DeviceManager.service = (service as DeviceService.DeviceBinder).service
            // Listeners are registered before the callback runs, so a caller that starts work
            // inside the callback already receives events.
            registerServiceListeners()
            connectCallback?.invoke(2)
            // The callback is one-shot; clearing it keeps a later disconnect from reporting
            // through the same callback.
            connectCallback = null
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Logger.info("服务断开:$name")
            // Unregistering has to happen before service is set to null, since the unregister
            // calls go through service?.
            unregisterServiceListeners()
            service = null
            // Because connect clears the callback, 0 reaches a caller only if bindDeviceService
            // stored a new callback after the last connect.
            connectCallback?.invoke(0)
            connectCallback = null
        }
    }

    /**
     * Registered once per connection; each event is passed to every listener in
     * bindDeviceListeners at the time it fires, so listeners added later still receive it.
     */
    private val bindDeviceDispatcher = object : DeviceBindListener {
        override fun onBindError(errorCode: Int, message: String?) {
            bindDeviceListeners.forEach { it.onBindError(errorCode, message) }
        }

        override fun onBindCompleted(
            sdkType: String?,
            deviceType: String?,
            address: String?,
            deviceName: String?
        ) {
            bindDeviceListeners.forEach { it.onBindCompleted(sdkType, deviceType, address, deviceName) }
        }

        override fun onBindStarted() {
            bindDeviceListeners.forEach { it.onBindStarted() }
        }

        override fun onCancel() {
            bindDeviceListeners.forEach { it.onCancel() }
        }
    }

    /**
     * Passes sport-status changes to every listener currently in sportStatusListeners.
     */
    private val sportStatusDispatcher = object : SportStatusListener {
        override fun onSportStatusChanged(sportStatus: SportStatus?) {
            sportStatusListeners.forEach { it.onSportStatusChanged(sportStatus) }
        }
    }


    /**
     * Passes state changes, errors and readiness to every listener currently in readyListeners.
     */
    private val readyDispatcher = object : DeviceReadyListener {
        override fun onStateChanged(state: Int) {
            readyListeners.forEach { it.onStateChanged(state) }
        }

        override fun onError(code: Int) {
            readyListeners.forEach { it.onError(code) }
        }

        override fun onReady(deviceName: String?, address: String?) {
            readyListeners.forEach { it.onReady(deviceName, address) }

        }
    }

    /**
     * Runs on every connect, so the sync listener lists are added to the new service instance even
     * if they were added while no service was bound.
     */
    private fun registerServiceListeners() {
        service?.addOnReadyListener(readyDispatcher)
        service?.addOnBindDeviceListener(bindDeviceDispatcher)
        syncSettingsListeners.forEach { service?.addOnSyncSettingsListener(it) }
        syncProgressListeners.forEach { service?.addOnSyncProgressListener(it) }
        service?.addOnSportStatusListener(sportStatusDispatcher)
    }

    /**
     * Mirror of registerServiceListeners; it must run while service is still set, otherwise every
     * call is skipped.
     */
    private fun unregisterServiceListeners() {
        service?.removeOnReadyListener(readyDispatcher)
        service?.removeOnBindDeviceListener(bindDeviceDispatcher)
        syncSettingsListeners.forEach { service?.removeOnSyncSettingsListener(it) }
        syncProgressListeners.forEach { service?.removeOnSyncProgressListener(it) }
        service?.removeOnSportStatusListener(sportStatusDispatcher)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: DeviceManager? = null

        /**
         * Lazy singleton: only the first caller's application context is kept, and later context
         * arguments are ignored.
         */
        fun getInstance(context: Context): DeviceManager {
            if (instance == null) {
                instance = DeviceManager(context.applicationContext)
            }
            return instance!!
        }
    }

    /**
     * Binds only when no service is held; if one is already bound, the callback is neither stored
     * nor invoked.
     */
    fun bindDeviceService(callback: ((Int) -> Unit)?) {
        if (service == null) {
            connectCallback = callback
            val intent = Intent(context, DeviceService::class.java)
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }
    /**
     * Forwarded only when bound; otherwise the listener is dropped. It is not kept here, so it
     * must be added again after a new connection.
     */
    fun addOnAlarmUpdatedListener(listener: AlarmUpdateListener) {
        service?.addOnAlarmUpdatedListener(listener)
    }
    /**
     * Duplicates are ignored, so adding the same listener twice still delivers each event once.
     */
    fun addOnBindDeviceListener(listener: DeviceBindListener) {
        if (!bindDeviceListeners.contains(listener)) bindDeviceListeners.add(listener)
    }

    fun addOnCustomDialListener(listener: CustomDialListener) {
        service?.addOnCustomDialListener(listener)
    }

    fun addOnOtaProcessListener(listener: OtaProcessListener) {
        service?.addOnOtaProcessListener(listener)
    }

    fun addOnReadyListener(listener: DeviceReadyListener) {
        if (!readyListeners.contains(listener)) readyListeners.add(listener)
    }

    fun addOnSportStatusListener(listener: SportStatusListener) {
        if (!sportStatusListeners.contains(listener)) sportStatusListeners.add(listener)
    }

    fun addOnSyncDialProcessListener(listener: SyncDialListener) {
        service?.addOnSyncDialProcessListener(listener)
    }

    /**
     * The listener is added to the list and, if bound, to the service; when unbound,
     * registerServiceListeners adds it on the next connect. A duplicate is ignored in both places.
     */
    fun addOnSyncProgressListener(listener: DeviceService.SyncProgressListener) {
        if (!syncProgressListeners.contains(listener)) {
            syncProgressListeners.add(listener)
            service?.addOnSyncProgressListener(listener)
        }
    }

    fun addOnSyncSettingsListener(listener: SyncSettingsListener) {
        if (!syncSettingsListeners.contains(listener)) {
            syncSettingsListeners.add(listener)
            service?.addOnSyncSettingsListener(listener)
        }
    }

    /** Called after the watch's language or units changed: stops a running sync and sends them to the watch. */
    fun cancelSync() {
        service?.cancelSync()
        service?.syncLocale()
    }

    /**
     * When unbound, the callback is never invoked.
     */
    fun enableMusicControl(callback: (Boolean) -> Unit) {
        service?.enableMusicControl(callback)
    }

    /**
     * Disconnects the watch and stops the service, but leaves the binding and the service field as
     * they are.
     */
    private fun clearDeviceState() {
        Logger.info("clearDeviceState")
        if (service != null) {
            service?.disconnect()
            val intent = Intent(context, DeviceService::class.java)
            context.stopService(intent)
        }
    }

    /**
     * Does not need a bound service; it starts DeviceService with the target in intent extras.
     */
    fun connectDevice(address: String, deviceType: String, sdkType: String) {
        Logger.info("连接设备: $address, deviceType=$deviceType")
        startDeviceService(ConnectInfo(sdkType, deviceType, address))
    }

    /**
     * The service stays bound and running; because connectInfo is cleared, a later reconnectDevice
     * has nothing to reconnect to.
     */
    fun disconnect() {
        Logger.info("断开连接")
        service?.disconnect()
        connectInfo = null
    }

    /**
     * The order matters: the callback and connectInfo are cleared first, listeners are removed
     * while service is still set, then the watch is disconnected, the service unbound and stopped.
     * The callback gets 0 only when a service was held; otherwise it is never called.
     */
    fun disconnectDevice(callback: ((Int) -> Unit)?) {
        if (service != null) {
            connectCallback = null
            connectInfo = null
            unregisterServiceListeners()
            clearDeviceState()
            context.unbindService(serviceConnection)
            val intent = Intent(context, DeviceService::class.java)
            context.stopService(intent)
            service = null
            callback?.invoke(0)
        }
    }

    fun exitSportMode() {
        service?.stopMeasurement()
    }

    fun getAlarms(callback: (List<AlarmEntity>) -> Unit) {
        service?.getAlarms(callback)
    }

    /**
     * Returns a default Capability when unbound, so callers never get null.
     */
    fun getCapability(): Capability {
        return service?.getCapability() ?: Capability()
    }

    fun hasBindDeviceListener(): Boolean {
        return bindDeviceListeners.size != 0
    }

    /**
     * Same result as hasBindDeviceListener.
     */
    fun hasBindDeviceListeners(): Boolean = hasBindDeviceListener()

    fun isDeviceConnected(): Boolean {
        return service?.isDeviceConnected() ?: false
    }

    /** Property form of [isDeviceConnected], read by the main and state screens. */
    val isDeviceConnected: Boolean
        @JvmName("getDeviceConnected") get() = isDeviceConnected()

    /**
     * SDK type ("OY", "ZHOU_HAI", "MAGIC") of the connected product, or of the last requested
     * connection while the service is not connected yet.
     */
    fun getDeviceType(): String? {
        return service?.sdkType ?: connectInfo?.sdkType
    }

    /** Stops what the watch is doing for the app (the remote camera). */
    fun cancelDeviceTask() {
        service?.setCameraEnabled(false) {}
    }

    fun pauseSport() {
        service?.pauseSport()
    }

    fun queryConnected(callback: (Boolean) -> Unit) {
        service?.queryConnected(callback)
    }

    /**
     * Reports -1 at once when no service is bound.
     */
    fun applyDial(aPropertyType: Int, callback: (Int) -> Unit) {
        if (service != null) {
            service?.applyDial(aPropertyType, callback)
        } else {
            callback(-1)
        }
    }

    /**
     * Reports false at once when no service is bound.
     */
    fun deleteDialOnWatch(type: Int, callback: (Boolean) -> Unit) {
        if (service != null) {
            service?.deleteDialOnWatch(type, callback)
        } else {
            callback(false)
        }
    }

    /**
     * Disconnects, then starts the service again with the saved target; if connectInfo is null,
     * only the disconnect happens.
     */
    fun reconnectDevice() {
        Logger.info("reconnect")
        service?.disconnect()
        connectInfo?.let { startDeviceService(it) }
    }

    /**
     * true means the request was forwarded to a bound service, not that the refresh succeeded.
     */
    fun refresh(notify: Boolean): Boolean {
        return service?.let {
            it.refresh(notify)
            true
        } ?: false
    }

    /**
     * Same as refresh(showTips).
     */
    fun refreshDeviceWithTips(showTips: Boolean): Boolean = refresh(showTips)

    /**
     * Like refresh, the result only says whether a service was bound.
     */
    fun disableMusicControl(): Boolean {
        return service?.let {
            it.disableMusicControl()
            true
        } ?: false
    }

    fun removeOnAlarmUpdatedListener(listener: AlarmUpdateListener) {
        service?.removeOnAlarmUpdatedListener(listener)
    }
    fun removeOnBindDeviceListener(listener: DeviceBindListener) {
        bindDeviceListeners.remove(listener)
    }

    fun removeOnCustomDialListener(listener: CustomDialListener) {
        service?.removeOnCustomDialListener(listener)
    }

    fun removeOnOtaProcessListener(listener: OtaProcessListener) {
        service?.removeOnOtaProcessListener(listener)
    }

    fun removeOnReadyListener(listener: DeviceReadyListener) {
        readyListeners.remove(listener)
    }

    fun removeOnSportStatusListener(listener: SportStatusListener) {
        sportStatusListeners.remove(listener)
    }

    fun removeOnSyncDialProcessListener(listener: SyncDialListener) {
        service?.removeOnSyncDialProcessListener(listener)
    }

    fun removeOnSyncProgressListener(listener: DeviceService.SyncProgressListener) {
        syncProgressListeners.remove(listener)
        service?.removeOnSyncProgressListener(listener)
    }

    fun removeOnSyncSettingsListener(listener: SyncSettingsListener) {
        syncSettingsListeners.remove(listener)
        service?.removeOnSyncSettingsListener(listener)
    }

    /**
     * When unbound, only a warning is logged.
     */
    fun resetDevice() {
        service?.let {
            it.resetDevice()
        } ?: Logger.warn("服务未绑定")
    }

    fun sendDialBackground(filePath: String, bgBitmap: Bitmap) {
        service?.sendDialBackground(filePath, bgBitmap)
    }

    fun sendDialData(handle: Int, sourceData: ByteArray) {
        service?.sendDialData(handle, sourceData)
    }

    fun upgradeFirmware(entity: DeviceEntity2) {
        service?.upgradeFirmware(entity)
    }

    fun sendFile(index: Int, filePath: String) {
        service?.sendFile(index, filePath)
    }

    fun sendLocation(location: Location, uType: Int) {
        service?.sendLocation(location, uType)
    }

    fun sendMusicInfo(musicName: String, isPlaying: Boolean, currentVolume: Int, maxVolume: Int) {
        service?.sendMusicInfo(musicName, isPlaying, currentVolume, maxVolume)
    }

    fun sendNotification(packageName: String, name: String, content: String) {
        service?.sendNotification(packageName, name, content)
    }

    /**
     * false both when unbound and when the service returns false.
     */
    fun sendRawData(byteArray: ByteArray?): Boolean {
        return service?.sendRawData(byteArray) ?: false
    }

    /**
     * Missing profile values fall back to 170 for height, 65 for weight, "M" for gender and the
     * current date for a null or empty birthday. When unbound, the callback is never invoked.
     */
    fun sendUserProfile(callback: (Boolean) -> Unit) {
        val height = UserSession.getLoginResult()?.height?.toInt() ?: 170
        val weight = UserSession.getLoginResult()?.weight?.toInt() ?: 65
        val gender = UserSession.getLoginResult()?.gender ?: "M"
        val birthdayText = UserSession.getLoginResult()?.birthday
        val birthday = if (birthdayText.isNullOrEmpty()) Date() else DateUtils.parseDate(birthdayText)
        service?.sendUserProfile(height, weight, gender, birthday, callback)
    }

    fun sendWatchFaceBackground(watchFaceInfo: CRPWatchFaceBackgroundInfo) {
        service?.sendWatchFaceBackground(watchFaceInfo)
    }

    fun sendWatchFaceLayout(info: CRPWatchFaceLayoutInfo) {
        service?.sendWatchFaceLayout(info)
    }

    fun setAlarms(alarms: List<AlarmEntity>, callback: (Boolean) -> Unit) {
        service?.setAlarms(alarms, callback)
    }

    fun setRemindCallEnabled(enabled: Boolean) {
        service?.setRemindCallEnabled(enabled)
    }

    fun setBatteryCallback(callback: (Int) -> Unit) {
        service?.setBatteryCallback(callback)
    }

    fun setDeviceNameCallback(callback: (String) -> Unit) {
        service?.setDeviceNameCallback(callback)
    }

    fun setDrinkReminder(config: RemindDrinking, callback: (Boolean) -> Unit) {
        service?.setDrinkReminder(config, callback)
    }

    fun setFileCallback(callback: FileCallback) {
        service?.setFileCallback(callback)
    }

    fun setGoalValue(tag: Int, goal: Int, callback: (Boolean) -> Unit) {
        service?.setGoalValue(tag, goal, callback)
    }

    fun setHeartRateMonitor(config: HeartRateMonitorConfig, callback: (Boolean) -> Unit) {
        service?.setHeartRateMonitor(config, callback)
    }

    fun setSpo2Monitor(enabled: Boolean, callback: (Boolean) -> Unit) {
        // callback(false) runs when service is null, or if the forwarded call itself yields null.
        service?.setSpo2Monitor(enabled, callback) ?: callback(false)
    }

    fun setNotDisturb(config: NotDisturbConfig, callback: (Boolean) -> Unit) {
        service?.setNotDisturb(config, callback)
    }

    fun setCameraEnabled(enabled: Boolean, callback: (Boolean) -> Unit) {
        service?.setCameraEnabled(enabled, callback)
    }

    fun setPhysiologicalCycle(config: PhysiologicalCycleConfig) {
        service?.setPhysiologicalCycle(config)
    }

    /**
     * Reports false at once when no service is bound.
     */
    fun setQuickReplies(quickReply: List<QuickReply>, callback: (Boolean) -> Unit) {
        if (service != null) {
            service?.setQuickReplies(quickReply, callback)
        } else {
            callback(false)
        }
    }

    fun setRaiseWrist(config: RaiseWristConfig, callback: (Boolean) -> Unit) {
        service?.setRaiseWrist(config, callback)
    }

    fun queryRaiseWristConfig(callback: ResultCallback<RaiseWristConfig>) {
        service?.queryRaiseWristConfig(callback)
    }

    fun setSedentaryReminder(config: RemindSedentary, callback: (Boolean) -> Unit) {
        service?.setSedentaryReminder(config, callback)
    }

    fun setGpsReady(status: Int) {
        service?.setGpsReady(status)
    }

    fun setSwitch(type: Int, callback: (Boolean) -> Unit) {
        service?.setSwitch(type, callback)
    }

    /**
     * Works without a bound service, because it goes to WeatherService with the context.
     */
    fun setWeatherSyncEnabled(enabled: Boolean) {
        WeatherService.setAutoSync(context, enabled)
    }

    /**
     * connectInfo is replaced even when info is null, so a null argument clears the saved target
     * and starts nothing.
     */
    fun startDeviceService(info: com.valrevo.manager.DeviceManager.ConnectInfo?) {
        connectInfo = info
        info?.let {
            val intent = Intent(context, DeviceService::class.java).apply {
                putExtra("sdk_type", it.sdkType)
                putExtra("device_type", it.deviceType)
                putExtra("address", it.address)
            }
            context.startService(intent)
        }
    }

    fun startSportMode() {
        service?.startSportMode()
    }

    fun stopDataSync() {
        service?.syncData()
    }

    /**
     * true only means a bound service received the request.
     */
    fun stopSyncing(): Boolean {
        return service?.let {
            it.stopSyncing()
            true
        } ?: false
    }

    fun syncWatchFaceImage(
        sourceData: ByteArray,
        type: Int,
        width: Int,
        height: Int,
        bgBitmap: Bitmap,
        textBitmap: Bitmap
    ) {
        service?.syncWatchFaceImage(sourceData, type, width, height, bgBitmap, textBitmap)
    }

    /**
     * When unbound, the callback runs at once, so a caller waiting for it is not left hanging.
     */
    fun syncWeather(force: Boolean, callCity: String? = null, weather: Weather? = null, callback: () -> Unit) {
        if (service == null) {
            callback()
            return
        }
        service?.syncWeather(force, callCity, weather, callback)
    }

    /**
     * Unbound counts as success. Otherwise clearDeviceState runs after the service's result,
     * whether it succeeded or not, and the success flag is then passed on; the binding and service
     * field are kept.
     */
    fun unbindDevice(callback: (Boolean) -> Unit) {
        if (service == null) {
            callback(true)
        } else {
            service?.unbindDevice { success ->
                clearDeviceState()
                callback(success)
            }
        }
    }
    /**
     * Does not use the service. The checks run in order, so a product matching more than one check
     * gets the first scanner, and an unmatched product gets the TG scanner.
     */
    fun createScanner(product: Product): DeviceScanner2 {
        return when {
            product.isTG() -> TGDeviceScanner(context)
            product.isZH() -> ZHDeviceScanner(context)
            product.isMY() -> MYDeviceScanner(context)
            else -> TGDeviceScanner(context)
        }
    }

    fun getDeviceName(): String? {
        return service?.getDeviceName()
    }

    fun getDeviceVersion(): String? {
        return service?.getDeviceVersion()
    }

    /**
     * == true turns both an unbound service and a false answer into false.
     */
    fun isFeatureSupported(functionSupport: Int): Boolean {
        return service?.isFeatureSupported(functionSupport) == true
    }

    /**
     * True from onServiceConnected until onServiceDisconnected or disconnectDevice.
     */
    fun isServiceBound(): Boolean {
        return service != null
    }
}
