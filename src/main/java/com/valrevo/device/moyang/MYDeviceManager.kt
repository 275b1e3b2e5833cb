/*
 * Adapts one Bluetooth watch, driven through BleConnection and the CRP bean classes, to the app's
 * DeviceManager2 interface. initialize must run first: it creates the main-thread handler and the
 * MYConnectHelper, whose callback stores the device and GATT objects and binds the watch
 * callbacks. connect then opens the link. Connection state 2 sends the ready notice and starts a
 * chain of three history heart-rate measurements. The dataSyncing and settingsSyncing flags guard
 * syncs, which end on completion callbacks, errors or a disconnect. Watch callbacks fan out to
 * registered listener lists, some through the main-thread handler, while most setters turn app
 * config beans into CRP beans and report success at once.
 */
package com.valrevo.device.moyang

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.os.Handler
import android.os.Looper
import ble.BleConnection
import ble.BleDeviceApi
import bleclient.BleClient
import com.crrepa.ble.conn.bean.CRPAlarmClockInfo
import com.crrepa.ble.conn.bean.CRPBloodOxygenInfo
import com.crrepa.ble.conn.bean.CRPCustomizeWatchFaceInfo
import com.crrepa.ble.conn.bean.CRPDrinkWaterPeriodInfo
import com.crrepa.ble.conn.bean.CRPFutureWeatherInfo
import com.crrepa.ble.conn.bean.CRPHeartRateInfo
import com.crrepa.ble.conn.bean.CRPMessageInfo
import com.crrepa.ble.conn.bean.CRPMovementHeartRateInfo
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo
import com.crrepa.ble.conn.bean.CRPPhysiologcalPeriodInfo
import com.crrepa.ble.conn.bean.CRPSedentaryReminderPeriodInfo
import com.crrepa.ble.conn.bean.CRPStepInfo
import com.crrepa.ble.conn.bean.CRPSupportWatchFaceInfo
import com.crrepa.ble.conn.bean.CRPTodayWeatherInfo
import com.crrepa.ble.conn.bean.CRPUserInfo
import com.crrepa.ble.conn.bean.CRPWatchFaceBackgroundInfo
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.crrepa.ble.conn.type.CRPHistoryDynamicRateType
import com.renrolin.aqfit.R
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.device.AlarmEntity
import com.valrevo.device.bean.Capability
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.bean.HeartRateMonitorConfig
import com.valrevo.device.bean.NotDisturbConfig
import com.valrevo.device.bean.PhysiologicalCycleConfig
import com.valrevo.device.bean.RaiseWristConfig
import com.valrevo.device.bean.RemindDrinking
import com.valrevo.device.bean.RemindSedentary
import com.valrevo.device.bean.Weather
import com.valrevo.sport.bean.GpsEntity
import com.valrevo.sport.bean.SwimEntity
import app.date.DateUtils
import app.device.CustomDialListener
import app.device.DeviceBindListener
import app.device.DeviceEntity2
import app.device.DeviceEventListener
import app.device.DeviceManager2
import app.device.DeviceReadyListener
import app.device.LanguageStore
import app.device.OtaProcessListener
import app.device.RefreshListener
import app.device.Spo2DataListener
import app.device.SportStatusListener
import app.device.SyncDialListener
import app.device.SyncListener
import app.device.SyncSettingsListener
import events.BloodOxygenListener
import events.ConnectionStateListener
import events.DialTransferListener
import events.HeartRateMeasureListener
import events.OtaListener
import events.ProgressCallback
import events.RemoteControlListener
import events.StepListener
import events.TemperatureUnitListener
import events.WatchFaceCommand
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import logging.Logger
import ota.OtaManager
import app.usersession.UserSession
import app.sync.HealthDataSync
import sync.SyncTypeMapper
import file.FileCallback
import app.util.showToastResource
import app.chart.DeviceUtils

/**
 * Every member that uses handler or connectHelper throws UninitializedPropertyAccessException if
 * called before initialize, because both are lateinit.
 */
class MYDeviceManager(val context: Context) : DeviceManager2 {

    /**
     * Latest step info pushed by the watch, passed to each new HealthDataSync in syncData; null
     * until the first step report arrives.
     */
    private var stepInfo: CRPStepInfo? = null
    /**
     * Set both by connect and by the connectHelper callback in initialize; device commands are
     * null-safe calls, so commands sent before a connection exists do nothing.
     */
    private var bleDevice: BleDeviceApi? = null
    private var bleConnection: BleConnection? = null
    private lateinit var handler: Handler
    private lateinit var connectHelper: MYConnectHelper

    /**
     * True from syncSettings until the version reply reaches finishSettingsSync or a disconnect
     * reaches abortSettingsSync; a second syncSettings call in between returns at once.
     */
    private var settingsSyncing = false
    /**
     * True from syncData until notifySyncCompleted or notifySyncErrorOnMain clears it; refresh
     * also refuses to start while it is set.
     */
    private var dataSyncing = false

    /**
     * Current health-data sync; the refresh, step and movement heart-rate callbacks call runNext
     * on it to move it to its next step.
     */
    var syncTask: HealthDataSync? = null
    /**
     * Index into heartRateTypes of the measurement in progress; reset to 0 when the device becomes
     * ready.
     */
    var rateIndex = 0
    /**
     * Copied from refresh's showToast, so only a user-requested refresh shows the success toast,
     * and only once.
     */
    private var refreshing = false

    private var spo2Listener: Spo2DataListener? = null

    /**
     * Part of the version reply before the first dash, e.g. a reply of 1.2.3-x is stored as 1.2.3;
     * null until queryVersion answers.
     */
    private var firmwareVersion: String? = null
    /**
     * Set by upgradeFirmware; the state-0 branch of onConnectionStateChanged reads it to start OTA
     * 5000 ms after the disconnect.
     */
    private var upgradeOnDisconnect = false
    private var otaFile: File? = null

    private val _bleClient by lazy { BleClient.from(context) }
    private val bleClient get() = _bleClient

    /**
     * Monitors for the check-and-set of the two syncing flags, so two concurrent calls cannot both
     * start a sync.
     */
    private var settingsLock = Any()
    private var dataLock = Any()

    /**
     * The three history heart-rate types, measured in this order by notifyDeviceReady and
     * measureNextHeartRateType.
     */
    private var heartRateTypes = arrayOf(
        CRPHistoryDynamicRateType.FIRST_HEART_RATE,
        CRPHistoryDynamicRateType.SECOND_HEART_RATE,
        CRPHistoryDynamicRateType.THIRD_HEART_RATE
    )

    /**
     * Unlike the other listener lists, it is added to without a duplicate check, so a listener
     * added twice gets each event twice.
     */
    private val deviceEventListeners = ArrayList<DeviceEventListener>()
    private val remoteControlListener = RemoteControlListener { key -> onRemoteControlKey(key) }

    private val connectionStateListener =
        ConnectionStateListener { state -> onConnectionStateChanged(state) }

