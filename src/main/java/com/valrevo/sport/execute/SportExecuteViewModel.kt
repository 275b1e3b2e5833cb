/*
 * Drives a workout screen by binding to SportService and turning its callbacks into display
 * values. Once bindSportService connects, the service connection registers a data listener and a
 * target listener. Their updates are formatted (clamped pace, unit-converted distance, clock
 * duration, two-decimal calories) and posted to the LiveData fields, while locations are passed on
 * to the map listeners. Start, pause, resume and stop calls go to the service and do nothing while
 * it is unbound. Stopping uploads the finished record, stores it in the local sport record table
 * whether or not the upload worked, and then hands it to the caller.
 */
package com.valrevo.sport.execute

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.location.Location
import android.os.IBinder
import androidx.lifecycle.MutableLiveData
import api.AppApi
import app.date.DateUtils
import app.geo.GeoTransform
import app.location.AMapLocationHelper
import app.system.UnitConverter
import app.chart.DeviceUtils.getUnitValue
import app.usersession.UserSession
import app.util.formatString
import app.util.showToast
import app.util.showToastResource
import com.blankj.utilcode.util.ActivityUtils
import com.renrolin.aqfit.R
import com.valrevo.amap.GMapModel
import com.valrevo.database.AppDatabase
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.main.bean.SportRecordBody
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.sport.BaseMapViewModel
import com.valrevo.sport.SportService
import com.valrevo.sport.bean.TempSportData
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SportExecuteViewModel @Inject constructor(
    application: Application,
    model: BaseModel
) : BaseMapViewModel(application, model) {

    val gpsAccuracyLiveData: SingleLiveEvent<Int> by lazy { SingleLiveEvent() }

    val sportDurationLiveData: SingleLiveEvent<String> by lazy { SingleLiveEvent() }
    val sportDistanceLiveData: SingleLiveEvent<String> by lazy { SingleLiveEvent() }
    val sportPaceLiveData: SingleLiveEvent<String> by lazy { SingleLiveEvent() }
    val sportCalorieLiveData: SingleLiveEvent<String> by lazy { SingleLiveEvent() }


    /**
     * Holds the (targetTime, targetCalorie) pair from the service's target callback, posted only
     * while this view model's context is the top activity.
     */
    val targetReachedLiveData: MutableLiveData<Pair<Int, Int>> by lazy { MutableLiveData() }

    private val sportRecordDao by lazy {
        model.getDatabase(AppDatabase::class.java).sportRecordDao
    }

    private val apiService by lazy {
        model.getService(AppApi::class.java)
    }

    /**
     * Set and cleared only by serviceConnection; it stays null until binding completes, which is
     * why every forwarding method uses a null-checked call.
     */
    private var sportService: SportService? = null

    /**
     * Kept from bindSportService and used later to unbind in onDestroy, to rebind in
     * startLastSport and to compare against the top activity in targetListener.
     */
    private var context: Context? = null
    /**
     * Most recent location from the service; it is read by updateMapLocation, and while it is null
     * it marks the first fix.
     */
    private var lastLocation: Location? = null

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast assumes SportService returns its own SportBinder; any other binder would
            // throw here.
            val binder = service as SportService.SportBinder
            sportService = binder.service
            sportService?.addSportListener(sportDataListener)
            sportService?.addTargetListener(targetListener)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            sportService?.removeSportListener(sportDataListener)
            sportService?.removeTargetListener(targetListener)
            sportService = null
        }
    }

    /**
     * Binding is asynchronous, so sportService is still null when this returns and only becomes
     * usable after onServiceConnected runs.
     */
    fun bindSportService(context: Context) {
        this.context = context
        val intent = Intent(context, SportService::class.java)
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * 开始运动
     */
    fun startSport(type: Int) {
        sportService?.startSport(type)
    }

    /**
     * 停止运动
     * 如果运动距离小于200，则弹出提示
     * 否则停止运动并上传、保存记录
     */
    fun stopSportWithConfirm(
        onStopConfirmed: (DBSportRecordBean) -> Unit,
        onDistanceTooLess: () -> Unit
    ) {
        sportService?.let {
            val distance = it.distance
            // For example, a distance of 150 calls onDistanceTooLess and returns, while 200 or
            // more goes on to stop and upload.
            if (distance < 200) {
                onDistanceTooLess()
                return
            }
        }
        // With no bound service the distance check is skipped, and stopSport then does nothing, so
        // neither callback runs.
        stopSport(false, onStopConfirmed)
    }

    /**
     * 保存运动记录到数据库
     */
    suspend fun saveSportRecord(record: DBSportRecordBean) {
        withContext(Dispatchers.IO) {
            sportRecordDao.insert(record)
        }
    }

    /**
     * The service reports the finished record through OnSportStopListener; the upload, local save
     * and callback all happen inside that listener, after the service has stopped.
     */
    fun stopSport(discard: Boolean, callback: (DBSportRecordBean) -> Unit) {
        sportService?.stopSport(object : SportService.OnSportStopListener {
            override fun onSportStopped(record: DBSportRecordBean) {
                // When discard is true, the stop result is dropped here: nothing is uploaded
                // or saved, and the callback is not called.
                if (discard)
                    return
                launch(true, {
                    val body = SportRecordBody().apply {
                        this.meta = SportRecordBody.Meta().apply {
                            this.device_id = record.device_id
                        }
                        this.records = listOf(record)
                    }
                    val result = apiService.saveSportSync(listOf(body))
                    // updateTag is set to 1 only when the server reports success; the record is
                    // saved locally either way, just with an unchanged tag.
                    if (result.isSuccess) {
                        record.updateTag = 1
                    }
                    saveSportRecord(record)
                    callback(record)
                }, {
                    // Network-type exceptions show a fixed connection message; any other error
                    // shows its own message, with the same fallback when the message is null.
                    if (it is UnknownHostException || it is SocketException || it is SocketTimeoutException) {
                        app.showToastResource(R.string.please_check_network_connection)
                    } else {
                        app.showToast(it.message ?: app.getString(R.string.please_check_network_connection))
                    }
                    // The record is still saved and returned after a failed upload, so a network
                    // error never loses the workout.
                    launch {
                        saveSportRecord(record)
                        callback(record)
                    }
                })
            }
        })
    }

    /**
     * 放弃运动
     */
    fun discardSport() {
        // Only unregisters the service's screen receiver; resumeSport registers it again.
        sportService?.unregisterScreenReceiver()
    }


    /**
     * Used to restore an interrupted workout when the service may not be connected yet; it waits
     * for sportService before calling resumeFromTemp.
     */
    fun startLastSport(tempSportData: TempSportData) {
        launch(false) {
            val minimumDelay = 100L
            val fetchedSportService: SportService? = withContext(Dispatchers.IO) {
                var count = 3
                // Polls up to 3 times at 100 ms, so it waits at most about 300 ms for
                // onServiceConnected to set sportService.
                while (sportService == null && count > 0) {
                    count--
                    delay(minimumDelay)
                }
                // If the service is still missing and a context is known, it binds again and waits
                // one more 100 ms before giving up.
                context?.let { ctx ->
                    if (sportService == null) run {
                        bindSportService(ctx)
                        delay(minimumDelay)
                    }
                }
                sportService
            }
            // When no service appeared in time, the saved temp data is not applied.
            fetchedSportService?.resumeFromTemp(tempSportData)
        }
    }

    /*******************   扩展暂停和恢复 ***************************/

    fun pauseSport() {
        sportService?.pauseSport()
    }

    fun resumeSport() {
        sportService?.registerScreenReceiver()
    }

    override fun onLocationActivated() {
    }

    override fun onMapLoaded() {
    }

    override fun onLocationDeactivated() {
    }

    override fun onDestroy() {
        // unbindService does not call onServiceDisconnected, so the listeners are detached here
        // before unbinding to stop further callbacks into this view model.
        sportService?.removeSportListener(sportDataListener)
        sportService?.removeTargetListener(targetListener)

        context?.unbindService(serviceConnection)
        textureMapView?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        textureMapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        textureMapView?.onResume()
    }


    private val targetListener = object : SportService.OnTargetListener {
        override fun onTargetReached(targetTime: Int, targetCalorie: Int) {
            // Target events are dropped unless the screen that bound the service is in front.
            if (ActivityUtils.getTopActivity() != context)
                return
            targetReachedLiveData.postValue(Pair(targetTime, targetCalorie))
        }
    }

    private val sportDataListener = object : SportService.SportListener {

        override fun onPaceUpdated(pace: Long) {
            // Pace is capped before conversion; for example 7200 becomes 5999, and 300 stays 300.
            var currPace = min(pace, 5999L)
            // A non-zero unit selects the miles conversion. Pace and distance below fall back to
            // getUnitValue() when there is no login result.
            val paceUnit = UserSession.getLoginResult()?.unit ?: getUnitValue()
            currPace = if (paceUnit != 0) {
                UnitConverter.milesToKm(currPace.toInt()).toLong()
            } else {
                currPace
            }
            sportPaceLiveData.postValue(DateUtils.formatMinutesAndSeconds(currPace))
        }

        override fun onDistanceUpdated(meters: Long) {
            // Meters are converted with the user's unit, or getUnitValue() when there is no login
            // result, then shown with two decimals.
            sportDistanceLiveData.postValue(
                formatString(
                    "%.2f",
                    UnitConverter.convertDistance(
                        meters,
                        UserSession.getLoginResult()?.unit ?: getUnitValue()
                    )
                )
            )
        }

        override fun onDurationUpdated(seconds: Long) {
            sportDurationLiveData.postValue(DateUtils.formatSecondsAsClock(seconds))
        }

        override fun onCaloriesUpdated(calories: Double) {
            sportCalorieLiveData.postValue(formatString("%.2f", calories))
        }

        override fun onSportGpsStatus(status: Int) {
            // 更新GPS信号状态
            gpsAccuracyLiveData.postValue(status)
        }

        override fun onLocationChanged(location: Location) {
            location.let {
                mListener?.onLocationChanged(it)
                // Only the first location gets the coordinate transform and is pushed to the
                // Google map; after that, lastLocation is never null again here, so later fixes
                // only reach mListener and update lastLocation.
                if (lastLocation == null) {
                    // Google 地图需要转换后的坐标
                    val gPoint = Location(it).apply {
                        val transformCoordinate = GeoTransform.transformCoordinate(it.latitude, it.longitude)
                        this.latitude = transformCoordinate[0]
                        this.longitude = transformCoordinate[1]
                    }
                    mGMapListener?.onLocationChanged(gPoint)
                    gMapModel?.updateLocation(googleMap, gPoint)
                }
                lastLocation = it
            }
        }
    }

    /**
     * Recenters both maps on the latest stored location; it does nothing for the Google map when
     * no location has arrived yet.
     */
    fun updateMapLocation() {
        locationHelper?.moveToLocation(aMap, lastLocation)
        lastLocation?.let {
            val gPoint = Location(it).apply {
                val transformCoordinate = GeoTransform.transformCoordinate(it.latitude, it.longitude)
                this.latitude = transformCoordinate[0]
                this.longitude = transformCoordinate[1]
            }
            mGMapListener?.onLocationChanged(gPoint)
            gMapModel?.updateLocation(googleMap, gPoint)
        }
    }

}
