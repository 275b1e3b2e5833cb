/*
 * Bridges the TG Bluetooth SDK client to the app's DeviceManager2 interface. Incoming SDK
 * callbacks for connection, device events, binding, settings sync, data sync, dial sync, sport
 * status and OTA are fanned out to per-kind listener lists. Callers fill those lists through the
 * add and remove methods. Outgoing requests turn app config beans into SDK beans and run them
 * through the client's command builder, and the small TGCallback classes after TGDeviceManager
 * adapt SDK results into the Boolean, Int, String or object callbacks the interface expects.
 * initialize() must run before binding, syncing or settings calls, because it creates the lateinit
 * helpers and registers the SDK listeners that release() later removes.
 */
package com.valrevo.device.tg

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import com.renrolin.aqfit.R
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.device.AlarmEntity
import com.valrevo.device.SportStatus
import com.valrevo.device.bean.Capability
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.bean.HeartRateMonitorConfig
import com.valrevo.device.bean.NotDisturbConfig
import com.valrevo.device.bean.PhysiologicalCycleConfig
import com.valrevo.device.bean.RaiseWristConfig
import com.valrevo.device.bean.RemindDrinking
import com.valrevo.device.bean.RemindSedentary
import com.valrevo.device.bean.Weather
import com.valrevo.device.quickreply.bean.QuickReply
import com.valrevo.sport.bean.GpsEntity
import com.valrevo.sport.bean.SwimEntity
import com.talbeto.sdk.TGBleClient
import com.talbeto.sdk.TGCallback
import com.talbeto.sdk.TGConnectionListener
import com.talbeto.sdk.TGDialManager
import com.talbeto.sdk.TGEventListener
import com.talbeto.sdk.TGLanguage
import com.talbeto.sdk.TGOTAManager
import com.talbeto.sdk.TGPhotoDial
import com.talbeto.sdk.bean.TGAlarm
import com.talbeto.sdk.bean.TGBatteryInfo
import com.talbeto.sdk.bean.TGDataUpdated
import com.talbeto.sdk.bean.TGDeviceInfo
import com.talbeto.sdk.bean.TGHeartRateData
import com.talbeto.sdk.bean.TGHeartRateMonitoringModeConfig
import com.talbeto.sdk.bean.TGHeartRateRangeConfig
import com.talbeto.sdk.bean.TGNotDisturbConfig
import com.talbeto.sdk.bean.TGPhysiologicalCycle
import com.talbeto.sdk.bean.TGProfile
import com.talbeto.sdk.bean.TGQuickReply
import com.talbeto.sdk.bean.TGRaiseWristConfig
import com.talbeto.sdk.bean.TGRemindDrinking
import com.talbeto.sdk.bean.TGSedentaryConfig
import com.talbeto.sdk.bean.TGSleepData
import com.talbeto.sdk.bean.TGSportRecord
import com.talbeto.sdk.bean.TGSportStatus
import com.talbeto.sdk.bean.TGSportStatusEvent
import com.talbeto.sdk.bean.TGStepData
import com.talbeto.sdk.bean.TGStressData
import com.talbeto.sdk.bean.TGSyncGps
import com.talbeto.sdk.bean.TGSyncSpo2
import com.talbeto.sdk.bean.TGSyncSwim
import com.talbeto.sdk.bean.TGUnitConfig
import com.talbeto.sdk.bean.TGVersionInfo
import app.date.DateUtils
import app.device2.DeviceBindSession
import app.device2.HealthDataConverter
import app.device2.NotifyAppRegistry
import app.device2.SettingsSyncHelper
import app.device2.WeatherSync
import app.device.CustomDialListener
import app.device.DeviceBindListener
import app.device.DeviceEntity2
import app.device.DeviceEventListener
import app.device.DeviceManager2
import app.device.DeviceReadyListener
import app.device.OtaProcessListener
import app.device.RefreshListener
import app.device.ResultCallback
import app.device.Spo2DataListener
import app.device.SportStatusListener
import app.device.SyncDialListener
import app.device.SyncListener
import app.device.SyncSettingsListener
import logging.Logger
import app.util.showToastResource
import app.usersession.UserSession
import java.util.Date
import java.util.Locale

/**
 * TG 设备管理类
 */
class TGDeviceManager(val context: Context) : DeviceManager2 {

    /**
     * Address of the last connect() call. refresh() reconnects to it when the client is not
     * connected, and it stays null until connect() has been called once.
     */
    private var curAddress: String? = null

    /**
     * TG客户端
     *
     */
    private val talbeToLazy = lazy {
        // The client is built the first time talbeToClient is read.
        TGBleClient.Builder(context).build()
    }
    /**
     * Every SDK command, listener registration and helper in this class goes through this single
     * client, so the first method that reads it, normally initialize(), triggers construction.
     */
    val talbeToClient: TGBleClient by talbeToLazy

    /**
     * 连接监听列表
     *
     */
    private val readyListeners = mutableListOf<DeviceReadyListener>()

    /**
     * 设备事件监听列表
     *
     */
    private val deviceEventListeners = mutableListOf<DeviceEventListener>()

    /**
     * 最新的查找手机状态
     */
    private var findPhoneState = 1

    /**
     * 数据更新监听
     */
    private val dataUpdateListener = object : TGEventListener {
        // Both flags are checked independently, so one update can raise a weather request and then
        // an alarm notice, in that order.
        override fun onDataUpdated(tgDataUpdated: TGDataUpdated) {
            if (tgDataUpdated.isRequestSyncWeather) {
                notifyWeatherRequested()
            }
            if (tgDataUpdated.isAlarmUpdated1) {
                notifyAlarmUpdated()
            }
        }
    }

    /**
     * 开始查找手机监听
     *
     */
    private val findPhoneListener = object : TGEventListener {
        // The state is kept so connectionListener can tell, on a state 0 change, whether a
        // find-phone 0 was the last report. Each state also goes straight to every device event
        // listener's onPowerChanged.
        override fun onFindPhone(state: Int) {
            findPhoneState = state
            notifyFindPhone(state)
        }
    }

    /**
     * 功能监听类
     *
     */
    private val eventListener = object : TGEventListener {
        /**
         * 接收到固件指令
         * @param event 固件事件
         */
        override fun onEvent(event: Int) {
            // Events 1, 2, 4, 5, 8 and 9 go to onKeyEvent, and 10 to 12 are only logged. Events 13
            // and 14 go to onStepChanged, and any other code, such as 3 or 7, is dropped without a
            // log.
            when (event) {
                1, 2, 4, 5, 8, 9 -> {
                    notifyDeviceCommand(event)
                }

                10 -> {
                    Logger.info("打开相机")
                }

                11 -> {
                    Logger.info("关闭相机")
                }

                12 -> {
                    Logger.info("接听电话")
                }

                13, 14 -> {
                    notifyDeviceEvent(event)
                }

            }
        }

        /**
         * 处理快速回复事件
         * @param quickReply 快速回复指定的数据.
         */
        override fun onQuickReply(quickReply: TGQuickReply) {
            // The reply's message type and text are passed on unchanged to every device event
            // listener's onEvent.
            val typeId: Int = quickReply.msgType
            val content: String = quickReply.content
            notifyQuickReply(typeId, content)
        }
    }