    private val readyListeners = ArrayList<DeviceReadyListener>()
    private val bindDeviceListeners = ArrayList<DeviceBindListener>()
    private val syncSettingsListeners = ArrayList<SyncSettingsListener>()
    private val syncProgressListeners = ArrayList<SyncListener>()

    /**
     * Fans HealthDataSync results out to syncProgressListeners: data callbacks run on the calling
     * thread, onStart and onProgress are posted to the main thread, and completion and errors go
     * through the main-thread notify methods.
     */
    private val syncProgressCallback = object : SyncListener {
        override fun onSleepData(data: DBSleepBean, history: Boolean) {
            for (listener in syncProgressListeners) {
                listener.onSleepData(data, history)
            }
        }

        override fun onSportRecord(data: DBSportRecordBean) {
            for (listener in syncProgressListeners) {
                listener.onSportRecord(data)
            }
        }

        override fun onStepsData(data: DBStepsBean, history: Boolean) {
            for (listener in syncProgressListeners) {
                listener.onStepsData(data, history)
            }
        }

        override fun onHeartRateData(data: DBHeartBean, history: Boolean) {
            for (listener in syncProgressListeners) {
                listener.onHeartRateData(data, history)
            }
        }

        // Completion is posted to the main thread and a refresh session follows, so
        // refreshListeners get the battery level after each finished sync.
        override fun onCompleted() {
            onSyncCompleted()
            startRefreshSession()
        }

        override fun onError(code: Int, message: String) {
            notifySyncError(code, message)
        }

        override fun onProgress(progress: Int) {
            handler.post {
                for (listener in syncProgressListeners) {
                    listener.onProgress(progress)
                }
            }
        }

        override fun onStart() {
            handler.post {
                for (listener in syncProgressListeners) {
                    listener.onStart()
                }
            }
        }

        override fun onPrepare() {}
        override fun onGpsData(data: GpsEntity, history: Boolean) {}
        override fun onSpoData(data: DBSpoBean, history: Boolean) {}
        override fun onSwimData(data: SwimEntity, history: Boolean) {}
        override fun onStressData(data: DBStressBean, history: Boolean) {}
    }

    /**
     * Drives the history heart-rate chain. onMeasureComplete keeps the result and asks for the
     * next measure, and the movement result that follows turns sport sessions into records and
     * starts the next heart-rate type.
     */
    private val heartRateMeasureCallback = object : HeartRateMeasureListener {

        // Heart-rate history from the last onMeasureComplete, used to fill the heart-rate fields
        // of the sport records; cleared once used.
        private var lastHeartRateInfo: CRPHeartRateInfo? = null

        override fun onMeasuring(heartRate: Int) {
            Logger.debug("onMeasuring, p0=$heartRate")
        }

        override fun onMovementMeasureResult(list: List<CRPMovementHeartRateInfo>?) {
            Logger.debug("onMovementMeasureResult:%s", DeviceUtils.gson().toJson(list))

            list?.forEach {
                // Sessions without a positive start and end time are skipped, since
                // buildSportRecord dates the record from startTime.
                if (it.startTime <= 0 || it.endTime <= 0) {
                    return@forEach
                }
                syncProgressCallback.onSportRecord(buildSportRecord(it, lastHeartRateInfo))
            }

            if (dataSyncing) {
                syncTask?.runNext()
            }

            // Only a movement result that follows a completed heart-rate measure moves the chain
            // on, so the chain stops when no measure result arrived.
            if (lastHeartRateInfo != null) {
                lastHeartRateInfo = null
                measureNextHeartRateType()
            }
        }

        override fun on24HourMeasureResult(info: CRPHeartRateInfo) {
            Logger.debug("on24HourMeasureResult:%s", DeviceUtils.gson().toJson(info))
            // 24-hour readings are forwarded only while a sync runs; otherwise they are only
            // logged.
            if (syncTask?.isRunning == true) {
                syncTask?.onHeartRate(info)
            }
        }

        override fun onOnceMeasureComplete(heartRate: Int) {
            Logger.debug("onOnceMeasureComplete, p0=$heartRate")
        }

        override fun onMeasureComplete(type: CRPHistoryDynamicRateType?, info: CRPHeartRateInfo?) {
            Logger.debug("onMeasureComplete, p0=$type")
            Logger.debug("onMeasureComplete, p1=%s", DeviceUtils.gson().toJson(info))
            lastHeartRateInfo = info
            bleConnection?.nextMeasure()
        }
    }

    private val refreshListeners = ArrayList<RefreshListener>()

    /**
     * Battery result of a refresh: listeners get the value on the calling thread, while the
     * success toast is posted to the main thread.
     */
    private val refreshCallback = object : ProgressCallback {
        override fun onResult(battery: Int) {
            for (listener in refreshListeners) {
                listener.onRefresh(battery)
            }
            handler.post {
                notifyRefreshSuccess()
            }
            // the battery a data sync asked for: its next step
            if (syncTask?.isRunning == true) syncTask?.runNext()
        }

        override fun onStateChanged(isComplete: Boolean) {}
    }

    private val temperatureUnitCallback = object : TemperatureUnitListener {
        override fun onTemperatureUnitChanged(unit: Int) {
            Logger.info("温度单位改变了")
        }

        // This device notification reaches the event listeners as a weather request.
        override fun onDeviceNotify() {
            notifyDeviceEventStop()
        }
    }

    private val syncDialListeners = ArrayList<SyncDialListener>()

    /**
     * Forwards dial and background transfer progress to syncDialListeners; the device error code
     * is only logged, and listeners get a plain Exception.
     */
    private val dialTransferCallback = object : DialTransferListener {
        override fun onTransCompleted() {
            Logger.debug("同步表盘 - onTransCompleted")
            for (listener in syncDialListeners) {
                listener.onCompleted()
            }
        }

        override fun onTransProgressChanged(progress: Int) {
            for (listener in syncDialListeners) {
                listener.onProgress(progress)
            }
        }

        override fun onTransProgressStarting() {
            Logger.debug("同步表盘 - onTransProgressStarting")
        }

        override fun onError(errCode: Int) {
            Logger.debug("同步表盘 - onError：$errCode")
            for (listener in syncDialListeners) {
                listener.onError(Exception())
            }
        }
    }

    private val otaListeners = ArrayList<OtaProcessListener>()

    /**
     * Completed, failed and error outcomes all clear upgradeOnDisconnect, reconnect to the same address,
     * then notify listeners.
     */
    private val otaCallback = object : OtaListener {
        override fun onCompleted() {
            upgradeOnDisconnect = false
            reconnectDevice()
            for (listener in otaListeners) {
                listener.onCompleted()
            }
        }

        override fun onFailed() {
            upgradeOnDisconnect = false
            reconnectDevice()
            for (listener in otaListeners) {
                listener.onError(Exception())
            }
        }

        // Speed is ignored; listeners get only the progress value.
        override fun onProgressChanged(progress: Int, speed: Float) {
            for (listener in otaListeners) {
                listener.onProgress(progress)
            }
        }

        override fun onError(errorCode: Int, message: String?) {
            Logger.error("errorCode=$errorCode, message=$message")
            upgradeOnDisconnect = false
            reconnectDevice()
            for (listener in otaListeners) {
                listener.onError(Exception())
            }
        }

        override fun onStart() {}
    }

