/*
 * Backs a city picker: it lists cities grouped under letter headings, filters them by name or
 * pinyin, saves the chosen city and resolves the current city from a location fix. City data comes
 * first from the model's local cache, then from the remote source. Each list passes through
 * setCities, which rebuilds the shared items list that filterCities searches. startLocationUpdates
 * must run before requestLocation, onDestroy or any location callback, because it sets the
 * lateinit requester and context.
 */
package com.valrevo.device.weather.city

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.lifecycle.MutableLiveData
import app.geo.GeoTransform
import app.location.LocationRequester
import app.util.showToast
import app.util.showToastResource
import com.renrolin.aqfit.R
import com.valrevo.device.weather.city.bean.CityItem
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import text.PinyinUtils
import javax.inject.Inject

class SelectCityViewModel @Inject constructor(val app: Application, val model: SelectCityModel) : BaseViewModel<SelectCityModel>(app, model) {

    /**
     * Holds the last list given to setCities; the error handler in loadCities reads it to decide
     * whether a toast is needed.
     */
    private var cities: List<CityItem>? = null

    val itemsLiveData by lazy { MutableLiveData<List<Any>>() }
    /**
     * A flat list that mixes String headers and CityItem rows. itemsLiveData is posted this same
     * instance, not a copy.
     */
    private val items by lazy { ArrayList<Any>() }

    val locationCity by lazy { MutableLiveData<CityItem>() }

    private lateinit var locationUpdate: LocationRequester
    private lateinit var context: Context

    /**
     * The request is stopped after the first fix, so each request resolves only one location. An
     * error posts status 2.
     */
    private val locationListener: LocationRequester.LocationCallback = object : LocationRequester.LocationCallback {
        override fun onLocation(location: Location) {
            showLoading(true)
            locationUpdate.stopRequest()
            loadLocationCity(location)
        }

        override fun onError(code: Int, message: String) {
            hideLoading()
            app.showToastResource(R.string.toast_location_error)
            statusLiveData().postValue(2)
        }

    }

    fun loadCities() {
        cities = model.localCities
        setCities(cities)
        val localData = cities
        // Cached cities are shown before the remote call, and the saved remote list replaces them
        // when it arrives. The error handler stays silent if cached cities are already shown.
        launch(localData.isNullOrEmpty(), {
            val response = model.getRemoteCities()
            val data = response.data
            model.saveLocalCities(data)
            data?.let { setCities(it) }
        }, {
            if (cities.isNullOrEmpty()) {
                if (it is ApiException) {
                    app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                } else {
                    app.showToastResource(R.string.toast_network_error)
                }
            }
        })
    }

    fun setCities(cityList: List<CityItem>?) {
        items.clear()
        //按 sort 字段分组, 每组前加入分组标题
        if (cityList != null) {
            cities = cityList
            // groupBy keeps keys in first-seen order, so headers follow the input order rather
            // than the alphabet. For example, sorts B, A, B give items B, b1, b3, A, a2. A null
            // sort becomes an empty header.
            val lists = cityList.groupBy {
                it.sort
            }
            lists.forEach { (t, u) ->
                items.add(t.orEmpty())
                items.addAll(u)
            }
            // An empty list posts nothing, so itemsLiveData keeps its previous value.
            if (items.isNotEmpty()) {
                itemsLiveData.postValue(items)
            }
        }
    }

    fun loadLocationCity(location: Location) {
        launch(false) {
            val city = withContext(Dispatchers.IO) {
                val address = GeoTransform.reverseGeocode(context, location.latitude, location.longitude)
                address?.locality
            }
            //如果反向地理未获取到城市天气定位城市
            val lat = location.latitude.toString()
            val lon = location.longitude.toString()
            // When reverse geocoding gives no locality, the model's lookup by coordinates is used
            // instead. If that also returns no city, the unknown-city string is used.
            if (city.isNullOrEmpty()) {
                val response = model.getCity(lat, lon)
                val data = response.data
                val cityName = data?.city
                val locationName = cityName ?: app.getString(R.string.device_unknown_city)
                val item = CityItem(locationName, lat, lon, PinyinUtils.getSortLetter(locationName))
                locationCity.postValue(item)
            } else {
                val item = CityItem(city, lat, lon, PinyinUtils.getSortLetter(city))
                locationCity.postValue(item)
            }
        }
    }

    fun startLocationUpdates(context: Context) {
        // context and locationUpdate are lateinit, so loadLocationCity, requestLocation and
        // onDestroy throw if this has not run first.
        this.context = context
        locationUpdate = LocationRequester(context).apply {
            addOnUpdateListener(locationListener)
        }
    }


    /**
     * 过滤搜索城市
     */
    fun filterCities(text: String) {
        val data = ArrayList<Any>()
        // Only CityItem rows are checked, so headers drop out of the results. The Chinese name
        // match is case-sensitive, while the pinyin match ignores case.
        items.forEach { item ->
            if (item is CityItem) {
                val pinyinCityName = PinyinUtils.getPinyin(item.cityName)
                if (item.cityName.contains(text) || pinyinCityName.contains(text, true)) {
                    data.add(item)
                }
            }
        }
        // Empty text restores the full grouped list with its headers.
        if (text.isEmpty()) {
            itemsLiveData.postValue(items)
        } else {
            itemsLiveData.postValue(data)
        }
    }

    /**
     * 选择城市
     */
    fun selectCity(item: CityItem?) {
        model.saveSelectedCity(item)
    }


    fun requestLocation() {
        // A request already in progress is not restarted. Status 0 is posted only when the
        // requester accepts the new request.
        if (!locationUpdate.requesting) {
            val isRequested = locationUpdate.requestLocation(30)
            if (isRequested) {
                statusLiveData().postValue(0)
            }
        }
    }

    override fun onDestroy() {
        if (locationUpdate.requesting) {
            locationUpdate.stopRequest()
        }
        // Removing the listener means the requester no longer calls back into this view model.
        locationUpdate.removeOnUpdateListener(locationListener)
        super.onDestroy()
    }
}
