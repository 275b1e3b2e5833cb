/*
 * Keeps one in-memory DeviceConfig for the session's user and device, publishes it through
 * LiveData and stores it as JSON in that device's database record. Each update method changes one
 * field of the shared object and then calls saveConfig, which runs on the IO dispatcher, looks up
 * the record by the config's current userId and deviceId, writes the JSON, posts the object and
 * updates the record. loadDeviceConfig only reads a stored config, and applyDeviceConfig copies it
 * into the shared object. Women-health data is kept apart, in SPUtils under a per-user key.
 */
package com.valrevo.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chart.DeviceUtils
import app.data.provider.DataProvider
import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.device.bean.Capability
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.bean.HeartRateMonitorConfig
import com.valrevo.device.bean.IdBean
import com.valrevo.device.bean.NotDisturbConfig
import com.valrevo.device.bean.RaiseWristConfig
import com.valrevo.device.bean.RemindDrinking
import com.valrevo.device.bean.RemindSedentary
import com.valrevo.device.bean.WeatherConfig
import com.valrevo.device.womanhealth.bean.WomenHealData
import com.valrevo.mvvm.base.BaseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Device setting logic processing class
 */
@Singleton
class LocalConfigModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {
    /**
     * The DAO lookup runs only on first access, and the same DAO is reused after that.
     */
    private val deviceDaoLazy by lazy {
        getDatabase(AppDatabase::class.java).getDeviceDao()
    }
    private val daoFor: DeviceDao
        get() = deviceDaoLazy
    /**
     * This object is never replaced, only its fields change, so anyone holding it through
     * getDeviceConfig or the LiveData sees later edits.
     */
    private val deviceConfig: DeviceConfig = DeviceConfig()

    private var womenHealData: WomenHealData? = null

    fun getWomenHealData(): WomenHealData? {
        return womenHealData
    }

    fun loadWomenHealData() {
        // The key is the prefix plus the current userId, for example userId 42 gives
        // "women_health_42". A missing or empty string leaves womenHealData null.
        womenHealData = SPUtils.getInstance().run {
            val dataJson = getString(SP_WOMEN_HEALTH + deviceConfig.userId)
            if (dataJson == null || dataJson.isEmpty()) {
                return@run null
            }
            return@run DeviceUtils.getGson().fromJson(dataJson, WomenHealData::class.java)
        }
    }

    /**
     * Returns null when no record matches. It does not touch the shared config, so callers pass
     * the result to applyDeviceConfig.
     */
    suspend fun loadDeviceConfig(userId: Long, deviceId: Long): DeviceConfig? {
        return withContext(Dispatchers.IO) {
            daoFor.getUserDevice(userId, deviceId)?.let {
                DeviceUtils.getGson().fromJson(it.config, DeviceConfig::class.java)
            }
        }
    }

    /**
     * This must be declared above the init block, because Kotlin runs initializers in source order
     * and the init block posts to it.
     */
    private val configLiveData = MutableLiveData<DeviceConfig>()

    /**
     * The ids come from UserSession at construction, so saveConfig can find the record before any
     * config is applied.
     */
    init {
        deviceConfig.userId = UserSession.getUserId()
        deviceConfig.deviceId = UserSession.deviceId
        //必须要先init config
        getMutableConfigLiveData().postValue(deviceConfig)
    }


    fun getDeviceConfig() = deviceConfig
    fun getConfigLiveData(): LiveData<DeviceConfig> = configLiveData
    fun getMutableConfigLiveData(): MutableLiveData<DeviceConfig> = configLiveData


    /**
     * 恢复出厂设置
     */
    fun resetConfig() {
        // The ids are zeroed, so a later saveConfig would look up the record for user 0 and device
        // 0. Nothing here is written to the database.
        deviceConfig.userId = 0L
        deviceConfig.deviceId = 0L

        deviceConfig.remindCall = 1
        deviceConfig.remotePicture = 0
        deviceConfig.remindMessage = null
        deviceConfig.remindDrinking = null
        deviceConfig.remindSedentary = null
        deviceConfig.heartRateMonitorConfig = null
        deviceConfig.notDisturbConfig = null
        deviceConfig.raiseWristConfig = null
        deviceConfig.weatherConfig = null
        getMutableConfigLiveData().postValue(deviceConfig)
    }

    /**
     * apply loaded config
     * The values are copied into the same config object instead of replacing it.
     */
    suspend fun applyDeviceConfig(config: DeviceConfig) {
        // Every field is copied, including displayTime and capability. Posting here and again
        // inside saveConfig gives observers the object twice.
        deviceConfig.userId = config.userId
        deviceConfig.deviceId = config.deviceId

        deviceConfig.remindCall = config.remindCall
        deviceConfig.remotePicture = config.remotePicture
        deviceConfig.displayTime = config.displayTime
        deviceConfig.remindMessage = config.remindMessage
        deviceConfig.remindDrinking = config.remindDrinking
        deviceConfig.remindSedentary = config.remindSedentary
        deviceConfig.heartRateMonitorConfig = config.heartRateMonitorConfig
        deviceConfig.notDisturbConfig = config.notDisturbConfig
        deviceConfig.raiseWristConfig = config.raiseWristConfig
        deviceConfig.weatherConfig = config.weatherConfig
        deviceConfig.capability = config.capability

        getMutableConfigLiveData().postValue(deviceConfig)
        saveConfig()
    }

