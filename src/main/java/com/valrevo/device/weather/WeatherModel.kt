/*
 * Wraps three AppApi calls for weather: turning coordinates into a city, fetching the weather for
 * coordinates in a given unit, and saving the weather switch configuration. The service is created
 * lazily, and every call switches to Dispatchers.IO, so callers can run these suspend functions
 * from the main thread.
 */
package com.valrevo.device.weather

import api.AppApi
import com.valrevo.device.bean.City
import com.valrevo.device.bean.Weather
import com.valrevo.device.bean.WeatherConfigBody
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import app.data.provider.DataProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeatherModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    /**
     * getService runs once, on the first call to any method below.
     */
    private val service: Lazy<AppApi> = lazy {
        getService(AppApi::class.java)
    }

    suspend fun getCity(lat: String, lng: String): BaseResponse<City?> = withContext(Dispatchers.IO) {
        service.value.getReverseCoding(lat, lng)
    }

    suspend fun getWeather(lat: String, lng: String, unit: Int): BaseResponse<Weather> = withContext(Dispatchers.IO) {
        service.value.getWeather(lat, lng, unit)
    }

    suspend fun setWeatherConfig(body: WeatherConfigBody): BaseResponse<Void> = withContext(Dispatchers.IO) {
        // A null city is sent as an empty string, and the other fields pass through unchanged.
        service.value.configWeatherSwitch(
            body.userId, body.deviceId, body.on, body.city ?: "", body.unit
        )
    }
}
