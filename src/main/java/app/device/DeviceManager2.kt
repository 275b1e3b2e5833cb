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
import kotlin.jvm.functions.Function1
import java.io.IOException
import java.util.Date
import java.util.Locale

/**
 * Watch-face callbacks come from WatchFaceListener with empty default bodies, so implementers
 * override only the ones they need.
 */
interface DeviceManager2 : WatchFaceListener {
    fun refresh(isRefreshing: Boolean)

    /**
     * 初始化设备。
     */
    fun initialize()

    fun queryDeviceInfo(callback: Function1<Boolean, Unit>)

    fun querySwitch(callback: Function1<Boolean, Unit>)


    /**
     * 设置启用状态
     */
    fun setSwitchState(switchType: Int, callback: Function1<Boolean, Unit>)

    /**
     * 连接到设备。
     *
     */
    fun connect(deviceInfoBootTime: String)

    /**
     * 断开与设备的连接。
     */
    fun disconnect()


    /**
     * 开启配对
     */
    fun startPairing()

    fun queryDeviceVersion(callback: Function1<String, Unit>)

    /**
     * 清除缓存
     */
    fun clearCache()

    /**
     * 查询设备状态，用于设备列表状态显示
     */
    fun queryStatus(callback: Function1<Boolean, Unit>)

    /**
     * 查询电量。
     */
    fun queryBattery(callback: Function1<Int, Unit>)

    fun writeData(cmd: Int, data: ByteArray)

    /**
     * 同步设置
     */
    fun syncSettings()

    /**
     * 重启设备
     */
    fun resetDevice()


    /**
     * 自定义表盘监听
     */
    fun addOnCustomDialListener(customDialListener: CustomDialListener)


    /**
     * 自定义表盘监听
     */
    fun removeOnCustomDialListener(customDialListener: CustomDialListener)


    /**
     * 同步时间
     */
    fun syncTime()

    val capability: Capability

    /**
     * 语言设置
     */
    fun setLanguage(cmd: Int, mainLanguage: Int, locale: Locale)

    /**
     * 时间格式设置
     */
    fun setTimeFormat(format: Int)


    /**
     * 同步位置
     */
    fun syncLocation(location: Location?, format: Int)

    /**
     * 同步天气
     */
    fun syncWeather(isWeatherUnit: Boolean, cityName: String, weatherData: Weather, callback: () -> Unit)

    fun syncDial(dialId: Int, name: String)

    /**
     * 回调
     */
    fun setOnCommandListener(entity: DeviceEntity2?)

    fun sendMessage(mt: String, md: String, packageName: String?)

    /**
     * 闹钟设置
     */
    fun setAlarms2(alarmList: List<AlarmEntity?>?, callback: Function1<Boolean, Unit>?)


    /**
     * 喝水提醒设置
     */
    fun setRemindDrinking2(remindDrinking: RemindDrinking?, callback: Function1<Boolean, Unit>?)

    /**
     * 查询抬腕灭屏开关
     */
    fun queryRaiseWristConfig(callback: ResultCallback<RaiseWristConfig>) {}


    /**
     * 设置生理周期配置
     */
    fun setPhysiologicalCycleConfig(config: PhysiologicalCycleConfig)

    /**
     * 设置心率监测配置
     */
    fun setHeartRateMonitorConfig(config: HeartRateMonitorConfig, callback: Function1<Boolean, Unit>)

    /**
     * Unlike the other setters, this callback takes Boolean?, so null is a possible result that
     * callers must handle.
     */
    fun setInterval(cmd: Int, interval: Int, callback: Function1<Boolean?, Unit>)

    /**
     * 设置久坐提醒配置
     */
    fun setRemindSedentary(config: RemindSedentary, callback: Function1<Boolean, Unit>)

    /**
     * 设置抬腕亮屏配置
     */
    fun setRaiseWristConfig(config: RaiseWristConfig, callback: Function1<Boolean, Unit>)

    /**
     * 设置勿扰模式
     */
    fun setNotDisturbConfig(config: NotDisturbConfig, callback: Function1<Boolean, Unit>)

    /**
     * The start and end values are plain Ints with no unit or range fixed by this signature.
     */
    fun setWeatherNotify(
        cityName: String,
        isAllDay: Boolean,
        startValue: Int,
        endValue: Int,
        callback: Function1<Boolean, Unit>
    )