    private val connectionListener = object : TGConnectionListener {
        override fun onConnectionStateChange(state: Int, name: String?) {
            // Each state change reaches the ready listeners first, and only after that is the
            // find-phone notice below sent.
            notifyStateChanged(state)

            // findPhoneState is not reset here. Every later state 0 repeats the find-phone 1
            // notice until onFindPhone reports another value.
            if (state == 0 && findPhoneState == 0) {
                notifyFindPhone(1)
            }
        }

        override fun onReady(
            name: String?,
            address: String?,
            platformVersionVersion: Int,
            newDevice: Boolean
        ) {
            // The SDK's address is passed on as non-null, because notifyDeviceReady and
            // DeviceReadyListener.onReady take a String, not a String?.
            notifyDeviceReady(name, address!!)
        }

        // Connection errors are logged and then passed to the ready listeners' onError, the same
        // list that receives state changes and onReady.
        override fun onError(errorCode: Int) {
            Logger.error("连接失败：errorCode=" + errorCode)
            for (x in readyListeners) {
                x.onError(errorCode)
            }
        }
    }

    /**
     * Filled by syncSettingsCallback.onVersionInfo from the detail version string and read only by
     * setLanguage. It is null until a settings sync has reported a version, and a null versionInfo
     * sets it back to null.
     */
    private var deviceVersion: String? = null

    /**
     * 设备设置同步
     *
     */
    private lateinit var syncDeviceSettingsHelper: SettingsSyncHelper

    /**
     * 绑定设备
     *
     */
    private val bindListeners = mutableListOf<DeviceBindListener>()
    /**
     * Created in initialize() with this class's client. startBindSession and cancelBindDevice
     * throw UninitializedPropertyAccessException if called before that.
     */
    private lateinit var bindHelper: DeviceBindSession
    /**
     * Translates bind session events into DeviceBindListener calls. It is attached in
     * startBindSession and detached again when a session completes, fails or is cancelled.
     */
    private val bindCallback = object : DeviceBindSession.BindListener {
        override fun onDeviceReady(deviceSn: String?, versionName: String?, deviceName: String?, randomData: String?) {
            Logger.info("绑定成功")
            for (x in bindListeners) {
                x.onBindCompleted(deviceSn, versionName, deviceName, randomData)
            }
            // Detaching after the listeners have run means later events from this session are not
            // forwarded until startBindSession attaches the callback again. Errors and
            // cancellation do the same.
            bindHelper.listener = null
        }

        // A reset does not detach the callback, so the same session can still report completion,
        // error or cancel afterwards.
        override fun onReset() {
            Logger.info("开始绑定")
            for (x in bindListeners) {
                x.onBindStarted()
            }
        }

        override fun onError(code: Int, message: String) {
            Logger.info("绑定失败：code=$code, message=$message")
            for (x in bindListeners) {
                x.onBindError(code, message)
            }
            bindHelper.listener = null
        }

        override fun onCancel() {
            Logger.info("取消绑定")
            for (x in bindListeners) {
                x.onCancel()
            }
            bindHelper.listener = null
        }
    }

    /**
     * 同步设置
     */
    private val syncSettingsListeners = mutableListOf<SyncSettingsListener>()
    /**
     * Forwards settings-sync start, progress, completion and errors to the SyncSettingsListener
     * list. syncSettings() attaches it to the helper just before each sync starts.
     */
    private val syncSettingsCallback = object : SettingsSyncHelper.SyncListener {
        override fun onProgress(progress: Int) {
            for (x in syncSettingsListeners) {
                x.onProgress(progress)
            }
        }

        // The version is kept for setLanguage and is not passed on to the settings listeners.
        override fun onVersionInfo(versionInfo: TGVersionInfo?) {
            deviceVersion = versionInfo?.detailVersion
        }

        override fun onCompleted() {
            Logger.info("设备设置同步完成")
            for (x in syncSettingsListeners) {
                x.onCompleted()
            }
        }

        override fun onError(code: Int, message: String) {
            Logger.info("设备设置同步：code=%d, message=%s", code, message)
            for (x in syncSettingsListeners) {
                x.onError(code, message)
            }
        }

        override fun onStart() {
            Logger.info("设备设置同步开始")
            for (x in syncSettingsListeners) {
                x.onStart()
            }
        }
    }

    /**
     * 同步进度和同步结果
     */
    private val syncProgressListeners = mutableListOf<SyncListener>()
    /**
     * Created in initialize(). startDataSync, writeFile, finishDataSync and release all use it and
     * throw UninitializedPropertyAccessException before that.
     */
    private lateinit var syncDataHelper: TGSyncDataHelper
    /**
     * Converts each SDK record of a data sync into an app entity and hands it to every
     * SyncListener, passing on the isLast flag where the SDK gives one. Lifecycle events go
     * through the notifySync helpers below.
     */
    private val syncProgressCallback = object : TGSyncDataHelper.SyncListener {

        // The SDK's request for AGPS data reaches listeners as onPrepare. writeFile is the method
        // in this class that passes a file to syncDataHelper.startAgpsSync.
        override fun onNeedUpdateAgps() {
            for (x in syncProgressListeners) {
                x.onPrepare()
            }
        }

        override fun onSleepData(data: TGSleepData, isLast: Boolean) {
            // HealthDataConverter builds the database bean. Every record type in this callback
            // that uses it passes both leading arguments as 0.
            val bean: DBSleepBean = HealthDataConverter.sleepToDb(0, 0, data)

            for (x in syncProgressListeners) {
                x.onSleepData(bean, isLast)
            }
        }

        override fun onSportRecord(data: TGSportRecord) {
            val bean: DBSportRecordBean =
                HealthDataConverter.sportRecordToDb(0, 0, data)

            for (x in syncProgressListeners) {
                x.onSportRecord(bean)
            }
        }

        // Points keep the SDK's order, each stored as latitude, longitude and offset. A record
        // with no items yields an empty gps list, not null.
        override fun onGpsData(data: TGSyncGps, isLast: Boolean) {
            val bean = GpsEntity().apply {
                date = data.date
                val gpsList = arrayListOf<GpsEntity.GpsLatLng>()
                for (item in data.items) {
                    val latlng = GpsEntity.GpsLatLng(item.latitude, item.longitude, item.offset)
                    gpsList.add(latlng)
                }
                gps = gpsList
            }

            for (x in syncProgressListeners) {
                x.onGpsData(bean, isLast)
            }
        }

        override fun onHeartRateData(data: TGHeartRateData, isLast: Boolean) {
            val bean: DBHeartBean =
                HealthDataConverter.heartRateToDb(0, 0, data)

            for (x in syncProgressListeners) {
                x.onHeartRateData(bean, isLast)
            }
        }

        // Fields are copied one to one into SwimEntity's names, and each lap item becomes a
        // SwimItem in the same order, so detail has as many entries as data.items.
        override fun onSwimData(data: TGSyncSwim, isLast: Boolean) {
            val bean = SwimEntity().apply {
                date = data.date
                type = data.type
                calories = data.calories
                distance = data.distance
                confirm_distance = data.confirmDistance
                trips = data.trips
                duration = data.duration
                average_swolf = data.avgSwolf
                total_strokes = data.totalStrokes
                swimming_posture = data.posture
                pool_distance = data.poolDistance

                val detailList = arrayListOf<SwimEntity.SwimItem>()
                for (item in data.items) {
                    detailList.add(
                        SwimEntity.SwimItem(
                            item.swolf,
                            item.strokesNum,
                            item.posture,
                            item.duration,
                            item.distance
                        )
                    )
                }
                detail = detailList
            }

            for (x in syncProgressListeners) {
                x.onSwimData(bean, isLast)
            }
        }

        // The converted bean goes to the listeners' onStepsData.
        override fun onStepData(data: TGStepData, isLast: Boolean) {
            val bean: DBStepsBean = HealthDataConverter.stepDataToDb(0, 0, data)

            for (x in syncProgressListeners) {
                x.onStepsData(bean, isLast)
            }
        }

        override fun onSpo2Data(data: TGSyncSpo2, isLast: Boolean) {
            val bean: DBSpoBean = HealthDataConverter.spo2ToDb(0, 0, data)

            for (x in syncProgressListeners) {
                x.onSpoData(bean, isLast)
            }
        }

        override fun onStressData(data: TGStressData, isLast: Boolean) {
            val bean: DBStressBean = HealthDataConverter.stressToDb(0, 0, data)

            for (x in syncProgressListeners) {
                x.onStressData(bean, isLast)
            }
        }

        // Completion, error, progress and start are routed through the shared notifySync helpers
        // instead of looping here.
        override fun onCompleted() {
            notifySyncCompleted()
        }

        override fun onError(code: Int, message: String) {
            notifySyncError(code, message)
        }

        override fun onProgress(progress: Int) {
            notifySyncProgress(progress)
        }

        override fun onStart() {
            Logger.info("onStart")
            notifySyncStart()
        }
    }

