/*
 * Fetches help and guide text for the device screens and hands it to callers through callbacks,
 * and stores the device's display time. Each action runs through DataViewModel's launch with a
 * work block and an error block. Every error block shows a toast, using the server message for
 * ApiException and a generic network error otherwise. The display time is read back from the local
 * config, which setDisplayTime writes.
 */
package com.valrevo.device.moresettings

import android.app.Application
import app.util.showToast
import app.util.showToastResource
import com.renrolin.aqfit.R
import com.valrevo.device.DeviceConfigModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.bean.DisplayTimeBody
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import javax.inject.Inject

class MoreSettingsViewModel @Inject constructor(
    val app: Application,
    val model: MoreSettingsModel,
    val deviceStateModel: DeviceStateModel,
    private val deviceConfigModel: DeviceConfigModel,
    private val localConfigModel: LocalConfigModel,
    private val userModel: UserModel,
) : DataViewModel(app, model) {

    /**
     * Reads the local config on every access, so it reflects the last value stored by
     * setDisplayTime.
     */
    val displayTime: Int?
        get() = localConfigModel.getDeviceConfig().displayTime

    val deviceStateInfo
        get() = deviceStateModel.productCode

    /**
     * The callback runs only when the response carries non-null data; null data ends quietly, with
     * no toast.
     */
    fun connectHelp(callback: (String) -> Unit) {
        launch(true, {
            val response = model.connectHelp()
            response.data?.let { callback.invoke(it) }
        }, {
            // ApiException shows its own message, or the network error string when that message is
            // null, and also calls updateState; any other failure only shows the toast.
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                updateState(3, true)
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    fun usedGuide(callback: (String) -> Unit) {
        launch(true, {
            val response = model.usedGuide()
            response.data?.let { callback.invoke(it) }
        }, {
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                updateState(3, true)
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    fun bindHelp(callback: (String) -> Unit) {
        launch(true, {
            // deviceType must be set before this is called, since !! throws on null.
            val response = model.bindHelp(deviceStateModel.deviceType!!)
            response.data?.let { callback.invoke(it) }
        }, {
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                updateState(3, true)
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    fun setDisplayTime(seconds: Int) {
        launch(true, {
            val body = DisplayTimeBody(
                userId = userModel.getUserId(),
                deviceId = deviceStateModel.deviceId
            )
            body.interval = seconds
            // The remote save runs only when the cloud setting flag is on. The local and device
            // updates follow it, so a failing remote call skips both.
            if (userModel.isSettingInfoCloudOn) {
                model.setDisplayTime(body)
            }
            localConfigModel.updateDisplayTime(body.interval)
            deviceConfigModel.setDisplayTime(body)
        }, {
            // Unlike the help lookups, this error path does not call updateState.
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }
}
