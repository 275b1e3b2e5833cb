/*
 * Adapts a bracelet service, bound in process through Android's bindService, to the DeviceManager2
 * interface, turning nearly every call into device commands that run one at a time. Commands enter
 * through runTaskQueued or enqueueTask, are dispatched by TaskHandler on the main looper, and hold
 * a single slot until releaseTask frees it, either right after sending or from a device callback;
 * a 45 s timeout frees a slot nobody releases. The flags binding, syncingSettings and syncingData
 * decide how the shared callbacks bindListener and dataListener route one device reply into the
 * bind, settings-sync or data-sync flow. Results reach registered listener lists, mostly posted to
 * the handler. initialize must run before any other call, because it creates that handler.
 */
package com.valrevo.device.zh

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import app.device.callback.ActionCallback
import app.device.callback.BoolCallback
import app.device.callback.DeviceDataCallbackAdapter
import app.device.callback.GattNotifyItem
import app.device.callback.GpsSportListener
import app.device.callback.SportCallback
import com.blankj.utilcode.util.ConvertUtils
import com.renrolin.aqfit.R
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
import com.melrenia.zhbraceletsdk.bean.AlarmInfo
import com.melrenia.zhbraceletsdk.bean.DeviceInfo
import com.melrenia.zhbraceletsdk.bean.DrinkInfo
import com.melrenia.zhbraceletsdk.bean.GpsInfo
import com.melrenia.zhbraceletsdk.bean.HeartInfo
import com.melrenia.zhbraceletsdk.bean.MotionInfo
import com.melrenia.zhbraceletsdk.bean.MusicInfo
import com.melrenia.zhbraceletsdk.bean.OffMotionModleInfo
import com.melrenia.zhbraceletsdk.bean.OffSpo2Info
import com.melrenia.zhbraceletsdk.bean.PhysiologicalCycleInfo
import com.melrenia.zhbraceletsdk.bean.SitInfo
import com.melrenia.zhbraceletsdk.bean.SleepInfo
import com.melrenia.zhbraceletsdk.bean.SportModleInfo
import com.melrenia.zhbraceletsdk.bean.SwitchInfo
import com.melrenia.zhbraceletsdk.bean.UserInfo
import com.melrenia.zhbraceletsdk.bean.WeatherInfo
import com.melrenia.zhbraceletsdk.bean.WoHeartInfo
import com.melrenia.zhbraceletsdk.service.ZhBraceletService
import app.chart.DeviceUtils
import app.watchdata.DataConverter
import app.date.DateUtils
import app.device.CustomDialListener
import app.device.DeviceBindListener
import app.device.DeviceEventListener
import app.device.LanguageStore as DeviceLocales
import app.device.DeviceManager2
import app.device.DeviceReadyListener
import device.OtaFirmware
import app.device.OtaProcessListener
import app.device.RefreshListener
import app.device.Spo2DataListener
import app.device.SportStatusListener
import app.device.SyncDialListener
import app.device.SyncListener
import app.device.SyncSettingsListener
import logging.Logger
import app.usersession.UserSession
import app.util.showToastResource
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedList
import java.util.Locale

/**
 * The constructor only stores context; until initialize has created handler and begun binding the
 * service, any call that queues a task or posts to the handler throws.
 */
class ZHDeviceManager(val context: Context) : DeviceManager2 {
    companion object {
        /**
         * Values of serviceState. connect talks to the device only while the value is
         * SERVICE_CONNECTED, which onServiceConnected sets and onServiceDisconnected and unInit
         * undo.
         */
        private const val SERVICE_DISCONNECTED = 0
        private const val SERVICE_CONNECTING = 1
        private const val SERVICE_CONNECTED = 2
        /**
         * Message code that TaskHandler checks to recognise a queued Task; messages with any other
         * code only reach the base Handler.
         */
        private const val MSG_TASK = 111

        /**
         * If neither onConnect nor onDisconnect arrives within this many milliseconds of
         * connectDevice, connectTimeoutRunnable clears connecting and reports ready state 0.
         */
        private const val CONNECT_TIMEOUT_MS = 15000L
        /**
         * Gap between bleEventListener.onEnd reporting power state 0 and retryRunnable reporting
         * state 1.
         */
        private const val RESET_TIMEOUT_MS = 5000L
        /**
         * How long a dispatched task may hold the queue before its timeout action runs and the
         * slot is released. One task that never calls releaseTask delays everything behind it by
         * this amount.
         */
        private const val SYNC_TIMEOUT_MS = 45000L
    }

    /**
     * Replaced on every syncSettings call, null included. boundInitSettings and
     * connectedInitSettings read it for the temperature unit, language and reminders, and skip or
     * fall back when it is null.
     */
    private var deviceConfig: DeviceConfig? = null
    private var serviceState = SERVICE_DISCONNECTED
    /**
     * Null until onServiceConnected and again after unInit. Commands use ?., so while it is null
     * they are dropped; a task that waits for a device reply then holds the slot until its
     * timeout.
     */
    internal var service: ZhBraceletService? = null
    /**
     * Runs on the main looper; every task action, timeout and posted notification in this class
     * executes there.
     */
    internal lateinit var handler: Handler
    /**
     * Holds the task currently occupying the queue. While it is non-null no other task starts. It
     * is cleared only by releaseTask.
     */
    private var pendingTask: Task? = null

    /**
     * True from notifyBindStart until a bind error, bind success, reset or onDisconnect.
     * bindListener and dataListener read it, together with syncingSettings, to choose a branch.
     */
    private var binding = false
    /**
     * Guards connect against a second connectDevice while one is in flight. onConnect,
     * onDisconnect, the connect timeout and disconnectWithReset clear it.
     */
    private var connecting = false
    /**
     * Set by notifySyncSettingsStart; cleared by finishSettingsSync, notifySyncSettingsError or
     * onDisconnect. While true, onDeviceInfo sends battery to settings listeners instead of
     * refresh listeners.
     */
    private var syncingSettings = false
    /**
     * Set under syncLock by syncData and cleared only on the handler, by notifySyncCompleted or
     * notifySyncError, so a new syncData is ignored until one of those has run.
     */
    private var syncingData = false
    /**
     * Most entry points check it and refuse to queue while it is true. Nothing in this class
     * assigns it; being internal, it can be set from elsewhere in the module.
     */
    internal var busy = false
    /**
     * Holds refresh's showTips. The next dataListener.onStop shows the success toast once and
     * clears it.
     */
    private var manualRefresh = false

    /**
     * Last address passed to connect, kept even when the service is not bound yet.
     * onServiceConnected and refresh reconnect with it, and onConnect reads it with !!.
     */
    private var address: String? = null
    private var deviceVersionNumber: Int = 0
    /**
     * Version name from the last onDeviceInfo, with a leading "D" removed; null until the first
     * device info arrives. queryDeviceVersion returns it and notifySyncSuccess passes it to bind
     * listeners.
     */
    private var deviceVersionName: String? = null

    /**
     * Keeps at most one retryRunnable pending: a second onEnd within RESET_TIMEOUT_MS neither
     * repeats power state 0 nor posts another retry.
     */
    private var timeoutPending = false

    /**
     * Separate monitors, so the guard checks of connect, syncSettings and syncData never block one
     * another. The ready listeners are guarded by this instead.
     */
    private val connectLock = Any()
    private val settingsLock = Any()
    private val syncLock = Any()

    /**
     * Plain ArrayLists. Most add methods skip duplicates, but addOnDeviceEventListener does not,
     * so registering one listener twice delivers each device event to it twice.
     */
    private val deviceEventListeners = ArrayList<DeviceEventListener>()
    private val readyListeners = ArrayList<DeviceReadyListener>()
    private val bindDeviceListeners = ArrayList<DeviceBindListener>()
    private val syncSettingsListeners = ArrayList<SyncSettingsListener>()
    private val syncProgressListeners = ArrayList<SyncListener>()
    private val refreshListeners = ArrayList<RefreshListener>()
    internal val syncDialListeners = ArrayList<SyncDialListener>()
    internal val protoListener = SyncDialCallback(this)
    internal val otaProcessListeners = ArrayList<OtaProcessListener>()
    internal val otaListener = OtaCallback(this)
    internal val sportStatusListeners = ArrayList<SportStatusListener>()
    private val customDialListeners = ArrayList<CustomDialListener>()

    /**
     * FIFO of tasks waiting for the slot. It is guarded by taskLock, together with pendingTask.
     */
    private val taskQueue = LinkedList<Task>()
    private val taskLock = Any()