    /**
     * Each notifySync helper calls the matching method on every registered SyncListener, in the
     * order the listeners were added.
     */
    private fun notifySyncStart() {
        for (x in syncProgressListeners) {
            x.onStart()
        }
    }

    private fun notifySyncProgress(progress: Int) {
        for (x in syncProgressListeners) {
            x.onProgress(progress)
        }
    }

    private fun notifySyncError(code: Int, message: String) {
        for (x in syncProgressListeners) {
            x.onError(code, message)
        }
    }

    private fun notifySyncCompleted() {
        for (x in syncProgressListeners) {
            x.onCompleted()
        }
    }

    /**
     * 刷新
     *
     */
    private val refreshListeners = mutableListOf<RefreshListener>()

    /**
     * 同步dial类
     *
     */
    private val syncDialListeners = mutableListOf<SyncDialListener>()
    /**
     * One shared dial listener forwards dial sync completion, errors and progress to the
     * SyncDialListener list, logging errors before forwarding them. setDialImage and syncDial
     * register it with the dial manager.
     */
    private val syncDialListener = object : TGDialManager.OnSyncDialListener {
        override fun onCompleted() {
            for (x in syncDialListeners) {
                x.onCompleted()
            }
        }

        override fun onError(throwable: Throwable) {
            Logger.logThrowable(throwable)
            for (x in syncDialListeners) {
                x.onError(throwable)
            }
        }

        override fun onProgress(progress: Int) {
            for (x in syncDialListeners) {
                x.onProgress(progress)
            }
        }
    }

    /**
     * 运动状态
     *
     */
    private val sportStatusListeners = mutableListOf<SportStatusListener>()
    /**
     * Sport status events are forwarded only when the device flags that it needs GPS data from the
     * app. Events without that flag reach no listener.
     */
    private val sportStatusListener = object : TGEventListener {
        override fun onSportStatusEvent(sportStatusEvent: TGSportStatusEvent) {
            if (sportStatusEvent.isNeedAppGpsData) {
                // Device event codes map to SportStatus values. For example, event 3 becomes PAUSE
                // and event 5 becomes RESUME.
                val status = when (sportStatusEvent.event) {
                    1 -> {
                        SportStatus.READY
                    }

                    2 -> {
                        SportStatus.START
                    }

                    3 -> {
                        SportStatus.PAUSE
                    }

                    4 -> {
                        SportStatus.STOP
                    }

                    5 -> {
                        SportStatus.RESUME
                    }
                    else -> {
                        // Any code outside 1 to 5 is reported as STOP, the same as event 4.
                        SportStatus.STOP
                    }
                }

                for (x in sportStatusListeners) {
                    x.onSportStatusChanged(status)
                }
            }
        }
    }

    /**
     * OTA监听
     *
     */
    private val otaListeners = mutableListOf<OtaProcessListener>()
    /**
     * Forwards firmware update completion, errors, per-file progress and overall progress to the
     * OtaProcessListener list. upgradeFirmware sets it on the OTA manager before the update
     * starts.
     */
    private val otaCallback = object : TGOTAManager.OTACallback {

        override fun onCompleted() {
            for (x in otaListeners) {
                x.onCompleted()
            }
        }

        override fun onError(throwable: Throwable) {
            for (x in otaListeners) {
                x.onError(throwable)
            }
        }

        override fun onFileProgress(current: Int, total: Int) {
            for (x in otaListeners) {
                x.onFileProgress(current, total)
            }
        }

        override fun onProgress(progress: Int) {
            for (x in otaListeners) {
                x.onProgress(progress)
            }
        }
    }

    /**
     * Alarm changes made on the device reach the listeners through onAlarmsUpdated.
     */
    private fun notifyAlarmUpdated() {
        for (x in deviceEventListeners) {
            x.onAlarmsUpdated()
        }
    }

    /**
     * Device events 13 and 14 reach the listeners through onStepChanged with the raw event code.
     */
    private fun notifyDeviceEvent(event: Int) {
        for (x in deviceEventListeners) {
            x.onStepChanged(event)
        }
    }

    /**
     * Find-phone states reach the listeners through onPowerChanged. These include states from
     * onFindPhone and the state 1 sent on disconnect.
     */
    private fun notifyFindPhone(state: Int) {
        for (x in deviceEventListeners) {
            x.onPowerChanged(state)
        }
    }

    /**
     * Key events from onEvent carry the raw SDK code to onKeyEvent.
     */
    private fun notifyDeviceCommand(event: Int) {
        for (x in deviceEventListeners) {
            x.onKeyEvent(event)
        }
    }

    private fun notifyQuickReply(typeId: Int, content: String) {
        for (x in deviceEventListeners) {
            x.onEvent(typeId, content)
        }
    }

    private fun notifyWeatherRequested() {
        for (x in deviceEventListeners) {
            x.onWeatherRequested()
        }
    }

    private fun notifyStateChanged(state: Int) {
        for (x in readyListeners) {
            x.onStateChanged(state)
        }
    }

    private fun notifyDeviceReady(name: String?, address: String) {
        for (x in readyListeners) {
            x.onReady(name, address)
        }
    }

    /**
     * A second call while a sync is running only logs a warning, so overlapping syncs never hand
     * the progress callback to the helper twice.
     */
    private fun startDataSync() {
        if (syncDataHelper.isSyncing()) {
            Logger.warn("正在同步")
            return
        }
        syncDataHelper.startSync(syncProgressCallback)
    }

    /**
     * 发送心率范围
     *
     * @param heartRangeConfig
     */
    internal fun sendHeartRateRange(
        heartRangeConfig: TGHeartRateRangeConfig,
        onResult: (Boolean) -> Unit
    ) {
        // Second step of setHeartRateMonitorConfig. HeartRateMonitorCallback calls this after the
        // monitoring mode was accepted, and onResult receives this step's outcome.
        talbeToClient.commandBuilder.setHeartRateRange(heartRangeConfig)
            .execute(SetHeartRateRangeCallback(onResult))
    }

    /**
     * Bind listeners are added only once, and a listener already in the list is ignored. The other
     * add methods work the same way, except addOnDeviceEventListener.
     */
    override fun addOnBindDeviceListener(listener: DeviceBindListener) {
        if (!bindListeners.contains(listener)) {
            bindListeners.add(listener)
        }
    }