    private val bloodOxygenCallback = object : BloodOxygenListener {
        override fun onContinueState(state: Boolean) {
            Logger.debug("onContinueState, p0=$state")
        }

        override fun onTimingMeasure(interval: Int) {
            Logger.debug("onTimingMeasure, p0=$interval")
        }

        override fun onBloodOxygenInfo(info: CRPBloodOxygenInfo?) {
            Logger.debug(DeviceUtils.gson().toJson(info))
        }

        // Readings of zero or below are dropped; only the single registered Spo2DataListener is
        // told.
        override fun onBloodOxygenChange(bloodOxygen: Int) {
            Logger.debug("onBloodOxygenChange, p0=$bloodOxygen")
            if (bloodOxygen <= 0) return
            spo2Listener?.onSpo2Data(bloodOxygen)
        }
    }

    private val stepCallback = object : StepListener {
        override fun onStepChange(info: CRPStepInfo?) {
            Logger.debug(DeviceUtils.gson().toJson(info))
            // Cached for the next HealthDataSync, which syncData builds with the latest step info.
            stepInfo = info
            // the device info a data sync asked for: its next step
            if (syncTask?.isRunning == true) syncTask?.runNext()
        }

        override fun onPastStepChange(total: Int, info: CRPStepInfo?) {
            Logger.debug(DeviceUtils.gson().toJson(total))
        }
    }

    /**
     * A watch-face command from the device is reported to the event listeners as onConnected.
     */
    private val syncDataCallback = WatchFaceCommand {
        onDeviceEventStart()
    }

    /**
     * Shows the toast only when a user refresh set refreshing, and clears it so later battery
     * results stay silent.
     */
    private fun notifyRefreshSuccess() {
        if (refreshing) {
            refreshing = false
            context.showToastResource(R.string.refresh_success)
        }
    }

    private fun onVersionReceived(ver: String) {
        // Keeps the part before the first dash and reports it to bind listeners, with null for the
        // other two arguments.
        firmwareVersion = ver.split("-").first()
        for (listener in bindDeviceListeners) {
            listener.onBindCompleted(null, firmwareVersion, null)
        }
    }

    /**
     * Ready listeners hear every state on the main thread. State 0 then ends any running syncs
     * with code -1 and "disconnect", hands the loss to the helper and, when an upgrade is pending,
     * starts OTA after 5000 ms. State 2 tells the helper and posts the ready notice. Other states
     * only reach the listeners.
     */
    private fun onConnectionStateChanged(state: Int) {
        dispatchConnectionState(state)
        when (state) {
            0 -> {
                Logger.debug("断开连接")
                if (settingsSyncing) {
                    abortSettingsSync(-1, "disconnect")
                }
                if (dataSyncing) {
                    notifySyncError(-1, "disconnect")
                }
                connectHelper.handleDisconnect(upgradeOnDisconnect)
                if (upgradeOnDisconnect) {
                    handler.postDelayed({
                        startOtaUpgrade()
                    }, 5000)
                }
            }

            2 -> {
                Logger.debug("已连接")
                connectHelper.onConnected()
                // Ready listeners are told 100 ms later, and the heart-rate chain starts at that
                // point.
                postDeviceReady(bleDevice?.name, bleDevice?.macAddress!!)

                bleConnection?.registerSupportWatchFaceCallback {
                    logWatchFaceSupport(it)
                }
            }
        }
    }

    private fun logWatchFaceSupport(info: CRPSupportWatchFaceInfo?) {
        Logger.debug(DeviceUtils.gson().toJson(info))
    }

    private fun startOtaUpgrade() {
        // OTA starts only while Bluetooth is on; otherwise OTA listeners get an error and no
        // reconnect follows, since only otaCallback reconnects.
        if (BluetoothAdapter.getDefaultAdapter().isEnabled) {
            OtaManager.getInstance().addListener(otaCallback)
            OtaManager.getInstance().startOta(bleDevice?.macAddress, otaFile)
        } else {
            for (listener in otaListeners) {
                listener.onError(Exception("not enable"))
            }
        }
    }

    private fun notifyConnectionState(state: Int) {
        for (listener in readyListeners) {
            listener.onStateChanged(state)
        }
    }

    /**
     * After the ready listeners, it starts the history heart-rate chain from the first type.
     */
    private fun notifyDeviceReady(name: String?, address: String) {
        for (listener in readyListeners) {
            listener.onReady(name, address)
        }

        rateIndex = 0
        bleConnection?.measureHeartRate(CRPHistoryDynamicRateType.FIRST_HEART_RATE)
    }

    /**
     * Reports completion only if dataSyncing was still set, so a sync already ended by an error or
     * a disconnect is not also reported as completed.
     */
    private fun notifySyncCompleted() {
        Logger.debug("notifySyncDataCompleted 1")
        synchronized(dataLock) {
            if (dataSyncing) {
                dataSyncing = false
                for (listener in syncProgressListeners) {
                    listener.onCompleted()
                }
            }
        }
        Logger.debug("notifySyncDataCompleted 2")
    }

    /**
     * Clears the flag and notifies listeners unconditionally, so an error is also reported when no
     * sync was running, e.g. when syncData is called while disconnected.
     */
    private fun notifySyncErrorOnMain(code: Int, message: String) {
        Logger.debug("onSyncDataListener onError 1")
        synchronized(dataLock) {
            dataSyncing = false
        }
        Logger.debug("onSyncDataListener onError 2")
        for (listener in syncProgressListeners) {
            listener.onError(code, message)
        }
    }

    /**
     * The int is cut to a byte first, so only its low 8 bits count: 262 is handled like 6. Codes
     * 0, 6, 7, 1, 2, 4 and 5 become key events 255, 1, 2, 4, 5, 8 and 9, code 3 becomes message
     * event 13, and any other code is ignored.
     */
    private fun onRemoteControlKey(key: Int) {
        Logger.debug("手表控制app - $key")

        val keyByte = key.toByte()

        when {
            keyByte.toInt() == 0 -> notifyDeviceKeyEvent(255)
            keyByte.toInt() == 6 -> notifyDeviceKeyEvent(1)
            keyByte.toInt() == 7 -> notifyDeviceKeyEvent(2)
            keyByte.toInt() == 1 -> notifyDeviceKeyEvent(4)
            keyByte.toInt() == 2 -> notifyDeviceKeyEvent(5)
            keyByte.toInt() == 4 -> notifyDeviceKeyEvent(8)
            keyByte.toInt() == 5 -> notifyDeviceKeyEvent(9)
            keyByte.toInt() == 3 -> notifyDeviceMessageEvent(13)
        }
    }

