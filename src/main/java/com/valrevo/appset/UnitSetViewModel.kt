/*
 * Changes the user's general unit and temperature unit. When cloud syncing of settings is off, the
 * general unit is updated only through the user model. When it is on, both units go to the server
 * first. Both paths then call cancelSync on the device manager and show a success toast. Failures
 * show the server's message or a generic network-error toast.
 */
package com.valrevo.appset

import android.app.Application
import app.chart.isMagicDevice
import app.util.showToast
import app.util.showToastResource
import com.renrolin.aqfit.R
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.weather.WeatherService
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import javax.inject.Inject

class UnitSetViewModel @Inject constructor(val app: Application, val model: UserModel, val localConfigModel: LocalConfigModel) : DataViewModel(app, model) {

    fun setUnit(unit: Int) {
        launch(true, {
            // With cloud settings off, only the local update runs and no server call is made.
            if (!model.isSettingInfoCloudOn) {
                model.updateUnit(unit)
            } else {
                // The server's returned data is copied back into the user model, so local state
                // matches what the server stored.
                val realData = model.setUnit(unit)
                model.copyUserInfo(realData.data)
            }
            DeviceManager.getInstance(app).cancelSync()
            app.showToastResource(R.string.toast_set_success)
        }, {
            // An ApiException with a null message falls back to the same network-error text used
            // for every other failure.
            if (it is ApiException) app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            else app.showToastResource(R.string.toast_network_error)
        })
    }

    fun setTempUnit(deviceId: Long, unit: Int) {
        launch(true, {
            // The temperature unit is pushed to the server only when cloud settings are on, but it
            // is always written to local config below.
            if (model.isSettingInfoCloudOn) {
                model.setTempUnit(deviceId, unit)
            }
            localConfigModel.updateWeatherUnit(unit)
            DeviceManager.getInstance(app).cancelSync()
            // A weather sync is requested only on devices matching isMagicDevice, after the new
            // unit has been stored locally.
            if (app.isMagicDevice) WeatherService.requestSync(app)
            app.showToastResource(R.string.toast_set_success)
        }, {
            if (it is ApiException) app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            else app.showToastResource(R.string.toast_network_error)
        })
    }

}
