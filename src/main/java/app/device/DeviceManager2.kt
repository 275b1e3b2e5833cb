package app.device

import android.graphics.Bitmap
import android.location.Location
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
import com.valrevo.device.quickreply.bean.QuickReply
import device.OtaFirmware
import file.FileCallback
import java.util.Date
import java.util.Locale

/**
 * What DeviceService drives on a watch, whatever its SDK (TG, ZH or MY). Each manager names its
 * own commands; the commands all three have are abstract here, the others are implemented only by
 * the managers that have them (DeviceService calls each manager by its own type).
 * Watch-face callbacks come from WatchFaceListener with empty default bodies, so implementers
 * override only the ones they need.
 */
interface DeviceManager2 : WatchFaceListener {

    /**
     * 添加设备绑定监听
     */
    fun addOnBindDeviceListener(listener: DeviceBindListener)

    /**
     * 自定义表盘监听
     */
    fun addOnCustomDialListener(listener: CustomDialListener)

    fun addOnDeviceEventListener(listener: DeviceEventListener)

    fun addOnOtaProcessListener(listener: OtaProcessListener)

    fun addOnReadyListener(listener: DeviceReadyListener)

    /**
     * 添加设备刷新监听
     */
    fun addOnRefreshListener(listener: RefreshListener)

    /**
     * 添加运动状态监听
     */
    fun addOnSportStatusListener(listener: SportStatusListener)

    /**
     * 添加表盘同步监听
     */
    fun addOnSyncDialProcessListener(listener: SyncDialListener)

    /**
     * 添加同步进度监听
     */
    fun addOnSyncProgressListener(listener: SyncListener)

    /**
     * Pairs with removeOnSyncSettingsListener. Every add/remove method below follows the same
     * pattern with its own listener type.
     */
    fun addOnSyncSettingsListener(listener: SyncSettingsListener)

    /** Only the MY watches have this command. */
    fun applySetting(value: Int, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("applySetting")
    }

    /** Only the ZH watches have this command. */
    fun bindDevice() {
        throw UnsupportedOperationException("bindDevice")
    }

    /** Only the TG watches have this command. */
    fun cancelBindDevice() {
        throw UnsupportedOperationException("cancelBindDevice")
    }

    /**
     * 取消同步。
     */
    fun startBindSession() {
        throw UnsupportedOperationException("startBindSession")
    }

    /** Only the TG watches have this command. */
    fun checkBindDevice(callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("checkBindDevice")
    }

    /** Only the TG watches have this command. */
    fun checkSupport(id: Int, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("checkSupport")
    }

    /**
     * 清除缓存
     */
    fun clearCache() {
        throw UnsupportedOperationException("clearCache")
    }

    /** Only the ZH watches have this command. */
    fun closeCameraView() {
        throw UnsupportedOperationException("closeCameraView")
    }

    /** Only the MY watches have this command. */
    fun closeConnection() {
        throw UnsupportedOperationException("closeConnection")
    }

    /** Only the ZH watches have this command. */
    fun completeSync() {
        throw UnsupportedOperationException("completeSync")
    }

    /**
     * 连接到设备。
     *
     */
    fun connect(address: String)

    /**
     * 断开与设备的连接。
     */
    fun disconnect()

    /** Only the MY watches have this command. */
    fun findDevice() {
        throw UnsupportedOperationException("findDevice")
    }

    /** Only the MY, ZH watches have this command. */
    fun getAlarms(result: (List<AlarmEntity>) -> Unit) {
        throw UnsupportedOperationException("getAlarms")
    }

    fun getCapability(): Capability

    /** Only the ZH watches have this command. */
    fun getEnerge(callback: (Int) -> Unit) {
        throw UnsupportedOperationException("getEnerge")
    }

    /** Only the MY watches have this command. */
    fun getFirmwareVersion(callback: (String?) -> Unit) {
        throw UnsupportedOperationException("getFirmwareVersion")
    }

    /** Only the MY watches have this command. */
    fun handleResponse(bytes: ByteArray): Boolean {
        throw UnsupportedOperationException("handleResponse")
    }

    /**
     * The default returns false for every function code, so implementations that do not override
     * it report nothing as supported.
     */
    fun hasFunction(function: Int): Boolean {
        return false
    }

    /**
     * 初始化设备。
     */
    fun initialize()

    /** Only the MY watches have this command. */
    fun isSettingsSyncing(): Boolean {
        throw UnsupportedOperationException("isSettingsSyncing")
    }

    /** Only the TG, ZH watches have this command. */
    fun isSyncingSettings(): Boolean {
        throw UnsupportedOperationException("isSyncingSettings")
    }

