/*
 * Holds the in-memory state of the current Bluetooth device as a singleton and publishes it
 * through LiveData. One mutable DeviceNameInfo is changed in place by updateDevice,
 * setConnectionState and reset, then posted, so observers receive the live object rather than a
 * snapshot. initDeviceState fills the state on the IO dispatcher from the database row for the
 * user and device. When that row is missing, it restores the state from the local cache and writes
 * the cache into the database. createBond and removeBond look the device up by address on the
 * default adapter.
 */
package com.valrevo.device

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import androidx.lifecycle.MutableLiveData
import api.AppApi
import app.chart.DeviceUtils
import app.data.provider.DataProvider
import device.DeviceCache
import app.device.DeviceNameInfo
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.bean.GlobalConfig
import com.valrevo.mvvm.base.BaseModel
import java.lang.reflect.Method
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * 当前设备状态交互类
 */
@Singleton
class DeviceStateModel @Inject constructor(val app: Application, dataRepository: DataProvider) :
    BaseModel(dataRepository) {

    /** 产品码 */
    var productCode: String? = null

    /** SDK类型 */
    var sdkType: String? = null

    /** 设备硬件类型 */
    var deviceType: String? = null

    /** 设备图片地址 */
    var imgUrl: String? = null

    /** 全局配置 */
    var globalConfig: GlobalConfig? = null
    /**
     * Lazily created on first access.
     */
    private val service: AppApi by lazy { getService(AppApi::class.java) }
    /**
     * Lazily resolved, so the database is first opened inside initDeviceState on the IO
     * dispatcher.
     */
    private val deviceDao: DeviceDao by lazy { getDatabase(AppDatabase::class.java).getDeviceDao() }
    var deviceState: DeviceNameInfo = DeviceNameInfo()
    /**
     * postValue hands the value to the main thread, so several quick posts may reach observers as
     * one update.
     */
    val stateLiveData = MutableLiveData<DeviceNameInfo>()
    /**
     * Returns the same instance as stateLiveData.
     */
    val liveData: MutableLiveData<DeviceNameInfo>
        get() = stateLiveData

    val deviceId: Long
        get() = deviceState.deviceId

    val address: String?
        get() = deviceState.address

    /** 获取当前设备名称，没有则使用蓝牙地址 */
    val displayName: String?
        get() = deviceState.name ?: address

    val isBonded: Boolean
        get() = deviceState.isBonded

    val isConnected: Boolean
        get() = deviceState.state == BluetoothProfile.STATE_CONNECTED

    /** 更新设备信息 */
    fun updateDevice(
        deviceId: Long,
        name: String?,
        address: String,
        hardware: String?,
        isBonded: Boolean
    ) {
        // Mutates the shared instance instead of replacing it, so anyone holding deviceState sees
        // the change before the post arrives.
        deviceState.deviceId = deviceId
        deviceState.name = name
        deviceState.address = address
        // The hardware type is kept on the model, not inside deviceState.
        this.deviceType = hardware
        deviceState.isBonded = isBonded
        stateLiveData.postValue(deviceState)
    }

    /**
     * For callers that changed deviceState directly and need observers told.
     */
    fun notifyStateChanged() = stateLiveData.postValue(deviceState)

    suspend fun createBond() {
        withContext(Dispatchers.IO) {
            val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
            // Skips the request when the device is already bonded.
            if (device.bondState != BluetoothDevice.BOND_BONDED) device.createBond()
        }
    }

    /** 初始化设备状态 */
    @Suppress("UselessCallOnNotNull")
    suspend fun initDeviceState(userId: Long, deviceId: Long) =
        withContext(Dispatchers.IO) {
            // Everything inside runs on the IO dispatcher.
            val info = deviceDao.getUserDevice(userId, deviceId)
            if (info != null) {
                sdkType = info.sdkType
                deviceType = info.deviceType
                imgUrl = info.imgUrl
                deviceState.deviceId = deviceId
                deviceState.name = info.name
                deviceState.address = info.mac
                // A stored database row is taken to mean the device is already paired.
                deviceState.isBonded = true
                // A null stored config becomes an empty string before it is parsed.
                globalConfig =
                    DeviceUtils.gson.fromJson(info.globalConfig.orEmpty(), GlobalConfig::class.java)
            } else {
                // 数据库中没有则尝试从本地缓存恢复
                val cache = DeviceCache.load(app)
                // The cache is used only when it belongs to the requested device; otherwise it is
                // released.
                if (cache.nameInfo().deviceId == deviceId) {
                    sdkType = cache.sdkType()
                    deviceType = cache.deviceType()
                    imgUrl = cache.imgUrl()
                    // Replaces the instance, so later in-place updates go to the cached object.
                    deviceState = cache.nameInfo()
                    // Writes the cached device into the database, so the next call takes the
                    // database branch.
                    val data = DBDeviceBean(
                        0L,
                        userId,
                        deviceId,
                        cache.nameInfo().name,
                        cache.nameInfo().address,
                        deviceType
                    )
                    data.sdkType = cache.sdkType()
                    data.imgUrl = imgUrl
                    data.config = cache.config()
                    deviceDao.insert(data)
                    // Returns true only on this cache-restore path, and this path skips the post
                    // below.
                    return@withContext true
                } else {
                    cache.release()
                }
            }
            // Reached after the database branch or after a cache mismatch.
            stateLiveData.postValue(deviceState)
            return@withContext false
        }

    /** 设置设备连接状态 */
    fun setConnectionState(state: Int) {
        deviceState.state = state
        stateLiveData.postValue(deviceState)
    }

    /**
     * 删除蓝牙配对（通过反射调用 removeBond）
     */
    fun removeBond(address: String): Boolean {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        try {
            // Looks up the method on the device's runtime class, so a missing method throws and
            // leads to false.
            val removeBond: Method = device.javaClass.getDeclaredMethod("removeBond")
            removeBond.isAccessible = true
            removeBond.invoke(device)
            // True means the call did not throw, not that unpairing has finished.
            return true
        } catch (e: Exception) {
            Logger.d(e)
        }
        return false
    }

    fun reset() {
        productCode = null
        sdkType = null
        deviceType = null
        imgUrl = null
        globalConfig = null
        // Clears the same instance that observers already hold.
        deviceState.clear()
        stateLiveData.postValue(deviceState)
    }

    companion object
}