    /**
     * Posts the goal check to the main thread; the callback gets true only when the reported step
     * count equals the goal exactly.
     */
    private fun onGoalStepProgress(
        goal: Int,
        callback: (Boolean) -> Unit,
        currentStep: Int
    ) {
        Logger.debug("目标步数=$goal, $currentStep")
        handler.post {
            notifyGoalResult(callback, currentStep, goal)
        }
    }

    private fun notifyGoalResult(callback: (Boolean) -> Unit, currentStep: Int, goal: Int) {
        callback.invoke(currentStep == goal)
    }

    /**
     * Converts device alarms to AlarmEntity. Bit 0 of repeat is the enabled flag, repeatMode bit 0
     * becomes 128, and bits 1 to 6 keep their values 2 to 64. Example: an enabled alarm with
     * repeatMode 3 gives 1 + 128 + 2 = 131, and setAlarms maps 131 back to repeatMode 3.
     */
    private fun convertAlarms(
        callback: (List<AlarmEntity>) -> Unit,
        list: List<CRPAlarmClockInfo>
    ) {
        val result = ArrayList<AlarmEntity>(list.size)

        for (crpAlarm in list) {
            val alarm = AlarmEntity()
            alarm.isShow = true
            alarm.sort = crpAlarm.id
            alarm.hour = crpAlarm.hour
            alarm.minute = crpAlarm.minute

            val weekFlags = intArrayOf(128, 2, 4, 8, 16, 32, 64)
            var repeat = if (crpAlarm.isEnable) 1 else 0
            var index = 0

            // Runs for index 0 through 6, one pass per repeatMode bit.
            do {
                val flagMask = 1 shl index
                val isSet = (crpAlarm.repeatMode and flagMask) == flagMask
                if (isSet) {
                    repeat += weekFlags[index]
                }
            } while (++index <= 6)

            alarm.repeat = repeat
            result.add(alarm)
        }

        callback.invoke(result)
    }

    private fun onVersionUpdated(ver: String) {
        firmwareVersion = ver.split("-").first()
        finishSettingsSync()
    }

    /**
     * The callback reports true as soon as the command is issued, whatever the device answers; the
     * other setters here follow the same pattern.
     */
    override fun setNotDisturb(config: NotDisturbConfig, callback: (Boolean) -> Unit) {
        val timeInfo = CRPPeriodTimeInfo().also {
            it.setStartHour(config.getStartHour())
            it.setStartMinute(config.getStartMinute())
            it.setEndHour(config.getEndHour())
            it.setEndMinute(config.getEndMinute())
        }

        bleConnection?.setDoNotDisturb(timeInfo)
        callback.invoke(true)
    }

    override fun setPhysiologicalCycle(config: PhysiologicalCycleConfig) {
        val periodInfo = CRPPhysiologcalPeriodInfo()
        val startTime = config.getStartTime()
        // A null start time is passed on as a null date; the reminder time defaults to 10:00 when
        // hour or minute is unset.
        periodInfo.setStartDate(if (startTime == null) null else DateUtils.parseDate(startTime))
        periodInfo.setPhysiologcalPeriod(config.getCycleLength())
        periodInfo.setMenstrualPeriod(config.getMenstrualLength())
        periodInfo.setMenstrualReminder(true)
        periodInfo.setOvulationDayReminder(true)
        periodInfo.setOvulationReminder(true)
        periodInfo.setOvulationEndReminder(true)
        periodInfo.setReminderHour(config.getRemindHour() ?: 10)
        periodInfo.setReminderMinute(config.getRemindMinute() ?: 0)
        bleConnection?.setPhysiologicalPeriod(periodInfo)
    }

    override fun applySetting(value: Int, callback: (Boolean) -> Unit) {
        bleConnection?.sendSetting(value)
        callback.invoke(true)
    }

    override fun syncTime(callback: (Boolean) -> Unit) {
        bleConnection?.syncTime()
        callback.invoke(true)
    }

    /**
     * Settings sent once after binding: time format, time, default language, units and user
     * profile, then a version query. Its reply goes to the bind listeners, and settingsSyncing is
     * not touched.
     */
    fun boundInitSettings() {
        val is24Hour = if (DateUtils.is24HourFormat(context)) 1 else 0
        bleConnection?.setTimeFormat(is24Hour.toByte())
        bleConnection?.syncTime()
        bleConnection?.setLanguage(SyncTypeMapper.defaultLanguageCode())
        bleConnection?.setMaxHeartRate((-36).toByte(), true)

        val loginResult = UserSession.getLoginResult()

        val unitValue = loginResult?.unit ?: DeviceUtils.unitValue()
        setUnitSettings(unitValue, DeviceUtils.getTemperatureUnit())

        // Profile defaults when there is no login data: height 170, weight 65, gender M, and today
        // as the birthday.
        val height = loginResult?.height?.toInt() ?: 170
        val weight = loginResult?.weight?.toInt() ?: 65
        val gender = loginResult?.gender ?: "M"
        val birthStr = loginResult?.birthday

        val birthday = if (birthStr.isNullOrEmpty()) Date() else DateUtils.parseDate(birthStr)

        setUserInfo(height, weight, gender, birthday) {}
        bleConnection?.queryVersion { version -> onVersionReceived(version) }
    }

    /**
     * When a device object exists but is not connected, ready listeners get state 0 directly; this
     * path skips the sync cleanup in onConnectionStateChanged.
     */
    override fun closeConnection() {
        if (bleDevice != null && !bleDevice!!.isConnected()) {
            dispatchConnectionState(0)
        }
        bleDevice?.disconnect()
    }

    override fun setCameraSwitch(on: Boolean, callback: (Boolean) -> Unit) {
        Logger.info("远程拍照开关接口不支持")
        callback.invoke(true)
    }

    override fun queryEnabled(callback: (Boolean) -> Unit) {
        callback.invoke(true)
    }

    override fun getFirmwareVersion(callback: (String?) -> Unit) {
        callback.invoke(firmwareVersion)
    }

    override fun findDevice() {
        bleConnection?.findDevice()
    }

    override fun querySupported(callback: (Boolean) -> Unit) {
        callback.invoke(false)
    }