    /**
     * 保存json到数据库
     */
    suspend fun saveConfig(): Any {
        // The whole config is serialized, not only the changed field. With no matching record it
        // logs and yields Unit, so the return value is either the DAO's update result or Unit.
        return withContext(Dispatchers.IO) {
            val config = deviceConfig
            val deviceDBModel = daoFor.getUserDevice(config.userId, config.deviceId)
            if (deviceDBModel != null) {
                deviceDBModel.config = (DeviceUtils.getGson().toJson(config))
                getMutableConfigLiveData().postValue(config)
                daoFor.update(deviceDBModel)
            } else {
                Logger.e("未找到设备")
                Unit
            }
        }
    }

    //设置免打扰

    suspend fun updateNotDisturbConfig(config: NotDisturbConfig) {
        // Each update method follows the same order: mutate the shared object on the caller's
        // thread, then persist. A concurrent update made before the IO lookup is saved in the same
        // JSON.
        deviceConfig.notDisturbConfig = config
        saveConfig()
    }

    //推送通话提醒

    suspend fun updateRemindCall(v: Boolean) {
        // true is stored as 1 and false as 0, matching the integer field.
        deviceConfig.remindCall = if (v) 1 else 0
        saveConfig()
    }

    //推送短信提醒

    suspend fun updateRemindMessage(v: MutableList<IdBean>) {
        // The list is stored by reference, so changing it later also changes the config before the
        // next save.
        deviceConfig.remindMessage = v
        saveConfig()
    }

    // 推送喝水提醒

    suspend fun updateRemindDrinking(v: RemindDrinking) {
        deviceConfig.remindDrinking = v
        saveConfig()
    }

    //推送久坐提醒

    suspend fun updateRemindSedentary(v: RemindSedentary) {
        deviceConfig.remindSedentary = v
        saveConfig()
    }

    //推送远程拍照

    suspend fun updateRemotePicture(v: Boolean) {
        deviceConfig.remotePicture = if (v) 1 else 0
        saveConfig()
    }

    suspend fun updateDisplayTime(v: Int?) {
        // Passing null clears the display time in the saved JSON.
        deviceConfig.displayTime = v
        saveConfig()
    }

    //推送心率监测

    suspend fun updateHeartRateMonitorConfig(v: HeartRateMonitorConfig) {
        deviceConfig.heartRateMonitorConfig = v
        saveConfig()
    }

    //推送 抬腕亮屏
    suspend fun updateRaiseWristConfig(v: RaiseWristConfig) {
        deviceConfig.raiseWristConfig = v
        saveConfig()
    }

    //推送一些设置

    suspend fun updateWeatherConfig(v: WeatherConfig?) {
        // Passing null removes the weather config, and the next unit or city update creates a new
        // one.
        deviceConfig.weatherConfig = v
        saveConfig()
    }

    /**
     * 推送天气单位
     */

    suspend fun updateWeatherUnit(v: Int) {
        // a unit picked before the weather was ever set up starts the weather config
        (deviceConfig.weatherConfig ?: WeatherConfig().also { deviceConfig.weatherConfig = it }).unit = v
        saveConfig()
    }

    fun getWeatherUnit(): Int? {
        // Returns null when no weather config exists yet, not a default unit.
        return getDeviceConfig().weatherConfig?.unit
    }

    /**
     * 更新天气城市
     */

    suspend fun updateWeatherCity(v: String?) {
        (deviceConfig.weatherConfig ?: WeatherConfig().also { deviceConfig.weatherConfig = it }).city = v
        saveConfig()
    }


    /**
     * 更新设备支持的功能
     */
    suspend fun updateCapability(v: Capability?) {
        deviceConfig.capability = v
        saveConfig()
    }

    // Writes name (if given) and version straight to the stored device record
    suspend fun updateDeviceVersion(
        userId: Long,
        deviceId: Long,
        deviceName: String?,
        deviceVersion: String?
    ) {
        withContext(Dispatchers.IO) {
            // With no matching record nothing happens. A null deviceName keeps the stored name,
            // but a null deviceVersion overwrites the version with null.
            daoFor.getUserDevice(userId, deviceId)?.run {
                if (deviceName != null) {
                    name = deviceName
                }
                version = deviceVersion
                daoFor.update(this)
            }
        }
    }

    /**
     * 保存生理期设置
     */
    fun saveWomenHealData(config: WomenHealData) {
        // The key uses deviceConfig.userId at call time, so after resetConfig data goes to
        // "women_health_0".
        womenHealData = config
        SPUtils.getInstance().put(
            SP_WOMEN_HEALTH + deviceConfig.userId,
            DeviceUtils.getGson().toJson(config)
        )
    }

    companion object {
        /**
         * Prefix for the per-user SPUtils key, completed by appending the numeric userId.
         */
        const val SP_WOMEN_HEALTH = "women_health_"
    }

}
