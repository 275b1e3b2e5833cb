/*
 * Picks one location engine at construction: the AMap helper when engineType is true, GMapModel
 * otherwise. It funnels that engine's callbacks into one Location callback and one GPS-status
 * callback. start, pause and stop forward to whichever engine exists, and the null field is
 * skipped. AMap fixes arrive in GCJ-02 and are converted to WGS-84 before delivery, while Google
 * fixes are passed on unchanged.
 */
package app.system

import android.content.Context
import android.location.Location
import app.geo.GeoTransform
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.valrevo.amap.GMapModel
import app.location.AMapLocationHelper
import logging.Logger

class LocationHelper(
    private val context: Context,
    engineType: Boolean
) : AMapLocationListener, GMapModel.OnGoogleLocationListener, GMapModel.OnGoogleGpsStatusListener {
    private var amapHelper: AMapLocationHelper? = null
    private var gmapModel: GMapModel? = null

    private var onLocationCallback: ((Location) -> Unit)? = null
    var onGpsStatusCallback: ((statusCode: Int) -> Unit)? = null

    init {
            when (engineType) {
                true -> {
                    // AMap reports GPS accuracy inside each fix, so only the Google engine gets a
                    // separate status listener.
                    amapHelper = AMapLocationHelper().apply { initialize(context, this@LocationHelper) }
                }

                else -> {
                    gmapModel = GMapModel().apply {
                        setOnLocationListener(this@LocationHelper)
                        setOnGpsStatusListener(this@LocationHelper)
                        initialize(context)
                    }
                }
            }
    }

    companion object LocationHelperFactory {
        fun create(context: Context, engineType: Boolean): LocationHelper =
            LocationHelper(context, engineType)
    }

    fun setLocationCallback(callback: ((Location) -> Unit)?) {
        onLocationCallback = callback
    }

    fun start() {
        /**
         *  启动定位
         */
        amapHelper?.start()
        gmapModel?.start(context)
    }

    fun pause() {
        amapHelper?.pause()
        gmapModel?.pause()
    }

    fun stop() {
        amapHelper?.stop()
        gmapModel?.stop()
    }

    override fun onGoogleLocationChanged(location: Location?) {
        val lat = location?.latitude
        val lon = location?.longitude
        val spe = location?.speed
        Logger.debug("谷歌定位回调：$lat,$lon | speed: $spe")
        // Null fixes are logged but never delivered.
        if (location != null) {
            onLocationCallback?.invoke(location)
        }
    }

    /**
     *      这里是高德
     */
    override fun onLocationChanged(location: AMapLocation?) {
        val lat = location?.latitude
        val lon = location?.longitude
        val spe = location?.speed
        Logger.debug("高德定位回调：$lat,$lon | speed: $spe")
        if (location != null && location.errorCode == 0) {
            // On every valid AMap fix, the GPS status is sent before the location.
            onGpsStatusCallback?.invoke(location.gpsAccuracyStatus)
            // The AMapLocation object itself is changed in place. Its latitude and longitude are
            // overwritten with the gcjToWgs result, and that same object, a Location subclass, is
            // handed to the callback.
            onLocationCallback?.invoke(location.apply {
                val wgsResult = GeoTransform.gcjToWgs(
                    location.latitude,
                    location.longitude
                )
                latitude = wgsResult[0]
                longitude = wgsResult[1]
            })
        } else {
        val errText = "location Error, ErrCode:" + location?.errorCode + ", errInfo:" + location?.errorInfo
            Logger.error(errText)
        }
    }

    override fun onGpsStatusChanged(status: Int) {
        onGpsStatusCallback?.invoke(status)
    }
}
