/*
 * Turns one sport record into a map track and summary text. loadRecord reads the record from a
 * bundle and publishes the distance, converted to the user's unit, along with the duration as
 * clock text. showRecord swaps in another record and redraws it. Each map callback parses the
 * record's gps JSON into a coordinate list in its provider's LatLng type. It then disables
 * rotation, tilt and the zoom buttons while keeping pinch zoom, and passes the list with a
 * viewport size to a track helper from the base class.
 */
package com.valrevo.sport.record

import android.app.Application
import android.os.Bundle
import com.amap.api.maps.model.LatLng
import com.google.gson.Gson
import com.renrolin.aqfit.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.sport.BaseMapViewModel
import com.valrevo.sport.bean.GpsEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import app.date.DateUtils
import app.chart.DeviceUtils
import logging.Logger
import app.system.UnitConverter
import app.usersession.UserSession
import app.util.AccountValidator
import javax.inject.Inject

@HiltViewModel
class SportPathViewModel @Inject constructor(
    application: Application,
    model: BaseModel
) : BaseMapViewModel(application, model) {

    /**
     * gson
     */
    private val gson: Gson by lazy { Gson() }

    /**
     * 运动记录数据
     */
    private var sportRecord: DBSportRecordBean? = null

    /**
     * 总距离
     */
    val distanceEvent = SingleLiveEvent<String>()

    /**
     * 总时间
     */
    val durationEvent = SingleLiveEvent<String>()

    fun loadRecord(arguments: Bundle?) {
        // This replaces any record set earlier by showRecord. With no bundle or no entry it
        // becomes null, and neither event is updated.
        sportRecord = arguments?.getParcelable("sport_record")
        sportRecord?.run {
            // 总距离
            val distance = this.distance
            // With no login result, both the number and the label fall back to
            // DeviceUtils.getUnitValue(). Unit 0 selects km and any other value selects
            // mile.
            val unit = UserSession.getLoginResult()?.unit ?: DeviceUtils.getUnitValue()
            val unitDistance = UnitConverter.convertDistance(distance, unit)
            val distanceUnit: String =
                if ((UserSession.getLoginResult()?.unit ?: DeviceUtils.getUnitValue()) == 0) {
                    app.getString(R.string.sport_km)
                } else {
                    app.getString(R.string.sport_mile)
                }
            distanceEvent.value =
                "${AccountValidator.formatDecimal("%.2f", unitDistance)}$distanceUnit"

            // 总时间
            val duration = this.duration
            durationEvent.value = DateUtils.formatSecondsAsClock(duration)
        }
    }

    fun showRecord(bean: DBSportRecordBean) {
        this.sportRecord = bean
        // A true isChinaRegion result draws through the AMap callback, otherwise through the
        // Google one. Both read the sportRecord just assigned.
        if (DeviceUtils.isChinaRegion()) {
            onLocationActivated()
        } else {
            onMapLoaded()
        }
    }

    override fun onLocationActivated() {
        val latLngGpsList = ArrayList<LatLng>()
        sportRecord?.let {
            // A malformed gps string is logged and treated as having no points, so an empty list
            // reaches showTrack instead of an exception escaping.
            val gpsEntity: GpsEntity? = try {
                gson.fromJson(it.gps, GpsEntity::class.java)
            } catch (e: Exception) {
                Logger.logException(e)
                null
            }
            gpsEntity?.gps?.forEach { location ->
                latLngGpsList.add(LatLng(location.lat, location.lng))
            }
        }
        aMap?.uiSettings?.isRotateGesturesEnabled = false
        aMap?.uiSettings?.isTiltGesturesEnabled = false
        aMap?.uiSettings?.isZoomControlsEnabled = false
        aMap?.uiSettings?.isZoomGesturesEnabled = true

        // Both width and height depend on textureMapView's width. While it is absent or has zero
        // width, both fall back to the dp_350 dimension, so the viewport is square before layout.
        val layoutWidth =
            if ((textureMapView?.width ?: 0) > 0) (textureMapView?.width
                ?: 0) else app.resources.getDimensionPixelOffset(R.dimen.dp_350)
        val layoutHeight =
            if ((textureMapView?.width ?: 0) > 0) (textureMapView?.height
                ?: 0) else app.resources.getDimensionPixelOffset(R.dimen.dp_350)

        // aMap is dereferenced with !!, so this callback must run only after the base class has
        // created the AMap. A null aMap throws NullPointerException here.
        locationHelper?.showTrack(app, aMap!!, layoutWidth, layoutHeight, latLngGpsList)
    }

    override fun onLocationDeactivated() {
    }

    override fun onMapLoaded() {
        val latLngGpsList = ArrayList<com.google.android.gms.maps.model.LatLng>()
        sportRecord?.let {
            val gpsEntity: GpsEntity? = try {
                gson.fromJson(it.gps, GpsEntity::class.java)
            } catch (e: Exception) {
                Logger.logException(e)
                null
            }
            gpsEntity?.gps?.forEach { location ->
                latLngGpsList.add(com.google.android.gms.maps.model.LatLng(location.lat, location.lng))
            }
        }
        googleMap?.run {
            uiSettings.isRotateGesturesEnabled = false
            uiSettings.isTiltGesturesEnabled = false
            uiSettings.isZoomControlsEnabled = false
            uiSettings?.isZoomGesturesEnabled = true

            // The Google path also sizes the track from textureMapView, with the same dp_350
            // fallback when that view has no width.
            val layoutWidth =
                if ((textureMapView?.width ?: 0) > 0) (textureMapView?.width
                    ?: 0) else app.resources.getDimensionPixelOffset(R.dimen.dp_350)
            val layoutHeight =
                if ((textureMapView?.width ?: 0) > 0) (textureMapView?.height
                    ?: 0) else app.resources.getDimensionPixelOffset(R.dimen.dp_350)
            gMapModel?.showTrack(app, this, layoutWidth, layoutHeight, latLngGpsList)
        }
    }
}
