/*
 * Runs the firmware update (OTA) flow for the connected device. It checks connection and battery,
 * reads the firmware version, asks the server for update info, starts the upgrade through
 * DeviceManager and reports flags back. Progress, completion and errors come back through a
 * listener registered in onCreate and removed in onDestroy, and are posted into LiveData.
 * reportOTAFlag sends the version stored by checkUpdate, so checkUpdate should run first.
 */
package com.valrevo.device.ota

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.device.DeviceEntity2
import app.device.OtaProcessListener
import app.util.showToast
import app.util.showToastResource
import com.renrolin.aqfit.R
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.bean.OtaFileInfo
import com.valrevo.device.bean.OtaInfo
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import javax.inject.Inject
import logging.Logger

class OtaViewModel @Inject constructor(val app: Application, val model: OtaModel, val deviceModel: DeviceModel, private val stateModel: DeviceStateModel, private val deviceStateModel: DeviceStateModel) :
    DataViewModel(app, model) {
    val versionLiveData = MutableLiveData<String>()
    val progressLiveData = MutableLiveData<Int>()
    val successLiveData = MutableLiveData<Boolean>()
    val fileInfoLiveData = MutableLiveData<OtaFileInfo>()

    /**
     * Failures are only logged; if checkUpdate has not stored a version yet, an empty string is
     * sent as the current version.
     */
    fun reportOTAFlag(updatedVersion: String, flag: Int) {
        launch(false, {
            val response = model.reportFlag(
                deviceStateModel.deviceType!!,
                updatedVersion,
                deviceStateModel.address,
                versionLiveData.value ?: "",
                flag
            )
            if (response.isSuccess) {
                Logger.info("上报OTA标识成功, flag=$flag")
            }
        }, { Logger.error(it) })
    }

    fun updateFirmware(path: String, version: String) {
        launch {
            val entity = DeviceEntity2(path)
            entity.version = version
            // The device is marked as needing an update only when the target differs from the
            // version it reports, e.g. target "1.3" vs reported "1.2" gives true and "1.2" vs
            // "1.2" gives false.
            entity.needUpdate = version != deviceModel.getFirmwareVersion()
            DeviceManager.getInstance(app).upgradeFirmware(entity)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Registering here pairs with the removal in onDestroy, so DeviceManager does not keep a
        // listener for a destroyed ViewModel.
        DeviceManager.getInstance(app).addOnOtaProcessListener(otaListener)
    }

    override fun onDestroy() {
        DeviceManager.getInstance(app).removeOnOtaProcessListener(otaListener)
        super.onDestroy()
    }

    /**
     * 检查连接和电量
     */
    fun checkConnectAndEnerge(callback: (Boolean) -> Unit) {
        launch(true, {
            if (!stateModel.isConnected) {
                app.showToastResource(R.string.user_toast_not_connected)
                callback.invoke(false)
                return@launch
            }

            val result = deviceModel.getEnerge()
            // A reading of 30 or more allows the update, so 45 passes and 20 shows the low-battery
            // toast. A negative value is treated as a failed read.
            if (result >= 30) {
                callback.invoke(true)
            } else if (result >= 0) {
                app.showToastResource(R.string.device_ota_energe_low_toast)
                callback.invoke(false)
            } else {
                app.showToastResource(R.string.device_get_energe_failure)
                callback.invoke(false)
            }
        }, {
            app.showToastResource(R.string.device_get_energe_failure)
            callback.invoke(false)
        })
    }

    /**
     * 检查更新
     */
    fun checkUpdate(callback: (OtaInfo?) -> Unit) {
        // State 0 is set before the request starts; every path ends with state 1 on success or
        // state 3 on failure.
        updateState(0)
        launch(false, {
            val version = deviceModel.getFirmwareVersion()
            if (version == null) {
                callback.invoke(null)
                updateState(3, true)
                return@launch
            }
            versionLiveData.postValue(version)

            val response = model.requestUpdateInfo(
                deviceStateModel.deviceType!!,
                version,
                deviceStateModel.address,
                model.needForceUpdate()
            )
            callback.invoke(response.data)
            // productCode follows the server's file version and becomes null when the response has
            // no update data.
            deviceStateModel.productCode = response.data?.fileVersion
            updateState(1, true)
        }, {
            if (it is ApiException) {
                // Error code 4900 clears productCode without a toast; the callback still gets null
                // and the state becomes 3.
                if (it.errorCode == 4900) {
                    deviceStateModel.productCode = null
                } else {
                    app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                }
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
            callback.invoke(null)
            updateState(3, true)
        })
    }

    /**
     * postValue lets the callbacks arrive on any thread and still update the LiveData safely.
     */
    private val otaListener =
        object : OtaProcessListener {
            override fun onProgress(percentage: Int) {
                progressLiveData.postValue(percentage)
            }

            override fun onCompleted() {
                successLiveData.postValue(true)
            }

            override fun onError(error: Throwable) {
                successLiveData.postValue(false)
            }

            override fun onFileProgress(index: Int, total: Int) {
                fileInfoLiveData.postValue(OtaFileInfo(index, total))
            }
        }
}