    /**
     * Builds a sport record dated by the session start in epoch milliseconds. Its heart-rate
     * fields come from the samples of info that fall inside the session, or are -1 when there are
     * none.
     */
    fun buildSportRecord(
        data: CRPMovementHeartRateInfo,
        info: CRPHeartRateInfo?
    ): DBSportRecordBean {
        val calendar = DateUtils.getYearMonthDay(Date(data.startTime))
        val dateTime = DateUtils.getHourMinuteSecond(Date(data.startTime))

        val record = DBSportRecordBean(0L, 0L, 0L, calendar.first, calendar.second, calendar.third)

        record.hour = dateTime.first
        record.minute = dateTime.second
        record.second = dateTime.third
        record.type = SyncTypeMapper.toSportType(data.type)
        record.avg_pace_secs = 0

        record.step = data.steps
        record.duration = data.validTime
        record.distance = data.distance
        record.calories = data.calories

        var heartAvg = -1
        var heartMax = -1

        if (info != null) {
            val heartRateList = info.heartRateList
            if (!heartRateList.isNullOrEmpty()) {
                val rates = ArrayList<Int>()

                for (i in info.heartRateList.indices) {
                    // Each sample lies timeInterval minutes after the previous one: with
                    // timeInterval 5 and i 3, it is 15 minutes (900000 ms) after info.startTime.
                    val timestamp = info.startTime + info.timeInterval * i * 1000 * 60
                    val rate = info.heartRateList[i]
                    // Samples outside startTime..endTime (both ends included) and zero readings
                    // are left out.
                    if (timestamp >= data.startTime && timestamp <= data.endTime && rate > 0) {
                        rates.add(info.heartRateList[i])
                    }
                }

                if (!rates.isNullOrEmpty()) {
                    // The average is truncated: samples 70, 71 and 73 give 71.33 and so 71; the
                    // max is 73.
                    heartAvg = rates.average().toInt()
                    heartMax = rates.maxOrNull() ?: -1
                }
            }
        }

        record.avg_hr = heartAvg
        record.max_hr = heartMax

        record.warm_up = 0
        record.aerobic_exercise = 0
        record.anaerobic_exercise = 0
        record.extreme_exercise = 0
        record.fat_burn_minutes = 0

        return record
    }

    override fun setUserInfo(
        height: Int,
        weight: Int,
        gender: String,
        birthday: Date,
        callback: (Boolean) -> Unit
    ) {
        val age = DateUtils.getAge(birthday)
        // Only the exact string M maps to 0; any other gender, lowercase m included, maps to 1.
        val sex = if (gender != "M") 1 else 0
        val userInfo = CRPUserInfo(weight, height, sex, age)
        bleConnection?.setUserInfo(userInfo)
        callback.invoke(true)
    }

    private fun notifyDeviceMessageEvent(code: Int) {
        for (listener in deviceEventListeners) {
            listener.onEvent(code, null)
        }
    }

    override fun onDeviceBound() {
        boundInitSettings()
    }

    private fun notifyDeviceKeyEvent(keyCode: Int) {
        for (listener in deviceEventListeners) {
            listener.onKeyEvent(keyCode)
        }
    }

    /**
     * Sends the enabled state and the active period as two separate commands.
     */
    override fun setRaiseWristConfig(config: RaiseWristConfig, callback: (Boolean) -> Unit) {
        bleConnection?.setRaiseWristEnabled(config.isOn())

        val timeInfo = CRPPeriodTimeInfo().also { info ->
            info.setStartHour(config.getStartHour())
            info.setStartMinute(config.getStartMinute())
            info.setEndHour(config.getEndHour())
            info.setEndMinute(config.getEndMinute())
        }

        bleConnection?.setRaiseWristPeriod(timeInfo)
        callback.invoke(true)
    }

    private fun onDeviceEventStart() {
        for (listener in deviceEventListeners) {
            listener.onConnected()
        }
    }

    /**
     * Disconnects and unregisters the state receiver that initialize registered.
     */
    override fun release() {
        connectHelper.disconnect(false)
        connectHelper.unregisterStateReceiver()
    }

    private fun notifyDeviceEventStop() {
        for (listener in deviceEventListeners) {
            listener.onWeatherRequested()
        }
    }

    /**
     * Starts a HealthDataSync only when connected and no sync is running; while disconnected,
     * listeners get error -1 "disconnect" through the main thread.
     */
    override fun syncData() {
        if (connectHelper.isBleConnected()) {
            Logger.debug("syncData 1")
            synchronized(dataLock) {
                if (dataSyncing) {
                    Logger.debug("正在同步数据...")
                    return
                }
                dataSyncing = true
            }
            Logger.debug("syncData 2")
            val connection = bleConnection
            if (connection != null) {
                syncTask = HealthDataSync(connection, stepInfo, syncProgressCallback)
                // the sync's battery request answers to the refresh callback
                connection.setRefreshCallback(refreshCallback)
                syncTask?.start()
            }
        } else {
            notifySyncError(-1, "disconnect")
        }
    }

    /**
     * The callback is not called here but each time the device reports goal progress; the calories
     * value is not sent.
     */
    override fun setGoal(steps: Int, calories: Int, callback: (Boolean) -> Unit) {
        bleConnection?.setStepGoal(steps)
        bleConnection?.setGoalStepCallback { currentStep ->
            onGoalStepProgress(steps, callback, currentStep)
        }
    }

    /**
     * When monitoring is on, the interval is sent; when it is off, monitoring is stopped. The max
     * heart rate, cut to a byte, and its alert flag are sent in both cases.
     */
    override fun setHeartRateMonitorConfig(
        config: HeartRateMonitorConfig,
        callback: (Boolean) -> Unit
    ) {
        if (config.isOn()) {
            bleConnection?.setHeartRateInterval(config.getInterval())
        } else {
            bleConnection?.stopHeartRateMonitor()
        }

        val maxHr = config.getMaxHr()
        bleConnection?.setMaxHeartRate(
            maxHr.toByte(),
            config.getAlert_max() == 1
        )
        callback.invoke(true)
    }

    /**
     * Registers this class's callbacks on the new connection; called from the connectHelper
     * callback set up in initialize.
     */
    private fun bindDeviceCallbacks() {
        bleConnection?.setBleDeviceListener(remoteControlListener)
        bleConnection?.setTemperatureUnitListener(temperatureUnitCallback)
        bleConnection?.setBloodOxygenListener(bloodOxygenCallback)
        bleConnection?.setStepListener(stepCallback)
        bleConnection?.setSyncDataListener(syncDataCallback)
        bleConnection?.setHeartRateListener(heartRateMeasureCallback)
    }

    override fun setMusicInfo(musicName: String, isPlaying: Boolean, volume: Int, maxVolume: Int, callback: (Boolean) -> Unit) {
        // The playing state is sent as 1 or 0; the volume arguments are not sent.
        bleConnection?.setMusicState((if (isPlaying) 1 else 0).toByte())
        bleConnection?.setMusicName(musicName)
        callback.invoke(true)
    }

    private fun dispatchConnectionState(state: Int) {
        handler.post {
            notifyConnectionState(state)
        }
    }

    private fun postDeviceReady(name: String?, address: String) {
        handler.postDelayed({
            notifyDeviceReady(name, address)
        }, 100)
    }

    private fun onSyncCompleted() {
        handler.post {
            notifySyncCompleted()
        }
    }

    override fun sendFile(callback: FileCallback) {
        bleConnection?.sendFile(callback)
    }