    /** Only the TG, ZH watches have this command. */
    fun isValidPacket(packet: ByteArray?): Boolean {
        throw UnsupportedOperationException("isValidPacket")
    }

    /** Only the MY watches have this command. */
    fun onDeviceBound() {
        throw UnsupportedOperationException("onDeviceBound")
    }

    /** Only the ZH watches have this command. */
    fun otaUpdate(entity: OtaFirmware) {
        throw UnsupportedOperationException("otaUpdate")
    }

    /** Only the MY watches have this command. */
    fun pushFile(filePath: String) {
        throw UnsupportedOperationException("pushFile")
    }

    /** Only the TG watches have this command. */
    fun queryAlarmList(callback: (List<AlarmEntity>?) -> Unit) {
        throw UnsupportedOperationException("queryAlarmList")
    }

    /**
     * 查询电量。
     */
    fun queryBattery(callback: (Int) -> Unit) {
        throw UnsupportedOperationException("queryBattery")
    }

    /** Only the TG watches have this command. */
    fun applyDial(id: Int, callback: (Int) -> Unit) {
        throw UnsupportedOperationException("applyDial")
    }

    /** Only the MY watches have this command. */
    fun queryDeviceData() {
        throw UnsupportedOperationException("queryDeviceData")
    }

    /** Only the TG, ZH watches have this command. */
    fun enableMusicControl(callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("enableMusicControl")
    }

    /** Only the MY watches have this command. */
    fun queryDeviceState() {
        throw UnsupportedOperationException("queryDeviceState")
    }

    /** Only the ZH watches have this command. */
    fun queryDeviceVersion(callback: (String?) -> Unit) {
        throw UnsupportedOperationException("queryDeviceVersion")
    }

    /** Only the MY watches have this command. */
    fun queryEnabled(callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("queryEnabled")
    }

    /** Only the ZH watches have this command. */
    fun queryOperationResult(operationType: Int, callback: (Int) -> Unit) {
        throw UnsupportedOperationException("queryOperationResult")
    }

    /**
     * 查询抬腕灭屏开关
     */
    fun queryRaiseWristConfig(callback: ResultCallback<RaiseWristConfig>) {
        throw UnsupportedOperationException("queryRaiseWristConfig")
    }

    /**
     * 查询设备状态，用于设备列表状态显示
     */
    fun queryStatus(callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("queryStatus")
    }

    /**
     * 查询设备状态，用于设备列表状态显示
     */
    fun queryStatus(type: Int, callback: (Int) -> Unit) {
        throw UnsupportedOperationException("queryStatus")
    }

    /** Only the MY watches have this command. */
    fun querySupported(callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("querySupported")
    }

    /** Only the TG watches have this command. */
    fun unbind(callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("unbind")
    }

    /** Only the TG watches have this command. */
    fun queryVersion(callback: (String?) -> Unit) {
        throw UnsupportedOperationException("queryVersion")
    }

    fun refresh(showTips: Boolean)

    /** Only the MY, TG, ZH watches have this command. */
    fun release() {
        throw UnsupportedOperationException("release")
    }

    /**
     * 来电提醒。
     */
    fun remindCall(caller: String?, number: String)

    /**
     * 喝水提醒设置
     */
    fun remindDrinking(drinking: RemindDrinking, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("remindDrinking")
    }

    /**
     * 移除设备绑定监听
     */
    fun removeOnBindDeviceListener(listener: DeviceBindListener)

    /**
     * 自定义表盘监听
     */
    fun removeOnCustomDialListener(listener: CustomDialListener)

    fun removeOnDeviceEventListener(listener: DeviceEventListener)

    /**
     * 移除更新进度监听
     */
    fun removeOnOtaProcessListener(listener: OtaProcessListener)

    /**
     * 移除设备准备就绪监听
     */
    fun removeOnReadyListener(listener: DeviceReadyListener)

    /**
     * 移除设备刷新监听
     */
    fun removeOnRefreshListener(listener: RefreshListener)

    /**
     * 移除运动状态监听
     */
    fun removeOnSportStatusListener(listener: SportStatusListener)

    /**
     * 移除表盘同步监听
     */
    fun removeOnSyncDialProcessListener(listener: SyncDialListener)

    /**
     * 移除同步进度监听
     */
    fun removeOnSyncProgressListener(listener: SyncListener)

    /**
     * 同步设置
     */
    fun removeOnSyncSettingsListener(listener: SyncSettingsListener)

    /** Only the MY watches have this command. */
    fun requestRefresh(callback: (Int) -> Unit) {
        throw UnsupportedOperationException("requestRefresh")
    }

    /** Only the ZH watches have this command. */
    fun reset() {
        throw UnsupportedOperationException("reset")
    }

