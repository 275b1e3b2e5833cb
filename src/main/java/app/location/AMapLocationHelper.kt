package app.location

import android.content.Context
import android.location.Location
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions

/**
 * AMap (高德) location: one AMapLocationClient delivering high-accuracy fixes every 2 seconds to a
 * listener, plus the map-side helpers (location source, camera, track, distance).
 */
class AMapLocationHelper {

    private var client: AMapLocationClient? = null

    /** Creates the client and hands its fixes to [listener]; locating starts with [start]. */
    fun initialize(context: Context, listener: AMapLocationListener) {
        client?.onDestroy()
        client = AMapLocationClient(context.applicationContext).apply {
            setLocationOption(createOption(false))
            setLocationListener(listener)
        }
    }

    /** [initialize] and start locating at once. */
    fun start(context: Context, listener: AMapLocationListener) {
        initialize(context, listener)
        start()
    }

    /**
     * Creates and starts a client of its own whose fixes go to [onLocation]; [onceLocation] stops
     * it after the first fix. It replaces the helper's own client, which is destroyed, so [start]
     * and [pause] drive the returned client; the caller stops and destroys it.
     */
    fun createClient(context: Context, onLocation: (AMapLocation?) -> Unit, onceLocation: Boolean): AMapLocationClient {
        val newClient = AMapLocationClient(context.applicationContext)
        newClient.setLocationOption(createOption(onceLocation))
        newClient.setLocationListener(AMapLocationListener { location -> onLocation(location) })
        newClient.startLocation()
        client?.onDestroy()
        client = newClient
        return newClient
    }

    fun start() {
        client?.startLocation()
    }

    fun pause() {
        client?.stopLocation()
    }

    /** Stops locating and releases the client; [initialize] is needed before starting again. */
    fun stop() {
        client?.stopLocation()
        client?.onDestroy()
        client = null
    }

    fun startLocation() = start()

    fun stopLocation() = pause()

    fun startLocating() = start()

    fun stopLocating() = pause()

    fun startTracking() = start()

    fun pauseTracking() = pause()

    fun destroy() = stop()

    fun release() = stop()

    /** Makes [source] the map's my-location source and turns my-location on, which activates it. */
    fun setLocationSource(aMap: AMap, source: LocationSource) {
        aMap.setLocationSource(source)
        aMap.isMyLocationEnabled = true
    }

    /** Centres the map on [location] at street zoom; nothing happens while either is missing. */
    fun moveToLocation(aMap: AMap?, location: Location?) {
        if (aMap == null || location == null) return
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), LOCATION_ZOOM))
    }

    /**
     * Shows a recorded track: markers at its start and end, and the camera fitted so the whole
     * track lies inside a view of [width] x [height] pixels.
     */
    fun showTrack(context: Context, aMap: AMap, width: Int, height: Int, points: List<LatLng>) {
        if (points.isEmpty()) return
        aMap.addMarker(MarkerOptions().position(points.first()))
        if (points.size > 1) {
            aMap.addMarker(MarkerOptions().position(points.last()))
        }
        val lats = DoubleArray(points.size) { points[it].latitude }
        val lngs = DoubleArray(points.size) { points[it].longitude }
        val (lat, lng, zoom) = TrackCamera.fit(context, lats, lngs, width, height) ?: return
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), zoom))
    }

    /** Length in metres of the track through [points]. */
    fun computeDistance(points: List<LatLng>): Long {
        val lats = DoubleArray(points.size) { points[it].latitude }
        val lngs = DoubleArray(points.size) { points[it].longitude }
        return TrackCamera.distance(lats, lngs)
    }

    private fun createOption(onceLocation: Boolean): AMapLocationClientOption =
        AMapLocationClientOption()
            .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            .setInterval(LOCATION_INTERVAL_MS)
            .setOnceLocation(onceLocation)
            .setNeedAddress(false)

    companion object {
        private const val LOCATION_INTERVAL_MS = 2000L
        private const val LOCATION_ZOOM = 17f
    }
}
