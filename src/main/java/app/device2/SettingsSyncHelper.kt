/*
 * Runs a one-shot settings sync with a connected BLE device as a chain of asynchronous commands,
 * where each callback starts the next step. startSync stores the user id and device config, marks
 * the helper busy, and begins binding. If the device asks for it, the helper authenticates, then
 * reads device and version info and pushes units, time, profile, targets, sedentary, heart-rate,
 * drinking and raise-wrist settings in that order. After authentication, most failures are logged
 * and the chain moves on. The busy flag is cleared only by notifyCompleted or notifyError, which
 * report the outcome to the listener.
 */
package app.device2

import android.content.Context
import app.date.DateUtils
import app.device.LanguageStore
import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.valrevo.device.bean.DeviceConfig
import com.talbeto.sdk.TGBleClient
import com.talbeto.sdk.TGCallback
import com.talbeto.sdk.TGLanguage
import com.talbeto.sdk.bean.TGBindResult
import com.talbeto.sdk.bean.TGDeviceInfo
import com.talbeto.sdk.bean.TGHeartRateMonitoringModeConfig
import com.talbeto.sdk.bean.TGHeartRateRangeConfig
import com.talbeto.sdk.bean.TGProfile
import com.talbeto.sdk.bean.TGRaiseWristConfig
import com.talbeto.sdk.bean.TGRemindDrinking
import com.talbeto.sdk.bean.TGSedentaryConfig
import com.talbeto.sdk.bean.TGUnitConfig
import com.talbeto.sdk.bean.TGVersionInfo
import logging.Logger
import app.chart.DeviceUtils

/**
 * Holds one in-flight sync at a time. The userId and deviceConfig fields are read by every later
 * step, so they must stay fixed until the chain ends.
 */
