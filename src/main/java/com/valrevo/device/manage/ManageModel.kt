/*
 * Keeps a user's device list in three places: rows behind the device DAO, the in-memory
 * cachedDevices list, and devicesLiveData, which posts that list. It also forwards device requests
 * to AppApi. Every suspend method moves to Dispatchers.IO before touching the DAO or the service.
 * Save and delete change cachedDevices, then post it and write the DAO. Only replaceCachedDevices
 * and refreshDeviceList load the whole cache, so the other edits only stay consistent after one of
 * them has run.
 */
package com.valrevo.device.manage

import androidx.lifecycle.MutableLiveData
import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.database.AppDatabase
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.bean.DeviceInfo
import com.valrevo.device.bean.SwitchDeviceBody
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class ManageModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    /**
     * The service and DAO are resolved on first use rather than when the singleton is constructed.
     */
    private val serviceLazy = lazy { getService(AppApi::class.java) }
    private val deviceDaoLazy = lazy { getDatabase(AppDatabase::class.java).getDeviceDao() }
    private val service by serviceLazy
    private val deviceDao by deviceDaoLazy

    val deviceIdEvent = SingleLiveEvent<Long>()
    val devicesLiveData = MutableLiveData<List<DBDeviceBean>>()
    /**
     * The same list object is posted to devicesLiveData every time, so observers hold the list
     * that later calls go on mutating.
     */
    val cachedDevices = ArrayList<DBDeviceBean>()

    /**
     * Null or empty input leaves the cache empty, and the list is posted in either case.
     */
    fun replaceCachedDevices(list: List<DBDeviceBean>?) {
        cachedDevices.clear()
        if (!list.isNullOrEmpty()) {
            cachedDevices.addAll(list)
        }
        devicesLiveData.postValue(cachedDevices)
    }


    suspend fun getUserDevice(userId: Long, deviceId: Long) =
        withContext(Dispatchers.IO) { deviceDao.getUserDevice(userId, deviceId) }


    suspend fun getUserDevicesFromLocal(userId: Long) =
        withContext(Dispatchers.IO) { deviceDao.getUserDevices(userId) }

    suspend fun getLastGuestDeviceId(): Long {
        return withContext(Dispatchers.IO) {
            val lastGuestDevice = deviceDao.getLastGuestDevice()
            // Falls back to 0 when no guest device row exists.
            lastGuestDevice?.deviceId ?: 0
        }
    }

    suspend fun getUserDevicesFromServer(userId: Long) =
        withContext(Dispatchers.IO) { service.getBindDeviceList(userId) }

    // Reloads the cached device list from the local database
    suspend fun refreshDeviceList(userId: Long) {
        withContext(Dispatchers.IO) {
            replaceCachedDevices(getUserDevicesFromLocal(userId))
        }
    }


    suspend fun deleteUserDevice(userId: Long, deviceId: Long) =
        withContext(Dispatchers.IO) {
            // An unknown deviceId leaves the cache as it is, but the list is still posted and
            // deleteDevice still runs.
            val find = cachedDevices.firstOrNull { it.deviceId == deviceId }
            if (find != null) {
                cachedDevices.remove(find)
            }
            devicesLiveData.postValue(cachedDevices)
            deviceDao.deleteDevice(userId, deviceId)
        }


    /**
     * Clears the whole cache before deleting the user's rows, so observers see an empty list at
     * once.
     */
    suspend fun deleteUserDevices(userId: Long) = withContext(Dispatchers.IO) {
        cachedDevices.clear()
        devicesLiveData.postValue(cachedDevices)
        deviceDao.deleteUserDevices(userId)
    }

    suspend fun deleteDevicesNotIn(userId: Long, ids: List<Long>) =
        withContext(Dispatchers.IO) { deviceDao.deleteNotInIds(userId, ids) }

    suspend fun saveUserDevice(
        userId: Long,
        deviceInfo: DeviceInfo,
        sdkType: String,
        deviceImgUrl: String,
        config: String? = null,
    ) {
        withContext(Dispatchers.IO) {
            // An existing row is reused, so only its name is refreshed from deviceInfo and its
            // stored mac and type are kept.
            var device = deviceDao.getUserDevice(userId, deviceInfo.id)
            if (device != null) {
                device.name = deviceInfo.name
                val index = cachedDevices.indexOfFirst { it.deviceId == deviceInfo.id }
                // Replaces the cached entry for this device, or appends it if the cache was never
                // loaded with it.
                if (index >= 0) cachedDevices[index] = device else cachedDevices.add(device)
            } else {
                // The row id 0L marks an unsaved row, which later decides between insert and
                // update.
                device = DBDeviceBean(
                    0L,
                    userId,
                    deviceInfo.id,
                    deviceInfo.name,
                    deviceInfo.mac,
                    deviceInfo.type
                )
                // A newly created row is added to cachedDevices.
                cachedDevices.add(device)
            }
            device.sdkType = sdkType
            device.imgUrl = deviceImgUrl
            // A null config keeps whatever config the row already stores.
            if (config != null) {
                device.config = config
            }

            // For example, a device never saved has id 0 and is inserted, while a row read back
            // with id 7 is updated.
            if (device.id == 0L) {
                deviceDao.insert(device)
            } else {
                deviceDao.update(device)
            }
            devicesLiveData.postValue(cachedDevices)
        }
    }

    suspend fun switchDevice(
        userId: Long,
        deviceId: Long,
    ) = withContext(Dispatchers.IO) { service.connectDevice(SwitchDeviceBody(userId, deviceId)) }


    suspend fun getDeviceSdk(deviceType: String) = withContext(Dispatchers.IO) {
        // The request carries a single parameter map keyed by deviceType.
        val p = HashMap<String, Any>()
        p["deviceType"] = deviceType
        service.getAppDeviceSdk(p)
    }


    suspend fun getDeviceGlobalConfig(deviceType: String) =
        withContext(Dispatchers.IO) {
            val p = HashMap<String, String>()
            p["deviceType"] = deviceType
            service.getGlobalConfig(p)
        }

    suspend fun updateDeviceGlobalConfig(
        userId: Long,
        deviceId: Long,
        configTxt: String,
    ) =
        withContext(Dispatchers.IO) {
            // Only the stored row changes here, not cachedDevices or devicesLiveData, and nothing
            // happens if the row is missing.
            val device = deviceDao.getUserDevice(userId, deviceId)
            if (device != null) {
                device.globalConfig = configTxt
                deviceDao.update(device)
            }
        }
}