    override fun addOnCustomDialListener(listener: CustomDialListener) {
        Logger.warn("Not yet implemented")
    }

    /**
     * There is no duplicate check here. Adding the same listener twice makes it receive every
     * device event twice, and one remove call takes out only the first copy.
     */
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
        if (!sportStatusListeners.contains(listener)) {
            sportStatusListeners.add(listener)
        }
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

    /**
     * 设置勿扰模式
     *
     * @param config 设备勿扰配置
     */
    override fun setNotDisturbConfig(config: NotDisturbConfig, callback: (Boolean) -> Unit) {
        // The config's end hour and minute become the SDK's stop fields. The callback reports
        // whether the device accepted the command.
        val notDisturbConfig = TGNotDisturbConfig().apply {
            isOn = config.isOn
            startHour = config.startHour
            startMinute = config.startMinute
            stopHour = config.endHour
            stopMinute = config.endMinute
        }
        talbeToClient.commandBuilder.setNotDisturbMode(notDisturbConfig)
            .execute(SetNotDisturbCallback(callback))
    }

    /**
     * Builds the SDK cycle from the config and sends it without a result callback, so the caller
     * learns nothing about success or failure.
     */
    override fun setPhysiologicalCycle(config: PhysiologicalCycleConfig) {
        val cycle = TGPhysiologicalCycle()
        cycle.setEnable(config.on)
        // With no start time, the last date is left unset on the SDK object. Otherwise the string
        // is parsed by DateUtils.parseDate.
        config.startTime?.let {
            cycle.setLastDate(DateUtils.parseDate(it))
        }
        cycle.setMenstrualDuration(config.menstrualLength)
        cycle.setMenstrualCycleDays(config.cycleLength)
        // Missing reminder settings fall back to off (0) and a reminder time of 10:00.
        cycle.setRemindOvulation(config.remindOvulation ?: 0)
        cycle.setRemindMenstrual(config.remindMenstrual ?: 0)
        cycle.setRemindHour(config.remindHour ?: 10)
        cycle.setRemindMinute(config.remindMinute ?: 0)
        talbeToClient.commandBuilder.setPhysiologicalCycle(cycle).execute(null)
    }

    /**
     * Both steps always run, in this order. bindHelper must already exist, so initialize() has to
     * come first.
     */
    override fun cancelBindDevice() {
        Logger.info("cancelBindDevice")
        bindHelper.interrupt()
        talbeToClient.disconnect()
    }

    /**
     * The callback is attached before start(), so events raised as the session begins reach the
     * bind listeners. bindCallback removes itself again when the session completes, fails or is
     * cancelled.
     */
    override fun startBindSession() {
        bindHelper.listener = bindCallback
        bindHelper.start()
    }

    /**
     * A time sync doubles as the bind check. The callback gets true if the device accepts the
     * command, and false if it fails, after the error is logged.
     */
    override fun checkBindDevice(callback: (Boolean) -> Unit) {
        talbeToClient.commandBuilder
            .syncTime()
            .execute(SyncTimeCallback(callback))
    }

    /**
     * Every id is reported as unsupported, and the callback runs synchronously before this method
     * returns.
     */
    override fun checkSupport(id: Int, callback: (Boolean) -> Unit) {
        callback(false)
    }

    override fun clearCache() {
        Logger.warn("Not yet implemented")
    }

    /**
     * The address is remembered before connecting so refresh() can reconnect to it later. The
     * connection result arrives through connectionListener.
     */
    override fun connect(address: String) {
        Logger.info("connect:$address")
        curAddress = address
        talbeToClient.connect(address)
    }

    override fun disconnect() {
        Logger.info("disconnect 3")
        talbeToClient.disconnect()
    }

    /**
     * App function ids 1 to 4 are looked up as SDK function codes on the client, and any other id
     * falls back to the DeviceManager2 default. getCapability uses id 4.
     */
    override fun hasFunction(functionId: Int): Boolean {
        return when (functionId) {
            1 -> talbeToClient.hasFunction(33687816)
            2 -> talbeToClient.hasFunction(34014465)
            3 -> talbeToClient.hasFunction(34014480)
            4 -> talbeToClient.hasFunction(34017028)
            else -> {
                super.hasFunction(functionId)
            }
        }
    }

    /**
     * Registers the SDK listeners and creates the lateinit helpers. It must run before any method
     * that uses bindHelper, syncDeviceSettingsHelper or syncDataHelper, and release() removes the
     * same listeners.
     */
    override fun initialize() {
        talbeToClient.addConnectionListener(connectionListener)
        talbeToClient.addEventListener(dataUpdateListener)
        talbeToClient.addEventListener(findPhoneListener)
        talbeToClient.addEventListener(eventListener)
        talbeToClient.addEventListener(sportStatusListener)
        bindHelper = DeviceBindSession(context, talbeToClient)
        syncDeviceSettingsHelper = SettingsSyncHelper(context, talbeToClient)
        syncDataHelper = TGSyncDataHelper(context, talbeToClient)
    }

    /**
     * Delegates to the settings helper, so it also needs initialize() to have run first.
     */
    override fun isSyncingSettings(): Boolean {
        return syncDeviceSettingsHelper.isSyncing()
    }

    /**
     * Every packet, including null, is reported as not valid.
     */
    override fun isValidPacket(bs: ByteArray?): Boolean {
        return false
    }

    /**
     * The battery level is read from the device info's energe field. On failure the error is
     * logged and -1 is passed to the callback.
     */
    override fun queryBattery(callback: (Int) -> Unit) {
        talbeToClient.commandBuilder.getDeviceInfo()
            .execute(object : TGCallback<TGDeviceInfo> {
                override fun onSuccess(tgDeviceInfo: TGDeviceInfo?) {
                    callback(tgDeviceInfo!!.energe)
                }

                override fun onFailure(throwable: Throwable) {
                    Logger.logThrowable(throwable)
                    callback(-1)
                }
            })
    }

    /**
     * The callback gets true when the device accepts the unbind command and false otherwise.
     */
    override fun unbind(callback: (Boolean) -> Unit) {
        talbeToClient.commandBuilder.unbind(false).execute(UnbindCallback(callback))
    }

    /**
     * The callback gets the Int the dial manager returns, or -1 when the call fails.
     */
    override fun applyDial(id: Int, callback: (Int) -> Unit) {
        talbeToClient.dialManager.applyDial(id).execute(IntegerCallback(callback))
    }

    override fun enableMusicControl(callback: (Boolean) -> Unit) {
        talbeToClient.commandBuilder.setMusicOnOff(true).execute(SetMusicCallback(callback))
    }

    /**
     * Requests device info, and DeviceInfoCallback turns its runMode and resFlag into the Boolean
     * result.
     */
    override fun queryStatus(callback: (Boolean) -> Unit) {
        talbeToClient.commandBuilder.getDeviceInfo()
            .execute(DeviceInfoCallback(callback))
    }

    override fun queryVersion(callback: (String?) -> Unit) {
        talbeToClient.commandBuilder.getVersionInfo().execute(VersionCallback(callback))
    }

