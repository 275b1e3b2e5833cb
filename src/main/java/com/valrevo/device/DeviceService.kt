package com.valrevo.device

import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.os.Binder
import android.os.IBinder
import android.os.Message
import org.greenrobot.eventbus.EventBus
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import app.chart.DeviceUtils
import app.device.AlarmUpdateListener
import app.device.CustomDialListener
import app.device.DeviceEntity2
import app.device.DeviceBindListener
import app.device.DeviceEventListener
import app.device.DeviceReadyListener
import app.device.LanguageStore
import app.device.OtaProcessListener
import app.device.ResultCallback
import app.device.SportStatusListener
import app.device.SyncDialListener
import app.device.SyncListener
import app.device.SyncSettingsListener
import app.usersession.UserSession
import file.FileCallback
import com.crrepa.ble.conn.bean.CRPWatchFaceBackgroundInfo
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.device.bean.Capability
import com.valrevo.device.bean.HeartRateMonitorConfig
import com.valrevo.device.bean.NotDisturbConfig
import com.valrevo.device.bean.PhysiologicalCycleConfig
import com.valrevo.device.bean.RaiseWristConfig
import com.valrevo.device.bean.RemindDrinking
import com.valrevo.device.bean.RemindSedentary
import com.valrevo.device.bean.Weather
import com.valrevo.device.moyang.MYDeviceManager
import com.valrevo.device.quickreply.bean.QuickReply
import com.valrevo.device.tg.TGDeviceManager
import com.valrevo.device.weather.WeatherService
import com.valrevo.device.zh.ZHDeviceManager
import com.valrevo.download.DownloadModel
import com.valrevo.sport.bean.GpsEntity
import com.valrevo.sport.bean.SwimEntity
import com.valrevo.user.UserModel
import dagger.hilt.android.AndroidEntryPoint
import device.OtaFirmware
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Holds the connection to the watch. [com.valrevo.manager.DeviceManager] binds this service (the
 * binder hands out the service itself) and starts it with the extras sdk_type, device_type and
 * address to connect. The SDK manager is picked by the product's sdkType: "OY" → TG, "ZHOU_HAI" →
 * ZH, "MAGIC" → MY. Data synced from the watch is saved through [DeviceDataModel].
 */
@AndroidEntryPoint
class DeviceService : Hilt_DeviceService(), CoroutineScope {

    @JvmField @Inject var userModel: UserModel? = null
    @JvmField @Inject var deviceDataModel: DeviceDataModel? = null
    @JvmField @Inject var deviceStateModel: DeviceStateModel? = null
    @JvmField @Inject var remoteConfigModel: RemoteConfigModel? = null
    @JvmField @Inject var localConfigModel: LocalConfigModel? = null
    @JvmField @Inject var downloadModel: DownloadModel? = null

    /**
     * Progress of a data sync from the watch.
     */
    interface SyncProgressListener {
        fun onStart()
        fun onProgress(progress: Int)
        fun onCompleted()
        fun onError(code: Int, message: String)
    }

    inner class DeviceBinder : Binder() {
        val service: DeviceService
            get() = this@DeviceService
    }

    private val binder = DeviceBinder()

    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /** SDK type of the current manager: "OY", "ZHOU_HAI" or "MAGIC". */
    var sdkType: String? = null
        private set
    private var deviceType: String? = null
    private var address: String? = null

    // Only one of the three is set at a time, the one for sdkType.
    private var tg: TGDeviceManager? = null
    private var zh: ZHDeviceManager? = null
    private var my: MYDeviceManager? = null

    private var connected = false
    private var deviceName: String? = null
    private var deviceVersion: String? = null
    private var batteryCallback: ((Int) -> Unit)? = null
    private var deviceNameCallback: ((String) -> Unit)? = null
    /** Who waits for the MAGIC or ZH watch's firmware version, which the answer ending the settings sync brings. */
    private val versionWaiters = mutableListOf<(String?) -> Unit>()
    private val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    private val readyListeners = mutableListOf<DeviceReadyListener>()
    private val bindDeviceListeners = mutableListOf<DeviceBindListener>()
    private val syncSettingsListeners = mutableListOf<SyncSettingsListener>()
    private val syncProgressListeners = mutableListOf<SyncProgressListener>()
    private val sportStatusListeners = mutableListOf<SportStatusListener>()
    private val alarmUpdateListeners = mutableListOf<AlarmUpdateListener>()
    private val customDialListeners = mutableListOf<CustomDialListener>()
    private val otaListeners = mutableListOf<OtaProcessListener>()
    private val syncDialListeners = mutableListOf<SyncDialListener>()

