/*
 * Runs as a foreground service that gets weather for a selected city or for the current location
 * and sends it to the connected device through DeviceManager. Start intents from the companion
 * launcher carry one of two extras. "enable_sync_weather" schedules or cancels a two-hour
 * WorkManager job and then stops the service. "sync_weather" runs a single sync:
 * requestWeatherSync picks the coordinates, syncWeatherAt looks up the city and weather on the IO
 * dispatcher, and the DeviceManager callback ends the run. The periodic worker just calls
 * requestSync, which starts the service again with "sync_weather".
 */
package com.valrevo.device.weather

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.IBinder
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.chart.DeviceUtils
import app.location.LocationRequester
import app.nav.args.NavArgs
import app.system.NotificationHelper
import com.renrolin.aqfit.R
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.weather.city.SelectCityModel
import com.valrevo.manager.DeviceManager
import com.valrevo.user.UserModel
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.EventBus as EventDispatcher
import java.util.concurrent.TimeUnit

class WeatherService : Hilt_WeatherService(), CoroutineScope {

    @JvmField @Inject var localConfigModel: LocalConfigModel? = null
    @JvmField @Inject var weatherModel: WeatherModel? = null
    @JvmField @Inject var userModel: UserModel? = null
    @JvmField @Inject var selectCityModel: SelectCityModel? = null

    /**
     * True from the start of a sync until a location error, a caught failure or the DeviceManager
     * callback. While it is set, requestWeatherSync returns early.
     */
    private var syncing = false

    private lateinit var locationUpdate: LocationRequester
    @JvmField @Inject var deviceStateModel: DeviceStateModel? = null