    /**
     * When connected, this only reads the battery level and hands it to the refresh listeners.
     * When not connected, it tries to reconnect to the last address instead, and no refresh
     * listener is called in that branch.
     */
    override fun refresh(showTips: Boolean) {
        Logger.info("refresh, showTips=$showTips")
        if (talbeToClient.isConnected) {
            talbeToClient.commandBuilder.getBatteryInfo()
                .execute(object : TGCallback<TGBatteryInfo> {
                    override fun onSuccess(tgBatteryInfo: TGBatteryInfo?) {
                        for (x in refreshListeners) {
                            x.onRefresh(tgBatteryInfo!!.level)
                        }
                        if (showTips) {
                            // The toast appears only after a successful battery read. A failure is
                            // logged and shows no toast.
                            context.showToastResource(R.string.refresh_success)
                        }
                    }

                    override fun onFailure(throwable: Throwable?) {
                        Logger.error("获取电量失败$throwable")
                    }
                })
        } else {
            if(curAddress != null){
                connect(curAddress!!)
            } else {
                Logger.error("curAddress is null")
            }
        }
    }

    /**
     * Stops the data sync helper's listeners, unregisters every SDK listener that initialize()
     * added, then disconnects and releases the client. The app-side listener lists are left as
     * they are.
     */
    override fun release() {
        Logger.info("unInit")
        syncDataHelper.removeListeners()
        talbeToClient.removeConnectionListener(connectionListener)
        talbeToClient.removeEventListener(dataUpdateListener)
        talbeToClient.removeEventListener(findPhoneListener)
        talbeToClient.removeEventListener(eventListener)
        talbeToClient.removeEventListener(sportStatusListener)
        talbeToClient.disconnect()
        talbeToClient.release()
    }

    override fun deleteDial(id: Int, callback: (Boolean) -> Unit) {
        talbeToClient.dialManager.deleteDial(id).execute(DialDeleteCallback(callback))
    }

    /**
     * 提醒来电
     *
     * @param name 名称
     * @param number 电话号码
     */
    override fun remindCall(name: String?, number: String) {
        // A null caller name is sent as an empty string. The result is only logged by
        // RemindCallCallback.
        talbeToClient.commandBuilder.remindCall(name ?: "", number).execute(RemindCallCallback())
    }

    override fun disableMusicControl() {
        talbeToClient.commandBuilder.setMusicOnOff(false).execute(null);
    }

    /**
     * remove takes out the first matching entry, and removing a listener that was never added does
     * nothing. The other remove methods behave the same way.
     */
    override fun removeOnBindDeviceListener(listener: DeviceBindListener) {
        bindListeners.remove(listener)
    }