    /**
     * cmd is nullable, so implementations must handle a missing command.
     */
    fun setDeviceConfig(cmd: Long?, value: DeviceConfig)

    /**
     * Pairs with removeOnSyncSettingsListener. Every add/remove method below follows the same
     * pattern with its own listener type.
     */
    fun addOnSyncSettingsListener(listener: SyncSettingsListener)

    /**
     * 同步设置
     */
    fun removeOnSyncSettingsListener(listener: SyncSettingsListener)

    /**
     * 添加设备绑定监听
     */
    fun addOnBindDeviceListener(listener: DeviceBindListener)

    /**
     * 移除设备绑定监听
     */
    fun removeOnBindDeviceListener(listener: DeviceBindListener)

    fun addOnDeviceEventListener(listener: DeviceEventListener)

    fun removeOnDeviceEventListener(listener: DeviceEventListener)


    fun addOnOtaProcessListener(listener: OtaProcessListener)

    /**
     * 移除更新进度监听
     */
    fun removeOnOtaProcessListener(listener: OtaProcessListener)

    fun addOnReadyListener(listener: DeviceReadyListener)

    /**
     * 移除设备准备就绪监听
     */
    fun removeOnReadyListener(listener: DeviceReadyListener)

    /**
     * 添加设备刷新监听
     */
    fun addOnRefreshListener(listener: RefreshListener)

    /**
     * 移除设备刷新监听
     */
    fun removeOnRefreshListener(listener: RefreshListener)

    /**
     * 添加运动状态监听
     */
    fun addOnSportStatusListener(listener: SportStatusListener)

    /**
     * 移除运动状态监听
     */
    fun removeOnSportStatusListener(listener: SportStatusListener)

    /**
     * 添加同步进度监听
     */
    fun addOnSyncProgressListener(listener: SyncListener)

    /**
     * 移除同步进度监听
     */
    fun removeOnSyncProgressListener(listener: SyncListener)

    /**
     * 添加表盘同步监听
     */
    fun addOnSyncDialProcessListener(listener: SyncDialListener)

    /**
     * 移除表盘同步监听
     */
    fun removeOnSyncDialProcessListener(listener: SyncDialListener)

    /**
     * 来电提醒。
     */
    fun remindCall(phone: String?, name: String?)

    /**
     * 同步通话状态。
     */
    fun syncCallStatus(callType: Int)

    /**
     * 获取设备是否连接。
     */
    val isConnected2: Boolean


    fun queryDeviceCount(cmd: Int, callback: Function1<Int, Unit>)

    fun queryAlarmList(callback: Function1<List<AlarmEntity>, Unit>)

    fun syncHistoryData(cmd: Int, datatype: Int, dateFormat: String, date: Date, callback: Function1<Boolean, Unit>)

    @Throws(IOException::class)
    fun writeFile(path: String)

    /**
     * 开始同步。
     */
    fun startSync()

    fun setAlarmSwitch(alarmType: Int, callback: Function1<Boolean, Unit>)

    /**
     * 表盘设置
     */
    fun setDialImage(filePath: String, bgBitmap: Bitmap) {}

    /**
     * 停止同步。
     */
    fun stopSync()

    /**
     * 取消同步。
     */
    fun cancelSync()

    /**
     * The default body does nothing and never invokes the callback, so callers receive no result
     * unless an implementation overrides this.
     */
    fun setQuickReplies(quickReply: List<QuickReply>, callback: Function1<Boolean, Unit>) {
    }

    fun checkSupport(callback: Function1<Boolean, Unit>)

    /**
     * The default returns false for every function code, so implementations that do not override
     * it report nothing as supported.
     */
    fun hasFunction(function: Int): Boolean {
        return false
    }

    fun setScreenEnabled(enabled: Boolean, callback: Function1<Boolean, Unit>)

    fun setWatchFace(image: ByteArray, activeCount: Int, totalCount: Int, resId: Int, filePath: Bitmap?, data: Bitmap)

    /**
     * Accepts null as well as a listener.
     */
    fun setOnSpo2DataListener(listener: Spo2DataListener?)

    fun isValidPacket(buffer: ByteArray): Boolean
}
