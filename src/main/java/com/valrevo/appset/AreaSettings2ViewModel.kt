package com.valrevo.appset

import android.app.Application
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.geo.GeoTransform
import app.location.LocationRequester
import com.valrevo.appset.http.AreaSettings2Model
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.regioncode.RegionCodeModel
import com.valrevo.regioncode.bean.RegionItem
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Region picker shown before login: locates the phone, looks its country up in the region list
 * (cached, then from the server) and offers it as the selected region; the user may pick another.
 */
class AreaSettings2ViewModel @Inject constructor(
    val app: Application,
    model: AreaSettings2Model,
    private val regionCodeModel: RegionCodeModel
) : BaseViewModel<AreaSettings2Model>(app, model) {

    private val regions = ArrayList<RegionItem>()

    private var selected: RegionItem? = null

    /** ISO code and English name of the located country, kept until the region list is there. */
    private var locatedCountry: Pair<String?, String?>? = null

    private val regionLiveData = MutableLiveData<RegionItem?>()

    /** Error code of a failed location (see [LocationRequester.LocationCallback.onError]). */
    private val locationLiveData = MutableLiveData<Int>()

    private val locationRequester = LocationRequester(app)

    private val locationCallback = object : LocationRequester.LocationCallback {
        override fun onLocation(location: Location) {
            resolveCountry(location)
        }

        override fun onError(errorCode: Int, error: String) {
            Logger.d("area location failed: $errorCode $error")
            locationLiveData.postValue(errorCode)
        }
    }

    init {
        locationRequester.addOnUpdateListener(locationCallback)
    }

    /** The region found by location. */
    fun regionEvent(): LiveData<RegionItem?> = regionLiveData

    /** Fires when locating failed. */
    fun locationStatus(): LiveData<Int> = locationLiveData

    fun selectedRegion(): RegionItem? = selected

    fun saveRegion(region: RegionItem) {
        selected = region
    }

    fun resetRegion() {
        selected = null
    }

    /** Loads the region list: the cached one at once, then the server's. */
    fun loadRegion() {
        applyRegions(regionCodeModel.getCachedRegionList()?.flatMap { it.records.orEmpty() })
        launch(false, block = {
            val response = regionCodeModel.getRegionCode()
            regionCodeModel.cacheRegionList(response.data)
            response.data?.let { data -> applyRegions(data.flatMap { it.records.orEmpty() }) }
        }, error = {
            Logger.d(it)
        })
    }

    /** Drops a pending location request and the country found before, so the next start locates anew. */
    fun refreshLocation() {
        locationRequester.stopRequest()
        locatedCountry = null
    }

    fun startLocation() {
        if (!locationRequester.requestLocation(LOCATION_SECONDS)) {
            locationLiveData.postValue(-1)
        }
    }

    fun release() {
        locationRequester.removeOnUpdateListener(locationCallback)
        locationRequester.stopRequest()
    }

    private fun applyRegions(list: List<RegionItem>?) {
        if (list.isNullOrEmpty()) return
        regions.clear()
        regions.addAll(list)
        matchLocatedCountry()
    }

    private fun resolveCountry(location: Location) {
        launch(false, block = {
            val address = withContext(Dispatchers.IO) {
                GeoTransform.reverseGeocodeLocale(app, Locale.ENGLISH, location.latitude, location.longitude)
            }
            if (address == null) {
                locationLiveData.value = -1
                return@launch
            }
            locatedCountry = Pair(address.countryCode, address.countryName)
            matchLocatedCountry()
        }, error = {
            Logger.d(it)
            locationLiveData.value = -1
        })
    }

    /** Selects the listed region of the located country once both are known. */
    private fun matchLocatedCountry() {
        val (countryCode, countryName) = locatedCountry ?: return
        if (regions.isEmpty()) return
        val region = regions.firstOrNull { it.abbr != null && it.abbr.equals(countryCode, true) }
            ?: regions.firstOrNull { it.englishName != null && it.englishName.equals(countryName, true) }
        if (region == null) {
            locationLiveData.postValue(-1)
            return
        }
        locatedCountry = null
        selected = region
        regionLiveData.postValue(region)
    }

    override fun onCleared() {
        release()
        super.onCleared()
    }

    companion object {
        private const val LOCATION_SECONDS = 10
    }
}