class SettingsSyncHelper(
    private val context: Context,
    private val bleClient: TGBleClient
) {
    /**
     * Callbacks come from the BLE client's callback threads, in this order: onStart, then optional
     * onProgress and onVersionInfo, then exactly one of onCompleted or onError.
     */
    interface SyncListener {
        fun onStart()
        fun onProgress(progress: Int)
        fun onVersionInfo(versionInfo: TGVersionInfo?)
        fun onCompleted()
        fun onError(errorCode: Int, errorMsg: String)
    }

    /**
     * Read at each notification, so replacing it during a sync redirects the remaining events.
     */
    private var listener: SyncListener? = null
    /**
     * Only used to build the cache key for the authorization code. When it is null, the cache is
     * not consulted during bind.
     */
    private var userId: Long? = null
    /**
     * When null, the unit, sedentary, heart-rate, drinking and raise-wrist steps send nothing and
     * pass straight to the next step. Time, profile and target are still sent.
     */
    private var deviceConfig: DeviceConfig? = null

    // 同步状态
    private var syncing: Boolean = false
    /**
     * Guards writes to syncing in the notify methods.
     */
    private val lock = Any()


    /**
     * A call made while a sync is running returns without touching the stored userId or
     * deviceConfig. notifyStart sets the busy flag before binding begins, so a second call during
     * the chain is ignored.
     */
    fun startSync(userId: Long?, deviceConfig: DeviceConfig?) {
        if (syncing) {
            Logger.i("正在同步设置中...")
            return // 正在同步中，避免重复执行
        }
        this.userId = userId
        this.deviceConfig = deviceConfig
        notifyStart()
        bindDevice()
    }

    /**
     * Error codes reported from here: 1 for an unrecognised or null bind result, 2 when no usable
     * authorization code is available, and 7 when the bind command itself fails. A failure at this
     * point does not disconnect the device.
     */
    private fun bindDevice(){
        bleClient.commandBuilder.bind().execute(object : TGCallback<TGBindResult> {
            override fun onSuccess(result: TGBindResult?) {
                // A result of 0 with no random data skips authentication. A result of 0 with
                // random data authenticates using that data. A result of 2 falls back to the code
                // cached for this user.
                if (result != null && result.result == 0 && result.randomData.isNullOrEmpty()) {
                    fetchDeviceInfo()
                } else if (result != null && result.result == 0 && !result.randomData.isNullOrEmpty()) {
                    authenticate(result.randomData!!)
                } else if (result != null && result.result == 2) {
                    // The cache key is per user, for example "random_code_42" for user 42.
                    val cacheRandomCode = if (userId != null) SPUtils.getInstance().getString("random_code_$userId", null) else null
                    // 使用本地存放的授权码授权
                    if (!cacheRandomCode.isNullOrEmpty()) {
                        authenticate(cacheRandomCode)
                    } else {
                        // 没有本地存放的授权码
                        bleClient.disconnect()
                        notifyError(2, "auth failure")
                    }
                } else {
                    bleClient.disconnect()
                    notifyError(1, "auth failure")
                }
            }

            override fun onFailure(throwable: Throwable) {
                Logger.d(throwable)
                notifyError(7, "bind failure")
            }
        })
    }

    /**
     * A reply of exactly 0 counts as success. Any other value, a null reply, or a failure
     * disconnects the device and reports error 2.
     */
    private fun authenticate(code: String) {
        bleClient.commandBuilder.auth(code).execute(object : TGCallback<Int> {
            override fun onSuccess(integer: Int?) {
                if (integer != null && integer == 0) {
                    // 缓存授权码
                    SPUtils.getInstance().put("random_code_$userId", code)
                    fetchDeviceInfo()
                } else {
                    bleClient.disconnect()
                    notifyError(2, "auth failure")
                }
            }

            override fun onFailure(throwable: Throwable) {
                Logger.d(throwable)
                bleClient.disconnect()
                notifyError(2, "auth failure")
            }
        })
    }

    // 获取设备信息
    private fun fetchDeviceInfo(){
        // Whether this command succeeds or fails, the chain always continues to fetchVersionInfo.
        bleClient.commandBuilder.deviceInfo.execute(object : TGCallback<TGDeviceInfo> {
            override fun onSuccess(deviceInfo: TGDeviceInfo?) {
                // The device's energe value is forwarded as the progress number. It is not a step
                // count of this sync.
                notifyProgress(deviceInfo!!.energe)
                fetchVersionInfo()
            }
            override fun onFailure(throwable: Throwable) {
                Logger.d(throwable)
                fetchVersionInfo()
            }
        })
    }

    // 获取版本信息
    private fun fetchVersionInfo(){
        // The listener gets the version info, possibly null, before any settings are written.
        bleClient.commandBuilder.versionInfo.execute(object : TGCallback<TGVersionInfo> {
            override fun onSuccess(versionInfo: TGVersionInfo?) {
                listener?.onVersionInfo(versionInfo)
                // An exact match on this detail version skips syncUnit and goes straight to time
                // sync. Any other version, including a null one, sends units first.
                if ("1.6.0.22" == versionInfo?.detailVersion) {
                    syncTime()
                } else {
                    syncUnit()
                }
            }
            override fun onFailure(throwable: Throwable) {
                Logger.d(throwable)
                // On failure, the unit step is skipped in the same way as for the matched version.
                syncTime()
            }
        })
    }

    // 设置单位
    private fun syncUnit() {
        // Each field comes from a different source: language from the per-device locale store,
        // distance and weight from the user session, and temperature from the weather config or
        // its fallback.
        if (deviceConfig != null) {
            val unitConfig = TGUnitConfig()
            unitConfig.language = TGLanguage.getLanguage(LanguageStore.getLocale(deviceConfig!!.deviceId))
            unitConfig.distance = UserSession.getUnitType()
            unitConfig.weight = UserSession.getUnitTypeValue()
            // When the weather config has no unit, DeviceUtils.getTemperatureUnit() supplies it. A unit
            // of 0 sends temp 1, and any other value sends 2.
            var weatherUnit = deviceConfig?.weatherConfig?.unit
            if (weatherUnit == null) {
                weatherUnit = DeviceUtils.getTemperatureUnit()
            }
            // For example, a weather unit of 0 gives temp 1, and a unit of 1 gives temp 2.
            unitConfig.temp = if (weatherUnit == 0) 1 else 2
            // A 24-hour system clock gives timeMode 1, and a 12-hour clock gives timeMode 2.
            unitConfig.timeMode = if (!DateUtils.is24HourFormat(context)) 2 else 1
            bleClient.commandBuilder.setUnit(unitConfig)
                .execute(object : TGCallback<Void?> {
                    override fun onSuccess(aVoid: Void?) {
                        syncTime()
                    }
                    override fun onFailure(throwable: Throwable) {
                        Logger.d(throwable)
                        syncTime()
                    }
                })
        } else {
            syncTime()
        }
    }

    // 同步时间
    private fun syncTime() {
        // The next step runs whether or not the device accepted the time.
        bleClient.commandBuilder.syncTime().execute(object : TGCallback<Void?> {
            override fun onSuccess(v: Void?) {
                syncProfile()
            }

            override fun onFailure(t: Throwable) {
                Logger.d(t)
                syncProfile()
            }
        })
    }

    // 设置个人信息
    private fun syncProfile() {
        // Height, weight, gender and birthday are all taken from the current user session at the
        // moment of the call.
        val tgProfile = TGProfile()
        tgProfile.height = UserSession.getHeight()
        tgProfile.weight = UserSession.getWeight()
        tgProfile.gender = UserSession.getGenderCode()
        tgProfile.birthday = UserSession.getBirthdayDate()
        bleClient.commandBuilder.setProfile(tgProfile)
            .execute(object : TGCallback<Void?> {
                override fun onSuccess(aVoid: Void?) {
                    syncTarget()
                }
                override fun onFailure(throwable: Throwable) {
                    Logger.d(throwable)
                    syncTarget()
                }
            })
    }

    // 设置目标
    private fun syncTarget() {
        // When the login result or its goal is missing, the defaults are 8000 steps and 2000
        // calories. The steps goal is truncated by toInt.
        val targetSteps = UserSession.getLoginResult()?.steps_goal?.toInt() ?: 8000
        val targetCalories = UserSession.getLoginResult()?.calories ?: 2000
        // Only the first and fourth arguments carry user values. The others are always sent as 0.
        bleClient.commandBuilder.setTarget(targetSteps, 0, 0, targetCalories, 0)
            .execute(object : TGCallback<Void?> {
                override fun onSuccess(aVoid: Void?) {
                    syncSedentary()
                }
                override fun onFailure(throwable: Throwable) {
                    Logger.d(throwable)
                    syncSedentary()
                }
            })
    }

    // 久坐提醒
    private fun syncSedentary(){
        // When remindSedentary is null, a default TGSedentaryConfig is still sent.
        if (deviceConfig != null) {
            val config = deviceConfig?.remindSedentary
            val tgSedentary = TGSedentaryConfig()
            if (config != null) {
                // The reminder counts as on only if the flag is 1 and both times are present. If
                // either time is missing, the reminder is sent as off.
                val on: Boolean = config.on == 1 && config.startTime != null && config.endTime != null
                if (on) {
                    // Times must be "H:mm"-style strings. For example, "09:30" gives hour 9 and
                    // minute 30. A string without ":" or with non-digits throws inside this
                    // callback chain.
                    val hs1 = config.startTime!!.split(":")
                    val hs2 = config.endTime!!.split(":")
                    tgSedentary.startHour = hs1[0].toInt()
                    tgSedentary.startMinute = hs1[1].toInt()
                    tgSedentary.stopHour = hs2[0].toInt()
                    tgSedentary.stopMinute = hs2[1].toInt()
                }
                // The interval is fixed at 60 no matter what the config says.
                tgSedentary.interval = 60
                // When the reminder is on, repeat is 0xFF. When it is off, repeat is 0x00 and the
                // start and stop times are left at their defaults.
                tgSedentary.repeat = if (on) 0xFF else 0x00
                // The noon window is independent of the main on flag. It needs noon_on set to 1
                // and both noon times present, and it is parsed in the same "H:mm" way.
                tgSedentary.isNoontimeOnOff = config.noon_start != null && config.noon_end != null && config.noon_on == 1
                if (tgSedentary.isNoontimeOnOff) {
                    val noon1 = config.noon_start!!.split(":")
                    tgSedentary.noontimeStartHour = noon1[0].toInt()
                    tgSedentary.noontimeStartMinute = noon1[1].toInt()
                    val noon2 = config.noon_end!!.split(":")
                    tgSedentary.noontimeStopHour = noon2[0].toInt()
                    tgSedentary.noontimeStopMinute = noon2[1].toInt()
                }
            }
            bleClient.commandBuilder.setSedentary(tgSedentary)
                .execute(object : TGCallback<Void?> {
                    override fun onSuccess(aVoid: Void?) {
                        syncHeartRateMonitoring()
                    }
                    override fun onFailure(throwable: Throwable) {
                        Logger.d(throwable)
                        syncHeartRateMonitoring()
                    }
                })
        } else {
            syncHeartRateMonitoring()
        }
    }

    // 心率监测
    private fun syncHeartRateMonitoring(){
        // When heartRateMonitorConfig is null, a default mode config is still sent.
        if (deviceConfig != null) {
            val config = deviceConfig?.heartRateMonitorConfig
            val tgHeartRateModeConfig = TGHeartRateMonitoringModeConfig()
            if (config != null) {
                tgHeartRateModeConfig.interval = config.interval
                // heart_on equal to 1 selects mode 136, and any other value selects 85.
                tgHeartRateModeConfig.mode = if (config.heart_on == 1) 136 else 85
                // The range is handled separately by syncHeartRateRange, which reads the same
                // heartRateMonitorConfig.
                tgHeartRateModeConfig.setHasRange(false)
            }
            bleClient.commandBuilder.setHeartRateMonitoringMode(tgHeartRateModeConfig)
                .execute(object : TGCallback<Void?> {
                    override fun onSuccess(v: Void?) {
                        syncHeartRateRange()
                    }
                    override fun onFailure(throwable: Throwable) {
                        Logger.d(throwable)
                        syncHeartRateRange()
                    }
                })
        } else {
            syncHeartRateRange()
        }
    }

    // 设置心率超限值
    private fun syncHeartRateRange() {
        // Reads the same heartRateMonitorConfig as the monitoring step, so both steps see one
        // snapshot of deviceConfig.
        if (deviceConfig != null) {
            val config = deviceConfig?.heartRateMonitorConfig
            val tgHeartRateRange = TGHeartRateRangeConfig()
            if (config != null) {
                tgHeartRateRange.maxHr = config.alert_max
                // One alert flag drives both limits, so the max and min alerts are always enabled
                // or disabled together.
                tgHeartRateRange.isEnableMax = config.alert == 1
                tgHeartRateRange.minHr = config.alert_min
                tgHeartRateRange.isEnableMin = config.alert == 1
                // These five thresholds are fixed values, set only when a config exists, and are
                // not taken from the user's settings.
                tgHeartRateRange.range1 = 98
                tgHeartRateRange.range2 = 118
                tgHeartRateRange.range3 = 138
                tgHeartRateRange.range4 = 158
                tgHeartRateRange.range5 = 177
            }
            bleClient.commandBuilder.setHeartRateRange(tgHeartRateRange)
                .execute(object : TGCallback<Void?> {
                    override fun onSuccess(v: Void?) {
                        syncRemindDrinking()
                    }
                    override fun onFailure(throwable: Throwable) {
                        Logger.d(throwable)
                        syncRemindDrinking()
                    }
                })
        } else {
            syncRemindDrinking()
        }
    }

    // 喝水提醒
    private fun syncRemindDrinking() {
        // When remindDrinking is null, a default TGRemindDrinking is still sent.
        if (deviceConfig != null) {
            val config = deviceConfig?.remindDrinking
            val remindDrink = TGRemindDrinking()
            if (config != null) {
                val on: Boolean = config.on == 1 && config.startTime != null && config.endTime != null
                if (on) {
                    // The on check uses startTime and endTime, but the values sent come from the
                    // config's separate hour and minute fields rather than from parsing those
                    // strings.
                    remindDrink.startHour = config.startHour
                    remindDrink.startMinute = config.startMinute
                    remindDrink.stopHour = config.endHour
                    remindDrink.stopMinute = config.endMinute
                }
                // The config interval is narrowed with toInt before being sent.
                remindDrink.interval = config.interval.toInt()
                // The result is 0xFE plus 1 when on, so repeat is 0xFF when on and 0xFE when off.
                var repeat = 0xFE
                repeat += if (on) 1 else 0
                remindDrink.repeat = repeat
                remindDrink.isNoontimeOnOff = config.noon_start != null && config.noon_end != null && config.noon_on == 1
                if (remindDrink.isNoontimeOnOff) {
                    val noon1 = config.noon_start!!.split(":")
                    remindDrink.noontimeStartHour = noon1[0].toInt()
                    remindDrink.noontimeStartMinute = noon1[1].toInt()
                    val noon2 = config.noon_end!!.split(":")
                    remindDrink.noontimeStopHour = noon2[0].toInt()
                    remindDrink.noontimeStopMinute = noon2[1].toInt()
                }
            }
            bleClient.commandBuilder.setRemindDrinking(remindDrink)
                .execute(object : TGCallback<Void?> {
                    override fun onSuccess(v: Void?) {
                        syncRaiseWrist()
                    }
                    override fun onFailure(throwable: Throwable) {
                        Logger.d(throwable)
                        syncRaiseWrist()
                    }
                })
        } else {
            syncRaiseWrist()
        }
    }

    // 亮屏设置
    private fun syncRaiseWrist(){
        // When the client reports this function id, the raise-wrist command is not sent and the
        // sync completes at once.
        if (bleClient.hasFunction(34017025)) {
            notifyCompleted()
            return
        }
        if (deviceConfig != null) {
            val config = deviceConfig?.raiseWristConfig
            val tgRaiseWrist = TGRaiseWristConfig()
            if (config != null) {
                tgRaiseWrist.isOn = config.on == 1
                // The time range is sent only when both times are non-empty. isOn follows the on
                // flag alone, so the feature can be on with no range.
                val on: Boolean = !config.startTime.isNullOrEmpty() && !config.endTime.isNullOrEmpty()
                if (on) {
                    tgRaiseWrist.setHasRange(true)
                    tgRaiseWrist.startHour = config.startHour
                    tgRaiseWrist.startMinute = config.startMinute
                    tgRaiseWrist.stopHour = config.endHour
                    tgRaiseWrist.stopMinute = config.endMinute
                } else {
                    tgRaiseWrist.setHasRange(false)
                }
            }
            bleClient.commandBuilder.setRaiseWrist(tgRaiseWrist)
                .execute(object : TGCallback<Void?> {
                    override fun onSuccess(v: Void?) {
                        notifyCompleted()
                    }
                    override fun onFailure(throwable: Throwable) {
                        Logger.d(throwable)
                        // This is the only settings step whose failure ends the sync with an error
                        // (code 3) instead of continuing.
                        notifyError(3, "completed");
                    }
                })
        } else {
            notifyCompleted()
        }
    }


    /**
     * Can be set or replaced at any time, including between syncs. Passing null silences all
     * events.
     */
    fun setListener(listener: SyncListener?) {
        this.listener = listener
    }

    /**
     * The flag is set before onStart runs, so a listener that calls startSync from onStart is
     * ignored.
     */
    private fun notifyStart() {
        Logger.d("TGSyncSettingsHelper notifyStart 1")
        synchronized(lock) { syncing = true }
        Logger.d("TGSyncSettingsHelper notifyStart 2")
        listener?.onStart()
    }

    /**
     * Called only from fetchDeviceInfo within this class.
     */
    fun notifyProgress(progress: Int) {
        listener?.onProgress(progress)
    }

    /**
     * Ends the chain. Clearing the flag before onCompleted lets the listener start a new sync from
     * inside that callback.
     */
    fun notifyCompleted() {
        Logger.d("TGSyncSettingsHelper notifyCompleted 1")
        synchronized(lock) { syncing = false }
        Logger.d("TGSyncSettingsHelper notifyCompleted 2")
        listener?.onCompleted()
    }

    /**
     * Also ends the chain. The flag is cleared before onError, so a retry from the listener is
     * accepted.
     */
    fun notifyError(errorCode: Int, errorMsg: String) {
        Logger.d("TGSyncSettingsHelper notifyError 1")
        synchronized(lock) { syncing = false }
        Logger.d("TGSyncSettingsHelper notifyError 2")
        listener?.onError(errorCode, errorMsg)
    }

    /**
     * The flag is read without taking the lock.
     */
    fun isSyncing(): Boolean {
        return syncing
    }

    /**
     * Gives callers the same client this helper sends its commands through.
     */
    fun getBleClient(): TGBleClient {
        return bleClient
    }
}