    /**
     * Duplicate registrations are ignored, here and in the other add methods that check contains.
     */
    override fun addOnBindDeviceListener(listener: DeviceBindListener) {
        if (!bindDeviceListeners.contains(listener)) {
            bindDeviceListeners.add(listener)
        }
    }

    override fun addOnCustomDialListener(listener: CustomDialListener) {
        Logger.info("Not yet implemented")
    }

    override fun addOnDeviceEventListener(listener: DeviceEventListener) {
        deviceEventListeners.add(listener)
    }

    override fun addOnOtaProcessListener(listener: OtaProcessListener) {
        if (!otaListeners.contains(listener)) {
            otaListeners.add(listener)
        }
    }

    override fun addOnReadyListener(listener: DeviceReadyListener) {
        if (!readyListeners.contains(listener)) {
            readyListeners.add(listener)
        }
    }

    override fun addOnRefreshListener(listener: RefreshListener) {
        if (!refreshListeners.contains(listener)) {
            refreshListeners.add(listener)
        }
    }

    override fun addOnSportStatusListener(listener: SportStatusListener) {
        Logger.error("Not yet implemented")
    }

    override fun addOnSyncDialProcessListener(listener: SyncDialListener) {
        if (!syncDialListeners.contains(listener)) {
            syncDialListeners.add(listener)
        }
    }

    override fun addOnSyncProgressListener(listener: SyncListener) {
        if (!syncProgressListeners.contains(listener)) {
            syncProgressListeners.add(listener)
        }
    }

    override fun addOnSyncSettingsListener(listener: SyncSettingsListener) {
        if (!syncSettingsListeners.contains(listener)) {
            syncSettingsListeners.add(listener)
        }
    }

    override fun onLayoutChanged(info: CRPWatchFaceLayoutInfo) {
        bleConnection?.setWatchFaceLayout(info)
    }

    private fun notifySyncError(code: Int, message: String) {
        Logger.error("code=$code, message=$message")
        handler.post {
            notifySyncErrorOnMain(code, message)
        }
    }

    override fun queryDeviceState() {
        bleConnection?.queryState()
    }

    /**
     * Does nothing while a connection is in progress or already up; otherwise it starts one and
     * takes the helper's device and GATT objects right away.
     */
    override fun connect(address: String) {
        Logger.debug("连接：$address")
        if (connectHelper.isConnecting()) {
            Logger.info("正在连接中，请勿重复连接")
        } else if (connectHelper.isBleConnected()) {
            Logger.info("已连接")
        } else {
            connectHelper.connect(address)
            bleDevice = connectHelper.getBleDevice()
            bleConnection = connectHelper.getGatt()
        }
    }

    override fun isSettingsSyncing(): Boolean {
        return settingsSyncing
    }

    /**
     * Reached from the version reply that syncSettings asks for last, so listeners hear of
     * completion only after every settings command has been issued.
     */
    private fun finishSettingsSync() {
        Logger.debug("syncSettings 3")
        synchronized(settingsLock) {
            settingsSyncing = false
        }
        Logger.debug("syncSettings 4")
        for (listener in syncSettingsListeners) {
            listener.onCompleted()
        }
    }

    override fun disconnect() {
        connectHelper.disconnect(false)
    }

    /**
     * Besides the language, it re-sends the distance and temperature units and the time format.
     */
    override fun setLanguage(distanceUnit: Int, temperatureUnit: Int, locale: Locale) {
        bleConnection?.setLanguage(SyncTypeMapper.toLanguageCode(locale))
        setUnitSettings(distanceUnit, temperatureUnit)
    }

    private fun abortSettingsSync(code: Int, message: String) {
        settingsSyncing = false
        for (listener in syncSettingsListeners) {
            listener.onError(code, message)
        }
    }

    override fun setScreenMode(mode: Int) {
        Logger.error("Not yet implemented")
    }

    override fun onBackgroundChanged(watchFaceInfo: CRPWatchFaceBackgroundInfo) {
        bleConnection?.setBackgroundWatchFace(watchFaceInfo, dialTransferCallback)
    }

    /**
     * Sets refreshCallback before starting, so the result reaches refreshListeners and can move a
     * running sync on.
     */
    private fun startRefreshSession() {
        bleConnection?.setRefreshCallback(refreshCallback)
        bleConnection?.startRefresh()
    }

    override fun upgradeFirmware(entity: DeviceEntity2) {
        // While disconnected, OTA listeners get an error and no upgrade state is set.
        if (connectHelper.isBleConnected()) {
            for (listener in otaListeners) {
                listener.onProgress(0)
            }
            // The state-0 handler reads upgradeOnDisconnect when it runs. The upgrade starts only if
            // that disconnect is reported after upgradeOnDisconnect and otaFile are set below.
            connectHelper.disconnect(false)
            upgradeOnDisconnect = true
            otaFile = File(entity.getPath())
        } else {
            for (listener in otaListeners) {
                listener.onError(Exception("disconnect"))
            }
        }
    }

    /**
     * Moves to the next type and measures it; after the third type, rateIndex is 3 and the chain
     * stops.
     */
    private fun measureNextHeartRateType() {
        rateIndex++
        if (rateIndex < heartRateTypes.size) {
            bleConnection?.measureHeartRate(heartRateTypes[rateIndex])
        }
    }

    /**
     * Function ids 2 and 4 are always reported as supported; every other id falls back to the
     * interface default.
     */
    override fun hasFunction(functionId: Int): Boolean {
        return if (functionId != 2 && functionId != 4) super.hasFunction(functionId) else true
    }

    /**
     * 提醒喝水
     */
    override fun remindDrinking(config: RemindDrinking, callback: (Boolean) -> Unit) {
        // When on, it sends the start time, interval and a cup count from the active span; when
        // off, it stops the reminder.
        if (config.isOn()) {
            val drinkWater = CRPDrinkWaterPeriodInfo().also {
                it.setStartHour(config.getStartHour())
                it.setStartMinute(config.getStartMinute())
                it.setPeriod(config.getInterval().toInt())

                // The count is the span in minutes divided by the interval, truncated: 08:00 to
                // 20:00 with interval 60 gives 720 / 60 = 12; 08:00 to 20:30 with interval 45
                // gives 750 / 45 = 16.
                it.setCount(((config.getEndHour() - config.getStartHour()) * 60 + (config.getEndMinute() - config.getStartMinute())) / config.getInterval().toInt())
                it.setCurrentCups(0)
            }

            bleConnection?.setDrinkWater(drinkWater)
        } else {
            bleConnection?.stopDrinkWater()
        }
        callback.invoke(true)
    }

    /**
     * Reconnects to the last device address; otaCallback calls it after every OTA outcome.
     */
    fun reconnectDevice() {
        connectHelper.establishConnection(bleDevice?.macAddress)
    }

