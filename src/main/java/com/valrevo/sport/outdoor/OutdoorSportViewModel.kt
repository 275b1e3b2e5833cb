/*
 * Tracks location for an outdoor sport screen on whichever map is in use. When location is
 * activated, it locks every AMap gesture and starts an AMap location client whose successful fixes
 * go to mListener. When the map loads, it locks googleMap the same way, runs each incoming
 * Location through GeoTransform and passes it to mGMapListener and gMapModel. Both paths share
 * lastGpsStatus and post the GPS accuracy to gpsStatus only when it changes. onLocationDeactivated
 * stops and releases the client so a later activation builds a new one.
 */
package com.valrevo.sport.outdoor

import android.app.Application
import android.location.Location
import androidx.lifecycle.MutableLiveData
import app.geo.GeoTransform
import com.amap.api.location.AMapLocationClient
import com.valrevo.amap.GMapModel
import com.valrevo.sport.BaseMapViewModel
import logging.Logger
import javax.inject.Inject

/**
 * 户外运动 ViewModel
 */
class OutdoorSportViewModel @Inject constructor(
    app: Application,
    model: OutdoorSportModel
) : BaseMapViewModel(app, model) {

    /**
     * 高德地图的定位客户端
     */
    private var locationClient: AMapLocationClient? = null

    /**
     * Callbacks arrive off the main thread, so every write goes through postValue rather than
     * setValue.
     */
    val gpsStatus: MutableLiveData<Int>
        get() = gpsStatusLiveData

    private val gpsStatusLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * Shared by both location paths and null until the first post, so the first reading is always
     * posted. For example, readings 1, 1, 0 post 1 and then 0.
     */
    private var lastGpsStatus: Int? = null

    override fun onLocationActivated() {
        aMap?.let { map ->
            map.uiSettings.apply {
                isRotateGesturesEnabled = false
                isTiltGesturesEnabled = false
                isZoomControlsEnabled = false
                isZoomGesturesEnabled = false
                isScrollGesturesEnabled = false
            }
        }
        // Only errorCode 0 counts as a fix; a null or failed result is logged instead, using safe
        // calls because aMapLocation itself may be null.
        locationClient = locationHelper?.createClient(app, { aMapLocation ->
            if (aMapLocation != null && aMapLocation.errorCode == 0) {
                // This throws if mListener is null, so it must be set before the first fix
                // arrives.
                mListener!!.onLocationChanged(aMapLocation)
                val gpsAccuracyStatus = aMapLocation.gpsAccuracyStatus
                if (null == lastGpsStatus || lastGpsStatus != gpsAccuracyStatus) {
                    gpsStatus.postValue(gpsAccuracyStatus)
                    lastGpsStatus = gpsAccuracyStatus
                }
            } else {
                Logger.logMessage(
                    "location Error, ErrCode:${aMapLocation?.errorCode}" +
                            ", errInfo:${aMapLocation?.errorInfo}"
                )
            }
        }, false)
    }

    override fun onMapLoaded() {
        googleMap?.let { map ->
            map.uiSettings.apply {
                isRotateGesturesEnabled = false
                isTiltGesturesEnabled = false
                isZoomControlsEnabled = false
                isZoomGesturesEnabled = false
                isScrollGesturesEnabled = false
            }
        }
        gMapModel?.setOnLocationListener(object : GMapModel.OnGoogleLocationListener {
            override fun onGoogleLocationChanged(location: Location?) {
                location?.let { loc ->
                    val transformedLoc = android.location.Location(loc)
                    // The copy keeps the other fields of loc, such as time and accuracy, and
                    // leaves loc unchanged; index 0 of the result is taken as latitude and index 1
                    // as longitude.
                    val transformed = GeoTransform.transformCoordinate(loc.latitude, loc.longitude)
                    transformedLoc.latitude = transformed[0]
                    transformedLoc.longitude = transformed[1]

                    mGMapListener?.onLocationChanged(transformedLoc)
                    gMapModel?.updateLocation(googleMap, transformedLoc)
                }
            }
        })
        gMapModel?.setOnGpsStatusListener(object : GMapModel.OnGoogleGpsStatusListener {
            override fun onGpsStatusChanged(gpsStatus: Int) {
                if (null == lastGpsStatus || lastGpsStatus != gpsStatus) {
                    // The qualifier is needed because the parameter gpsStatus shadows the property
                    // of the same name.
                    this@OutdoorSportViewModel.gpsStatus.postValue(gpsStatus)
                    lastGpsStatus = gpsStatus
                }
            }
        })
        gMapModel?.initialize(app)
    }

    override fun onLocationDeactivated() {
        // The client is stopped before onDestroy, and the field is cleared so that a repeated
        // deactivation does nothing.
        if (null != locationClient) {
            locationClient?.stopLocation()
            locationClient?.onDestroy()
        }
        locationClient = null
    }

}
