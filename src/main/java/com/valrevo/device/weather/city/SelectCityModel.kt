/*
 * Fetches a reverse-geocoded city and the city list from AppApi on the IO dispatcher, and caches
 * the chosen city and the city list as Gson JSON in SPUtils. Each cache has a setter and a reading
 * property, and the property returns null when the key is empty or its JSON does not parse.
 */
package com.valrevo.device.weather.city

import android.text.TextUtils
import app.data.provider.DataProvider
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.valrevo.device.bean.City
import com.valrevo.device.weather.city.bean.CityItem
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import api.AppApi
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.chart.DeviceUtils

class SelectCityModel @Inject constructor(dataRepository: DataProvider) :
    BaseModel(dataRepository) {
    /**
     * Runs the request on Dispatchers.IO and returns the response unchanged; coordinates are
     * passed as strings.
     */
    suspend fun getCity(lat: String, lng: String): BaseResponse<City?> {
        return withContext(Dispatchers.IO) {
            val reverseGeocode = service.getReverseCoding(lat, lng)
            return@withContext reverseGeocode
        }
    }

    /**
     * A null item deletes the "selected_city" key instead of storing JSON null, so selectedCity
     * then reads back null.
     */
    fun saveSelectedCity(item: CityItem?) {
        if (null != item) {
            val json = DeviceUtils.getGson().toJson(item)
            SPUtils.getInstance().put("selected_city", json)
            return
        }
        SPUtils.getInstance().remove("selected_city")
    }

    val selectedCity: CityItem?
        get() {
            val property = SPUtils.getInstance().getString("selected_city")
            if (TextUtils.isEmpty(property)) return null
            // Corrupt JSON is logged and treated as no selection instead of being thrown.
            try {
                return DeviceUtils.getGson().fromJson(property, CityItem::class.java)
            } catch (e: Exception) {
                Logger.d(e)
            }
            return null
        }

    suspend fun getRemoteCities(): BaseResponse<List<CityItem>> {
        return withContext(Dispatchers.IO) {
            val chinaCities = service.getChinaCitys()
            return@withContext chinaCities
        }
    }

    /**
     * A null list is ignored, leaving any earlier cached list in place, while an empty list is
     * stored.
     */
    fun saveLocalCities(list: List<CityItem>?) {
        if (null != list) {
            val json = DeviceUtils.getGson().toJson(list)
            SPUtils.getInstance().put("local_cities", json)
        }
    }

    val localCities: List<CityItem>?
        get() {
            val property = SPUtils.getInstance().getString("local_cities")
            if (TextUtils.isEmpty(property)) return null
            try {
                // The TypeToken keeps the element type, so Gson builds CityItem objects instead of
                // generic maps.
                val list: List<CityItem>? = DeviceUtils.getGson()
                    .fromJson(property, object : TypeToken<List<CityItem>>() {
                    }.type)
                return list
            } catch (e: Exception) {
                Logger.d(e)
            }
            return null
        }

    /**
     * Created by getService on first use and shared by both network calls.
     */
    private val service: AppApi by lazy { this.getService(AppApi::class.java) }
}