    /**
     * Must run before any other member: creates the main-thread handler and the connection helper,
     * whose callback stores the device and GATT objects and binds the watch callbacks.
     */
    override fun initialize() {
        handler = Handler(Looper.getMainLooper())

        connectHelper = MYConnectHelper(
            context,
            bleClient,
            connectionStateListener,
            { device, gatt ->
                bleDevice = device
                bleConnection = gatt
                bindDeviceCallbacks()
            },
            handler
        )

        connectHelper.registerStateReceiver()
    }

    override fun syncLocation(location: Location, isOver: Int) {
        Logger.error("Not yet implemented")
    }

    override fun setRemindSedentary(config: RemindSedentary, callback: (Boolean) -> Unit) {
        // The period is fixed at 60, and only whole start and end hours are sent, with no minutes.
        bleConnection?.setSedentaryEnabled(config.isOn())

        val sedentaryPeriod = CRPSedentaryReminderPeriodInfo().also {
            it.setStartHour(config.startHour().toByte())
            it.setEndHour(config.endHour().toByte())
            it.setPeriod(60.toByte())
        }

        bleConnection?.setSedentaryInfo(sedentaryPeriod)
        callback.invoke(true)
    }

    /**
     * Sends time, goals and profile, plus language, reminders, heart-rate, raise-wrist and unit
     * settings when config is given. The final version query ends the sync through
     * onVersionUpdated. A call made while a sync runs returns without notifying anyone.
     */
    override fun syncSettings(uid: Long?, config: DeviceConfig?) {
        Logger.debug("syncSettings 1")
        synchronized(settingsLock) {
            if (settingsSyncing) {
                Logger.debug("正在同步设置...")
                return
            }
            settingsSyncing = true
        }
        Logger.debug("syncSettings 2")

        val is24Hour = if (DateUtils.is24HourFormat(context)) 1 else 0
        bleConnection?.setTimeFormat(is24Hour.toByte())

        bleConnection?.syncTime()

        val loginResult = UserSession.getLoginResult()

        // Defaults when there is no login data: 6000 steps and 500 calories.
        val steps = loginResult?.steps_goal?.toInt() ?: 6000
        val calories = loginResult?.calories ?: 500

        setGoal(steps, calories) {}

        if (config != null) {
            bleConnection?.setLanguage(
                SyncTypeMapper.toLanguageCode(
                    LanguageStore.getLocale(
                        config.getDeviceId()
                    )
                )
            )

            setRemindSedentary(config.getRemindSedentary()!!) {}
            remindDrinking(config.getRemindDrinking()!!) {}
            setHeartRateMonitorConfig(config.getHeartRateMonitorConfig()!!) {}
            setRaiseWristConfig(config.getRaiseWristConfig()!!) {}

            val unitV = loginResult?.unit ?: DeviceUtils.unitValue()
            // The temperature unit comes from the weather config, else the app default; the
            // distance unit comes from the login, else the app default.
            val unitN = config.getWeatherConfig()?.unit ?: DeviceUtils.getTemperatureUnit()

            setUnitSettings(unitV, unitN)
        }

        val height = loginResult?.height?.toInt() ?: 170
        val weight = loginResult?.weight?.toInt() ?: 65
        val gender = loginResult?.gender ?: "M"
        val birthStr = loginResult?.birthday
        val birth: Date = if (birthStr.isNullOrEmpty()) Date() else DateUtils.parseDate(birthStr)

        setUserInfo(height, weight, gender, birth) {}
        bleConnection?.queryVersion { ver -> onVersionUpdated(ver) }
    }

    override fun queryStatus(type: Int, callback: (Int) -> Unit) {
        callback.invoke(-1)
    }

    /**
     * The message text is name:content, and the version code comes from the firmware version with
     * its dots removed.
     */
    override fun sendNotification(packageName: String, name: String, content: String) {
        val message = CRPMessageInfo().also {
            it.setType(SyncTypeMapper.toMessageType(packageName))
            it.setMessage("$name:$content")

            try {
                // 1.2.3 becomes 123; with no version yet, or a result that does not parse such as
                // 1.2a, 205 is used.
                val ver = firmwareVersion?.replace(".", "")
                it.setVersionCode(
                    Integer.parseInt(
                    if (ver != null) ver else "205"))
            } catch (ex: Exception) { it.setVersionCode(205) }

            it.setHs(false)
            it.setSmallScreen(false)
        }
        bleConnection?.sendMessage(message)
    }

    /**
     * Sleep time excluding awake is enabled whenever hasFunction(4) is true, which it always is in
     * this class.
     */
    override fun getCapability(): Capability {
        return Capability().also {
            it.setSleepTimeExcludeAwake(hasFunction(4))
        }
    }

    /**
     * Any non-zero unit is sent as 1, and the time format is re-sent together with the units every
     * time.
     */
    private fun setUnitSettings(unitValue: Int, temperatureUnit: Int) {
        bleConnection?.setUnit((if (unitValue == 0) 0 else 1).toByte())
        bleConnection?.setWeatherUnit((if (temperatureUnit == 0) 0 else 1).toByte())
        bleConnection?.setTimeFormat((if (DateUtils.is24HourFormat(context)) 1 else 0).toByte())
    }

    /**
     * City name, today's weather and the forecast are sent only for non-null arguments; the
     * callback always runs, right away.
     */
    override fun syncWeather(
        autoUpdateWeather: Boolean,
        cityName: String?,
        weather: Weather?,
        callback: () -> Unit
    ) {
        cityName?.let { city ->
            bleConnection?.setCityName(city)
        }

        weather?.let { data ->
            val today = CRPTodayWeatherInfo().also {
                it.setCity(cityName)
                it.setLunar(" ")
                it.setFestival(" ")

                // Values are read as floats and truncated, so 23.7 becomes 23; missing values
                // become 0.
                it.setPm25(data.pM?.toFloat()?.toInt() ?: 0)
                it.setTemp(data.current_temp?.toFloat()?.toInt() ?: 0)

                it.setWeatherId(SyncTypeMapper.toWeatherId(data.weather_type))
            }

            bleConnection?.setTodayWeather(today)

            // The forecast is sent only when daily has entries. Its first entry is built from
            // today's data, then one entry follows per daily item, so two daily items give three
            // entries.
            val hasDaily = data.daily?.isNotEmpty() ?: false
            if (hasDaily) {
                val list = ArrayList<CRPFutureWeatherInfo.FutureBean>()

                CRPFutureWeatherInfo.FutureBean().also { bean ->
                    bean.setWeatherId(SyncTypeMapper.toWeatherId(data.weather_type))
                    val max = data.max_temp?.toFloat()?.toInt() ?: 0
                    bean.setHighTemperature(max)
                    val min = data.min_temp?.toFloat()?.toInt() ?: 0
                    bean.setLowTemperature(min)
                }.let { list.add(it) }

                data.daily?.forEach { item ->
                    CRPFutureWeatherInfo.FutureBean().also { bean ->
                        bean.setWeatherId(SyncTypeMapper.toWeatherId(item.weather_type))
                        val max = item.max_temp!!.toFloat().toInt()
                        bean.setHighTemperature(max)
                        val min = item.min_temp!!.toFloat().toInt()
                        bean.setLowTemperature(min)
                    }.let { list.add(it) }
                }

                CRPFutureWeatherInfo().also { future ->
                    future.setFuture(list)
                }.let { bleConnection?.setFutureWeather(it) }
            }
        }

        callback.invoke()
    }