    private var telephonyManager: TelephonyManager? = null
    private var phoneStateListening = false

    @Suppress("DEPRECATION")
    private val phoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                tg?.remindCall(null, phoneNumber.orEmpty())
                zh?.remindCall(null, phoneNumber.orEmpty())
                my?.remindCall(null, phoneNumber.orEmpty())
            } else {
                tg?.syncCallStatus(state)
                zh?.syncCallStatus(state)
                my?.syncCallStatus(state)
            }
        }
    }

    private val readyListener = object : DeviceReadyListener {
        override fun onStateChanged(state: Int) {
            connected = state == BluetoothProfile.STATE_CONNECTED
            deviceStateModel?.setConnectionState(state)
            readyListeners.forEach { it.onStateChanged(state) }
        }

        override fun onReady(name: String?, address: String?) {
            connected = true
            deviceName = name
            deviceStateModel?.setConnectionState(BluetoothProfile.STATE_CONNECTED)
            readyListeners.forEach { it.onReady(name, address) }
            onDeviceReady()
        }

        override fun onError(cmd: Int) {
            readyListeners.forEach { it.onError(cmd) }
        }
    }

    private val bindListener = object : DeviceBindListener {
        override fun onBindCompleted(deviceSn: String?, versionName: String?, name: String?, randomData: String?) {
            // each manager hands on the bound watch's firmware version second; a watch bound while connected has
            // had its ready steps already
            versionName?.let { reportVersion(it) }
            bindDeviceListeners.forEach { it.onBindCompleted(deviceSn, versionName, name, randomData) }
        }

        override fun onBindError(errorCode: Int, message: String?) {
            bindDeviceListeners.forEach { it.onBindError(errorCode, message) }
        }

        override fun onBindStarted() {
            bindDeviceListeners.forEach { it.onBindStarted() }
        }

        override fun onCancel() {
            bindDeviceListeners.forEach { it.onCancel() }
        }
    }

    private val sportStatusListener = object : SportStatusListener {
        override fun onSportStatusChanged(sportStatus: SportStatus?) {
            sportStatusListeners.forEach { it.onSportStatusChanged(sportStatus) }
        }
    }

    private val settingsListener = object : SyncSettingsListener {
        override fun onStart() {
            syncSettingsListeners.forEach { it.onStart() }
        }

        override fun onProgress(progress: Int) {
            syncSettingsListeners.forEach { it.onProgress(progress) }
        }

        override fun onCompleted() {
            settingsEnded()
            syncSettingsListeners.forEach { it.onCompleted() }
        }

        override fun onError(code: Int, message: String) {
            settingsEnded()
            syncSettingsListeners.forEach { it.onError(code, message) }
        }
    }

    /** A settings sync's end or error: its answer brought the watch's version; a ZH data sync waiting for it starts. */
    private fun settingsEnded() {
        synchronized(versionWaiters) {
            heldVersion { v -> versionWaiters.forEach { it(v) } }
            versionWaiters.clear()
        }
        mainHandler.post { zhDataAfterSettings?.also { zhDataAfterSettings = null }?.invoke() }
    }

    /** The version the ZH or MAGIC manager keeps from its watch's answer (null until that answer). */
    private fun heldVersion(callback: (String?) -> Unit) {
        zh?.queryDeviceVersion(callback)
        my?.getFirmwareVersion(callback)
    }

    /** The watch's firmware version, kept for and handed to setDeviceNameCallback's caller (about page, display time row). */
    private fun reportVersion(version: String?) {
        deviceVersion = version
        version?.let { v -> mainHandler.post { deviceNameCallback?.invoke(v) } }
    }

    private val customDialListener = object : CustomDialListener {
        override fun onDataReceived(data: ByteArray) {
            customDialListeners.forEach { it.onDataReceived(data) }
        }
    }

    private val otaListener = object : OtaProcessListener {
        override fun onFileProgress(cmd: Int, code: Int) {
            otaListeners.forEach { it.onFileProgress(cmd, code) }
        }

        override fun onProgress(percent: Int) {
            otaListeners.forEach { it.onProgress(percent) }
        }

        override fun onCompleted() {
            otaListeners.forEach { it.onCompleted() }
        }

        override fun onError(e: Throwable) {
            otaListeners.forEach { it.onError(e) }
        }
    }

    private val syncDialListener = object : SyncDialListener {
        override fun onProgress(progress: Int) {
            syncDialListeners.forEach { it.onProgress(progress) }
        }

        override fun onCompleted() {
            syncDialListeners.forEach { it.onCompleted() }
        }

        override fun onError(e: Throwable) {
            syncDialListeners.forEach { it.onError(e) }
        }
    }

    /**
     * Events the watch sends on its own: alarms changed on the watch, a weather request, battery.
     */
    private val deviceEventListener = object : DeviceEventListener {
        override fun onEvent(cmd: Int, dataProcessStatus: String?) {
            Logger.info("device event $cmd $dataProcessStatus")
        }

        override fun onKeyEvent(keyCode: Int) {
            Logger.info("device key $keyCode")
            // 8: the watch's camera shutter; the in-app camera (CameraXActivity) takes it from the bus
            if (keyCode == 8) EventBus.getDefault().post(Message.obtain().apply { what = keyCode })
            // the music keys go to the player through the notification listener's MusicController
            NotificationMonitorService.sendMusicKey(this@DeviceService, keyCode)
        }

        override fun onPowerChanged(cmd: Int) {
            batteryCallback?.invoke(cmd)
        }

        override fun onAlarmsUpdated() {
            alarmUpdateListeners.forEach { it.onUpdated() }
        }

        override fun onStepChanged(cmd: Int) {
            Logger.info("device step event $cmd")
        }

        override fun onConnected() {
            connected = true
        }

        override fun onWeatherRequested() {
            syncWeather(true, null, null) {}
        }
    }

    /** Whether an AGPS update, asked for by the watch during a sync, runs until that sync ends. */
    private var updatingAgps = false
    /**
     * ZH ends a settings sync and a data sync with the same end mark: the ready steps' settings wait for a running data
     * sync (both on the main looper, where the manager reports that sync's end).
     */
    private var zhSettingsAfterSync: (() -> Unit)? = null
    /** And a data sync asked for during a settings sync waits for that sync's end (both on the main looper). */
    private var zhDataAfterSettings: (() -> Unit)? = null

    private fun syncEnded() {
        updatingAgps = false
        zhSettingsAfterSync?.also { zhSettingsAfterSync = null }?.invoke()
    }

    /**
     * Health data coming from the watch during a sync. Records are saved for the current user and
     * device; progress is passed on to [SyncProgressListener]s.
     */
    private val syncListener = object : SyncListener {
        // the watch wants fresh AGPS data before its sync goes on: one update until that sync ends
        override fun onPrepare() {
            if (updatingAgps) return
            updatingAgps = true
            launchLogged { updateAgpsFile() }
        }

        override fun onStart() {
            syncProgressListeners.forEach { it.onStart() }
        }

        override fun onProgress(progress: Int) {
            syncProgressListeners.forEach { it.onProgress(progress) }
        }

        override fun onCompleted() {
            syncEnded()
            syncProgressListeners.forEach { it.onCompleted() }
        }

        override fun onError(code: Int, message: String) {
            syncEnded()
            syncProgressListeners.forEach { it.onError(code, message) }
        }

        override fun onStepsData(data: DBStepsBean, history: Boolean) {
            launchLogged { syncStepData(data, history) }
        }

        override fun onSleepData(data: DBSleepBean, history: Boolean) {
            launchLogged { syncSleepData(data, history) }
        }

        override fun onHeartRateData(data: DBHeartBean, history: Boolean) {
            launchLogged { syncHeartRateData(data, history) }
        }

        override fun onSpoData(data: DBSpoBean, history: Boolean) {
            launchLogged { syncSpo2Data(data, history) }
        }

        override fun onStressData(data: DBStressBean, history: Boolean) {
            launchLogged { syncStressData(data, history) }
        }

        override fun onSportRecord(data: DBSportRecordBean) {
            launchLogged { syncSportRecordData(data) }
        }

        override fun onGpsData(data: GpsEntity, history: Boolean) {
            launchLogged { syncGpsData(data, history) }
        }

        override fun onSwimData(data: SwimEntity, history: Boolean) {
            launchLogged { syncSwimData(data, history) }
        }
    }

    /** Downloads the AGPS file for the watch's model (DeviceDataModel's link) and sends it to the watch. */
    private suspend fun updateAgpsFile() {
        val type = deviceType ?: deviceStateModel?.deviceType ?: return
        val url = deviceDataModel?.getAgpsFileDownloadUrl(type)?.data ?: return
        val file = java.io.File(cacheDir, "agps.dat")
        if (downloadModel?.downloadFile(url, file, DownloadAgpsProgressListener) == true) {
            tg?.writeFile(file.path)
            zh?.updateAGPSFile(file.path)
        }
    }

    private fun launchLogged(block: suspend () -> Unit) {
        launch {
            try {
                block()
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val sdk = intent?.getStringExtra("sdk_type")
        val addr = intent?.getStringExtra("address")
        if (sdk != null && addr != null) {
            deviceType = intent.getStringExtra("device_type")
            connect(sdk, addr)
        }
        return START_STICKY
    }

    override fun onDestroy() {
        setPhoneStateListening(false)
        releaseManager()
        job.cancel()
        super.onDestroy()
    }

    /**
     * Creates the SDK manager for [sdk] (dropping a manager of another type) and connects to
     * [addr].
     */
    private fun connect(sdk: String, addr: String) {
        if (sdk != sdkType) {
            releaseManager()
            sdkType = sdk
            when (sdk) {
                "ZHOU_HAI" -> zh = ZHDeviceManager(this).also {
                    it.initialize()
                    it.addOnReadyListener(readyListener)
                    it.addOnBindDeviceListener(bindListener)
                    it.addOnSyncSettingsListener(settingsListener)
                    it.addOnSyncProgressListener(syncListener)
                    it.addOnSportStatusListener(sportStatusListener)
                    it.addOnCustomDialListener(customDialListener)
                    it.addOnOtaProcessListener(otaListener)
                    it.addOnSyncDialProcessListener(syncDialListener)
                    it.addOnDeviceEventListener(deviceEventListener)
                }
                "MAGIC" -> my = MYDeviceManager(this).also {
                    it.initialize()
                    it.addOnReadyListener(readyListener)
                    it.addOnBindDeviceListener(bindListener)
                    it.addOnSyncSettingsListener(settingsListener)
                    it.addOnSyncProgressListener(syncListener)
                    it.addOnSportStatusListener(sportStatusListener)
                    it.addOnCustomDialListener(customDialListener)
                    it.addOnOtaProcessListener(otaListener)
                    it.addOnSyncDialProcessListener(syncDialListener)
                    it.addOnDeviceEventListener(deviceEventListener)
                }
                else -> tg = TGDeviceManager(this).also {
                    it.initialize()
                    it.addOnReadyListener(readyListener)
                    it.addOnBindDeviceListener(bindListener)
                    it.addOnSyncSettingsListener(settingsListener)
                    it.addOnSyncProgressListener(syncListener)
                    it.addOnSportStatusListener(sportStatusListener)
                    it.addOnCustomDialListener(customDialListener)
                    it.addOnOtaProcessListener(otaListener)
                    it.addOnSyncDialProcessListener(syncDialListener)
                    it.addOnDeviceEventListener(deviceEventListener)
                }
            }
        }
        // A watch that stays connected (the MY and ZH managers ignore a connect to it; TG's connects anew and
        // reports it) is told as connected
        val stays = connected && address == addr && tg == null
        deviceStateModel?.setConnectionState(if (stays) BluetoothProfile.STATE_CONNECTED else BluetoothProfile.STATE_CONNECTING)
        address = addr
        tg?.connect(addr)
        zh?.connect(addr)
        my?.connect(addr)
        // and ready again to the app's listeners: the main screen opened after a bind syncs it
        if (stays) readyListeners.forEach { it.onReady(deviceName, addr) }
    }

    private fun releaseManager() {
        tg?.release()
        zh?.release()
        my?.release()
        tg = null
        zh = null
        my = null
        sdkType = null
        connected = false
    }

    /**
     * After the watch is ready: push the stored settings, resync the locale and report the
     * firmware version.
     */
    private fun onDeviceReady() {
        val userId = userModel?.getUserId() ?: return
        val deviceId = deviceStateModel?.deviceId ?: return
        launch {
            try {
                val config = localConfigModel?.loadDeviceConfig(userId, deviceId)
                // TG: a watch being bound gets its settings in its bind session; the bind code is kept
                // under the device id (random_code_<id>, as BindDeviceViewModel stores it)
                if (isUsersDevice()) tg?.syncSettings(deviceId, config)
                // ZH's version comes with the device info that its settings sync's time command brings (the one the
                // manager keeps may be from before a reconnect, an update): its waiter is added before that sync starts
                val zhVersion = zh?.let { kotlinx.coroutines.CompletableDeferred<String?>() }
                zhVersion?.let { d ->
                    val waiter: (String?) -> Unit = { v -> d.complete(v) }
                    synchronized(versionWaiters) { versionWaiters += waiter }
                }
                zh?.let { z -> mainHandler.post {
                    if (z.isDataSyncing) zhSettingsAfterSync = { z.syncSettings(userId, config) } else z.syncSettings(userId, config) } }
                my?.syncSettings(userId, config)
                config?.let { PerformSyncSettingsCoroutine(this@DeviceService, it).run() }
                syncLocale()
                reportVersion(if (zhVersion != null) zhVersion.await() else queryVersion())
                UpdateDeviceInfoCoroutine(this@DeviceService, userId, deviceId, deviceVersion).run()
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
    }

    /** Whether the connected watch is the user's current device; one being bound is not yet. */
    private fun isUsersDevice() = address.equals(deviceStateModel?.address, true)

    private suspend fun queryVersion(): String? =
        kotlinx.coroutines.suspendCancellableCoroutine { cont ->
            val resume: (String?) -> Unit = { v -> if (cont.isActive) cont.resumeWith(Result.success(v)) }
            when {
                tg != null -> tg?.queryVersion(resume)
                // MAGIC keeps the version its watch answered; until that answer, wait for it
                my != null -> synchronized(versionWaiters) { heldVersion { v -> if (v != null) resume(v) else versionWaiters += resume } }
                else -> resume(null)
            }
        }

    /**
     * Call reminders need the phone state, so listening follows the remind-call setting.
     */
    @Suppress("DEPRECATION")
    fun setPhoneStateListening(enabled: Boolean) {
        if (enabled == phoneStateListening) return
        try {
            val tm = telephonyManager
                ?: (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).also { telephonyManager = it }
            tm.listen(phoneStateListener, if (enabled) PhoneStateListener.LISTEN_CALL_STATE else PhoneStateListener.LISTEN_NONE)
            phoneStateListening = enabled
        } catch (e: SecurityException) {
            Logger.d(e)
        }
    }

    /**
     * Sends the device language and the units to the watch.
     */
    fun syncLocale() {
        val locale = LanguageStore.getLocale(deviceStateModel?.deviceId ?: UserSession.deviceId)
        val unit = UserSession.getLoginResult()?.unit ?: DeviceUtils.getUnitValue()
        val tempUnit = localConfigModel?.getWeatherUnit() ?: 0
        tg?.setLanguage(unit, tempUnit, locale)
        zh?.syncUnit(unit, tempUnit, locale)
        my?.setLanguage(unit, tempUnit, locale)
    }

    fun addOnReadyListener(listener: DeviceReadyListener) {
        if (!readyListeners.contains(listener)) readyListeners.add(listener)
    }

    fun removeOnReadyListener(listener: DeviceReadyListener) {
        readyListeners.remove(listener)
    }

    fun addOnBindDeviceListener(listener: DeviceBindListener) {
        if (!bindDeviceListeners.contains(listener)) bindDeviceListeners.add(listener)
    }

    fun removeOnBindDeviceListener(listener: DeviceBindListener) {
        bindDeviceListeners.remove(listener)
    }

    fun addOnSyncSettingsListener(listener: SyncSettingsListener) {
        if (!syncSettingsListeners.contains(listener)) syncSettingsListeners.add(listener)
    }

    fun removeOnSyncSettingsListener(listener: SyncSettingsListener) {
        syncSettingsListeners.remove(listener)
    }

    fun addOnSyncProgressListener(listener: SyncProgressListener) {
        if (!syncProgressListeners.contains(listener)) syncProgressListeners.add(listener)
    }

    fun removeOnSyncProgressListener(listener: SyncProgressListener) {
        syncProgressListeners.remove(listener)
    }

    fun addOnSportStatusListener(listener: SportStatusListener) {
        if (!sportStatusListeners.contains(listener)) sportStatusListeners.add(listener)
    }

    fun removeOnSportStatusListener(listener: SportStatusListener) {
        sportStatusListeners.remove(listener)
    }

    fun addOnAlarmUpdatedListener(listener: AlarmUpdateListener) {
        if (!alarmUpdateListeners.contains(listener)) alarmUpdateListeners.add(listener)
    }

    fun removeOnAlarmUpdatedListener(listener: AlarmUpdateListener) {
        alarmUpdateListeners.remove(listener)
    }

    fun addOnCustomDialListener(listener: CustomDialListener) {
        if (!customDialListeners.contains(listener)) customDialListeners.add(listener)
    }

    fun removeOnCustomDialListener(listener: CustomDialListener) {
        customDialListeners.remove(listener)
    }

    fun addOnOtaProcessListener(listener: OtaProcessListener) {
        if (!otaListeners.contains(listener)) otaListeners.add(listener)
    }

    fun removeOnOtaProcessListener(listener: OtaProcessListener) {
        otaListeners.remove(listener)
    }

    fun addOnSyncDialProcessListener(listener: SyncDialListener) {
        if (!syncDialListeners.contains(listener)) syncDialListeners.add(listener)
    }

    fun removeOnSyncDialProcessListener(listener: SyncDialListener) {
        syncDialListeners.remove(listener)
    }

    /** Stops a running data sync. */
    fun cancelSync() {
        tg?.finishDataSync()
        zh?.completeSync()
        my?.stop()
    }

    /** Turns music control on the watch on. */
    fun enableMusicControl(callback: (Boolean) -> Unit) {
        when {
            tg != null -> tg?.enableMusicControl(callback)
            zh != null -> zh?.enableMusicControl(callback)
            my != null -> my?.queryEnabled(callback)
            else -> callback(false)
        }
    }

    fun disconnect() {
        tg?.disconnect()
        zh?.disconnect()
        my?.disconnect()
        connected = false
        deviceStateModel?.setConnectionState(BluetoothProfile.STATE_DISCONNECTED)
    }

    /** Leaves the sport mode the watch started. */
    fun stopMeasurement() {
        sportStatusListeners.forEach { it.onSportStatusChanged(SportStatus.STOP) }
    }

    /** Pauses the app side of a sport started on the watch. */
    fun pauseSport() {
        sportStatusListeners.forEach { it.onSportStatusChanged(SportStatus.PAUSE) }
    }

    fun getAlarms(callback: (List<AlarmEntity>) -> Unit) {
        when {
            tg != null -> tg?.queryAlarmList { callback(it.orEmpty()) }
            zh != null -> zh?.getAlarms(callback)
            my != null -> my?.getAlarms(callback)
            else -> callback(emptyList())
        }
    }

    fun getCapability(): Capability =
        tg?.getCapability() ?: zh?.getCapability() ?: my?.getCapability() ?: Capability()

    fun isDeviceConnected(): Boolean = connected

    /** Answers whether the watch is connected. */
    fun queryConnected(callback: (Boolean) -> Unit) {
        callback(connected)
    }

    fun applyDial(type: Int, callback: (Int) -> Unit) {
        when {
            tg != null -> tg?.applyDial(type, callback)
            zh != null -> zh?.queryOperationResult(type, callback)
            my != null -> my?.queryStatus(type, callback)
            else -> callback(-1)
        }
    }

    /** After a dial is deleted from my dials: the TG watch deletes that dial too (deleteDial). */
    fun deleteDialOnWatch(type: Int, callback: (Boolean) -> Unit) {
        if (tg != null) tg?.deleteDial(type, callback) else callback(isFeatureSupported(type))
    }

    fun refresh(notify: Boolean) {
        tg?.refresh(notify)
        zh?.refresh(notify)
        my?.refresh(notify)
    }

    /** Turns music control on the watch off (only the TG watch has the switch). */
    fun disableMusicControl() {
        tg?.disableMusicControl()
    }

    fun resetDevice() {
        tg?.resetData()
        zh?.reset()
        my?.resetDevice { }
    }

    fun sendDialBackground(filePath: String, bgBitmap: Bitmap) {
        tg?.setDialImage(filePath, bgBitmap)
        zh?.syncDial(0, filePath)
        my?.syncDial(0, filePath)
    }

    fun sendDialData(handle: Int, sourceData: ByteArray) {
        tg?.send382Packet(handle, sourceData)
        zh?.syncDial(handle, sourceData)
        my?.writeData(handle, sourceData)
    }

    /** Starts a firmware update with the downloaded file. */
    fun upgradeFirmware(entity: DeviceEntity2) {
        tg?.upgradeFirmware(entity)
        zh?.otaUpdate(OtaFirmware(entity.filePath))
        my?.upgradeFirmware(entity)
    }

    fun sendFile(index: Int, filePath: String) {
        tg?.syncDial(index, filePath)
        zh?.syncDial(index, filePath)
        my?.syncDial(index, filePath)
    }

    fun sendLocation(location: Location, uType: Int) {
        tg?.syncLocation(location, uType)
        zh?.sendGpsInfo(location, uType)
        my?.syncLocation(location, uType)
    }

    fun sendMusicInfo(musicName: String, isPlaying: Boolean, currentVolume: Int, maxVolume: Int) {
        tg?.syncMusic(musicName, isPlaying, maxVolume, currentVolume) {}
        zh?.syncMusic(musicName, isPlaying, maxVolume, currentVolume) {}
        my?.setMusicInfo(musicName, isPlaying, currentVolume, maxVolume) {}
    }

    fun sendNotification(packageName: String, name: String, content: String) {
        tg?.sendMessage(packageName, name, content)
        zh?.syncMessage(packageName, name, content)
        my?.sendNotification(packageName, name, content)
    }

    fun sendRawData(byteArray: ByteArray?): Boolean =
        tg?.isValidPacket(byteArray) ?: zh?.isValidPacket(byteArray) ?: my?.run { onDeviceBound(); handleResponse(byteArray ?: ByteArray(0)) } ?: false

    fun sendUserProfile(height: Int, weight: Int, gender: String, birthday: Date, callback: (Boolean) -> Unit) {
        when {
            tg != null -> tg?.setUserProfile(height, weight, gender, birthday, callback)
            zh != null -> zh?.setProfile(height, weight, gender, birthday, callback)
            my != null -> my?.setUserInfo(height, weight, gender, birthday, callback)
            else -> callback(false)
        }
    }

    fun sendWatchFaceBackground(watchFaceInfo: CRPWatchFaceBackgroundInfo) {
        my?.onBackgroundChanged(watchFaceInfo)
    }

    fun sendWatchFaceLayout(info: CRPWatchFaceLayoutInfo) {
        my?.onLayoutChanged(info)
    }

    fun setAlarms(alarms: List<AlarmEntity>, callback: (Boolean) -> Unit) {
        when {
            tg != null -> tg?.setAlarms(alarms, callback)
            zh != null -> zh?.setAlarms(alarms, callback)
            my != null -> my?.setAlarms(alarms, callback)
            else -> callback(false)
        }
    }

    /** The call-reminder switch (DeviceFragment, UserFragment): incoming calls reach the watch while it is on. */
    fun setRemindCallEnabled(enabled: Boolean) {
        setPhoneStateListening(enabled)
    }

    fun setBatteryCallback(callback: (Int) -> Unit) {
        batteryCallback = callback
        when {
            tg != null -> tg?.queryBattery(callback)
            zh != null -> zh?.getEnerge(callback)
            my != null -> my?.requestRefresh(callback)
        }
    }

    fun setDeviceNameCallback(callback: (String) -> Unit) {
        deviceNameCallback = callback
        deviceVersion?.let { callback(it) }
    }

    fun setDrinkReminder(config: RemindDrinking, callback: (Boolean) -> Unit) {
        when {
            tg != null -> tg?.remindDrinking(config, callback)
            zh != null -> zh?.remindDrinking(config, callback)
            my != null -> my?.remindDrinking(config, callback)
            else -> callback(false)
        }
    }

    fun setFileCallback(callback: FileCallback) {
        my?.sendFile(callback)
    }

    fun setGoalValue(step: Int, calorie: Int, callback: (Boolean) -> Unit) {
        when {
            tg != null -> tg?.setTarget(step, calorie, callback)
            zh != null -> zh?.setTarget(step, calorie, callback)
            my != null -> my?.setGoal(step, calorie, callback)
            else -> callback(false)
        }
    }

    fun setHeartRateMonitor(config: HeartRateMonitorConfig, callback: (Boolean) -> Unit) {
        when {
            tg != null -> tg?.setHeartRateMonitorConfig(config, callback)
            zh != null -> zh?.setHeartRateMonitoringMode(config, callback)
            my != null -> my?.setHeartRateMonitorConfig(config, callback)
            else -> callback(false)
        }
    }

    /** SpO2 monitoring: only the TG watch has the switch. */
    fun setSpo2Monitor(enabled: Boolean, callback: (Boolean) -> Unit) {
        when {
            tg != null -> tg?.setSpo2Monitor(enabled, callback)
            else -> callback(false)
        }
    }

    fun setNotDisturb(config: NotDisturbConfig, callback: (Boolean) -> Unit) {
        when {
            tg != null -> tg?.setNotDisturbConfig(config, callback)
            zh != null -> zh?.setNotDisturbMode(config, callback)
            my != null -> my?.setNotDisturb(config, callback)
            else -> callback(false)
        }
    }

    /** Turns the remote camera of the watch on or off. */
    fun setCameraEnabled(enabled: Boolean, callback: (Boolean) -> Unit) {
        when {
            tg != null -> tg?.setCameraOnOff(enabled, callback)
            zh != null -> {
                if (enabled) zh?.switchCameraView() else zh?.closeCameraView()
                callback(true)
            }
            my != null -> my?.setCameraSwitch(enabled, callback)
            else -> callback(false)
        }
    }

    fun setPhysiologicalCycle(config: PhysiologicalCycleConfig) {
        tg?.setPhysiologicalCycle(config)
        zh?.setPhysiologicalCycleInfo(config)
        my?.setPhysiologicalCycle(config)
    }

    fun setQuickReplies(quickReply: List<QuickReply>, callback: (Boolean) -> Unit) {
        when {
            tg != null -> tg?.setQuickReplies(quickReply, callback)
            else -> callback(false)
        }
    }

    fun setRaiseWrist(config: RaiseWristConfig, callback: (Boolean) -> Unit) {
        when {
            tg != null -> tg?.setRaiseWristConfig(config, callback)
            zh != null -> zh?.setRaiseWrist(config, callback)
            my != null -> my?.setRaiseWristConfig(config, callback)
            else -> callback(false)
        }
    }

    fun queryRaiseWristConfig(callback: ResultCallback<RaiseWristConfig>) {
        tg?.queryRaiseWristConfig(callback)
    }

    fun setSedentaryReminder(config: RemindSedentary, callback: (Boolean) -> Unit) {
        when {
            tg != null -> tg?.setRemindSedentary(config, callback)
            zh != null -> zh?.setSedentary(config, callback)
            my != null -> my?.setRemindSedentary(config, callback)
            else -> callback(false)
        }
    }

    /** Tells the watch that the app's sport is ready (GPS located). */
    fun setGpsReady(status: Int) {
        zh?.setGpsReady(status)
    }

    /** The display time: only the MY watches have this command (TG's deleteDial deletes a dial). */
    fun setSwitch(type: Int, callback: (Boolean) -> Unit) {
        my?.setSwitch(type, callback) ?: callback(false)
    }

    fun startSportMode() {
        sportStatusListeners.forEach { it.onSportStatusChanged(SportStatus.START) }
    }

    /**
     * A TG watch not yet the user's device is being bound (BindDeviceViewModel asks for this after
     * connecting): its bind session (TGDeviceManager.startBindSession) runs instead of a data sync.
     */
    fun syncData() {
        if (isUsersDevice()) tg?.syncData() else tg?.startBindSession()
        zh?.let { z -> if (z.isSyncingSettings()) zhDataAfterSettings = { z.syncData() } else z.syncData() }
        my?.syncData()
    }

    fun stopSyncing() {
        cancelSync()
    }

    fun syncWatchFaceImage(sourceData: ByteArray, type: Int, width: Int, height: Int, bgBitmap: Bitmap, textBitmap: Bitmap) {
        tg?.setWatchFace(sourceData, width, height, type, bgBitmap, textBitmap)
        zh?.syncWatchFace(sourceData, type, width, height, bgBitmap, textBitmap)
        my?.syncPhoto(sourceData, type, width, height, bgBitmap, textBitmap)
    }

    fun syncWeather(force: Boolean, cityName: String?, weather: Weather?, callback: () -> Unit) {
        when {
            tg != null -> tg?.syncWeather(force, cityName, weather, callback)
            zh != null -> zh?.syncWeather(force, cityName, weather, callback)
            my != null -> my?.syncWeather(force, cityName, weather, callback)
            else -> callback()
        }
        if (weather == null && force) WeatherService.requestSync(this)
    }

    fun unbindDevice(callback: (Boolean) -> Unit) {
        when {
            tg != null -> tg?.unbind(callback)
            zh != null -> zh?.unbindDevice(callback)
            my != null -> {
                my?.closeConnection()
                callback(true)
            }
            else -> callback(true)
        }
    }

    fun getDeviceName(): String? = deviceName ?: deviceStateModel?.deviceState?.name

    fun getDeviceVersion(): String? = deviceVersion

    fun isFeatureSupported(functionSupport: Int): Boolean =
        tg?.hasFunction(functionSupport) ?: zh?.hasFunction(functionSupport) ?: my?.hasFunction(functionSupport) ?: false
}
