/*
 * Drives the device-management screen: it picks, connects, switches and unbinds a user's
 * watch-type devices and reports results through LiveData and callbacks. Server and database work
 * goes through ManageModel, BindModel and UserModel. Connection state lives in DeviceStateModel,
 * and radio calls go to the DeviceManager singleton. Most public methods run inside launch blocks
 * whose error lambdas log and often toast, so a failure usually ends in a message, not a crash.
 * The device id is shared across UserSession, UserModel and cachedDeviceId. handleDevice must fill
 * DeviceStateModel before connectDevice reads it.
 */
package com.valrevo.device.manage

import android.app.Application
import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.device.DeviceNameInfo
import app.usersession.UserSession
import app.util.showToast
import app.util.showToastResource
import com.renrolin.aqfit.R
import com.valrevo.bind.bind.BindModel
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.bean.DeviceInfo
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.user.UserModel
import javax.inject.Inject
import logging.Logger

class ManageViewModel @Inject constructor(
    val app: Application,
    val manageModel: ManageModel,
    val userModel: UserModel,
    val deviceModel: DeviceModel,
    val deviceStateModel: DeviceStateModel,
    private val localConfigModel: LocalConfigModel,
    private val bindModel: BindModel,
) : DataViewModel(app, manageModel) {

    /**
     * Holds UserSession.deviceId between cacheDeviceId and restoreCacheDevice; 0 means nothing is
     * cached.
     */
    private var cachedDeviceId: Long = 0

    val userIdLiveData: MutableLiveData<Long>
        get() = userModel.deviceIdLiveData

    /**
     * Posted once per server refresh in initUserDevices with every returned device id, or an empty
     * list when the user has none.
     */
    val deviceIdsEvent = SingleLiveEvent<List<Long>>()

    val deviceListLiveData: MutableLiveData<List<DBDeviceBean>>
        get() = manageModel.devicesLiveData

    val deviceStateLiveData: LiveData<DeviceNameInfo>
        get() = deviceStateModel.liveData

    val deviceIdEvent: SingleLiveEvent<Long>
        get() = manageModel.deviceIdEvent

    /**
     * Posts 0 so that deviceIdEvent observers also see that no device is cached.
     */
    fun resetCachedDeviceId() {
        cachedDeviceId = 0
        manageModel.deviceIdEvent.postValue(cachedDeviceId)
    }

    fun closeDeviceService() {
        launch(showLoading = false) {
            val deviceManager = DeviceManager.getInstance(app)
            deviceManager.disconnectDevice(null)
        }
    }

    /**
     * Asks the adapter to turn on but does not wait for it. deviceType and sdkType are unwrapped
     * with !!, so callers must fill DeviceStateModel first, as handleDevice does with sdkType just
     * before calling.
     */
    fun connectDevice(address: String) {
        if (!isBluetoothEnabled()) {
            enableBluetooth()
        }

        val deviceType = deviceStateModel.deviceType
        val sdkType = deviceStateModel.sdkType
        val deviceManager = DeviceManager.getInstance(app)
        deviceManager.connectDevice(
            address, deviceType!!, sdkType!!
        )
    }

    /**
     * Prefers the entry whose current_user_id equals this user; otherwise it takes the first
     * entry. The chosen id is then looked up in the local database, so the result is null when
     * initDeviceSdk has not stored that device.
     */
    private suspend fun selectDeviceFromList(devices: List<DeviceInfo>?): DBDeviceBean? {
        if (devices.isNullOrEmpty()) return null
        // Prefer the device currently used by this user, else the first one
        val deviceInfo = devices.firstOrNull { it.current_user_id == userModel.getUserId() }
            ?: devices.firstOrNull()
        if (deviceInfo == null) return null
        return manageModel.getUserDevice(userModel.getUserId(), deviceInfo.id)
    }

    /**
     * Used for visitors, who have no server list; whatever row ManageModel returns first wins.
     */
    private suspend fun getLastConnectedDeviceFromLocal(): DBDeviceBean? {
        return manageModel.getUserDevicesFromLocal(userModel.getUserId())
            ?.firstOrNull()
    }

    /**
     * Runs in its own coroutine, so callers return before the connection starts. Order matters:
     * the device id and state are set up, then sdkType, imgUrl and the device record are written,
     * and only then is connectDevice called. A null mac throws, and the error lambda only logs it.
     */
    private fun handleDevice(device: DBDeviceBean) {
        launch(showLoading = false, block = {
            userModel.setDeviceId(device.deviceId)
            // 初始化设备状态
            deviceStateModel.initDeviceState(
                UserSession.getUserId(), device.deviceId
            )
            var deviceType = device.deviceType
            if (deviceType.equals("TE Watch", ignoreCase = true)) {
                // The type is compared ignoring case, so "te watch" and "TE Watch" both become
                // "TE_Watch"; any other value passes through unchanged.
                deviceType = "TE_Watch"
            }
            deviceStateModel.sdkType = device.sdkType
            deviceStateModel.imgUrl = device.imgUrl
            deviceStateModel.updateDevice(
                deviceId = device.deviceId,
                name = device.name,
                address = device.mac!!,
                hardware = deviceType,
                isBonded = true
            )
            connectDevice(device.mac!!)
        }, error = {
            Logger.e(it)
        })
    }

    /**
     * Reconnects to the address already held in DeviceStateModel only when a positive device id
     * and an sdkType are both present; otherwise it clears all device state.
     */
    private fun reconnectLastDevice() {
        val deviceId = userModel.deviceId
        Logger.d("deviceId=%d, sdkType=%s", deviceId, deviceStateModel.sdkType)
        if (deviceId > 0 && deviceStateModel.sdkType != null) {
            connectDevice(deviceStateModel.address!!)
        } else {
            resetDeviceState()
        }
    }

    /**
     * With no positive session device id, it does a full server load. Otherwise it refreshes the
     * list when initDeviceState returns true, then loads that single device.
     */
    fun initDevice() {
        launch(showLoading = false, block = {
            val deviceId = UserSession.deviceId
            if (deviceId <= 0) {
                initUserDevices()
                return@launch
            }

            if (deviceStateModel.initDeviceState(UserSession.getUserId(), deviceId)) {
                // 需要重新刷新下设备列表
                manageModel.refreshDeviceList(UserSession.getUserId())
            }
            initUserDevice(deviceId)
        }, error = {
            Logger.e(it)
        })
    }

    /**
     * The type and the returned sdkType are both unwrapped with !!. Inside initUserDevices' loop,
     * a failure here stops the remaining devices and skips the pruning and selection steps.
     */
    private suspend fun initDeviceSdk(userId: Long, device: DeviceInfo) {
        val resp = manageModel.getDeviceSdk(device.type!!)
        val sdkType = resp.data?.sdkType!!
        val imgUrl = resp.data?.imgUrl
        manageModel.saveUserDevice(userId, device, sdkType, imgUrl ?: "")
    }

    /**
     * userId is read before launching, so the lookup uses the user current at call time.
     */
    fun initUserDevice(deviceId: Long) {
        val userId = userModel.getUserId()
        launch(showLoading = false, block = {
            val device = manageModel.getUserDevice(userId, deviceId)
            if (device == null) {
                reconnectLastDevice()
            } else {
                // 更新设备全局配置
                updateDeviceGlobalConfig(device)
                handleDevice(device)
            }
        }, error = {
            Logger.e(it)
            if (it is ApiException && (it.errorCode == 4301 || it.errorCode == 4300)) {
                initUserDevices()
            } else {
                reconnectLastDevice()
            }
        })
    }

    /**
     * Non-visitors: each server device is saved with its SDK info, local rows not in the returned
     * ids are deleted (all rows when none came back), the ids are posted, and one device is
     * chosen. Visitors use the first local device. A null choice resets the device state.
     */
    fun initUserDevices() {
        launch(showLoading = false, block = {
            val device = if (!userModel.isVisitor) {
                val resp = manageModel.getUserDevicesFromServer(userModel.getUserId())
                val deviceIds = arrayListOf<Long>()
                resp.data?.forEach {
                    deviceIds.add(it.id)
                    initDeviceSdk(userModel.getUserId(), it)
                }
                if (deviceIds.isNotEmpty()) {
                    manageModel.deleteDevicesNotIn(userModel.getUserId(), deviceIds)
                } else {
                    manageModel.deleteUserDevices(userModel.getUserId())
                }
                deviceIdsEvent.postValue(deviceIds)
                selectDeviceFromList(resp.data)
            } else {
                getLastConnectedDeviceFromLocal()
            }
            if (device == null) {
                resetDeviceState()
            } else {
                // 更新设备全局配置
                updateDeviceGlobalConfig(device)
                handleDevice(device)
            }
        }, error = {
            Logger.e(it)
            if (it is ApiException) {
                val errorMsg =
                    it.message ?: app.getString(R.string.toast_network_error)
                app.showToast(errorMsg)
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    /**
     * STATE_TURNING_ON counts as enabled, so enable() is not requested again while the radio is
     * starting.
     */
    private fun isBluetoothEnabled(): Boolean {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val state = adapter.state
        return state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_TURNING_ON
    }

    /**
     * Shows loading and reports through statusLiveData: 1 after the local list replaces the cache,
     * 2 on any error.
     */
    fun loadDeviceList() {
        launch(showLoading = true, block = {
            val devices = manageModel.getUserDevicesFromLocal(userModel.getUserId())
            manageModel.replaceCachedDevices(devices)
            statusLiveData().value = 1
        }, error = {
            Logger.e(it)
            statusLiveData().value = 2
        })
    }

    private fun enableBluetooth() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        adapter.enable()
    }

    /**
     * The callback gets true both when the service was opened and when it was already connected,
     * and false only on an exception.
     */
    fun openDeviceService(callback: (Boolean) -> Unit) {
        launch(showLoading = false, block = {
            if (!deviceModel.isConnected()) {
                deviceModel.openService()
            }
            callback(true)
        }, error = {
            callback(false)
        })
    }

    /**
     * The server switch is skipped for visitors. The old connection is dropped and the state set
     * to 0 before the new device is handled. Reconnection happens only when the device still
     * exists locally. The cached list is posted last so the list screen redraws either way.
     */
    private suspend fun performSwitchDevice(device: DBDeviceBean) {
        if (!userModel.isVisitor) {
            manageModel.switchDevice(userModel.getUserId(), device.deviceId)
        }
        val deviceManager = DeviceManager.getInstance(app)
        deviceManager.disconnect()
        deviceStateModel.deviceState.setState(0)
        val connectedDevice = manageModel.getUserDevice(userModel.getUserId(), device.deviceId)
        if (connectedDevice != null) {
            updateDeviceGlobalConfig(device)
            handleDevice(device)
        }
        manageModel.devicesLiveData.postValue(manageModel.cachedDevices)
    }

    fun isDeviceConnected(address: String): Boolean {
        return deviceStateModel.removeBond(address)
    }

    /**
     * Clears the connection state, the stored device id and the local config together, leaving no
     * half-selected device.
     */
    fun resetDeviceState() {
        deviceStateModel.reset()
        userModel.setDeviceId(0L)
        localConfigModel.resetConfig()
    }

    /**
     * For example, after cacheDeviceId stored 12: if row 12 still exists, the session id goes back
     * to 12, 12 is posted and the callback gets true. If the row is gone, the state is reset and
     * the callback gets false. With nothing cached, the state is reset and the callback still gets
     * true.
     */
    fun restoreCacheDevice(callback: (Boolean) -> Unit) {
        launch(showLoading = false, block = {
            if (cachedDeviceId <= 0) {
                resetDeviceState()
                callback(true)
                return@launch
            }
            val device = manageModel.getUserDevice(userModel.getUserId(), cachedDeviceId)
            if (device != null) {
                UserSession.deviceId = cachedDeviceId
                manageModel.deviceIdEvent.postValue(cachedDeviceId)
                callback(true)
            } else {
                resetDeviceState()
                callback(false)
            }
        }, error = {
            Logger.e(it)
            callback(false)
        })
    }

    /**
     * Clearing the session id makes a later initDevice take the full initUserDevices path until
     * restoreCacheDevice puts the id back.
     */
    fun cacheDeviceId() {
        cachedDeviceId = UserSession.deviceId
        UserSession.deviceId = 0L
    }

    /**
     * Non-positive ids and ids with no local row are ignored without any message.
     */
    fun switchDeviceById(deviceId: Long) {
        launch(showLoading = false, block = {
            if (deviceId <= 0) return@launch
            val device = manageModel.getUserDevice(userModel.getUserId(), deviceId)
            if (device != null) {
                performSwitchDevice(device)
            }
        }, error = {
            Logger.e(it)
        })
    }

    /**
     * The callback reports the switch itself. handleDevice connects in a separate coroutine, so a
     * connection failure after this point is not reported here.
     */
    fun switchDeviceWithCallback(
        device: DBDeviceBean, callback: (success: Boolean) -> Unit
    ) {
        launch(showLoading = true, block = {
            performSwitchDevice(device)
            callback(true)
        }, error = {
            Logger.e(it)
            callback(false)
            if (it is ApiException) {
                val errorMsg =
                    it.message ?: app.getString(R.string.toast_network_error)
                app.showToast(errorMsg)
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    /**
     * The local row is read before unbinding because unbindDeviceById deletes it, and its mac is
     * what the callback receives. The result of unbindDevice is only logged.
     */
    fun unbindCurrentDevice(callback: ((Boolean, String) -> Unit)?) {
        launch(showLoading = true, block = {
            val userId = userModel.getUserId()
            val deviceId = userModel.deviceId
            val dbDevice = manageModel.getUserDevice(userId, deviceId)
            val result = deviceModel.unbindDevice()
            Logger.d("设备解绑：%s", result)
            unbindDeviceById(userModel.deviceId, true)
            callback?.invoke(true, dbDevice?.mac ?: "")
        }, error = {
            Logger.e(it)
            if (it is ApiException) {
                val errorMsg =
                    it.message ?: app.getString(R.string.toast_network_error)
                app.showToast(errorMsg)
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    /**
     * Removes the server binding (not for visitors) and the local row. A non-current device, or a
     * current one with nothing left, only reposts the list, and the latter also resets the state.
     * For example, unbinding the active device with two others cached switches to
     * cachedDevices[0].
     */
    private suspend fun unbindDeviceById(deviceId: Long, isCurrent: Boolean) {
        if (!userModel.isVisitor) {
            bindModel.unbind(userModel.getUserId(), deviceId)
        }
        manageModel.deleteUserDevice(userModel.getUserId(), deviceId)
        if (!isCurrent || manageModel.cachedDevices.isEmpty()) {
            if (isCurrent) {
                manageModel.devicesLiveData.postValue(manageModel.cachedDevices)
                if (manageModel.cachedDevices.isEmpty()) {
                    resetDeviceState()
                }
            } else {
                manageModel.devicesLiveData.postValue(manageModel.cachedDevices)
            }
            return
        }
        // The current device was unbound: switch to the first remaining one
        performSwitchDevice(manageModel.cachedDevices[0])
    }

    /**
     * Always passes isCurrent = false, so only the list is refreshed; no switch or reset follows.
     */
    fun unbindDevice(device: DBDeviceBean, callback: ((Boolean, String) -> Unit)?) {
        launch(showLoading = true, block = {
            unbindDeviceById(device.deviceId, false)
            callback?.invoke(true, device.mac ?: "")
        }, error = {
            Logger.e(it)
            if (it is ApiException) {
                val errorMsg =
                    it.message ?: app.getString(R.string.toast_network_error)
                app.showToast(errorMsg)
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    /**
     * A null device type is looked up as "", and a missing configTxt is stored as "".
     */
    private suspend fun updateDeviceGlobalConfig(device: DBDeviceBean) {
        val deviceType = device.deviceType ?: ""

        val resp = manageModel.getDeviceGlobalConfig(deviceType)
        manageModel.updateDeviceGlobalConfig(
            device.userId,
            device.deviceId,
            resp.data?.configTxt ?: ""
        )
    }
}