    /**
     * A location error ends the sync and stops the service. A fix passes its coordinates on to
     * syncWeatherAt.
     */
    private val locationListener = object : LocationRequester.LocationCallback {
        override fun onError(code: Int, message: String) {
            Logger.warn("code=$code, message=$message")
            syncing = false
            stopSelfNow()
        }

        override fun onLocation(location: Location) {
            Logger.debug("onLocationUpdated")
            syncWeatherForLocation(location)
        }
    }
    /**
     * Created in onCreate and cancelled in onDestroy, so stopping the service also cancels any
     * syncWeatherAt coroutine still running on Dispatchers.IO.
     */
    private lateinit var job: Job
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        job = Job()
        locationUpdate = LocationRequester(this)
        locationUpdate.addOnUpdateListener(locationListener)
    }

    /**
     * Detaches the listener, stops the location request and cancels the job, then posts NavArgs(4,
     * null) on the default EventBus before leaving the foreground.
     */
    override fun onDestroy() {
        locationUpdate.removeOnUpdateListener(locationListener)
        locationUpdate.stopRequest()
        job.cancel()
        EventDispatcher.getDefault().post(NavArgs(4, null))
        stopForeground(true)
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        stopForeground(true)
    }

    /**
     * Only starts the service with a sync request. It reports success without waiting for the
     * weather sync to finish.
     */
    class SyncWeatherWorker(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {

        override fun doWork(): Result {
            Logger.debug("定时同步天气")
            ServiceLauncher.requestSync(applicationContext)
            return Result.success()
        }
    }

    fun cancelWeatherSync() {
        Logger.debug("关闭定时同步天气")
        WorkManager.getInstance(this).cancelUniqueWork(UniqueWorkName)
    }

    fun scheduleWeatherSync() {
        Logger.debug("开启定时同步天气")
        val periodicWorkRequest =
            PeriodicWorkRequest.Builder(SyncWeatherWorker::class.java, SyncCycleHour, TimeUnit.HOURS).build()
        // With KEEP, an existing job under UniqueWorkName is left in place, so enabling sync again
        // does not restart the two-hour period.
        WorkManager.getInstance(this)
            .enqueueUniquePeriodicWork(
                UniqueWorkName,
                ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest
            )
    }

    /**
     * Does nothing while a sync or a location request is in progress. A selected city takes
     * priority over a location fix, and a missing lat or lon is sent as an empty string.
     */
    fun requestWeatherSync() {
        if (syncing) {
            Logger.info("正在同步天气...")
            return
        }
        if (locationUpdate.requesting) {
            Logger.info("正在请求位置")
            return
        }
        val qWeatherCity = selectCityModel?.selectedCity
        if (qWeatherCity != null) {
            syncing = true
            syncWeatherAt(qWeatherCity.lat.orEmpty(), qWeatherCity.lon.orEmpty())
        } else {
            // The result of requestLocation(10) becomes the syncing flag. False means no callback
            // will come, so the service stops at once.
            syncing = locationUpdate.requestLocation(10)
            if (!syncing) {
                Logger.debug("请求位置失败")
                stopSelfNow()
            }
        }
    }

    private fun syncWeatherForLocation(location: Location) {
        val latitude = location.latitude
        val longitude = location.longitude
        Logger.debug("syncWeather 1")
        syncWeatherAt(latitude.toString(), longitude.toString())
    }

    fun syncWeatherAt(latitude: String, longitude: String) {
        Logger.debug("syncWeather 1")
        launch {
            try {
                // The city name may be null here. It is still stored and passed on to the device.
                val city = weatherModel?.getCity(latitude, longitude)
                val cityName = city?.data?.city
                localConfigModel?.updateWeatherCity(cityName)
                Logger.debug("syncWeather 2")
                val isMagicDevice = DeviceUtils.isMagicDevice(this@WeatherService)
                // Only magic devices use the stored unit, falling back to
                // DeviceUtils.getTemperatureUnit(). All other devices always get 0.
                val unit = if (isMagicDevice) {
                    localConfigModel?.getWeatherUnit()
                        ?: DeviceUtils.getTemperatureUnit()
                } else {
                    0
                }

                val resp = weatherModel?.getWeather(
                    latitude,
                    longitude, unit
                )
                // A null response or null data throws here. The catch below then clears syncing
                // and stops the service.
                val weather = resp?.data!!

                Logger.debug("syncWeather 3")
                // Success is handled only in this callback, so the service keeps running until
                // DeviceManager calls it.
                DeviceManager.getInstance(this@WeatherService).syncWeather(true, cityName, weather) {
                    Logger.debug("syncWeather 4")
                    syncing = false
                    stopSelfLater()
                }
            } catch (e: Throwable) {
                Logger.error(e)
                syncing = false
                stopSelfNow()
            }
        }
    }

    private fun stopSelfNow() {
        stopSelf()
    }

    /**
     * Behaves the same as stopSelfNow, since both call stopSelf.
     */
    private fun stopSelfLater() {
        stopSelf()
    }

    companion object ServiceLauncher {
        private const val SyncCycleHour = 2L
        private const val UniqueWorkName = "syncWeather"

        /**
         * Uses startForegroundService on API 26 and above, which onStartCommand allows by calling
         * startForeground first.
         */
        fun setAutoSync(context: Context, isAuto: Boolean) {
            val service = Intent(context, WeatherService::class.java)
            service.putExtra("enable_sync_weather", isAuto)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(service)
            } else {
                context.startService(service)
            }
        }

        fun requestSync(context: Context) {
            val service = Intent(context, WeatherService::class.java)
            service.putExtra("sync_weather", true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(service)
            } else {
                context.startService(service)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Called on every start, before any branch, so each path enters the foreground with
        // notification id 10000 before it may stop.
        startForeground(
            10000,
            NotificationHelper.buildNotification(
                this,
                0,
                R.string.app_name,
                R.string.syncing_weather
            ).build()
        )
        // If an intent carries both extras, the enable/disable extra wins and no sync runs.
        if (intent?.hasExtra("enable_sync_weather") == true) {
            if (intent.getBooleanExtra("enable_sync_weather", false)) {
                scheduleWeatherSync()
            } else {
                cancelWeatherSync()
            }
            stopSelfNow()
        } else if (intent?.hasExtra("sync_weather") == true) {
            // A deviceId of 0 stops the service without syncing. If userModel is null, the
            // comparison is false, so the sync goes ahead.
            if (userModel?.deviceId == 0L) {
                stopSelfNow()
            } else {
                requestWeatherSync()
            }
        } else {
            stopSelfNow()
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
