/*
 * Requests one device location fix from LocationManager, with a timeout that falls back to the
 * last known location. requestLocation checks permissions, picks an enabled provider, sets
 * requesting, schedules a timeout message (what = 3000) on a main-looper handler, and starts
 * either getCurrentLocation with a CancellationSignal (API 30+) or requestSingleUpdate. A
 * delivered fix calls stopRequest before notifying the registered callbacks. If the timeout fires
 * first, onRequestTimeout cancels the request and reports a cached location or an error code: -1
 * no location, -2 no permission, -3 no provider.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.content.ContextCompat
import logging.Logger
import java.util.concurrent.Executors

/**
 * Android 自带定位 单次定位
 */
class LocationRequester(private val context: Context) {
    /**
     * Runs on the main looper, so the timeout and the results posted to it are handled on one
     * thread in turn.
     */
    private val timeoutHandler: TimeoutHandler = TimeoutHandler(this)

    /**
     * True from the moment a provider is chosen until stopRequest or onRequestTimeout clears it;
     * the cancel listener also reads it to decide whether to report.
     */
    var requesting: Boolean = false

    private val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private val listeners: MutableList<LocationCallback>

    /**
     * Set only on API 30+, and replaced by each new request.
     */
    var cancellationSignal: CancellationSignal? = null

    init {
        this.listeners = ArrayList()
    }

    /**
     * 回掉接口
     */
    interface LocationCallback {
        /**
         * 定位回调
         *
         * @param location
         */
        fun onLocation(location: Location)

        /**
         * 失败回调
         *
         * @param errorCode 错误码
         * @param error     描述
         */
        fun onError(errorCode: Int, error: String)
    }

    /**
     * @param seconds 持续定位多少 秒，到时间后若定位到则回调，若没有定位到则取上一次的 定位结果，
     * 若定位接口没有定位过，则回调 error=-1
     */
    fun requestLocation(seconds: Int): Boolean {
        // A pending request is not restarted; the caller gets true, and the earlier timeout still
        // applies.
        if (requesting) {
            //请求定位中
            return true
        }

        // Either permission is enough; the request fails only when both are denied.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Logger.error("无权限！！！")
            return false
        }

        val criteria = Criteria()
        criteria.powerRequirement = Criteria.POWER_LOW
        criteria.accuracy = Criteria.ACCURACY_FINE

        //从可用的位置提供器中，匹配以上标准的最佳提供器
        val provider = locationManager.getBestProvider(criteria, true)
        // Returning here leaves requesting false, and no timeout is scheduled.
        if (provider == null) {
            Logger.error("无法获取位置信息！！！")
            return false
        }
        requesting = true
        Logger.debug(provider)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            cancellationSignal = CancellationSignal()
            // stopRequest and onRequestTimeout cancel it after clearing requesting, and report
            // (or not) themselves; only a cancel from elsewhere while pending is an error.
            cancellationSignal!!.setOnCancelListener { if (requesting) notifyError(-1, "on cancel") }
            // The multiplication is done in Long, so for example 10 seconds gives 10000 ms; a zero
            // or negative delay makes the timeout due at once.
            timeoutHandler.sendEmptyMessageDelayed(3000, seconds * 1000L)
            // The result arrives on a fresh single-thread executor and is posted to the
            // main-looper handler before any state is touched.
            locationManager.getCurrentLocation(
                provider,
                cancellationSignal,
                Executors.newSingleThreadExecutor()
            ) { location ->
                timeoutHandler.post {
                    // Clearing requesting first means the cancel this triggers does not report "on
                    // cancel", and the timeout message is removed before callbacks run.
                    stopRequest()
                    if (location != null) {
                        notifySuccess(location)
                    } else {
                        notifyError(-1, "location is null")
                    }
                }
            }
        } else {
            timeoutHandler.sendEmptyMessageDelayed(3000, seconds * 1000L)
            // The fix is delivered to locationListener on the main looper, the same thread as the
            // timeout.
            locationManager.requestSingleUpdate(
                provider,
                locationListener,
                Looper.getMainLooper()
            )
        }
        return true
    }

    /**
     * Can be called when nothing is pending; it clears the flag before cancelling so the cancel
     * listener stays silent.
     */
    fun stopRequest() {
        requesting = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            cancellationSignal?.cancel()
        } else {
            locationManager.removeUpdates(locationListener)
        }
        timeoutHandler.removeMessages(3000)
    }

    fun addOnUpdateListener(listener: LocationCallback) {
        // Duplicates are judged by equals, so a callback is notified at most once per event.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener)
        }
    }

    fun removeOnUpdateListener(listener: LocationCallback) {
        this.listeners.remove(listener)
    }

    fun notifySuccess(location: Location) {
        // Callbacks run in registration order; with none registered, the result is dropped.
        for (listener in this.listeners) {
            listener.onLocation(location)
        }
    }

    fun notifyError(errorCode: Int, error: String) {
        for (listener in this.listeners) {
            listener.onError(errorCode, error)
        }
    }

    /**
     * 系统定位回调（API 30 以下的单次定位）
     */
    private val locationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            Logger.debug("location changed:" + location)
            // Removes the listener and the pending timeout before callbacks run, so the timeout
            // does not also report.
            stopRequest()
            notifySuccess(location)
        }

        override fun onProviderDisabled(provider: String) {
            Logger.debug("$provider, 0")
        }

        override fun onProviderEnabled(provider: String) {
            Logger.debug("$provider, 1")
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
            Logger.debug("$provider, status=$status")
        }
    }

    class TimeoutHandler(private val manager: LocationRequester) :
        Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                3000 -> manager.onRequestTimeout()
            }
        }
    }

    /**
     * Runs when the timeout message is delivered, so the live request is cancelled before falling
     * back to cached fixes.
     */
    fun onRequestTimeout() {
        Logger.debug("onRequestLocationTimeout")
        requesting = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.cancellationSignal?.cancel()
        } else {
            locationManager.removeUpdates(locationListener)
        }

        // Permission is checked again because it may have been revoked while waiting; this path
        // reports -2.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Logger.error("无权限！！！")
            notifyError(-2, "not permission")
            return
        }

        // Unlike requestLocation, no accuracy is set here, so a different provider may be chosen;
        // -3 when none is enabled.
        val criteria = Criteria()
        criteria.powerRequirement = Criteria.POWER_LOW

        //从可用的位置提供器中，匹配以上标准的最佳提供器
        val bestProvider = locationManager.getBestProvider(criteria, true)
        if (bestProvider == null) {
            Logger.error("无法获取位置信息！！！")
            notifyError(-3, "bestProvider is null")
            return
        }

        Logger.debug(bestProvider)
        // The first non-null cached fix wins, in the order best provider, then network, then GPS.
        var lastLocation = locationManager.getLastKnownLocation(bestProvider)
        if (lastLocation == null) {
            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            if (lastLocation == null) {
                lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            }
        }

        // -1 when none of the providers has a cached fix.
        if (lastLocation == null) {
            Logger.error("无法获取位置信息！！！")
            notifyError(-1, "location is null")
            return
        }

        Logger.debug(lastLocation.toString())
        notifySuccess(lastLocation)
    }
}
