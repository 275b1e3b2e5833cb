/*
 * Foreground, sticky location service that picks one of two location providers at creation and
 * relays their fixes to registered LocationCallback objects. When DeviceUtils.isNotCnRegion() is
 * true, an AMapLocationHelper is created and start is called on it at once. Otherwise a GMapModel
 * gets this service as its listener and is started only through startLocating. Both paths drop
 * zero coordinates and treat the first fix after creation, or after location settings change, as a
 * fresh fix; after that they pass on only moving fixes. A partial wake lock and a
 * providers-changed receiver live from onCreate to onDestroy, and callers reach the instance
 * through LocalBinder.
 */
package com.valrevo.device.zh

import android.annotation.SuppressLint
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import app.chart.DeviceUtils
import org.greenrobot.eventbus.EventBus
import app.geo.GeoTransform
import app.location.AMapLocationHelper
import app.nav.args.NavArgs
import app.system.NotificationHelper
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.renrolin.aqfit.R
import com.valrevo.amap.GMapModel
import logging.Logger

@Suppress("PrivatePropertyName")
class ZHLocationService : Service(), AMapLocationListener, GMapModel.OnGoogleLocationListener,
    GMapModel.OnGoogleGpsStatusListener {

    /**
     * Exactly one of locator and mapModel is set in onCreate and the other stays null, so the ?.
     * calls below act only on the chosen provider.
     */
    private var locator: AMapLocationHelper? = null
    private var mapModel: GMapModel? = null
    private var wakeLock: PowerManager.WakeLock? = null

    // 当前的GPS信号强度
    private var gpsStatus = 0

    // 最后一次获取到的定位信息
    private var lastLocation: Location? = null

    /**
     * True once a non-zero fix has been delivered; while it is false, the next valid fix is
     * reported even at zero speed and is preceded by onGpsStatus(0).
     */
    private var fixed: Boolean = false

    /**
     * Registered listeners; addCallback skips duplicates, so each listener gets one call per
     * event.
     */
    private val callbacks = arrayListOf<LocationCallback>()

    override fun onBind(intent: Intent?): IBinder {
        return LocalBinder(this)
    }

    override fun onCreate() {
        super.onCreate()
        // When isNotCnRegion() is true the AMap helper is used, otherwise the GMapModel path; only
        // one of the two is created.
        if (DeviceUtils.isNotCnRegion()) {
            locator = AMapLocationHelper().apply { start(this@ZHLocationService, this@ZHLocationService) }
        } else {
            mapModel = GMapModel().apply {
                setOnLocationListener(this@ZHLocationService)
            }
            mapModel?.setOnGpsStatusListener(this)
            mapModel?.attachListener(this)
        }
        // 获取电源锁
        acquireWakeLock()
        // GPS状态广播
        registerGpsStatusReceiver()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 启动前台服务
        startForegroundNotification()
        // START_STICKY asks the system to recreate the service after it is killed, and each start
        // command posts the foreground notification again.
        return START_STICKY
    }

    override fun onDestroy() {
        // 移除GPS状态监听
        unregisterGpsStatusReceiver()
        // 释放电源锁
        releaseWakeLock()
        // 移除定位
        destroyLocators()

        // 未定位成功
        fixed = false
        EventBus.getDefault().post(NavArgs(4, null))
        super.onDestroy()
    }

    /**
     * 申请电源锁
     */
    @SuppressLint("WakelockTimeout")
    private fun acquireWakeLock() {
        // The null guard keeps at most one lock; it is acquired without a timeout and is held
        // until releaseWakeLock runs in onDestroy.
        if (wakeLock == null) {
            val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE, ZHLocationService::class.java.canonicalName)
            wakeLock?.acquire()
        }
    }

    /**
     * 释放电源锁
     */
    private fun releaseWakeLock() {
        // Releasing only a held lock avoids the exception WakeLock.release throws when the lock is
        // not held, and clearing the field lets a later acquire build a new lock.
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock?.release()
            wakeLock = null
        }
    }

    /**
     * 开始定位
     */
    fun startLocating() {
        // 开始定位
        locator?.startLocating()
        // Only the non-null provider reacts; stopLocating mirrors this, and destroyLocators tears
        // both down in onDestroy.
        mapModel?.startLocating(this)
    }

    /**
     * 停止定位
     */
    fun stopLocating() {
        // 停止定位
        locator?.stopLocating()
        mapModel?.stopLocating()
    }

    /**
     * 移除定位
     */
    fun destroyLocators() {
        locator?.destroy()
        mapModel?.destroy()
    }

    /**
     * 添加监听
     */
    fun addCallback(callback: LocationCallback) {
        // A duplicate add is ignored, so a callback registered twice still receives one call per
        // event.
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    /**
     * 移除监听
     */
    fun removeCallback(callback: LocationCallback) {
        if (callbacks.contains(callback)) callbacks.remove(callback)
    }

    /**
     * 启动前台服务
     */
    private fun startForegroundNotification() {
        // 10000 is the notification id handed to startForeground for this service's notification.
        startForeground(10000, NotificationHelper.instance
            .buildNotification(
                this,
                0,
                R.string.app_name,
                R.string.mobile_sports_service
            ).build())
    }

    private fun registerGpsStatusReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        // Fires on PROVIDERS_CHANGED_ACTION, whenever a location provider is switched on or off;
        // it must stay paired with the unregister call in onDestroy, because unregistering a
        // receiver that was never registered throws.
        registerReceiver(gpsStatusReceiver, intentFilter)
    }

    private fun unregisterGpsStatusReceiver() {
        unregisterReceiver(gpsStatusReceiver)
    }

    private val gpsStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // GPS服务不可用
            if (!isLocationEnabled()) {
                // Disabled location reports status 8 to every callback; re-enabling it instead
                // clears fixed, so the next valid fix is announced as a fresh first fix.
                callbacks.forEach { it.onGpsStatus(8) }
            } else {
                fixed = false
            }
        }
    }

    override fun onGpsStatusChanged(status: Int) {
        // Maps the provider status: 0 stays 0, 1 becomes 2, and anything else becomes 10 before
        // any fix and 0 after one. For example, status 3 with no lastLocation yields 10.
        gpsStatus = when (status) {
            0 -> {
                0
            }
            1 -> {
                2
            }
            else -> {
                if (lastLocation == null) 10
                else 0
            }
        }
        // The last known fix is sent again with the new status; before the first fix nothing is
        // sent.
        lastLocation?.let {
            callbacks.forEach { l ->
                l.onLocation(it, gpsStatus)
            }
        }
    }

    /**
     * Unlike the AMap path, this path does not check isLocationEnabled and keeps gpsStatus as
     * onGpsStatusChanged last set it.
     */
    override fun onGoogleLocationChanged(location: Location?) {
        val lat = location?.latitude
        val lng = location?.longitude
        val speed = location?.speed
        Logger.info("谷歌定位回调：$lat,$lng | speed: $speed")
        location?.let {
            // A coordinate of exactly 0.0 on either axis is treated as invalid and the fix is
            // dropped.
            if (it.latitude != 0.0 && it.longitude != 0.0) {
                if (!fixed) {        // 未定位成功过
                    fixed = true
                    lastLocation = it
                    callbacks.forEach { l ->
                        l.onGpsStatus(0)
                        l.onLocation(lastLocation, gpsStatus)
                    }
                } else if (it.speed > 0.029) {
                    // After the first fix, updates at speed 0.029 or below are ignored and
                    // lastLocation keeps the earlier point; for example, speed 0.0 is dropped and
                    // 0.5 is reported.
                    lastLocation = it
                    callbacks.forEach { l -> l.onLocation(lastLocation, gpsStatus) }
                }
            }
        }
    }

    override fun onLocationChanged(location: AMapLocation?) {
        val lat = location?.latitude
        val lng = location?.longitude
        val speed = location?.speed
        Logger.info("高德定位回调：$lat,$lng | speed: $speed")

        // A null location, or a disabled location setting, goes to the error branch that logs
        // errorCode and errorInfo.
        if (location != null && isLocationEnabled()) {
            // The AMap coordinates are overwritten in place with the pair from gcjToWgs, index 0
            // as latitude and index 1 as longitude, before the zero check runs and before any
            // callback sees them.
            val result = GeoTransform.gcjToWgs(location.latitude, location.longitude)
            location.latitude = result[0]
            location.longitude = result[1]
            if (location.latitude != 0.0 && location.longitude != 0.0) {
                if (!fixed) {
                    fixed = true
                    // gpsAccuracyStatus 0 maps to 1, 1 maps to 2 and anything else to 0. This
                    // differs from the mapping in onGpsStatusChanged, and the value is recomputed
                    // from every reported fix.
                    gpsStatus = when (location.gpsAccuracyStatus) {
                        0 -> {
                            1
                        }
                        1 -> {
                            2
                        }
                        else -> {
                            0
                        }
                    }
                    lastLocation = location
                    callbacks.forEach { l ->
                        l.onGpsStatus(0)
                        l.onLocation(lastLocation, gpsStatus)
                    }
                } else if (location.speed > 0.029) {
                    // Uses the same speed threshold as the Google path: a later fix is reported
                    // only above 0.029, with gpsStatus recalculated from that fix.
                    gpsStatus = when (location.gpsAccuracyStatus) {
                        0 -> {
                            1
                        }
                        1 -> {
                            2
                        }
                        else -> {
                            0
                        }
                    }
                    lastLocation = location
                    callbacks.forEach { l ->
                        l.onLocation(lastLocation, gpsStatus)
                    }
                }
            }
        } else {
            // 定位失败
            val errCode = location?.errorCode
            val errInfo = location?.errorInfo
            Logger.error("location Error, ErrCode:$errCode, errInfo:$errInfo")
        }
    }

    /**
     * 判断GPS是否可用
     */
    private fun isLocationEnabled(): Boolean {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // From API 28 the overall location switch is read; earlier versions check only the GPS
        // provider, so location served only by the network provider counts as disabled there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            manager.isLocationEnabled
        } else {
            manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
    }

    /**
     * Returned from onBind so that in-process clients can call startLocating, addCallback and the
     * other public methods directly.
     */
    class LocalBinder(val service: ZHLocationService) : Binder()

    /**
     * onLocation carries the fix together with the current gpsStatus code; onGpsStatus receives 0
     * before a first fix and 8 when location is turned off.
     */
    interface LocationCallback {
        /**
         * @param location 位置信息
         * @param gpsStatus GPS信号状态
         */
        fun onLocation(location: Location?, gpsStatus: Int)

        /**
         * 位置服务状态改变
         */
        fun onGpsStatus(status: Int)
    }
}