    /** Only the TG watches have this command. */
    fun resetData() {
        throw UnsupportedOperationException("resetData")
    }

    /**
     * 重启设备
     */
    fun disableMusicControl() {
        throw UnsupportedOperationException("disableMusicControl")
    }

    /**
     * 重启设备
     */
    fun resetDevice(callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("resetDevice")
    }

    /** Only the TG watches have this command. */
    fun send382Packet(cmd: Int, sourceData: ByteArray) {
        throw UnsupportedOperationException("send382Packet")
    }

    /** Only the MY watches have this command. */
    fun sendFile(callback: FileCallback) {
        throw UnsupportedOperationException("sendFile")
    }

    /** Only the ZH watches have this command. */
    fun sendGpsInfo(location: Location, gpsAccuracy: Int) {
        throw UnsupportedOperationException("sendGpsInfo")
    }

    /** Only the TG watches have this command. */
    fun sendMessage(packageName: String, name: String, content: String) {
        throw UnsupportedOperationException("sendMessage")
    }

    /** Only the MY watches have this command. */
    fun sendNotification(packageName: String, name: String, content: String) {
        throw UnsupportedOperationException("sendNotification")
    }

    /** Only the TG watches have this command. */
    fun deleteDial(id: Int, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("deleteDial")
    }

    /**
     * 闹钟设置
     */
    fun setAlarms(data: List<AlarmEntity>, result: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setAlarms")
    }

    /** Only the ZH watches have this command. */
    fun setAngle(angle: Int, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setAngle")
    }

    /** Only the TG watches have this command. */
    fun setCameraOnOff(on: Boolean, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setCameraOnOff")
    }

    /** Only the MY watches have this command. */
    fun setCameraSwitch(on: Boolean, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setCameraSwitch")
    }

    /**
     * 表盘设置
     */
    fun setDialImage(filePath: String, bgBitmap: Bitmap) {
        throw UnsupportedOperationException("setDialImage")
    }

    /** Only the MY watches have this command. */
    fun setGoal(steps: Int, calories: Int, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setGoal")
    }

    /** Only the ZH watches have this command. */
    fun setGpsReady(type: Int) {
        throw UnsupportedOperationException("setGpsReady")
    }

    /**
     * 设置心率监测配置
     */
    fun setHeartRateMonitorConfig(config: HeartRateMonitorConfig, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setHeartRateMonitorConfig")
    }

    /** Only the ZH watches have this command. */
    fun setHeartRateMonitoringMode(config: HeartRateMonitorConfig, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setHeartRateMonitoringMode")
    }

    /**
     * 语言设置
     */
    fun setLanguage(distanceUnit: Int, temperatureUnit: Int, locale: Locale) {
        throw UnsupportedOperationException("setLanguage")
    }

    /** Only the MY watches have this command. */
    fun setMusicInfo(musicName: String, isPlaying: Boolean, volume: Int, maxVolume: Int, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setMusicInfo")
    }

    /** Only the MY watches have this command. */
    fun setNotDisturb(config: NotDisturbConfig, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setNotDisturb")
    }

    /**
     * 设置勿扰模式
     */
    fun setNotDisturbConfig(config: NotDisturbConfig, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setNotDisturbConfig")
    }

    /** Only the ZH watches have this command. */
    fun setNotDisturbMode(config: NotDisturbConfig, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setNotDisturbMode")
    }

    /**
     * Accepts null as well as a listener.
     */
    fun setOnSpo2DataListener(listener: Spo2DataListener?)

    /** Only the MY, TG watches have this command. */
    fun setPhysiologicalCycle(config: PhysiologicalCycleConfig) {
        throw UnsupportedOperationException("setPhysiologicalCycle")
    }

    /** Only the ZH watches have this command. */
    fun setPhysiologicalCycleInfo(config: PhysiologicalCycleConfig) {
        throw UnsupportedOperationException("setPhysiologicalCycleInfo")
    }

    /** Only the ZH watches have this command. */
    fun setProfile(height: Int, weight: Int, gender: String, birthday: Date, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setProfile")
    }

    /**
     * The default body does nothing and never invokes the callback, so callers receive no result
     * unless an implementation overrides this.
     */
    fun setQuickReplies(quickReply: List<QuickReply>, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setQuickReplies")
    }

    /** Only the ZH watches have this command. */
    fun setRaiseWrist(config: RaiseWristConfig, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setRaiseWrist")
    }

    /**
     * 设置抬腕亮屏配置
     */
    fun setRaiseWristConfig(config: RaiseWristConfig, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setRaiseWristConfig")
    }

    /**
     * 设置久坐提醒配置
     */
    fun setRemindSedentary(config: RemindSedentary, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setRemindSedentary")
    }