    override fun removeOnCustomDialListener(listener: CustomDialListener) {
        Logger.warn("Not yet implemented")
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
        sportStatusListeners.remove(listener)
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

    /**
     * @param cmd 命令
     * @param sourceData 数据包
     */
    override fun send382Packet(cmd: Int, sourceData: ByteArray) {
        Logger.warn("Not yet implemented")
    }

    /**
     * 发送电话状态
     *
     * @param phoneState 电话状态
     */
    override fun syncCallStatus(phoneState: Int) {
        // The result only goes to the log, so callers get no success or failure signal.
        talbeToClient.commandBuilder.syncCallStatus(phoneState).execute(SyncCallStatusCallback())
    }

    override fun setQuickReplies(
        quickReply: List<QuickReply>,
        callback: (Boolean) -> Unit
    ) {
        // Each reply keeps its index and text. The list is sent in input order, and an empty input
        // sends an empty list.
        var list = mutableListOf<TGQuickReply>()
        for (item in quickReply) {
            var tgItem = TGQuickReply().apply {
                msgIndex = item.index
                content = item.msgContent
            }
            list.add(tgItem)
        }
        talbeToClient.commandBuilder.syncQuickReply(list).execute(SetQuickReplyCallback(callback))
    }

    override fun setCameraOnOff(on: Boolean, callback: (Boolean) -> Unit) {
        talbeToClient.commandBuilder.setCameraOnOff(on).execute(SetCameraCallback(callback))
    }

    /**
     * The shared syncDialListener is registered with the dial manager on each call. Then the photo
     * dial built from the file and background bitmap is synced.
     */
    override fun setDialImage(filePath: String, bgBitmap: Bitmap) {
        val dialManager = talbeToClient.dialManager
        // 设置同步表盘监听
        dialManager.addOnSyncDialListener(syncDialListener)
        dialManager.syncDial(TGPhotoDial(filePath).setBackground(bgBitmap))
    }

    /**
     * Same flow as setDialImage, but syncs a dial by id from a file. Progress and the result reach
     * the SyncDialListener list.
     */
    override fun syncDial(id: Int, filePath: String) {
        val dialManager = talbeToClient.dialManager
        dialManager.addOnSyncDialListener(syncDialListener)
        dialManager.syncDial(id, filePath)
    }

    override fun setOnSpo2DataListener(listener: Spo2DataListener?) {
        Logger.warn("Not yet implemented")
    }

    /**
     * The OTA callback is set before start, so progress and results of this update go to the
     * OtaProcessListener list. The second argument to start is the inverse of
     * entity.isForceUpdate.
     */
    override fun upgradeFirmware(entity: DeviceEntity2) {
        talbeToClient.otaManager.let {
            it.setCallback(otaCallback)
            it.start(entity.filePath, !entity.isForceUpdate)
        }
    }

    /**
     * 同步定位信息
     *
     * @param location
     * @param gpsStatus
     */
    override fun syncLocation(location: Location, gpsStatus: Int) {
        // Sends the phone location and GPS status to the device without a result callback.
        talbeToClient.commandBuilder.syncAppGpsData(location, gpsStatus).execute(null)
    }

    /**
     * 同步天气
     *
     * @param autoUpdateWeather  开关
     * @param cityName  城市名字
     * @param weather   天气详情
     * @param callback 同步完成的回调
     */
    override fun syncWeather(autoUpdateWeather: Boolean, cityName: String?, weather: Weather?, callback: () -> Unit) {
        // A new WeatherSync is built for every call, and the callback is handed to it unchanged.
        WeatherSync(talbeToClient).startSync(autoUpdateWeather, cityName, weather, callback)
    }

    /**
     * The listener is set before the sync starts, so the start, progress, version info and result
     * of this run reach syncSettingsCallback.
     */
    override fun syncSettings(id: Long?, config: DeviceConfig?) {
        syncDeviceSettingsHelper.setListener(syncSettingsCallback)
        syncDeviceSettingsHelper.startSync(id, config)
    }

    /**
     * 设备有运动且需要 App 定位时通知运动开始，否则同步数据
     */
    override fun syncData() {
        // Only devices that report this SDK function code are asked for their sport status. All
        // others go straight to the data sync.
        if (talbeToClient.hasFunction(34015104)) {
            talbeToClient.commandBuilder.querySportStatus()
                .execute(object : TGCallback<TGSportStatus> {
                    override fun onSuccess(status: TGSportStatus?) {
                        // A running sport that needs app GPS reports START to the sport listeners
                        // and skips the data sync. With a null status, sportType != 0 is true but
                        // isNeedAppGpsData == true is false, so the sync starts. A sportType of 0
                        // also starts the sync.
                        if (status?.sportType != 0 && status?.isNeedAppGpsData == true) {
                            for (x in sportStatusListeners) {
                                x.onSportStatusChanged(SportStatus.START)
                            }
                        } else {
                            startDataSync()
                        }
                    }

                    // A failed status query does not block syncing, and the data sync starts
                    // anyway.
                    override fun onFailure(throwable: Throwable?) {
                        startDataSync()
                    }
                })
        } else {
            startDataSync()
        }
    }

    override fun resetData() {
        Logger.warn("Not yet implemented")
    }

    /**
     * Builds the SDK drinking reminder from the config. RemindDrinkingCallback reports whether the
     * device accepted it.
     */
    override fun remindDrinking(config: RemindDrinking, callback: (Boolean) -> Unit) {
        val drinking = TGRemindDrinking().apply {
            // The reminder counts as enabled only when on == 1 and both time strings exist. For
            // example, on = 1 with endTime null counts as disabled: the start and stop fields stay
            // unset on the SDK object, and repeat becomes 254 instead of 255.
            val enabled = config.on == 1 && config.startTime != null && config.endTime != null
            if (enabled) {
                startHour = config.startHour
                startMinute = config.startMinute
                stopHour = config.endHour
                stopMinute = config.endMinute
            }

            interval = config.interval.toInt()
            repeat = if (enabled) 255 else 254

            // The noon break is sent only when both noon strings exist and noon_on is 1.
            isNoontimeOnOff =
                config.noon_start != null && config.noon_end != null && config.noon_on == 1
            if (isNoontimeOnOff) {
                // Noon times must be H:MM strings, so "12:30" splits into ["12", "30"], giving
                // hour 12 and minute 30. A string without a colon, or with non-digit parts, throws
                // before any command is sent.
                val split = config.noon_start!!.split(":")
                noontimeStartHour = split[0].toInt()
                noontimeStartMinute = split[1].toInt()

                val split1 = config.noon_end!!.split(":")
                noontimeStopHour = split1[0].toInt()
                noontimeStopMinute = split1[1].toInt()
            }
        }

        talbeToClient.commandBuilder.setRemindDrinking(drinking)
            .execute(RemindDrinkingCallback(callback))
    }

    /**
     * Unlike remindDrinking, start and end come from parsing the startTime and endTime strings.
     * The reminder interval is always 60, whatever the config holds.
     */
    override fun setRemindSedentary(
        config: RemindSedentary,
        callback: (Boolean) -> Unit
    ) {
        val sedentary = TGSedentaryConfig().apply {
            val enabled = config.on == 1 && config.startTime != null && config.endTime != null
            if (enabled) {
                // "08:00" gives start hour 8 and minute 0. Both strings need a colon with numbers
                // on each side, or the split and toInt throw.
                val split = config.startTime!!.split(":")
                startHour = split[0].toInt()
                startMinute = split[1].toInt()

                val split1 = config.endTime!!.split(":")
                stopHour = split1[0].toInt()
                stopMinute = split1[1].toInt()
            }
            interval = 60
            // A disabled reminder sends repeat 0 here, not the 254 used by remindDrinking.
            repeat = if (enabled) 255 else 0

            isNoontimeOnOff =
                config.noon_start != null && config.noon_end != null && config.noon_on == 1
            if (isNoontimeOnOff) {
                val split = config.noon_start!!.split(":")
                noontimeStartHour = split[0].toInt()
                noontimeStartMinute = split[1].toInt()

                val split1 = config.noon_end!!.split(":")
                noontimeStopHour = split1[0].toInt()
                noontimeStopMinute = split1[1].toInt()
            }
        }
        talbeToClient.commandBuilder.setSedentary(sedentary).execute(SetSedentaryCallback(callback))
    }

    /**
     * Devices without this SDK function code get an immediate onFailure with
     * IllegalStateException, and no command is sent.
     */
    override fun queryRaiseWristConfig(callback: ResultCallback<RaiseWristConfig>) {
        if (!talbeToClient.hasFunction(34017025)) {
            callback.onFailure(IllegalStateException("it is not support to get raise wrist config from device"));
            return;
        }
        talbeToClient.commandBuilder.raiseWrist.execute(
            RaiseWristReadCallback(
                callback
            )
        );
    }

    /**
     * The time range is sent only when both strings are present and non-empty. The hour and minute
     * values themselves come from the config's startHour, startMinute, endHour and endMinute.
     */
    override fun setRaiseWristConfig(
        config: RaiseWristConfig,
        callback: (Boolean) -> Unit
    ) {
        val wrist = TGRaiseWristConfig().apply {
            isOn = config.on == 1
            // For example, a startTime of "" counts as no range, so only isOn is set and hasRange
            // stays false.
            hasRange =
                config.startTime != null && config.startTime!!.isNotEmpty() && config.endTime != null && config.endTime!!.isNotEmpty()
            if (hasRange) {
                startHour = config.startHour
                startMinute = config.startMinute
                stopHour = config.endHour
                stopMinute = config.endMinute
            }
        }
        talbeToClient.commandBuilder.setRaiseWrist(wrist)
            .execute(SetRaiseWristCallback(callback))
    }

    /**
     * Only isSleepTimeExcludeAwake is filled, from app function id 4 through hasFunction. Every
     * other Capability field keeps its default.
     */
    override fun getCapability(): Capability {
        val capability = Capability().apply {
            isSleepTimeExcludeAwake = hasFunction(4)
        }
        return capability

    }

    /**
     * 发送通知
     *
     * @param packageName 应用包名
     * @param name 标题
     * @param content 内容
     */
    override fun sendMessage(packageName: String, name: String, content: String) {
        // The app type comes from NotifyAppRegistry by package name. The title and content are
        // sent with an empty second field, and the result is only logged.
        var appType = NotifyAppRegistry.getAppType(context, packageName)
        talbeToClient.commandBuilder.syncMessage(name, "", content, appType).execute(SyncMessageCallback())
    }

    override fun setUserProfile(
        height: Int,
        weight: Int,
        gender: String,
        birthday: Date,
        callback: (Boolean) -> Unit
    ) {
        // Height, weight, gender and birthday are read from UserSession's login result, not from
        // this method's parameters. Inside apply, the local height and weight variables shadow
        // those parameters.
        val tgProfile = TGProfile().apply {
            // Defaults apply when there is no login result or value: height 170 and weight 65.
            var height: Int = 170
            UserSession.getLoginResult()?.height?.let {
                height = it.toInt()
            }
            this.height = height

            var weight = 65
            UserSession.getLoginResult()?.weight?.let {
                weight = it.toInt()
            }
            this.weight = weight

            // 1 代表男，0 代表女
            this.gender = if (UserSession.getLoginResult()?.gender == "M") 1 else 0

            // An empty or missing birthday sends the current date. Otherwise it is parsed by
            // DateUtils.parseDate.
            val binthdayStr = UserSession.getLoginResult()?.birthday
            this.birthday = if (binthdayStr.isNullOrEmpty()) Date() else DateUtils.parseDate(binthdayStr)
        }
        talbeToClient.commandBuilder.setProfile(tgProfile).execute(SetProfileCallback(callback))
    }

    /**
     * timeMode 0 sends the pair (1, 2) to syncAppGpsStatus, and any other value sends (0, 0),
     * without a result callback.
     */
    override fun setTimeFormat(timeMode: Int) {
        talbeToClient.commandBuilder.syncAppGpsStatus(
            if (timeMode == 0) 1 else 0,
            if (timeMode == 0) 2 else 0
        ).execute(null)
    }

    /**
     * Each AlarmEntity becomes a TGAlarm, with its sort as the id and snooze always 0.
     * SyncAlarmsCallback reports true only when the device returns 0.
     */
    override fun setAlarms(alarms: List<AlarmEntity>, callback: (Boolean) -> Unit) {
        val alarmEntityList = mutableListOf<TGAlarm>()
        for (item in alarms) {
            val alarmEntity = TGAlarm().apply {
                id = item.sort
                isShow = item.isShow
                type = item.type
                hour = item.hour
                minute = item.minute
                repeat = item.repeat
                snooze = 0
            }
            alarmEntityList.add(alarmEntity)
        }

        talbeToClient.commandBuilder.setAlarms(alarmEntityList).execute(SyncAlarmsCallback(callback))
    }

    /**
     * AlarmListCallback maps the device alarms back to AlarmEntity objects, passing null on
     * failure.
     */
    override fun queryAlarmList(callback: (List<AlarmEntity>?) -> Unit) {
        talbeToClient.commandBuilder.syncAlarms().execute(AlarmListCallback(callback))
    }

    /**
     * Hands the file path to syncDataHelper.startAgpsSync. This is the only method here that
     * starts an AGPS transfer, and it requires initialize().
     */
    override fun writeFile(filePath: String) {
        syncDataHelper.startAgpsSync(filePath)
    }

    /**
     * deviceVersion is set only during a settings sync, so before a syncSettings run has reported
     * a version, the units are always sent.
     */
    override fun setLanguage(distanceUnit: Int, temperatureUnit: Int, locale: Locale) {
        //1.6.0.22 不要同步单位给手表
        if ("1.6.0.22" == deviceVersion) {
            Logger.info("1.6.0.22 不同步单位")
            return
        }
        val unitConfig = TGUnitConfig().apply {
            language =
                TGLanguage.getLanguage(locale)
            // Distance unit 0 sends 1 and any other value sends 2, for both distance and weight.
            // For example, distanceUnit 1 gives distance 2 and weight 2.
            distance = if (distanceUnit == 0) 1 else 2
            weight =
                if (distanceUnit == 0) 1 else 2
            temp = if (temperatureUnit == 0) 1 else 2
            // The time mode follows the phone's 24-hour setting, not a parameter: 24-hour sends 1,
            // otherwise 2.
            timeMode = if (DateUtils.is24HourFormat(context)) 1 else 2
        }
        talbeToClient.commandBuilder.setUnit(unitConfig).execute(SetUnitCallback())
    }

    /**
     * Hands the end of the data sync to the helper, which requires initialize().
     */
    override fun finishDataSync() {
        syncDataHelper.finish()
    }

    /**
     * SyncMusicCallback reports true only when the device returns 0.
     */
    override fun syncMusic(
        musicName: String,
        isPlaying: Boolean,
        maxVolume: Int,
        volume: Int,
        callback: (Boolean) -> Unit
    ) {
        talbeToClient.commandBuilder.syncMusic(musicName, isPlaying, maxVolume, volume)
            .execute(SyncMusicCallback(callback))
    }

    override fun setWatchFace(
        sourceData: ByteArray,
        width: Int,
        height: Int,
        id: Int,
        bgBitmap: Bitmap,
        textBitmap: Bitmap
    ) {
        Logger.warn("Not yet implemented")
    }

    /**
     * 设置目标
     *
     * @param step 目标步数
     * @param calorie 目标卡路里
     * @param callback
     */
    override fun setTarget(step: Int, calorie: Int, callback: (Boolean) -> Unit) {
        // Only the step and calorie targets are set. The other target fields are sent as 0.
        talbeToClient.commandBuilder.setTarget(
            step,
            0,
            0,
            calorie,
            0
        ).execute(SetTargetCallback(callback))
    }

    /** Turns the watch's SpO2 monitoring on or off. */
    fun setSpo2Monitor(on: Boolean, callback: (Boolean) -> Unit) {
        // SetTargetCallback only turns success into true and failure into false, which is all this
        // command needs.
        talbeToClient.commandBuilder.setSpo2Switch(on).execute(SetTargetCallback(callback))
    }

    /**
     * Two commands run in sequence: the monitoring mode first, then the alert range from
     * HeartRateMonitorCallback. The callback receives the range step's result, or false if the
     * mode step already failed.
     */
    override fun setHeartRateMonitorConfig(
        config: HeartRateMonitorConfig,
        callback: (Boolean) -> Unit
    ) {
        val tgHeartRateConfig = TGHeartRateMonitoringModeConfig().apply {
            interval = config.interval
            // heart_on 1 sends mode 136 and any other value sends 85. No range is attached to this
            // first command.
            mode = if (config.heart_on == 1) 136 else 85
            hasRange = false
        }
        talbeToClient.commandBuilder.setHeartRateMonitoringMode(tgHeartRateConfig)
            .execute(HeartRateMonitorCallback(config, this, callback))
    }
}

/**
 * Second stage of setHeartRateMonitorConfig. Once the monitoring mode is accepted, it builds the
 * heart rate range from the same config and sends it through the manager, so onResult reports the
 * whole chain. A failed mode step reports false without sending the range.
 */
class HeartRateMonitorCallback(
    private val config: HeartRateMonitorConfig,
    private val manager: TGDeviceManager,
    private val onResult: (Boolean) -> Unit
) :
    TGCallback<Void> {

    override fun onSuccess(v: Void?) {
        val heartRate = TGHeartRateRangeConfig().apply {

            maxHr = config.alert_max
            // alert == 1 switches both the upper and lower alerts on together, so they cannot be
            // enabled separately here.
            isEnableMax = config.alert == 1
            minHr = config.alert_min
            isEnableMin = config.alert == 1
            // The five range thresholds are fixed values and do not come from the config.
            range1 = 98
            range2 = 118
            range3 = 138
            range4 = 158
            range5 = 177
        }
        manager.sendHeartRateRange(heartRate, onResult)
    }

    override fun onFailure(throwable: Throwable?) {
        onResult(false)
    }
}

/**
 * Generic Boolean adapter for commands without a payload: true on success, false on failure.
 */
class SetTargetCallback(private val onResult: (Boolean) -> Unit) :
    TGCallback<Void> {

    override fun onSuccess(v: Void?) {
        onResult(true)
    }

    override fun onFailure(throwable: Throwable?) {
        onResult(false)
    }
}

class SetSedentaryCallback(private val onResult: (Boolean) -> Unit) :
    TGCallback<Void> {

    override fun onSuccess(v: Void?) {
        onResult(true)
    }

    override fun onFailure(throwable: Throwable?) {
        onResult(false)
    }
}

/**
 * Converts the device alarms to AlarmEntity objects, copying id into sort plus isShow, hour,
 * minute and repeat. The type is not copied back.
 */
class AlarmListCallback(private val onResult: (List<AlarmEntity>?) -> Unit) :
    TGCallback<List<TGAlarm>> {

    override fun onSuccess(values: List<TGAlarm>?) {
        // A null list from the SDK yields null, an empty list yields an empty list, and a failure
        // also yields null. Callers therefore cannot tell a null success from a failure.
        var alarmList: MutableList<AlarmEntity>? = null
        values?.let {
            alarmList = mutableListOf()
            for (item in it) {
                var alarm = AlarmEntity().apply {
                    sort = item.id
                    isShow = item.isShow
                    hour = item.hour
                    minute = item.minute
                    repeat = item.repeat
                }
                alarmList?.add(alarm)
            }
        }
        onResult(alarmList)
    }

    override fun onFailure(throwable: Throwable?) {
        onResult(null)
    }
}

/**
 * The device returns an Int status. Only 0 counts as success, and a null value counts as failure.
 */
class SyncAlarmsCallback(private val onResult: (Boolean) -> Unit) :
    TGCallback<Int> {

    override fun onSuccess(value: Int?) {
        onResult(value == 0)
    }

    override fun onFailure(throwable: Throwable?) {
        onResult(false)
    }
}

/**
 * Dial deletion uses the opposite convention to SyncAlarmsCallback: only 1 counts as success.
 */
class DialDeleteCallback(private val onResult: (Boolean) -> Unit) :
    TGCallback<Int> {

    override fun onSuccess(value: Int?) {
        onResult(value == 1)
    }

    override fun onFailure(throwable: Throwable?) {
        onResult(false)
    }
}

/**
 * The device's Int is passed through unchanged, and a failure gives -1.
 */
class IntegerCallback(private val onResult: (Int) -> Unit) : TGCallback<Int> {