    override fun writeData(type: Int, sourceData: ByteArray) {
        Logger.info("Not yet implemented")
    }

    /**
     * When connected, it refuses while a data sync runs; otherwise it starts a refresh whose
     * success toast shows only if showToast is true. When not connected, it reconnects to the
     * known device, or only logs when none is known.
     */
    override fun refresh(showToast: Boolean) {
        if (bleDevice != null && bleDevice!!.isConnected()) {
            if (dataSyncing) {
                if (showToast) {
                    context.showToastResource(R.string.refresh_hint_synchronization_in_progress)
                }
            } else {
                refreshing = showToast
                startRefreshSession()
            }
        } else {
            if (bleDevice != null) {
                connect(bleDevice!!.macAddress)
            } else {
                Logger.debug("未连接")
            }
        }
    }

    /**
     * 来电提醒 (打电话)
     * @param number 对方号码
     */
    override fun remindCall(caller: String?, number: String) {
        // Sends a type 0 message with caller:number, or with the number padded by a space on each
        // side when the caller is null.
        CRPMessageInfo().also { message ->
            message.setType(0)
            val content = caller?.let { "$caller:$number" } ?: " $number "
            message.setMessage(content)
        }.let { bleConnection?.sendMessage(it) }
    }

    override fun removeOnBindDeviceListener(listener: DeviceBindListener) {
        bindDeviceListeners.remove(listener)
    }

    override fun removeOnCustomDialListener(listener: CustomDialListener) {
        Logger.info("Not yet implemented")
    }

    override fun removeOnDeviceEventListener(listener: DeviceEventListener) {
        deviceEventListeners.remove(listener)
    }

    override fun removeOnOtaProcessListener(listener: OtaProcessListener) {
        otaListeners.remove(listener)
    }

    override fun removeOnReadyListener(listener: DeviceReadyListener) {
        readyListeners.remove(listener)
    }

    override fun removeOnRefreshListener(listener: RefreshListener) {
        refreshListeners.remove(listener)
    }

    override fun removeOnSportStatusListener(listener: SportStatusListener) {
        Logger.error("Not yet implemented")
    }

    override fun removeOnSyncDialProcessListener(listener: SyncDialListener) {
        syncDialListeners.remove(listener)
    }

    override fun removeOnSyncProgressListener(listener: SyncListener) {
        syncProgressListeners.remove(listener)
    }

    override fun removeOnSyncSettingsListener(listener: SyncSettingsListener) {
        syncSettingsListeners.remove(listener)
    }

    override fun queryDeviceData() {
        bleConnection?.queryData()
    }

    override fun setOnSpo2DataListener(listener: Spo2DataListener?) {
        spo2Listener = listener
    }

    /**
     * 通知手表更新来电状态
     */
    override fun syncCallStatus(type: Int) {
        bleConnection?.queryCallStatus()
    }

    /**
     * Listeners see progress 0 at once; the dial file is then sent, and dialTransferCallback
     * reports progress, completion or error.
     */
    override fun syncDial(dialId: Int, filePath: String) {
        for (listener in syncDialListeners) {
            listener.onProgress(0)
        }

        File(filePath).let { file ->
            CRPCustomizeWatchFaceInfo(dialId, file)
        }.let {
            bleConnection?.sendDial(it, dialTransferCallback, 30)
        }
    }

    override fun syncPhoto(
        sourceData: ByteArray,
        layoutType: Int,
        width: Int,
        height: Int,
        bgBitmap: Bitmap,
        textBitmap: Bitmap
    ) {
        Logger.info("Not yet implemented")
    }

    override fun setSwitch(switchId: Int, callback: (Boolean) -> Unit) {
        callback.invoke(true)
    }

    /**
     * 闹钟
     */
    override fun setAlarms(alarms: List<AlarmEntity>, callback: (Boolean) -> Unit) {
        // Maps each AlarmEntity back to device form: repeat bit 0 is the enabled flag, bits 1 to 6
        // become 2 to 64, and bit 7 becomes 1. Example: repeat 131 (bits 0, 1 and 7) gives an
        // enabled alarm with repeatMode 2 + 1 = 3. Each alarm is sent as its own addAlarm command.
        alarms.forEach { entity ->
            var weekFlags: Int
            var bitValue: Int

            val alarm = CRPAlarmClockInfo().also {
                it.setId(entity.sort)
                it.setEnable(entity.repeat and 1 == 1)
                it.setHour(entity.hour)
                it.setMinute(entity.minute)

                val repeat = arrayOf<Byte>(2, 4, 8, 16, 32, 64, 1)
                weekFlags = 0
                bitValue = entity.repeat
                var day = 0

                // day runs from 0 to 6 and reads bit day + 1, so bits 1 to 7 are checked, and bit
                // 0 is left to the enabled flag.
                while (true) {
                    val pos = day + 1
                    if (bitValue shr pos and 1 == 1) {
                        weekFlags += repeat[day]
                    }
                    if (pos > 6) {
                        break
                    }
                    day = pos
                }

                it.setRepeatMode(weekFlags)
            }

            bleConnection?.addAlarm(alarm)
        }

        callback.invoke(true)
    }

    /**
     * The callback runs on the main thread 3000 ms after the reset command, without waiting for
     * any device reply.
     */
    override fun resetDevice(callback: (Boolean) -> Unit) {
        bleConnection?.reset()
        handler.postDelayed({
            callback.invoke(true)
        }, 3000L)
    }

    /**
     * When connected, it registers a one-off callback that hands the next battery value to the
     * caller; when disconnected, the caller gets -1 at once.
     */
    override fun requestRefresh(callback: (Int) -> Unit) {
        if (connectHelper.isBleConnected()) {
            bleConnection?.setRefreshCallback(object : ProgressCallback {
                override fun onResult(battery: Int) {
                    callback.invoke(battery)
                }

                override fun onStateChanged(isComplete: Boolean) {
                }
            })
            bleConnection?.startRefresh()
        } else {
            callback.invoke(-1)
        }
    }

    /**
     * The callback runs only when the device answers the alarm query; with no connection, it is
     * never called.
     */
    override fun getAlarms(callback: (List<AlarmEntity>) -> Unit) {
        bleConnection?.queryAlarmList {
            convertAlarms(callback, it)
        }
    }

    /**
     * Returns false for every response, since no raw bytes are handled in this class.
     */
    override fun handleResponse(bytes: ByteArray): Boolean {
        return false
    }

    override fun pushFile(filePath: String) {
    }

    override fun stop() {}
}
