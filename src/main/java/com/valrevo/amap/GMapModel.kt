package com.valrevo.amap

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import app.location.TrackCamera
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import logging.Logger

/**
 * Google location: fused-provider fixes every 2 seconds to an [OnGoogleLocationListener], with a
 * GPS signal level (-1 none, 0 weak, 1 good, as AMap's gpsAccuracyStatus) to an
 * [OnGoogleGpsStatusListener]; plus the map-side helpers (location source, camera, track,
 * distance).
 */
class GMapModel {

    interface OnGoogleLocationListener {
        fun onGoogleLocationChanged(location: Location?)
    }

    interface OnGoogleGpsStatusListener {
        fun onGpsStatusChanged(status: Int)
    }

    private var client: FusedLocationProviderClient? = null
    private var locationListener: OnGoogleLocationListener? = null
    private var gpsStatusListener: OnGoogleGpsStatusListener? = null
    private var requesting = false

    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            val location = result.lastLocation ?: return
            gpsStatusListener?.onGpsStatusChanged(gpsLevel(location))
            locationListener?.onGoogleLocationChanged(location)
        }

        override fun onLocationAvailability(availability: LocationAvailability) {
            if (!availability.isLocationAvailable) {
                gpsStatusListener?.onGpsStatusChanged(GPS_NONE)
            }
        }
    }

    fun setOnLocationListener(listener: OnGoogleLocationListener?) {
        locationListener = listener
    }

    fun attachListener(listener: OnGoogleLocationListener?) = setOnLocationListener(listener)

    fun setOnGpsStatusListener(listener: OnGoogleGpsStatusListener?) {
        gpsStatusListener = listener
    }

    /** Creates the fused-location client; locating starts with [start]. */
    fun initialize(context: Context) {
        if (client == null) {
            client = LocationServices.getFusedLocationProviderClient(context.applicationContext)
        }
    }

    /** Starts location updates (creating the client first if needed); a running request stays. */
    @SuppressLint("MissingPermission")
    fun start(context: Context) {
        initialize(context)
        if (requesting) return
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, LOCATION_INTERVAL_MS).build()
        try {
            client!!.requestLocationUpdates(request, callback, Looper.getMainLooper())
            requesting = true
        } catch (e: SecurityException) {
            Logger.e(e, "Google location: no location permission")
            gpsStatusListener?.onGpsStatusChanged(GPS_NONE)
        }
    }

    fun pause() {
        if (!requesting) return
        client?.removeLocationUpdates(callback)
        requesting = false
    }

    /** Stops updates and drops the client; [start] creates a new one. */
    fun stop() {
        pause()
        client = null
    }

    fun startLocation(context: Context) = start(context)

    fun stopLocation() = pause()

    fun startLocating(context: Context) = start(context)

    fun stopLocating() = pause()

    fun startTracking(context: Context) = start(context)

    fun pauseTracking() = pause()

    fun destroy() = stop()

    fun release() = stop()

    /** Makes [source] the map's my-location source and turns my-location on, which activates it. */
    @SuppressLint("MissingPermission")
    fun setLocationSource(googleMap: GoogleMap, source: LocationSource) {
        googleMap.setLocationSource(source)
        googleMap.isMyLocationEnabled = true
    }

    /** Centres the map on [location] at street zoom; nothing happens without a map. */
    fun updateLocation(googleMap: GoogleMap?, location: Location) {
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), LOCATION_ZOOM))
    }

    /**
     * Shows a recorded track: markers at its start and end, and the camera fitted so the whole
     * track lies inside a view of [width] x [height] pixels.
     */
    fun showTrack(context: Context, googleMap: GoogleMap, width: Int, height: Int, points: List<LatLng>) {
        if (points.isEmpty()) return
        googleMap.addMarker(MarkerOptions().position(points.first()))
        if (points.size > 1) {
            googleMap.addMarker(MarkerOptions().position(points.last()))
        }
        val lats = DoubleArray(points.size) { points[it].latitude }
        val lngs = DoubleArray(points.size) { points[it].longitude }
        val (lat, lng, zoom) = TrackCamera.fit(context, lats, lngs, width, height) ?: return
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), zoom))
    }

    /** Length in metres of the track through [points]. */
    fun computeDistance(points: List<LatLng>): Long {
        val lats = DoubleArray(points.size) { points[it].latitude }
        val lngs = DoubleArray(points.size) { points[it].longitude }
        return TrackCamera.distance(lats, lngs)
    }

    /** GPS level of a fix from its accuracy radius: good within 20 m, weak beyond, none without. */
    private fun gpsLevel(location: Location): Int = when {
        !location.hasAccuracy() -> GPS_NONE
        location.accuracy <= GOOD_ACCURACY_M -> GPS_GOOD
        else -> GPS_WEAK
    }

    companion object {
        private const val LOCATION_INTERVAL_MS = 2000L
        private const val LOCATION_ZOOM = 17f
        private const val GOOD_ACCURACY_M = 20f
        const val GPS_NONE = -1
        const val GPS_WEAK = 0
        const val GPS_GOOD = 1
    }
}