    override fun onSuccess(value: Int?) {
        onResult(value!!)
    }

    override fun onFailure(throwable: Throwable?) {
        onResult(-1)
    }
}

class SetCameraCallback(private val onResult: (Boolean) -> Unit) :
    TGCallback<Void> {

    override fun onSuccess(v: Void?) {
        onResult(true)
    }

    override fun onFailure(throwable: Throwable?) {
        onResult(false)
    }
}

/**
 * Only a returned 0 means the device accepted the music state.
 */
class SyncMusicCallback(private val onResult: (Boolean) -> Unit) :
    TGCallback<Int> {

    override fun onSuccess(value: Int?) {
        onResult(value == 0)
    }

    override fun onFailure(throwable: Throwable?) {
        onResult(false)
    }
}

/**
 * Used by checkBindDevice. Failures are logged before false is reported.
 */
class SyncTimeCallback(private val onResult: (Boolean) -> Unit) :
    TGCallback<Void> {

    override fun onSuccess(v: Void?) {
        onResult(true)
    }

    override fun onFailure(throwable: Throwable?) {
        Logger.logThrowable(throwable)
        onResult(false)
    }
}

class UnbindCallback(private val onResult: (Boolean) -> Unit) :
    TGCallback<Void> {

    override fun onSuccess(v: Void?) {
        onResult(true)
    }

    override fun onFailure(throwable: Throwable?) {
        onResult(false)
    }
}

class SetRaiseWristCallback(private val onResult: (Boolean) -> Unit) :
    TGCallback<Void> {

    override fun onSuccess(v: Void?) {
        onResult(true)
    }

    override fun onFailure(throwable: Throwable?) {
        onResult(false)
    }
}

class SetHeartRateRangeCallback(private val onResult: (Boolean) -> Unit) :
    TGCallback<Void> {

    override fun onSuccess(v: Void?) {
        onResult(true)
    }

    override fun onFailure(throwable: Throwable?) {
        onResult(false)
    }
}

class SetNotDisturbCallback(private val onResult: (Boolean) -> Unit) :
    TGCallback<Void> {

    override fun onSuccess(v: Void?) {
        onResult(true)
    }

    override fun onFailure(throwable: Throwable?) {
        onResult(false)
    }
}

/**
 * Neither outcome reaches the caller; both only go to the log.
 */
class SyncCallStatusCallback : TGCallback<Void> {

