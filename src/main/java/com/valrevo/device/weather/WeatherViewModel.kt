/*
 * Keeps a device's weather-sync switch and city in step with the phone, the stored config and,
 * optionally, the cloud. A toggle enters onSyncToggled, which uses the selected city's coordinates
 * or asks LocationRequester for a fix. A fix or a selected city leads to enableSyncWeather, which
 * resolves the city name, saves the config and pushes fetched weather to DeviceManager. A location
 * error falls back to configWeather, which turns sync on without a city. Both public LiveData
 * follow the locally stored weatherConfig, and failed enable or disable calls roll that stored
 * config back.
 */
package com.valrevo.device.weather

import android.app.Application
import android.location.Location
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.renrolin.aqfit.R
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.bean.WeatherConfigBody
import com.valrevo.device.weather.city.SelectCityModel
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import app.location.LocationRequester
import app.util.showToast
import app.util.showToastResource
import app.chart.DeviceUtils
import javax.inject.Inject

class WeatherViewModel @Inject constructor(
    val app: Application,
    val model: WeatherModel,
    private val userModel: UserModel,
    private val deviceStateModel: DeviceStateModel,
    private val localConfigModel: LocalConfigModel,
    private val selectCityModel: SelectCityModel
) : DataViewModel(app, model) {

    /**
     * Shows the stored config's isOn(), and reads true while no weather config exists yet.
     */
    val syncEnabledLiveData: MediatorLiveData<Boolean> = MediatorLiveData()

    /**
     * Fed from the stored config's city, with an empty string when absent. enableSyncWeather also
     * writes the geocoded city here directly.
     */
    val cityNameLiveData: MediatorLiveData<String> = MediatorLiveData()

    private val locationHelper = LocationRequester(app)

    /**
     * Turns sync on with the stored unit but no city. The cloud write happens only when
     * isSettingInfoCloudOn is set, while the local config and DeviceManager are always updated.
     */
    fun configWeather() {
        launch(true, {
            val userId = userModel.getUserId()
            val deviceId = deviceStateModel.deviceId
            val weatherConfigBody = WeatherConfigBody(userId, deviceId)
            weatherConfigBody.on = 1
            weatherConfigBody.unit = localConfigModel.getWeatherUnit()
            if (userModel.isSettingInfoCloudOn) {
                model.setWeatherConfig(weatherConfigBody)
            }
            localConfigModel.updateWeatherConfig(weatherConfigBody)
            DeviceManager.getInstance(app).setWeatherSyncEnabled(true)
        }, {
            // An ApiException shows its own message, or the generic network text if that message
            // is null. Every other error shows only the generic text.
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this and
     * locationListener must stay above the init block that uses them.
     */
    private val weatherConfigLiveData =
        localConfigModel.getConfigLiveData().map { it.weatherConfig }

    private val locationListener = object : LocationRequester.LocationCallback {
        override fun onLocation(location: Location) {
            // The location fix goes straight into enableSyncWeather, which shows loading again
            // itself.
            showLoading(true)
            onLocationReceived(location)
        }

        override fun onError(errorCode: Int, message: String) {
            hideLoading()
            app.showToastResource(R.string.toast_location_error)
            // With no location, sync is still enabled through configWeather, so the switch does
            // not snap back off.
            configWeather()
        }
    }

    init {
        syncEnabledLiveData.addSource(weatherConfigLiveData) { syncEnabledLiveData.value = it?.isOn() ?: true }
        cityNameLiveData.addSource(weatherConfigLiveData) { cityNameLiveData.value = it?.city ?: "" }
        locationHelper.addOnUpdateListener(locationListener)
    }

    fun disableSyncWeather() {
        val userId = userModel.getUserId()
        val deviceId = deviceStateModel.deviceId
        // Unlike configWeather, a missing stored unit falls back to the phone's temperature unit.
        val unit = localConfigModel.getWeatherUnit() ?: DeviceUtils.getTemperatureUnit()
        val weatherConfigBody = WeatherConfigBody(userId, deviceId)
        weatherConfigBody.on = 0
        weatherConfigBody.unit = unit
        // The current city is kept, so turning sync back on later still has it in the stored
        // config.
        weatherConfigBody.city = cityNameLiveData.value ?: ""
        launch(false, {
            showLoading(true)
            if (userModel.isSettingInfoCloudOn) {
                model.setWeatherConfig(weatherConfigBody)
            }
            localConfigModel.updateWeatherConfig(weatherConfigBody)
            DeviceManager.getInstance(app).setWeatherSyncEnabled(false)
            // Loading is hidden only when the device sync callback fires.
            DeviceManager.getInstance(getApplication()).syncWeather(false) { hideLoading() }
        }, {
            hideLoading()
            // On failure the local config is written back with on = 1, so the switch shows sync as
            // still enabled.
            weatherConfigBody.on = 1
            launch { localConfigModel.updateWeatherConfig(weatherConfigBody) }
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    fun onLocationReceived(location: Location) {
        val latitude = location.latitude
        val longitude = location.longitude
        enableSyncWeather(latitude.toString(), longitude.toString())
    }

    /**
     * 同步开启天气
     */
    fun enableSyncWeather(latitude: String, longitude: String) {
        // The previous on value is captured before any change so the error block can restore it,
        // with 0 when no config is stored.
        val weatherConfig = localConfigModel.getDeviceConfig().weatherConfig
        val originOn = weatherConfig?.on ?: 0
        val userId = userModel.getUserId()
        val deviceId = deviceStateModel.deviceId
        val weatherConfigBody = WeatherConfigBody(userId, deviceId)
        weatherConfigBody.on = 1
        weatherConfigBody.unit = localConfigModel.getWeatherUnit()
        launch(false, {
            showLoading(true)
            val response = model.getCity(latitude, longitude)
            cityNameLiveData.value = response.data?.city
            // The body carries the resolved city, or an empty string when the lookup returned
            // none.
            weatherConfigBody.city = cityNameLiveData.value ?: ""
            if (userModel.isSettingInfoCloudOn) {
                model.setWeatherConfig(weatherConfigBody)
            }
            localConfigModel.updateWeatherConfig(weatherConfigBody)
            DeviceManager.getInstance(app).setWeatherSyncEnabled(true)
            val weatherUnit = localConfigModel.getWeatherUnit() ?: DeviceUtils.getTemperatureUnit()
            // Only devices where isMagicDevice is true get the stored unit, falling back to
            // DeviceUtils.getTemperatureUnit(); every other device requests weather with unit 0.
            var unit = if (DeviceUtils.isMagicDevice(app)) weatherUnit else 0
            val weatherResponse = model.getWeather(latitude, longitude, unit)
            DeviceManager.getInstance(app)
                .syncWeather(true, cityNameLiveData.value ?: "", weatherResponse.data!!) {
                    hideLoading()
                }
        }, {
            hideLoading()
            // Restores the switch state from before the attempt. For example, enabling from off
            // restores 0, so the switch shows off again.
            weatherConfigBody.on = originOn
            launch { localConfigModel.updateWeatherConfig(weatherConfigBody) }
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    fun onSyncToggled(enabled: Boolean) {
        if (enabled) {
            val cityItem = selectCityModel.selectedCity
            if (cityItem != null) {
                enableSyncWeather(cityItem.lat.orEmpty(), cityItem.lon.orEmpty())
            } else if (locationHelper.requestLocation(30)) {
                showLoading(true)
            }
        } else {
            // Cancelling a pending request stops a late fix from re-enabling sync after the user
            // switched it off.
            if (locationHelper.requesting) {
                locationHelper.stopRequest()
            }
            disableSyncWeather()
        }
    }

    override fun onDestroy() {
        // The listener is removed first so that stopping the request cannot deliver a callback
        // into this cleared view model.
        locationHelper.removeOnUpdateListener(locationListener)
        locationHelper.stopRequest()
        super.onDestroy()
    }
}