    /** Only the ZH watches have this command. */
    fun setScreenEnabled(enabled: Boolean, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setScreenEnabled")
    }

    /** Only the MY watches have this command. */
    fun setScreenMode(mode: Int) {
        throw UnsupportedOperationException("setScreenMode")
    }

    /** Only the ZH watches have this command. */
    fun setSedentary(sedentary: RemindSedentary, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setSedentary")
    }

    /** Only the MY watches have this command. */
    fun setSwitch(switchId: Int, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setSwitch")
    }

    /**
     * 设置启用状态
     */
    fun setSwitchState(state: Int, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setSwitchState")
    }

    /** Only the TG, ZH watches have this command. */
    fun setTarget(step: Int, calorie: Int, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setTarget")
    }

    /**
     * 时间格式设置
     */
    fun setTimeFormat(timeMode: Int) {
        throw UnsupportedOperationException("setTimeFormat")
    }

    /** Only the MY watches have this command. */
    fun setUserInfo(height: Int, weight: Int, gender: String, birthday: Date, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setUserInfo")
    }

    /** Only the TG watches have this command. */
    fun setUserProfile(height: Int, weight: Int, gender: String, birthday: Date, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("setUserProfile")
    }

    /** Only the TG watches have this command. */
    fun setWatchFace(sourceData: ByteArray, width: Int, height: Int, id: Int, bgBitmap: Bitmap, textBitmap: Bitmap) {
        throw UnsupportedOperationException("setWatchFace")
    }

    /**
     * 开启配对
     */
    fun finishDataSync() {
        throw UnsupportedOperationException("finishDataSync")
    }

    /** Only the MY watches have this command. */
    fun stop() {
        throw UnsupportedOperationException("stop")
    }

    /** Only the ZH watches have this command. */
    fun switchCameraView() {
        throw UnsupportedOperationException("switchCameraView")
    }

    /**
     * 同步通话状态。
     */
    fun syncCallStatus(status: Int)

    fun syncData()

    /** Only the ZH watches have this command. */
    fun syncDial(id: Int, sourceData: ByteArray) {
        throw UnsupportedOperationException("syncDial")
    }

    fun syncDial(id: Int, filePath: String)

    /**
     * 同步位置
     */
    fun syncLocation(location: Location, gpsStatus: Int) {
        throw UnsupportedOperationException("syncLocation")
    }

    /** Only the ZH watches have this command. */
    fun syncMessage(packageName: String, name: String, content: String) {
        throw UnsupportedOperationException("syncMessage")
    }

    /** Only the TG, ZH watches have this command. */
    fun syncMusic(musicName: String, isPlaying: Boolean, maxVolume: Int, volume: Int, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("syncMusic")
    }

    /** Only the MY watches have this command. */
    fun syncPhoto(sourceData: ByteArray, layoutType: Int, width: Int, height: Int, bgBitmap: Bitmap, textBitmap: Bitmap) {
        throw UnsupportedOperationException("syncPhoto")
    }

    /**
     * 同步设置
     */
    fun syncSettings(time: Long?, config: DeviceConfig?)

    /**
     * 同步时间
     */
    fun syncTime(callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("syncTime")
    }

    /** Only the ZH watches have this command. */
    fun syncUnit(measure: Int, temp: Int, locale: Locale) {
        throw UnsupportedOperationException("syncUnit")
    }

    /** Only the ZH watches have this command. */
    fun syncWatchFace(sourceData: ByteArray, imgCode: Int, layoutTextX: Int, layoutTextY: Int, bgBitmap: Bitmap, textBitmap: Bitmap) {
        throw UnsupportedOperationException("syncWatchFace")
    }

    /**
     * 同步天气
     */
    fun syncWeather(autoUpdateWeather: Boolean, cityName: String?, weatherBean: Weather?, callback: () -> Unit)

    /** Only the ZH watches have this command. */
    fun unInit() {
        throw UnsupportedOperationException("unInit")
    }

    /** Only the ZH watches have this command. */
    fun unbindDevice(callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("unbindDevice")
    }

    /** Only the ZH watches have this command. */
    fun updateAGPSFile(filePath: String) {
        throw UnsupportedOperationException("updateAGPSFile")
    }

    /** Only the MY, TG watches have this command. */
    fun upgradeFirmware(entity: DeviceEntity2) {
        throw UnsupportedOperationException("upgradeFirmware")
    }

    /** Only the MY watches have this command. */
    fun writeData(type: Int, sourceData: ByteArray) {
        throw UnsupportedOperationException("writeData")
    }

    /** Only the TG watches have this command. */
    fun writeFile(filePath: String) {
        throw UnsupportedOperationException("writeFile")
    }
}