    override fun onSuccess(v: Void?) {
        Logger.info("同步通话状态成功")
    }

    override fun onFailure(throwable: Throwable?) {
        Logger.info("同步通话状态失败")
    }
}

class SetProfileCallback(private val onResult: (Boolean) -> Unit) :
    TGCallback<Void> {

    override fun onSuccess(v: Void?) {
        onResult(true)
    }

    override fun onFailure(throwable: Throwable?) {
        onResult(false)
    }
}

class RemindCallCallback : TGCallback<Void> {

    override fun onSuccess(v: Void?) {
        Logger.info("同步来电提醒成功")
    }

    override fun onFailure(throwable: Throwable?) {
        Logger.info("同步来电提醒失败")
    }
}

/**
 * Converts the device's raise-wrist config back into the app's RaiseWristConfig, with times as
 * HH:mm strings. Errors go straight to onResult.onFailure.
 */
class RaiseWristReadCallback(private val onResult: ResultCallback<RaiseWristConfig>) :
    TGCallback<TGRaiseWristConfig> {

    override fun onSuccess(tgRaiseWristConfig: TGRaiseWristConfig?) {
        val config = RaiseWristConfig().apply {
            on = if (tgRaiseWristConfig?.isOn == true) 1 else 0
            // Hours and minutes are zero-padded, so start hour 7 and minute 5 give "07:05". A null
            // SDK config gives on = 0 and "00:00" for both times.
            startTime = java.lang.String.format(
                "%02d:%02d",
                tgRaiseWristConfig?.startHour ?: 0,
                tgRaiseWristConfig?.startMinute ?: 0
            )
            endTime = java.lang.String.format(
                "%02d:%02d",
                tgRaiseWristConfig?.stopHour ?: 0,
                tgRaiseWristConfig?.stopMinute ?: 0
            )
        }
        onResult.onSuccess(config)
    }

    override fun onFailure(throwable: Throwable) {
        onResult.onFailure(throwable)
    }
}

/**
 * Passes on the detail version string on success. It passes null on failure or when the SDK
 * returns no info.
 */
class VersionCallback(private val onResult: (String?) -> Unit) :
    TGCallback<TGVersionInfo> {

    override fun onSuccess(tgVersionInfo: TGVersionInfo?) {
        onResult(tgVersionInfo?.detailVersion)
    }

    override fun onFailure(throwable: Throwable?) {
        onResult(null)
    }
}

/**
 * Only logs, because setLanguage has no result callback.
 */
class SetUnitCallback : TGCallback<Void> {

    override fun onSuccess(v: Void?) {
        Logger.info("同步单位成功")
    }

    override fun onFailure(throwable: Throwable?) {
        Logger.logThrowable(throwable)
    }
}

class SetMusicCallback(private val onResult: (Boolean) -> Unit) :
    TGCallback<Void> {

    override fun onSuccess(v: Void?) {
        onResult(true)
    }

    override fun onFailure(throwable: Throwable?) {
        onResult(false)
    }
}

/**
 * The Int the SDK returns is not inspected, and any success is logged.
 */
class SyncMessageCallback : TGCallback<Int> {

    override fun onSuccess(value: Int?) {
        Logger.info("消息同步成功")
    }

    override fun onFailure(throwable: Throwable?) {
        Logger.logThrowable(throwable)
    }
}

/**
 * The device counts as ready only when both runMode and resFlag are 0.
 */
class DeviceInfoCallback(private val onResult: (Boolean) -> Unit) :
    TGCallback<TGDeviceInfo> {

    override fun onSuccess(tgDeviceInfo: TGDeviceInfo?) {
        // For a null info, the ?. gives null, null == 0 is false, and the && stops there, so the
        // result is false.
        onResult(tgDeviceInfo?.runMode == 0 && tgDeviceInfo.resFlag == 0)
    }

    override fun onFailure(throwable: Throwable?) {
        onResult(false)
    }
}

/**
 * 设置快捷回复回调
 *
 */
class SetQuickReplyCallback(private val onResult: (Boolean) -> Unit) :
    TGCallback<Void> {

    /**
     * Reports true when the device accepts the quick replies and false on failure.
     */
    override fun onSuccess(v: Void?) {
        onResult(true)
    }

    override fun onFailure(throwable: Throwable?) {
        onResult(false)
    }
}

/**
 * 提醒喝水回调
 *
 * @param onResult
 */
class RemindDrinkingCallback(private val onResult: (Boolean) -> Unit) :
    TGCallback<Void> {

    /**
     * Reports true when the device accepts the drinking reminder and false on failure.
     */
    override fun onSuccess(v: Void?) {
        onResult(true)
    }

    override fun onFailure(throwable: Throwable?) {
        onResult(false)
    }
}