    val isDataSyncing: Boolean
        get() = syncingData

    /**
     * The handler is created before bindService so that callbacks arriving during binding have a
     * looper to post to. Binding completes asynchronously in onServiceConnected, and serviceState
     * stays CONNECTING until then.
     */
    override fun initialize() {
        Logger.debug("initialize")
        handler = TaskHandler()
        serviceState = SERVICE_CONNECTING
        context.bindService(
            Intent(context, ZhBraceletService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    /**
     * Only the running task is dropped and its timeout cancelled. Entries still in taskQueue
     * remain and are dispatched by the next enqueueTask or releaseTask.
     */
    override fun unInit() {
        Logger.debug("unInit")

        synchronized(taskLock) {
            pendingTask?.cancelTimeout()
            pendingTask = null
        }
        // Removes the pending power-state retry and connect timeout so that neither fires after
        // teardown.
        handler.removeCallbacks(retryRunnable)
        handler.removeCallbacks(connectTimeoutRunnable)

        // The service listeners and the sport listener are detached before the device is
        // disconnected.
        service?.apply {
            removeConnectorListener(connectorListener)
            removeConnectorListener(connectorListener)
            removeSimplePerformerListener(bleEventListener)
            removeSimplePerformerListener(dataListener)
            setGpsSportListener(null)
            if (isConnected()) disconnectDevice()
        }
        service = null

        // After this, serviceState is DISCONNECTED, so connect only records the address until
        // initialize binds again.
        context.unbindService(serviceConnection)
        serviceState = SERVICE_DISCONNECTED
    }

    override fun addOnDeviceEventListener(listener: DeviceEventListener) {
        deviceEventListeners.add(listener)
    }

    override fun removeOnDeviceEventListener(listener: DeviceEventListener) {
        deviceEventListeners.remove(listener)
    }

    /**
     * Forwards to each listener's onStepChanged; bleEventListener.onStart is the only caller and
     * always passes 13.
     */
    private fun notifyDeviceEvent(event: Int) {
        for (listener in deviceEventListeners) {
            listener.onStepChanged(event)
        }
    }

    /**
     * Forwards to onPowerChanged: bleEventListener.onEnd sends 0 and retryRunnable sends 1 after
     * RESET_TIMEOUT_MS.
     */
    private fun notifyDeviceState(state: Int) {
        for (listener in deviceEventListeners) {
            listener.onPowerChanged(state)
        }
    }

    /**
     * Forwards to onKeyEvent the codes already translated by bleEventListener.onCount.
     */
    private fun notifyDeviceEventCode(eventCode: Int) {
        for (listener in deviceEventListeners) {
            listener.onKeyEvent(eventCode)
        }
    }

    /**
     * Calls onConnected on each device event listener; bleEventListener.onFinish triggers it, not
     * the GATT connection.
     */
    private fun notifyDeviceEventEnd() {
        for (listener in deviceEventListeners) {
            listener.onConnected()
        }
    }

    /**
     * Uses the same monitor as notifyReadyProgress and postReady, so adding or removing a listener
     * cannot overlap an iteration over readyListeners.
     */
    override fun addOnReadyListener(listener: DeviceReadyListener) {
        synchronized(this) {
            if (!readyListeners.contains(listener)) {
                readyListeners.add(listener)
            }
        }
    }

    override fun removeOnReadyListener(listener: DeviceReadyListener) {
        synchronized(this) {
            readyListeners.remove(listener)
        }
    }

    /**
     * States posted in this class: 2 after onConnect, and 0 after a disconnect, a connect timeout
     * or a reset while not connected.
     */
    private fun postReadyProgress(state: Int) {
        handler.post {
            notifyReadyProgress(state)
        }
    }

    private fun notifyReadyProgress(state: Int) {
        synchronized(this) {
            for (listener in readyListeners) {
                listener.onStateChanged(state)
            }
            // State 0 also sends SportStatus.STOP to each sport status listener, so a lost
            // connection ends any sport shown as running.
            if (state == 0) {
                for (listener in sportStatusListeners) {
                    listener.onSportStatusChanged(SportStatus.STOP)
                }
            }
        }
    }

    /**
     * Delayed 100 ms, so the state 2 that onConnect posts immediately before reaches listeners
     * first. onConnect always passes a null name.
     */
    private fun postReady(name: String?, address: String) {
        handler.postDelayed({
            synchronized(this) {
                for (listener in readyListeners) {
                    listener.onReady(name, address)
                }
            }
        }, 100L)
    }

    override fun isSyncingSettings(): Boolean {
        return syncingSettings
    }

    /**
     * Does nothing; teardown happens in unInit.
     */
    override fun release() {
    }

    /**
     * Sends a single command and releases at once; the slot is freed 100 ms later, the default
     * delay of releaseTask.
     */
    override fun switchCameraView() {
        runTaskQueued {
            service?.openPhoto()
            releaseTask()
        }
    }

    override fun closeCameraView() {
        runTaskQueued {
            service?.closePhoto()
            releaseTask()
        }
    }

    /**
     * Busy reports error -1 at once. A call while a sync is already running returns without any
     * callback. The sync starts with syncTime; dataListener's callbacks then report progress 5,
     * 15, 25, 30, 40, 50 and 60, dataListener.onStop continues to querySportStatus (70), then
     * syncProtoToday (75) and syncProtoHistory (80), ending at 100 in notifySyncCompleted.
     */
    override fun syncData() {
        if (busy) {
            Logger.i("正在传输表盘、文件或OTA升级")
            notifySyncError(-1, "is busy")
            return
        }

        Logger.debug("syncData 1")
        synchronized(syncLock) {
            if (syncingData) {
                Logger.debug("正在同步数据...")
                return
            }
            syncingData = true
            postSyncStart()

            // The action does not release; dataListener.onStop does when the reply completes. With
            // no reply, after SYNC_TIMEOUT_MS the listeners get error -2 and syncingData is
            // cleared.
            enqueueTask({
                service?.syncTime()
            }, {
                notifySyncError(-2, "timeout")
            })
        }
        Logger.debug("syncData 2")
    }

    override fun bindDevice() {
        // binding must be true before sendBindCmd(0) runs. bindListener and dataListener use it to treat the
        // outcome as a bind rather than a settings sync.
        notifyBindStart()
        // Routes the reply to sendBindCmd to bindListener, which releases the slot and then
        // reports the bind result, retries or continues.
        service?.setBleCallback(bindListener)
        runTaskQueued {
            service?.sendBindCmd(0)
        }
    }

    /**
     * The address is stored before the state check, so a call made before the service is bound is
     * carried out later by onServiceConnected. An empty address is ignored, and if the device is
     * already connected nothing is sent and no ready callback repeats.
     */
    override fun connect(address: String) {
        Logger.debug("舟海 - connect: $address, serviceState=$serviceState")

        this.address = address
        if (serviceState == SERVICE_CONNECTED) {
            Logger.debug("connect 1")
            synchronized(connectLock) {
                if (connecting) {
                    Logger.i("正在连接中，请勿重复连接")
                    return
                }
                if (address.isNotEmpty()) {
                    this.address = address
                    if (service?.isConnected() == false) {
                        connecting = true
                        // The timeout is posted before connectDevice, so even a connectDevice that
                        // returns without ever calling back still clears connecting after
                        // CONNECT_TIMEOUT_MS.
                        handler.postDelayed(connectTimeoutRunnable, CONNECT_TIMEOUT_MS)
                        Logger.debug("connect:$address")
                        service?.connectDevice(address)
                    }
                }
            }
            Logger.debug("connect 2")
        }
    }

    /**
     * Passes force=false; disconnectWithReset only logs that value, so this and the service's
     * device callback do the same thing.
     */
    override fun disconnect() {
        Logger.debug("主动断开连接")
        disconnectWithReset(false)
    }

    /**
     * Only binding is cleared. syncingSettings and syncingData are left for onDisconnect to
     * handle.
     */
    override fun reset() {
        binding = false
        // When isConnected() is not true, state 0 is reported right away instead of waiting for
        // onDisconnect.
        if (service?.isConnected() != true) {
            postReadyProgress(0)
        }
        service?.disconnectDevice()
    }

    /**
     * The callback gets true as soon as syncTime is sent, but the slot is not released here:
     * dataListener.onStop frees it when the reply completes, otherwise the timeout does after
     * SYNC_TIMEOUT_MS.
     */
    override fun syncTime(callback: (Boolean) -> Unit) {
        runTaskQueued {
            service?.syncTime()
            callback(true)
        }
    }

    /**
     * The step goal is sent first, the calorie goal 100 ms later through sendIntPair(0, calorie),
     * and the callback runs after release's own 100 ms delay, about 200 ms after the task starts.
     * The result is always true.
     */
    override fun setTarget(step: Int, calorie: Int, callback: (Boolean) -> Unit) {
        runTaskQueued {
            service?.setUserTargetStep(step)
            handler.postDelayed({
                service?.sendIntPair(0, calorie)
                releaseTask(callback = {
                    callback.invoke(true)
                })
            }, 100L)
        }
    }

    override fun addOnBindDeviceListener(listener: DeviceBindListener) {
        if (!bindDeviceListeners.contains(listener)) {
            bindDeviceListeners.add(listener)
        }
    }

    override fun removeOnBindDeviceListener(listener: DeviceBindListener) {
        bindDeviceListeners.remove(listener)
    }

    /**
     * binding is cleared before the listeners are called, so a listener that starts a new bind
     * sees no bind in progress.
     */
    private fun notifyBindError(result: Int, error: String) {
        binding = false
        for (listener in bindDeviceListeners) {
            listener.onBindError(result, error)
        }
    }

    private fun notifyBindStart() {
        binding = true
        for (listener in bindDeviceListeners) {
            listener.onBindStarted()
        }
    }

    private fun notifyBindSuccess() {
        binding = false
        for (listener in bindDeviceListeners) {
            listener.onBindCompleted(null, deviceVersionName, null)
        }
    }

    /**
     * status is not read; every call that passes the busy check sends closeCall.
     */
    override fun syncCallStatus(status: Int) {
        if (busy) {
            Logger.i("正在传输表盘、文件或OTA升级")
            return
        }
        runTaskQueued {
            service?.closeCall()
            releaseTask()
        }
    }

    /**
     * When busy or when weatherBean is null, the callback runs at once and nothing is sent.
     * Otherwise the list holds today's entry first, followed by each daily forecast in order.
     */
    override fun syncWeather(
        autoUpdateWeather: Boolean,
        cityName: String?,
        weatherBean: Weather?,
        callback: () -> Unit
    ) {
        if (busy) {
            Logger.i("正在传输表盘、文件或OTA升级")
            callback()
            return
        }
        if (weatherBean != null) {
            val weatherInfos = ArrayList<WeatherInfo>()
            val weatherInfo = WeatherInfo()
            weatherInfo.weatherDate = DateUtils.getTodayDate()
            weatherInfo.weatherType =
                DataConverter.mapWatchType(weatherBean.weather_type).toString()
            // The float is cut to an Int by toInt, so 23.6 becomes "23" and -0.5 becomes "0". A
            // null value gives the string "null", because toString is called on the nullable
            // result.
            weatherInfo.weatherNowTemp =
                (weatherBean.current_temp?.toFloat()?.toInt()).toString()
            weatherInfo.weatherLowTemp =
                (weatherBean.min_temp?.toFloat()?.toInt()).toString()
            weatherInfo.weatherHeightTemp =
                (weatherBean.max_temp?.toFloat()?.toInt()).toString()
            weatherInfos.add(weatherInfo)

            val dailyList = weatherBean.daily
            if (dailyList != null) {
                for (daily in dailyList) {
                    val weatherInfo1 = WeatherInfo()
                    weatherInfo1.weatherDate = daily.fxDate
                    weatherInfo1.weatherType =
                        DataConverter.mapWatchType(daily.weather_type).toString()
                    weatherInfo1.weatherLowTemp =
                        (daily.min_temp!!.toFloat().toInt()).toString()
                    weatherInfo1.weatherHeightTemp =
                        (daily.max_temp!!.toFloat().toInt()).toString()
                    weatherInfos.add(weatherInfo1)
                }
            }
            // The callback runs after the slot is released, 100 ms after setWeatherInfo.
            runTaskQueued {
                service?.setWeatherInfo(weatherInfos)
                releaseTask(callback = { callback.invoke() })
            }
        } else {
            callback()
        }
    }

    override fun syncMessage(packageName: String, name: String, content: String) {
        if (busy) {
            Logger.i("正在传输表盘、文件或OTA升级")
            return
        }
        // SyncMessageAction is passed as the task action, so it must be a () -> Unit. It receives
        // this manager, and whether and when the slot is released depends on it.
        runTaskQueued(SyncMessageAction(name, content, this, packageName))
    }

    /**
     * Reports false at once and sends nothing.
     */
    override fun setSwitchState(state: Int, callback: (Boolean) -> Unit) {
        callback(false)
    }

    override fun remindDrinking(drinking: RemindDrinking, callback: (Boolean) -> Unit) {
        runTaskQueued {
            val drinkInfo = DrinkInfo()
            drinkInfo.setDrinkEnable(drinking.isOn)
            drinkInfo.setDrinkStartHour(drinking.startHour)
            drinkInfo.setDrinkStartMin(drinking.startMinute)
            drinkInfo.setDrinkEndHour(drinking.endHour)
            drinkInfo.setDrinkEndMin(drinking.endMinute)
            // interval is minutes as a string, rounded up to whole hours: "90" gives (90 + 59) /
            // 60 = 2, "60" gives 1, and "0" gives 0. A non-numeric string makes parseInt throw
            // inside the action, on the handler thread.
            drinkInfo.setDrinkPeriod((Integer.parseInt(drinking.interval) + 59) / 60)
            service?.setDrinkInfo(drinkInfo)
            releaseTask(callback = { callback.invoke(true) })
        }
    }

    override fun setSedentary(sedentary: RemindSedentary, callback: (Boolean) -> Unit) {
        runTaskQueued {
            val info = SitInfo()
            info.setSitEnable(sedentary.isOn)
            info.setSitStartHour(sedentary.startHour())
            info.setSitStartMin(sedentary.startMinute())
            info.setSitEndHour(sedentary.endHour())
            info.setSitEndMin(sedentary.endMinute())
            // The period sent is always 1, whatever the sedentary config holds.
            info.setSitPeriod(1)
            service?.setSitInfo(info)
            releaseTask(callback = { callback.invoke(true) })
        }
    }

    override fun setGpsReady(type: Int) {
        runTaskQueued {
            service?.setGpsStatus(type)
            releaseTask()
        }
    }

    /**
     * The location is copied into GpsInfo at call time, so later changes to the Location object do
     * not affect the queued command.
     */
    override fun sendGpsInfo(location: Location, gpsAccuracy: Int) {
        Logger.debug("sendGpsInfo, $location")
        val info = GpsInfo()
        info.timestamp = location.time
        info.latitude = location.latitude
        info.longitude = location.longitude
        info.speed = location.speed
        info.altitude = location.altitude
        info.bearing = location.bearing
        info.gpsAccuracy = gpsAccuracy
        info.horizontal_accuracy = location.accuracy
        // Location.getVerticalAccuracyMeters exists from API 26; on older devices
        // vertical_accuracy keeps GpsInfo's default.
        if (Build.VERSION.SDK_INT >= 26) {
            info.vertical_accuracy = location.verticalAccuracyMeters
        }
        runTaskQueued {
            service?.setGpsInfo(info)
            releaseTask()
        }
    }

    /**
     * measure 0 sends true to setUnit. The four commands go out 0, 100, 200 and 300 ms into one
     * task, and only the last releases, so the slot is held for about 400 ms.
     */
    override fun syncUnit(
        measure: Int,
        temp: Int,
        locale: Locale
    ) {
        if (busy) {
            Logger.i("正在传输表盘、文件或OTA升级")
            return
        }
        runTaskQueued {
            service?.setUnit(measure == 0)
            handler.postDelayed({
                service?.setTemperatureUnit(temp)
            }, 100L)
            handler.postDelayed({
                service?.setTimeFormat(
                    DateUtils.is24HourFormat(context)
                )
            }, 200L)
            handler.postDelayed({
                service?.setLanguage(DataConverter.getLanguageCode(locale))
                releaseTask()
            }, 300L)
        }
    }

    /**
     * Busy reports settings error 4. A second call during a running settings sync returns without
     * any callback. notifySyncSettingsStart sets syncingSettings while settingsLock is still held,
     * so only one call gets past the check.
     */
    override fun syncSettings(time: Long?, config: DeviceConfig?) {
        if (busy) {
            Logger.i("正在传输表盘、文件或OTA升级")
            notifySyncSettingsError(4, "is busy")
            return
        }

        Logger.debug("syncSettings 1")
        synchronized(settingsLock) {
            if (syncingSettings) {
                Logger.debug("正在同步设置...")
                return
            }
            notifySyncSettingsStart()
        }
        Logger.debug("syncSettings 2")
        deviceConfig = config
        // sendBindCmd(1) reports through bindListener. With binding false and syncingSettings true, its outcomes lead to
        // connectedInitSettings or to a retry via bindDevice.
        service?.setBleCallback(bindListener)
        // Not released here; bindListener releases when the reply arrives, and its branch for
        // binding false with syncingSettings true carries the sync on.
        runTaskQueued {
            service?.sendBindCmd(1)
        }
    }

    /**
     * Builds five empty AlarmEntity objects with sort 0 to 4 without asking the device: the loop
     * adds sort i, then stops once j = i + 1 exceeds 4, that is after sort 4.
     */
    override fun getAlarms(result: (List<AlarmEntity>) -> Unit) {
        val alarmEntities = ArrayList<AlarmEntity>()
        var i = 0
        while (true) {
            val j = i + 1
            val alarmEntity = AlarmEntity()
            alarmEntity.sort = i
            alarmEntities.add(alarmEntity)
            if (j > 4) {
                break
            }
            i = j
        }
        result(alarmEntities)
    }

    /**
     * Only entries with isShow set are sent; the list is queued even when empty.
     */
    override fun setAlarms(data: List<AlarmEntity>, result: (Boolean) -> Unit) {
        val alarmInfos = ArrayList<AlarmInfo>()
        for (alarmEntity in data) {
            if (alarmEntity.isShow) {
                // Reverses the order of the lower 8 repeat bits
                var tag = 0
                run {
                    var i = 0
                    while (true) {
                        val j: Int = i + 1
                        // Each pass shifts tag left and appends bit i, so after eight passes bit i
                        // sits at position 7 - i. For example, repeat 0b00000011 gives tag
                        // 0b11000000, that is 192.
                        tag = tag shl 1 or (alarmEntity.repeat shr i and 1)
                        if (j > 7) {
                            break
                        }
                        i = j
                    }
                }
                // The last argument is true only when a bit other than bit 0 is set: repeat 1
                // gives false, and repeat 3 gives true.
                val alarmInfo = AlarmInfo(
                    alarmEntity.sort,
                    alarmEntity.hour,
                    alarmEntity.minute,
                    tag,
                    (alarmEntity.repeat and 0xfe) > 0
                )
                alarmInfos.add(alarmInfo)
            }
        }
        runTaskQueued {
            service?.setAlarmData(alarmInfos)
            releaseTask(callback = { result(true) })
        }
    }

    override fun queryStatus(callback: (Boolean) -> Unit) {
        callback(false)
    }

    override fun remindCall(caller: String?, number: String) {
        if (busy) {
            Logger.i("正在传输表盘、文件或OTA升级")
            return
        }
        runTaskQueued(RemindCallAction(caller, number, this))
    }

    override fun refresh(showTips: Boolean) {
        // When isConnected() is not true, a refresh becomes a reconnect to the last address and no data is
        // requested.
        if (service?.isConnected() != true) {
            val addr = address
            if (addr != null) {
                connect(addr)
            } else Logger.error("curAddress is null")
            return
        }

        // During a data sync, the refresh only shows a hint toast, and only when showTips is set.
        if (this.isDataSyncing) {
            if (showTips) {
                context.showToastResource(
                    R.string.refresh_hint_synchronization_in_progress
                )
            }
            return
        }

        // The reply to this syncTime reaches onDeviceInfo, which passes battery to refresh
        // listeners through notifyBatteryLevel unless a settings sync is running, and
        // dataListener.onStop, which releases the slot and shows the success toast when showTips
        // was set.
        manualRefresh = showTips
        runTaskQueued {
            service?.syncTime()
        }
    }

    /**
     * Like the other single-setting methods below, it releases right after sending and reports
     * true once the slot is freed, without waiting for any answer from the device.
     */
    override fun setRaiseWrist(
        config: RaiseWristConfig,
        callback: (Boolean) -> Unit
    ) {
        runTaskQueued {
            service?.setBrightScreen(config.isOn)
            releaseTask(callback = { callback(true) })
        }
    }

    override fun setHeartRateMonitoringMode(
        config: HeartRateMonitorConfig,
        callback: (Boolean) -> Unit
    ) {
        runTaskQueued {
            service?.setContinuousHr(config.isOn)
            releaseTask(callback = { callback(true) })
        }
    }

    override fun setNotDisturbMode(
        config: NotDisturbConfig,
        callback: (Boolean) -> Unit
    ) {
        runTaskQueued {
            service?.setNotDisturb(
                config.isOn
            )
            releaseTask(callback = { callback.invoke(true) })
        }
    }

    /**
     * The info is built on the caller's thread from config's current values and then queued; no
     * callback reports the result.
     */
    override fun setPhysiologicalCycleInfo(config: PhysiologicalCycleConfig) {
        val physiologicalCycleInfo = PhysiologicalCycleInfo()
        physiologicalCycleInfo.setCycleSwitch(config.on)
        physiologicalCycleInfo.setStartTime(config.startTime)
        physiologicalCycleInfo.setMenstrualLength(config.menstrualLength)
        physiologicalCycleInfo.setCycleLength(config.cycleLength)
        runTaskQueued {
            service?.setPhysiologicalCycleInfo(physiologicalCycleInfo)
            releaseTask()
        }
    }

    /**
     * Reports -1 at once; nothing is queried.
     */
    override fun queryOperationResult(operationType: Int, callback: (Int) -> Unit) {
        callback(-1)
    }

    /**
     * Ends a data sync from outside, which also clears syncingData.
     */
    override fun completeSync() {
        notifySyncCompleted()
    }

    /**
     * Nothing here releases the slot. SportStatusQueryCallback receives this manager; if the slot
     * is still held after SYNC_TIMEOUT_MS, the timeout moves on to syncProtoToday, so a missing
     * sport state does not stop the sync.
     */
    private fun querySportStatus() {
        Logger.debug("查询运动状态")
        postSyncProgress(70)
        enqueueTask({
            service?.requestGpsSportState(SportStatusQueryCallback(this))
        }, {
            syncProtoToday()
        })
    }

    override fun addOnRefreshListener(listener: RefreshListener) {
        if (!refreshListeners.contains(listener)) {
            refreshListeners.add(listener)
        }
    }

    override fun removeOnRefreshListener(listener: RefreshListener) {
        refreshListeners.remove(listener)
    }

    override fun addOnSyncSettingsListener(listener: SyncSettingsListener) {
        if (!syncSettingsListeners.contains(listener)) {
            syncSettingsListeners.add(listener)
        }
    }

    override fun removeOnSyncSettingsListener(listener: SyncSettingsListener) {
        syncSettingsListeners.remove(listener)
    }

    override fun addOnSyncProgressListener(listener: SyncListener) {
        if (!syncProgressListeners.contains(listener)) {
            syncProgressListeners.add(listener)
        }
    }

    override fun removeOnSyncProgressListener(listener: SyncListener) {
        syncProgressListeners.remove(listener)
    }

    override fun addOnSyncDialProcessListener(listener: SyncDialListener) {
        if (!syncDialListeners.contains(listener)) {
            syncDialListeners.add(listener)
        }
    }

    override fun removeOnSyncDialProcessListener(listener: SyncDialListener) {
        syncDialListeners.remove(listener)
    }

    /**
     * Only logs; the listener is not stored, so no SpO2 data reaches it through this method.
     */
    override fun setOnSpo2DataListener(listener: Spo2DataListener?) {
        Logger.i("Not yet implemented")
    }

    override fun syncMusic(
        musicName: String,
        isPlaying: Boolean,
        maxVolume: Int,
        volume: Int,
        callback: (Boolean) -> Unit
    ) {
        if (busy) {
            Logger.i("正在传输表盘、文件或OTA升级")
            return
        }

        // isPlaying true sends play state 0 and false sends 1.
        val info = MusicInfo()
        info.setPlayState(if (isPlaying) 0 else 1)
        // The volume is scaled to 0..10000 with integer division: volume 7 of max 15 gives 70000 /
        // 15 = 4666. A maxVolume of 0 throws ArithmeticException before anything is queued.
        info.setVolumeLevel(volume * 10000 / maxVolume)
        info.setMusicName(musicName)
        runTaskQueued {
            service?.syncMusicInfo(info)
            releaseTask(callback = { callback.invoke(true) })
        }
    }

    override fun setProfile(
        height: Int,
        weight: Int,
        gender: String,
        birthday: Date,
        callback: (Boolean) -> Unit
    ) {
        runTaskQueued {
            // Age comes from the login result, or 18 when there is none; birthday is not read.
            // Gender "M" maps to true, and any other string to false.
            val loginResultDataEnty = UserSession.getLoginResult()
            val age = loginResultDataEnty?.getAge() ?: 18
            service?.setUserInfo(UserInfo(height, weight, age, gender == "M"))
            releaseTask(callback = { callback.invoke(true) })
        }
    }

    /**
     * Returns the cached name from the last onDeviceInfo; null before that, and nothing is sent to
     * the device.
     */
    override fun queryDeviceVersion(callback: (String?) -> Unit) {
        callback(deviceVersionName)
    }

    override fun enableMusicControl(callback: (Boolean) -> Unit) {
        callback(true)
    }

    override fun setScreenEnabled(enabled: Boolean, callback: (Boolean) -> Unit) {
        Logger.error("Not yet implemented")
        callback(false)
    }

    /**
     * When busy, each OTA listener gets onError and nothing is read. Otherwise the whole file is
     * read into memory on the caller's thread, and a missing MD5 is computed and stored back on
     * entity as hex before the prepare command is queued.
     */
    override fun otaUpdate(entity: OtaFirmware) {
        if (busy) {
            Logger.i("正在传输表盘、文件或OTA升级")
            for (listener in otaProcessListeners) {
                listener.onError(java.lang.Exception())
            }
            return
        }

        Logger.debug("OTA升级")
        val firmwareData = File(entity.filePath).readBytes()
        if (entity.firmwareMd5.isNullOrEmpty()) {
            val md5 = MessageDigest.getInstance("MD5")
            md5.update(firmwareData)
            val digest = md5.digest()
            entity.firmwareMd5 = ConvertUtils.bytes2HexString(digest)
        }
        runTaskQueued {
            // The size sent is entity.fileSize, not the length of firmwareData, and
            // OtaUpdateCallback is given the bytes to transfer.
            service?.startOtaPrepare(
                entity.isForceUpdate,
                entity.fileSize,
                entity.firmwareMd5,
                OtaUpdateCallback(this, firmwareData)
            )
        }
    }

    override fun addOnOtaProcessListener(listener: OtaProcessListener) {
        if (!otaProcessListeners.contains(listener)) {
            otaProcessListeners.add(listener)
        }
    }

    override fun removeOnOtaProcessListener(listener: OtaProcessListener) {
        otaProcessListeners.remove(listener)
    }

    /**
     * The file is read before anything is queued, so an IOException reaches the caller and leaves
     * the queue untouched.
     */
    @Throws(IOException::class)
    override fun updateAGPSFile(filePath: String) {
        val fileByte = File(filePath).readBytes()
        runTaskQueued {
            service?.sendCommand("lto", fileByte, AgpsUpdateListener(this))
        }
    }

    override fun addOnSportStatusListener(listener: SportStatusListener) {
        if (!sportStatusListeners.contains(listener)) {
            sportStatusListeners.add(listener)
        }
    }

    override fun removeOnSportStatusListener(listener: SportStatusListener) {
        sportStatusListeners.remove(listener)
    }

    override fun getEnerge(callback: (Int) -> Unit) {
        // A new BatteryQueryCallback is created on each call, so overlapping requests each
        // register their own listener.
        val listener = BatteryQueryCallback(callback, this)
        // The listener is registered before syncTime is sent so the reply is not missed. On timeout it
        // is removed again and the caller gets -1.
        enqueueTask({
            service?.addSimplePerformerListener(listener)
            service?.syncTime()
        }, {
            service?.removeSimplePerformerListener(listener)
            callback(-1)
        })
    }

    /**
     * Reports true at once and sends nothing.
     */
    override fun setAngle(angle: Int, callback: (Boolean) -> Unit) {
        callback(true)
    }

    override fun syncDial(id: Int, filePath: String) {
        if (busy) {
            Logger.i("正在传输表盘、文件或OTA升级")
            for (listener in syncDialListeners) {
                listener.onError(java.lang.Exception())
            }
            return
        }

        Logger.debug("同步表盘")
        // File.length returns 0 for a missing file, and toInt overflows for files over
        // Int.MAX_VALUE bytes; the size is taken before queueing, while the path itself goes to
        // SyncDialFileCallback.
        val fileSize = File(filePath).length().toInt()
        runTaskQueued {
            service?.startWatchFacePrepare(
                id.toString(),
                fileSize,
                SyncDialFileCallback(this, filePath)
            )
        }
    }

    /**
     * Same as the file variant, but the size is the array length and the bytes themselves go to
     * SyncDialDataCallback.
     */
    override fun syncDial(id: Int, sourceData: ByteArray) {
        if (busy) {
            Logger.i("正在传输表盘、文件或OTA升级")
            for (listener in syncDialListeners) {
                listener.onError(java.lang.Exception())
            }
            return
        }

        Logger.debug("同步表盘")
        val fileSize = sourceData.size
        runTaskQueued {
            service?.startWatchFacePrepare(
                id.toString(),
                fileSize,
                SyncDialDataCallback(this, sourceData)
            )
        }
    }

    /**
     * The slot is released after 3000 ms instead of 100 ms, so the next queued command and the
     * callback both wait three seconds after factoryReset. The result is always true.
     */
    override fun unbindDevice(callback: (Boolean) -> Unit) {
        runTaskQueued {
            service?.factoryReset()
            releaseTask(3000L, callback = { callback.invoke(true) })
        }
    }

    /**
     * Runs directly on the caller's thread, not through the queue. Bytes 0x0A and 0xFF become "0A
     * FF ", with a trailing space; both service checks must return true, and a null service gives
     * false.
     */
    override fun isValidPacket(packet: ByteArray?): Boolean {
        if (packet == null) {
            return false
        }

        val packetBuilder = StringBuilder(packet.size)
        for (byteChar in packet) {
            packetBuilder.append("%02X ".format(byteChar))
        }

        return service?.isBeBound(packetBuilder.toString()) == true && service?.hasBindFunction(packetBuilder.toString()) == true
    }

    /**
     * Called directly, with no busy check and no queueing. Any exception is logged, shown as a
     * failure toast and passed to each dial listener as a new Exception.
     */
    override fun syncWatchFace(
        sourceData: ByteArray,
        imgCode: Int,
        layoutTextX: Int,
        layoutTextY: Int,
        bgBitmap: Bitmap,
        textBitmap: Bitmap
    ) {
        try {
            service?.getMyCustomClockDialData(
                sourceData,
                imgCode,
                layoutTextX,
                layoutTextY,
                bgBitmap,
                textBitmap
            )
        } catch (exception: java.lang.Exception) {
            Logger.d(exception)
            context.showToastResource(
                R.string.state_sync_failure
            )
            for (listener in syncDialListeners) {
                listener.onError(java.lang.Exception())
            }
        }
    }

    /**
     * Functions 2 and 4 are always reported as supported; every other number falls back to the
     * interface's default.
     */
    override fun hasFunction(function: Int): Boolean {
        return when (function) {
            2, 4 -> true
            else -> super.hasFunction(function)
        }
    }

    /**
     * Since hasFunction(4) is always true, sleep time that excludes awake time is always enabled
     * in the capability.
     */
    override fun getCapability(): Capability {
        val capability = Capability()
        capability.setSleepTimeExcludeAwake(hasFunction(4))
        return capability
    }

    override fun addOnCustomDialListener(listener: CustomDialListener) {
        if (!customDialListeners.contains(listener)) {
            customDialListeners.add(listener)
        }
    }

    override fun removeOnCustomDialListener(listener: CustomDialListener) {
        if (customDialListeners.contains(listener)) {
            customDialListeners.remove(listener)
        }
    }

    /**
     * 连接服务
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        // The binder is cast to the service's LocalBinder, so this works only for the in-process
        // service. Listeners are registered before serviceState becomes CONNECTED, so they are in
        // place before connect can reach the device. The device callback routes to
        // disconnectWithReset(true).
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Logger.debug("onServiceConnected, $className")
            this@ZHDeviceManager.service = (service as ZhBraceletService.LocalBinder).service

            this@ZHDeviceManager.service?.addConnectorListener(connectorListener)
            this@ZHDeviceManager.service?.addSimplePerformerListener(bleEventListener)
            this@ZHDeviceManager.service?.addSimplePerformerListener(dataListener)
            this@ZHDeviceManager.service?.setGpsSportListener(sportListener)
            this@ZHDeviceManager.service?.aGpsCallback = agpsListener
            this@ZHDeviceManager.service?.setDeviceCallback {
                disconnectWithReset(true)
            }

            serviceState = SERVICE_CONNECTED
            // An address stored by a connect call made before binding finished is connected now.
            if (address != null) {
                connect(address!!)
            }
        }

        // Only the state changes; the service field and its listeners stay as they were until
        // unInit.
        override fun onServiceDisconnected(className: ComponentName) {
            Logger.debug("onServiceDisconnected, $className")
            serviceState = SERVICE_DISCONNECTED
        }
    }

    /**
     * 连接回调
     */
    private val connectorListener: GattNotifyItem = object : GattNotifyItem() {
        // Reads address with !!, so it relies on connect having stored an address before the link
        // came up.
        override fun onConnect() {
            Logger.debug("已连接")
            handler.removeCallbacks(connectTimeoutRunnable)
            Logger.debug("mConnectorListener onConnect 1")
            synchronized(connectLock) {
                connecting = false
            }
            Logger.debug("mConnectorListener onConnect 2")
            postReadyProgress(2)
            postReady(null, address!!)
        }

        // binding and syncingSettings are cleared without notifying settings listeners; a running
        // data sync gets error -1. pendingTask is not touched, so a task waiting for a device
        // reply holds the slot until its timeout.
        override fun onDisconnect() {
            Logger.debug("断开连接")
            handler.removeCallbacks(connectTimeoutRunnable)
            Logger.debug("mConnectorListener onDisconnect 1")
            synchronized(connectLock) {
                connecting = false
            }
            Logger.debug("mConnectorListener onDisconnect 1")
            binding = false
            syncingSettings = false
            if (syncingData) {
                notifySyncError(-1, "disconnect")
            }
            postReadyProgress(0)
        }
    }

    /**
     * 设置回调
     */
    private val bindListener: ActionCallback = object : ActionCallback {
        // Device denied the request. A denial during bind ends the bind and disconnects. During a
        // settings sync alone it is retried via bindDevice, which sets binding, so a second outcome
        // takes the first branch.
        override fun onStart() {
            Logger.debug("deniedByDevice")
            // Releasing first frees the sendBindCmd slot, so the commands the branch queues next
            // can run once the release fires 100 ms later.
            releaseTask()
            if (binding && isSyncingSettings()) {
                notifySyncSettingsError(1, "deniedByDevice")
            } else if (binding) {
                notifyBindError(1, "bind denied")
                disconnect()
            } else if (isSyncingSettings()) {
                bindDevice()
            }
        }

        // With both flags set, settings listeners get error 7. A bind alone gets bind error 3 and,
        // unlike a denial, no disconnect. A settings sync alone is retried through bindDevice;
        // with neither flag set, only the slot is released.
        override fun onStop() {
            Logger.debug("bindError")
            releaseTask()
            if (binding && isSyncingSettings()) {
                notifySyncSettingsError(7, "bindError")
            } else if (binding) {
                notifyBindError(3, "bindError")
            } else if (isSyncingSettings()) {
                bindDevice()
            }
        }

        // During a bind, every setting is pushed and the final syncTime leads to dataListener.onStop,
        // which then reports bind success. During a settings sync it leads to finishSettingsSync.
        override fun onFinish() {
            Logger.debug("bindSuccess")
            releaseTask()
            // When both flags are set, the connected path runs, not boundInitSettings, because the
            // bind was started as a retry of a settings sync.
            if (binding && isSyncingSettings()) {
                connectedInitSettings()
            } else if (binding) {
                boundInitSettings()
            } else if (isSyncingSettings()) {
                connectedInitSettings()
            }
        }
    }

    /**
     * 数据同步回调
     */
    private val dataListener: DeviceDataCallbackAdapter = object : DeviceDataCallbackAdapter() {
        // One completion event serves three flows. A data sync takes priority, then a bind (which also
        // ends a settings sync that it retried), then a settings sync.
        override fun onStop() {
            Logger.debug("onResponseComplete")
            // The slot held by the syncTime that produced this reply is released before the next
            // step is queued.
            releaseTask()
            if (isDataSyncing) {
                querySportStatus()
            } else if (binding) {
                notifyBindSuccess()
                if (syncingSettings) finishSettingsSync()
            } else if (syncingSettings) {
                finishSettingsSync()
            }
            // Posted, so the toast is shown on the main looper whatever thread delivered onStop.
            handler.post {
                if (manualRefresh) {
                    manualRefresh = false
                    context.showToastResource(R.string.refresh_success)
                }
            }
        }

        // Raw bytes go unchanged to each custom dial listener.
        override fun onRawData(bytes: ByteArray) {
            for (listener in customDialListeners) {
                listener.onDataReceived(bytes)
            }
        }

        override fun onDeviceInfo(deviceInfo: DeviceInfo) {
            Logger.debug("onResponseDeviceInfo")
            deviceVersionNumber = deviceInfo.deviceVersionNumber
            // For example, "D1.2.3" is stored as "1.2.3"; a name without a leading D is kept as it
            // is.
            deviceVersionName = deviceInfo.deviceVersionName.removePrefix("D")

            // During a settings sync the battery goes to settings listeners as their progress,
            // otherwise to refresh listeners.
            if (isSyncingSettings()) {
                notifyBattery(deviceInfo.deviceBattery)
            } else {
                notifyBatteryLevel(deviceInfo.deviceBattery)
            }
            if (isDataSyncing) {
                postSyncProgress(60)
            }
        }

        override fun onHeartInfo(mHeartInfo: HeartInfo) {
            Logger.debug("onResponseHeartInfo")
            Logger.debug(DeviceUtils.getGson().toJson(mHeartInfo))
            if (isDataSyncing) {
                postSyncProgress(30)
            }
        }

        override fun onMotionInfo(data: MotionInfo) {
            Logger.debug("onResponseMotionInfo")
            // Steps are converted and delivered to each listener on every reply, not only during a
            // data sync; progress is reported only while syncingData is set.
            val stepsBean = DataConverter.buildStepsBean(data)
            for (listener in syncProgressListeners) {
                listener.onStepsData(stepsBean, false)
            }
            Logger.debug(DeviceUtils.getGson().toJson(data))
            if (isDataSyncing) {
                postSyncProgress(5)
            }
        }

        override fun onOffMotionInfo(mOffMontionList: List<OffMotionModleInfo>) {
            Logger.debug("onResponseOffMotionModleInfo")
            if (isDataSyncing) {
                postSyncProgress(50)
            }
        }

        override fun onOffSpo2Info(mOffSpo2InfoList: List<OffSpo2Info>) {
            Logger.debug("onResponseOffSpo2List")
            Logger.debug(DeviceUtils.getGson().toJson(mOffSpo2InfoList))
            val spoBeans = DataConverter.buildSpo2Beans(mOffSpo2InfoList)
            // Each SpO2 bean goes to each listener with true as the second argument, where the
            // step, sleep and heart callbacks pass false.
            for (listener in syncProgressListeners) {
                for (spoBean in spoBeans) {
                    listener.onSpoData(spoBean, true)
                }
            }
            if (isDataSyncing) {
                postSyncProgress(40)
            }
        }

        override fun onSleepInfo(data: SleepInfo) {
            Logger.debug("onResponseSleepInfo")
            Logger.debug(DeviceUtils.getGson().toJson(data))
            val sleepBean = DataConverter.buildSleepBean(data)
            for (listener in syncProgressListeners) {
                listener.onSleepData(sleepBean, false)
            }
            if (isDataSyncing) {
                postSyncProgress(15)
            }
        }

        override fun onWoHeartInfo(data: WoHeartInfo) {
            Logger.debug("onResponseWoHeartInfo")
            Logger.debug(DeviceUtils.getGson().toJson(data))
            val heartBean = DataConverter.buildHeartBean(data)
            for (listener in syncProgressListeners) {
                listener.onHeartRateData(heartBean, false)
            }
            if (isDataSyncing) {
                postSyncProgress(25)
            }
        }
    }

    /**
     * Unlike dataListener, every callback here posts its work to the handler before touching
     * listeners or timeoutPending.
     */
    private val bleEventListener: DeviceDataCallbackAdapter = object : DeviceDataCallbackAdapter() {
        override fun onStart() {
            handler.post {
                notifyDeviceEvent(13)
            }
        }

        override fun onEnd() {
            handler.post {
                if (!timeoutPending) {
                    timeoutPending = true
                    notifyDeviceState(0)
                    handler.postDelayed(retryRunnable, RESET_TIMEOUT_MS)
                }
            }
        }

        override fun onCount(eventCode: Int) {
            Logger.debug("music event:%s", eventCode)
            handler.post {
                // Device codes are translated before forwarding: 0 to 0, 1 to 255, 3 to 4, 4 to 5,
                // 5 to 8, and 6 to 9; code 2 and any other value are dropped.
                when (eventCode) {
                    0 -> notifyDeviceEventCode(0)
                    1 -> notifyDeviceEventCode(255)
                    3 -> notifyDeviceEventCode(4)
                    4 -> notifyDeviceEventCode(5)
                    5 -> notifyDeviceEventCode(8)
                    6 -> notifyDeviceEventCode(9)
                }
            }
        }

        override fun onFinish() {
            handler.post {
                notifyDeviceEventEnd()
            }
        }
    }

    /**
     * Clearing timeoutPending here lets the next onEnd report power state 0 again.
     */
    private val retryRunnable: Runnable = Runnable {
        notifyDeviceState(1)
        timeoutPending = false
    }

    /**
     * Only the local state is reset and state 0 reported; disconnectDevice is not called.
     */
    private val connectTimeoutRunnable: Runnable = Runnable {
        Logger.debug("连接超时")
        Logger.debug("connectTimeoutRunnable 1")
        synchronized(connectLock) {
            connecting = false
        }
        Logger.debug("connectTimeoutRunnable 2")
        postReadyProgress(0)
    }

    /**
     * Unlike bleEventListener, these callbacks notify sport status listeners directly on the
     * thread the service calls them on.
     */
    private val sportListener: GpsSportListener = object : GpsSportListener() {
        override fun onStart() {
            Logger.debug("sportStart")
            for (listener in sportStatusListeners) {
                listener.onSportStatusChanged(SportStatus.START)
            }
        }

        override fun onResume() {
            Logger.debug("sportResume")
            for (listener in sportStatusListeners) {
                listener.onSportStatusChanged(SportStatus.RESUME)
            }
        }

        override fun onPause() {
            Logger.debug("sportPause")
            for (listener in sportStatusListeners) {
                listener.onSportStatusChanged(SportStatus.PAUSE)
            }
        }

        override fun onStop() {
            Logger.debug("sportStop")
            for (listener in sportStatusListeners) {
                listener.onSportStatusChanged(SportStatus.STOP)
            }
        }
    }

    /**
     * Runs after a plain bind. In order it queues the switch state, the time zone, the time
     * format, the language, the temperature unit, the profile and a final syncTime. Every step but
     * the last releases its own slot, so the steps run back to back about 100 ms apart.
     */
    private fun boundInitSettings() {
        runTaskQueued {
            val info = SwitchInfo()
            info.setTimeFormat(DateUtils.is24HourFormat(context))
            // Only unit 0 in the login result sends true; a missing login result sends false.
            info.setUnitProduction(UserSession.getLoginResult()?.unit == 0)
            info.setContinuousHR(true)
            info.setLiftTheWrist(true)
            info.setDontDisturb(false)
            service?.setSwitchState(info)
            releaseTask()
        }

        runTaskQueued {
            // Pattern "Z" yields an offset such as "+0800" or "-0530"; only a string of at least
            // four characters is sent.
            val timeZone =
                SimpleDateFormat("Z", Locale.getDefault()).format(Date())
            if (timeZone.length >= 4) {
                service?.sendString(timeZone)
            }
            releaseTask()
        }

        runTaskQueued {
            service?.setTimeFormat(DateUtils.is24HourFormat(context))
            releaseTask()
        }

        runTaskQueued {
            service?.setLanguage(DataConverter.getCurrentLanguageCode())
            releaseTask()
        }

        runTaskQueued {
            service?.setTemperatureUnit(
                deviceConfig?.weatherConfig?.unit ?: DeviceUtils.getTemperatureUnit()
            )
            releaseTask()
        }

        setProfile(
            UserSession.getLoginResult()?.height?.toInt() ?: 170,
            UserSession.getLoginResult()?.weight?.toInt() ?: 65,
            UserSession.getLoginResult()?.gender ?: "M",
            UserSession.getLoginResult()?.birthday.takeIf { !it.isNullOrEmpty() }
                ?.let { DateUtils.parseDate(it) } ?: Date()
        ) {}

        // The reply to this syncTime reaches dataListener.onStop, which reports bind success while binding
        // is still true.
        runTaskQueued {
            service?.syncTime()
        }
    }

    /**
     * Continues a settings sync, or a bind that retried one. The time zone, time format,
     * per-device language, profile, goals, temperature unit and the four reminder settings are
     * queued in that order, ahead of the closing syncTime.
     */
    private fun connectedInitSettings() {
        runTaskQueued {
            val timeZone =
                SimpleDateFormat("Z", Locale.getDefault()).format(Date())
            if (timeZone.length >= 4) {
                service?.sendString(timeZone)
            }
            releaseTask()
        }

        runTaskQueued {
            service?.setTimeFormat(DateUtils.is24HourFormat(context))
            releaseTask()
        }

        if (deviceConfig != null) {
            runTaskQueued {
                // The language comes from the locale stored for deviceConfig's deviceId, not from
                // the system locale used in boundInitSettings.
                service?.setLanguage(DataConverter.getLanguageCode(DeviceLocales.getLocale(deviceConfig!!.deviceId)))
                releaseTask()
            }
        }

        setProfile(
            UserSession.getLoginResult()?.height?.toInt() ?: 170,
            UserSession.getLoginResult()?.weight?.toInt() ?: 65,
            UserSession.getLoginResult()?.gender ?: "M",
            UserSession.getLoginResult()?.birthday.takeIf { !it.isNullOrEmpty() }
                ?.let { DateUtils.parseDate(it) } ?: Date()
        ) {}

        // Goals default to 6000 steps and 500 calories when the login result has none.
        setTarget(
            UserSession.getLoginResult()?.steps_goal?.toInt() ?: 6000,
            UserSession.getLoginResult()?.calories ?: 500
        ) {}

        runTaskQueued {
            service?.setTemperatureUnit(
                deviceConfig?.weatherConfig?.unit ?: DeviceUtils.getTemperatureUnit()
            )
            releaseTask()
        }

        if (deviceConfig != null) {
            // Each sub-config is read with !!, so a deviceConfig missing one of them throws here
            // after the earlier steps are already queued, and the closing syncTime is never
            // queued.
            remindDrinking(deviceConfig?.remindDrinking!!) {}
            setSedentary(deviceConfig?.remindSedentary!!) {}
            setHeartRateMonitoringMode(deviceConfig?.heartRateMonitorConfig!!) {}
            setRaiseWrist(deviceConfig?.raiseWristConfig!!) {}
        }

        // This syncTime is the last step of a settings sync. Its reply completes the sync through
        // dataListener.onStop, and its timeout reports settings error 5.
        enqueueTask({
            service?.syncTime()
        }, {
            notifySyncSettingsError(5, "timeout")
        })
    }

    /**
     * Both onStart and onFinish release the slot held by syncProtoToday's request and continue
     * with the history records; onStop does neither.
     */
    private val todaySportListener: SportCallback = object : SportCallback {
        override fun onStart() {
            Logger.debug("今日运动记录-syncTimeOut")
            releaseTask()
            syncProtoHistory()
        }

        // No records today. The service calls onFinish right after this, which releases the queue
        // and moves on to the history records.
        override fun onStop() {
            Logger.debug("今日运动记录-noData")
        }

        // Null records are skipped; each other record is converted and delivered to each sync
        // progress listener.
        override fun onSportModel(info: SportModleInfo?) {
            if (info != null) {
                val sportRecordBean = DataConverter.buildSportRecordBean(info)
                for (listener in syncProgressListeners) {
                    listener.onSportRecord(sportRecordBean)
                }
            }
        }

        override fun onFinish() {
            Logger.debug("今日运动记录-syncSuccess")
            releaseTask()
            syncProtoHistory()
        }

        override fun onProgress(progress: Int, total: Int) {}
    }

    /**
     * The same service listener slot serves the today and history listings, so it is set just
     * before each request to direct the replies to the matching listener.
     */
    internal fun syncProtoToday() {
        postSyncProgress(75)

        enqueueTask({
            service?.setSyncProtoHistoryListener(todaySportListener)
            service?.requestTodaySportIds()
        }, {
            syncProtoHistory()
        })
    }

    /**
     * Both onStart and onFinish release the slot and complete the data sync, the last step of
     * syncData's chain.
     */
    private val historySportListener: SportCallback = object : SportCallback {
        override fun onStart() {
            Logger.debug("历史运动记录-syncTimeOut")
            releaseTask()
            notifySyncCompleted()
        }

        override fun onStop() {
            Logger.debug("历史运动记录-noData")
        }

        override fun onSportModel(info: SportModleInfo?) {
            if (info != null) {
                val sportRecordBean = DataConverter.buildSportRecordBean(info)
                for (listener in syncProgressListeners) {
                    listener.onSportRecord(sportRecordBean)
                }
            }
        }

        override fun onFinish() {
            Logger.debug("历史运动记录-syncSuccess")
            releaseTask()
            notifySyncCompleted()
        }

        override fun onProgress(progress: Int, total: Int) {}
    }

    /**
     * If no history callback arrives, the timeout completes the sync instead of reporting an
     * error.
     */
    private fun syncProtoHistory() {
        postSyncProgress(80)

        enqueueTask({
            service?.setSyncProtoHistoryListener(historySportListener)
            service?.requestHistorySportIds()
        }, {
            notifySyncCompleted()
        })
    }

    // The watch sends its AGPS state on its own, after the history listing, whose listener has
    // released the queue already; nothing queued waits for it, so it releases none. A release
    // here would free whatever command runs then, and the next one would overwrite its request.
    private val agpsListener: BoolCallback = object : BoolCallback {
        // Both completion paths can run after syncProtoHistory has already completed the sync, in
        // which case listeners receive onCompleted a second time.
        override fun onStart() {
            Logger.debug("更新AGPS - timeOut")
            notifySyncCompleted()
        }

        override fun onSwitch(need: Boolean) {
            Logger.debug("更新AGPS - needGpsInfo=" + need)
            // When the watch asks for GPS data, sync listeners only get onPrepare, and syncingData
            // stays set until completeSync or another completion path runs.
            if (need) {
                for (listener in syncProgressListeners) {
                    listener.onPrepare()
                }
            } else {
                notifySyncCompleted()
            }
        }
    }

    /**
     * A task queued here has no timeout action, but it still holds the queue for up to
     * SYNC_TIMEOUT_MS if nothing calls releaseTask.
     */
    internal fun runTaskQueued(action: () -> Unit) {
        enqueueTask(action, null)
    }

    /**
     * The action must end in releaseTask, directly or through a device callback.
     * Otherwise the queue stays blocked until the 45 s timeout releases it.
     */
    private fun enqueueTask(action: () -> Unit, timeoutAction: (() -> Unit)?) {
        // Can be called from any thread: the task is added under taskLock, and its action later
        // runs on the main looper through TaskHandler.
        synchronized(taskLock) {
            taskQueue.offer(
                Task(action, timeoutAction)
            )
        }
        runNextTask()
    }

    // Tasks run one at a time; the next one starts once the current one is released
    private fun runNextTask() {
        // pendingTask is set under the lock before the message is sent, so concurrent callers see
        // the slot taken and only one task is dispatched. While the slot is held, this does
        // nothing.
        synchronized(taskLock) {
            if (pendingTask == null) {
                pendingTask = taskQueue.poll()
                if (pendingTask != null) {
                    val message = Message.obtain()
                    message.what = MSG_TASK
                    message.obj = pendingTask
                    handler.sendMessage(message)
                }
            }
        }
    }

    /**
     * Clears whichever task is pending when the delayed block runs, not necessarily the caller's,
     * so each task must be released exactly once; an extra release frees the task that follows.
     * The callback runs before the next task is dispatched, and the default 100 ms is the gap
     * between consecutive commands.
     */
    internal fun releaseTask(delay: Long = 100L, callback: (() -> Unit)? = null) {
        handler.postDelayed({
            synchronized(taskLock) {
                pendingTask?.cancelTimeout()
                pendingTask = null
            }
            callback?.invoke()
            runNextTask()
        }, delay)
    }

    /**
     * force is only logged. connecting is cleared outside connectLock, and onDisconnect, if the
     * service reports one, completes the cleanup.
     */
    private fun disconnectWithReset(force: Boolean) {
        Logger.debug("断开连接 reset=$force")
        connecting = false
        handler.removeCallbacks(connectTimeoutRunnable)
        service?.disconnectDevice()
    }

    /**
     * The battery level is reported to settings listeners as their progress value.
     */
    private fun notifyBattery(battery: Int) {
        for (listener in syncSettingsListeners) {
            listener.onProgress(battery)
        }
    }

    private fun notifyBatteryLevel(batteryLevel: Int) {
        for (listener in refreshListeners) {
            listener.onRefresh(batteryLevel)
        }
    }

    private fun notifySyncSettingsStart() {
        syncingSettings = true
        for (listener in syncSettingsListeners) {
            listener.onStart()
        }
    }

    /**
     * syncingSettings is cleared outside settingsLock, before the listeners run.
     */
    private fun notifySyncSettingsError(code: Int, error: String) {
        syncingSettings = false
        for (listener in syncSettingsListeners) {
            listener.onError(code, error)
        }
    }

    /**
     * The flag is cleared before listeners are called, so a listener may start a new settings sync
     * from onCompleted.
     */
    private fun finishSettingsSync() {
        Logger.debug("syncSettings 3")
        synchronized(settingsLock) {
            syncingSettings = false
        }
        Logger.debug("syncSettings 4")
        for (listener in syncSettingsListeners) {
            listener.onCompleted()
        }
    }

    private fun postSyncStart() {
        handler.post {
            for (listener in syncProgressListeners) {
                listener.onStart()
            }
        }
    }

    private fun postSyncProgress(progress: Int) {
        handler.post {
            for (listener in syncProgressListeners) {
                listener.onProgress(progress)
            }
        }
    }

    /**
     * Progress 100 and the completion are posted in that order on the same looper, so listeners
     * see 100 first. syncingData is cleared only after onCompleted has run, so a syncData started
     * from inside onCompleted is ignored.
     */
    internal fun notifySyncCompleted() {
        postSyncProgress(100)
        handler.post {
            Logger.debug("notifySyncCompleted 1")
            synchronized(syncLock) {
                for (listener in syncProgressListeners) {
                    listener.onCompleted()
                }
                syncingData = false
            }
            Logger.debug("notifySyncCompleted 2")
        }
    }

    /**
     * Posted like the completion, so syncingData stays true until the listeners have received the
     * error.
     */
    private fun notifySyncError(code: Int, message: String) {
        Logger.debug("code=$code, message=$message")
        handler.post {
            Logger.debug("notifySyncError 1")
            synchronized(syncLock) {
                for (listener in syncProgressListeners) {
                    listener.onError(code, message)
                }
                syncingData = false
            }
            Logger.debug("notifySyncError 2")
        }
    }

    /**
     * Inner class, so its timeout can reach the handler and releaseTask. One Runnable per task
     * lets cancelTimeout remove exactly this task's timeout.
     */
    inner class Task(
        private val callback: () -> Unit,
        private val timeoutCallback: (() -> Unit)?
    ) {

        private val timeoutRunnable: Runnable = Runnable { runTimeout() }

        /**
         * The timeout action runs before the release. By then this task is still the pending one,
         * because releasing it cancels this Runnable.
         */
        private fun runTimeout() {
            Logger.debug("任务超时")
            timeoutCallback?.invoke()
            releaseTask()
        }

        fun cancelTimeout() {
            handler.removeCallbacks(timeoutRunnable)
        }

        /**
         * Called just before the action runs, so the 45 s cover both the action and the wait for
         * any device reply that ends in releaseTask.
         */
        fun scheduleTimeout() {
            handler.postDelayed(timeoutRunnable, SYNC_TIMEOUT_MS)
        }

        fun getCallback(): () -> Unit {
            return callback
        }
    }

    /**
     * Uses the main looper, so every task action runs on the main thread in dispatch order. It is
     * a nested class, not inner, and reaches MSG_TASK through the companion object.
     */
    class TaskHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            if (message.what == MSG_TASK) {
                val task = message.obj as Task
                task.scheduleTimeout()
                task.getCallback()()
            }
            super.handleMessage(message)
        }
    }
}
