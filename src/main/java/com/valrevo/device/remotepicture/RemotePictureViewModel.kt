/*
 * Holds the switch state, derived from the locally stored remotePicture config, and applies user
 * changes to it. A change may save to the server, then updates local config, sends the camera
 * on/off to the device, and creates a bond when the setting is turned on.
 */
package com.valrevo.device.remotepicture

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.util.showToast
import app.util.showToastResource
import com.renrolin.aqfit.R
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.LocalConfigModel
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import javax.inject.Inject

class RemotePictureViewModel @Inject constructor(
        val app: Application,
        val model: RemotePictureModel,
        private val userModel: UserModel,
        private val deviceModel: DeviceModel,
        private val deviceStateModel: DeviceStateModel,
        private val localConfigModel: LocalConfigModel
) : DataViewModel(app, model) {
    val enableState = MediatorLiveData<Boolean>()
    private val remotePictureConfig = localConfigModel.getConfigLiveData().map { it.remotePicture }

    init {
        enableState.addSource(remotePictureConfig) {
            // Only a stored value of 1 means enabled; 0 or any other number, e.g. 2, maps to
            // false.
            enableState.value = when (it) {
                1 -> true
                else -> false
            }
        }
    }

    fun setEnable(enable: Boolean) {
        // The steps run in order in one block, so a failure in save2Server stops the local update,
        // camera call and bond from running.
        launch(showLoading = true, block = {
            val userId = userModel.getUserId()
            val deviceId = deviceStateModel.deviceId

            if (userModel.isSettingInfoCloudOn) {
                model.save2Server(userId, deviceId, enable)
            }
            localConfigModel.updateRemotePicture(enable)
            deviceModel.setCameraOnOff(enable)
            if (enable) {
                // Bonding happens only on enable; turning the setting off does not undo it.
                deviceStateModel.createBond()
            }
        }, error = {
            when (it) {
                is ApiException -> {
                    // The server's message is shown when present; a null message falls back to the
                    // generic network error text.
                    app.showToast(it.message ?: app.getString(
                            R.string.toast_network_error))
                }
                else -> {
                    app.showToastResource(R.string.toast_network_error)
                }
            }
        })
    }
}
