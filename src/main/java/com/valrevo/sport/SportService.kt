/*
 * Runs a workout as a bound foreground service that counts seconds, records a GPS track and
 * derives distance, pace and calories from it. onCreate starts one location source, the AMap
 * helper when DeviceUtils.isNotCnRegion() is true and GMapModel otherwise, then holds a partial
 * wake lock; onStartCommand promotes the service to the foreground. A bound client drives the
 * session through startSport or resumeFromTemp, pauseSport and stopSport, which set sportStatus,
 * start or pause map tracking and post or remove a one-second runnable on the main looper.
 * Location callbacks grow gpsList only while the status is START, and each tick pushes the figures
 * to SportListeners, checks targets and saves a snapshot to SPUtils. stopSport fills the
 * DBSportRecordBean, hands it to the caller and zeroes the counters.
 */
package com.valrevo.sport

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.os.Vibrator
import app.chart.DeviceUtils
import app.date.ScaleHelper
import app.geo.GeoTransform
import app.nav.args.NavArgs
import app.system.NotificationHelper
import app.usersession.UserSession
import app.util.AccountValidator
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import app.location.AMapLocationHelper
import com.valrevo.amap.GMapModel
import com.valrevo.bean.LatLngPoint
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.sport.bean.GpsEntity
import com.valrevo.sport.bean.TempSportData
import com.valrevo.sport.execute.SportExecuteActivity
import logging.Logger
import org.greenrobot.eventbus.EventBus as EventDispatcher

class SportService : Service(), AMapLocationListener, GMapModel.OnGoogleLocationListener,
    GMapModel.OnGoogleGpsStatusListener {
    /**
     * Location callbacks only append points in START; PAUSE also decides in startSport whether a
     * fresh record is created.
     */
    enum class SportStatus {
        START, PAUSE, STOP, UNKOWN
    }

    private var mapService: AMapLocationHelper? = null
    private var googleMapModel: GMapModel? = null
    /**
     * Elapsed seconds, counted by one per runnable tick rather than read from a clock.
     */
    private var duration: Long = 0
    private var sportType = 0
    private var sportRecord: DBSportRecordBean? = null
    /**
     * Sequence number given to each accepted track point; reset to zero in stopSport.
     */
    private var mCount = 0
    /**
     * Track length in metres, recomputed from the whole gpsList on every accepted location.
     */
    var distance: Long = 0
        private set
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Average seconds per kilometre over the whole session, not the current lap.
     */
    var pace: Long = 0
        private set
    private var targetTime = 0
    var calories = 0.0
        private set
    private var targetCalorie = 0
    /**
     * The two target flags are set true on start or resume and cleared once a target fires or the
     * sport is paused, so each target vibrates at most once per run of the timer.
     */
    private var timeTargetEnabled = false
    private var calorieTargetEnabled = false
    /**
     * Snapshot persisted every tick; null until initSportRecord and again after stopSport, which
     * turns saveTempSportDataToStore into a no-op.
     */
    private var tempSportData: TempSportData? = null

    private var vibrator: Vibrator? = null
    /**
     * Listeners are called on the main thread from the runnable and the location callbacks;
     * duplicates are rejected by addSportListener.
     */
    private val sportListeners: MutableList<SportListener> = ArrayList()
    private var sportStatus = SportStatus.UNKOWN
    /**
     * Replaced wholesale by resumeFromTemp, so other code must not keep a reference to the old
     * list.
     */
    private var gpsList: MutableList<LatLngPoint> = ArrayList()
    private val interval: Long = 1000
    private val handler: Handler = Handler(Looper.getMainLooper())

    /*** mPaceMaps-记录每公里配速 ***/
    private val mPaceMaps: MutableMap<Int, Int> = LinkedHashMap()

    // 数组参数意义：第一个参数为等待指定时间后开启震动，震动时间为第二个参数。后边的参数依次为等待震动和震动的时间
    // 第一个参数为等待指定时间后开启震动
    // 震动pattern意义为 等待200ms后震动300ms，再等待100ms后震动200ms
    private val pattern = longArrayOf(200, 300, 100, 200)

    /**
     * Bound clients receive the service instance itself and call its public methods directly.
     */
    class SportBinder(val service: SportService) : Binder()

    override fun onBind(intent: Intent): IBinder {
        return SportBinder(service = this)
    }

    override fun onCreate() {
        super.onCreate()
        // Exactly one of mapService and googleMapModel is non-null, so the ?. calls in the
        // tracking helpers reach only the active provider.
        if (DeviceUtils.isNotCnRegion()) {
            mapService = AMapLocationHelper().also {
                it.start(this, this)
            }
        } else {
            googleMapModel = GMapModel().also {
                it.setOnLocationListener(this)
                it.setOnGpsStatusListener(this)
                it.startLocating(this)
            }
        }
        // 获取wakeLock
        acquireWakeLock()
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Entered on every start request; START_STICKY asks the system to recreate the service if
        // it is killed.
        startForegroundNotification()
        return START_STICKY
    }

    override fun onDestroy() {
        // 释放wakeLock
        releaseWakeLock()
        // 销毁定位
        releaseMaps()
        // Stops the tick loop so the runnable cannot touch the service after it is destroyed.
        handler.removeCallbacks(runnable)
        sportListeners.clear()
        super.onDestroy()
    }

    fun startForegroundNotification() {
        var notificationBuilder = NotificationHelper.buildNotification(
            this,
            0,
            R.string.app_name,
            R.string.mobile_sports_service_running
        )
        startForeground(
            10000,
            notificationBuilder.build()
        )
    }

    /***
     * 启动锁屏广播，监听锁屏
     */
    private val screenReceive: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val action = intent?.action
            if (action == Intent.ACTION_SCREEN_OFF) {
                Logger.info("收到锁屏广播")
                openSportActivity()
            }
        }
    }

    /**
     * Reschedules itself at the end of each run, so one post keeps it ticking until
     * removeCallbacks is called.
     */
    private val runnable: Runnable = object : Runnable {
        @Suppress("SENSELESS_COMPARISON")
        override fun run() {
            duration += 1
            pace = computePace(distance)
            for (listener in sportListeners) {
                listener.onDurationUpdated(duration)
                listener.onDistanceUpdated(distance)
                listener.onPaceUpdated(pace)
                listener.onCaloriesUpdated(calories)
            }
            // Time target is in minutes and matched by exact equality, e.g. targetTime 30 fires
            // when duration reaches 1800; a zero target counts as not set.
            if (timeTargetEnabled && targetTime > 0 && targetTime * 60L == duration) {
                timeTargetEnabled = false
                vibrator?.vibrate(pattern, -1)
                for (onTargetListener in mTargetListeners) {
                    onTargetListener.onTargetReached(targetTime, targetCalorie)
                }
            }
            // Calorie target uses >=, so it fires on the first tick after calories pass the target
            // even if they jumped over it.
            if (calorieTargetEnabled && targetCalorie > 0 && calories >= targetCalorie.toDouble()) {
                calorieTargetEnabled = false
                vibrator?.vibrate(pattern, -1)
                for (onTargetListener in mTargetListeners) {
                    onTargetListener.onTargetReached(targetTime, targetCalorie)
                }
            }
            // Saving before rescheduling means the stored snapshot is at most one tick behind the
            // counters.
            saveTempSportDataToStore()
            handler.postDelayed(this, interval)
        }
    }

    /**
     * NEW_TASK is required because the activity is started from a service context rather than from
     * an activity.
     */
    fun openSportActivity() {
        val i = Intent(this@SportService, SportExecuteActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        i.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        startActivity(i)
    }

    /***
     *  保存运动中的数据到temp sp中
     */
    fun saveTempSportDataToStore() {
        // Local copy lets the null check smart-cast the mutable field.
        val tempSportData = tempSportData
        if (tempSportData != null) {
            tempSportData.sportType = sportType
            tempSportData.seconds = duration
            tempSportData.distance = distance
            tempSportData.gps = gpsList
            val json = DeviceUtils.getGson().toJson(tempSportData)
            // stopSport removes this key, so a stored value exists only while a session is
            // unfinished.
            SPUtils.getInstance().put("temp_sport_data", json)
        }
    }

    private fun acquireWakeLock() {
        // Guard keeps repeated calls from creating a second lock; the lock is released in
        // onDestroy.
        if (wakeLock == null) {
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE,
                SportService::class.java.canonicalName
            )
            wakeLock?.acquire()
        }
    }

    private fun releaseWakeLock() {
        if (wakeLock != null) {
            // Field is cleared only after a successful release.
            if (wakeLock!!.isHeld) {
                wakeLock?.release()
                wakeLock = null
            }
        }
    }


    /**
     * Divides elapsed seconds by kilometres, e.g. 900 s over 2500 m gives 900 / 2.5 = 360 s/km,
     * and also stores the pace under the kilometre key when AccountValidator.isIntegerValue
     * accepts the kilometre value.
     */
    private fun computePace(distance: Long): Long {
        val kDistance = distance / 1000.0
        // 配速：每公里所用秒数
        val pace = try {
            // Zero distance yields pace 0 instead of a division by zero.
            if (distance == 0L) 0L else (duration / kDistance).toLong()
        } catch (e: Exception) {
            0L
        }
        if (AccountValidator.isIntegerValue(kDistance.toString())) {
            mPaceMaps[kDistance.toInt()] = pace.toInt()
        }
        return pace
    }

    /**
     * Uses the current duration, distance and gpsList to build the snapshot, so callers must set
     * or reset those before or right after calling it.
     */
    fun initSportRecord() {
        sportRecord = com.valrevo.database.entities.DBSportRecordBean()
        sportRecord!!.userId = UserSession.getUserId()
        sportRecord?.device_id = 0
        sportRecord?.type = sportType
        tempSportData = TempSportData(
            sportType,
            duration,
            distance,
            gpsList
        )
        // Targets are keyed by sportType, so sportType must be assigned before this call.
        loadTargets()
    }

    /**
     * initSportRecord runs before the stored values are copied back, so the new snapshot starts
     * with the old counters and is refreshed on the first tick.
     */
    fun resumeFromTemp(tempSportData: TempSportData) {
        sportType = tempSportData.sportType
        initSportRecord()
        duration = tempSportData.seconds
        gpsList = tempSportData.gps
        distance = tempSportData.distance
        // 重置 时间目标和卡路里目标
        timeTargetEnabled = true
        calorieTargetEnabled = true
        sportStatus = SportStatus.START
        // 开启地图跟踪
        startMapTracking()
        handler.post(runnable)
    }

    /**
     * Starting from PAUSE keeps the existing record, snapshot and counters; any other status
     * begins a new record.
     */
    fun startSport(sportType: Int) {
        this.sportType = sportType
        if (sportStatus != SportStatus.PAUSE) {
            initSportRecord()
        }
        // 重置 时间目标和卡路里目标
        timeTargetEnabled = true
        calorieTargetEnabled = true
        sportStatus = SportStatus.START
        // 开启地图跟踪
        startMapTracking()
        // Restarts the tick loop; pauseSport and stopSport remove it.
        handler.post(runnable)
    }

    fun pauseSport() {
        sportStatus = SportStatus.PAUSE
        timeTargetEnabled = false
        calorieTargetEnabled = false
        // 关闭地图跟踪
        pauseMapTracking()
        // Duration stops advancing while paused because no ticks run.
        handler.removeCallbacks(runnable)
    }

    /**
     * The listener is called only when a record exists, and the counter reset below runs either
     * way.
     */
    fun stopSport(onSportStopListerer: OnSportStopListener) {
        sportStatus = SportStatus.STOP
        handler.removeCallbacks(runnable)
        // 关闭地图跟踪
        pauseMapTracking()
        // Record values come from the counters before they are zeroed at the end of this method.
        sportRecord?.let { record ->
            record.setTime()
            record.distance = distance
            record.duration = duration
            val kDistance = distance / 1000.0
            // Falls back to a weight of 60 when no login result or weight is available; the same
            // default is used in both location callbacks.
            var weight: String? = "60"
            val loginResult = UserSession.getLoginResult()
            if (loginResult != null && loginResult.weight != null) {
                weight = loginResult.weight
            }
            record.calories = ScaleHelper.scale(kDistance, weight!!.toDouble()).toFloat()
            pace = computePace(distance)
            // Adds the final partial kilometre rounded up, e.g. 2.5 km stores the overall pace
            // under key 3.
            if (kDistance != 0.0 && (!AccountValidator.isIntegerValue(kDistance.toString()))) {
                val roundKDistance = Math.ceil(kDistance).toInt()
                mPaceMaps[roundKDistance] = pace.toInt()
            }
            record.avg_pace_secs = pace.toInt()
            // Copies the track into a GpsEntity with a trailing 0 per point and serialises it to
            // JSON for the record.
            var sports_gps_entity = GpsEntity()
            sports_gps_entity.gps = ArrayList<GpsEntity.GpsLatLng>()
            for (entry in gpsList) {
                sports_gps_entity.gps!!.add(
                    GpsEntity.GpsLatLng(
                        entry.latLng.latitude,
                        entry.latLng.longitude,
                        0
                    )
                )
            }
            record.gps = DeviceUtils.getGson().toJson(sports_gps_entity)
            // The record receives the live map, which is cleared below after the listener returns.
            record.paceMap = mPaceMaps
            //clear temp data
            SPUtils.getInstance().remove("temp_sport_data")
            onSportStopListerer.onSportStopped(record)
        }
        // Duration, track, pace map, snapshot, distance, pace and calories are reset.
        timeTargetEnabled = false
        calorieTargetEnabled = false
        duration = 0
        distance = 0
        pace = 0
        calories = 0.0
        mCount = 0
        gpsList.clear()
        mPaceMaps.clear()
        tempSportData = null
        // 通知运动结束
        EventDispatcher.getDefault().post(NavArgs(4, null))
    }

    /***
     * 重置 时间目标和卡路里目标
     */
    private fun loadTargets() {
        // A missing key yields 0, which the runnable treats as no target.
        targetTime = SPUtils.getInstance()
            .getInt("sport_target_time_" + sportType, 0)
        targetCalorie = SPUtils.getInstance()
            .getInt("sport_target_calorie_" + sportType, 0)
    }

    /**
     * Registration is idempotent; the same listener is never added twice.
     */
    fun addSportListener(sportListener: SportListener) {
        if (!sportListeners.contains(sportListener)) sportListeners.add(
            sportListener
        )
    }

    fun removeSportListener(sportListener: SportListener) {
        if (sportListeners.contains(sportListener)) sportListeners.remove(sportListener)
    }


    /**
     * Must be paired with unregisterScreenReceiver, since unregistering a receiver that was never
     * registered throws IllegalArgumentException.
     */
    fun registerScreenReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        registerReceiver(screenReceive, filter)
    }

    fun unregisterScreenReceiver() {
        unregisterReceiver(screenReceive)
    }

    /**
     * Both calls are null-safe because only one provider is created in onCreate.
     */
    private fun startMapTracking() {
        mapService?.startTracking()
        googleMapModel?.startTracking(this)
    }

    private fun pauseMapTracking() {
        mapService?.pauseTracking()
        googleMapModel?.pauseTracking()
    }

    private fun releaseMaps() {
        mapService?.release()
        googleMapModel?.release()
    }


    /**
     * Google provider reports GPS status through this separate callback, while the AMap path reads
     * it from each location.
     */
    override fun onGpsStatusChanged(gpsStatus: Int) {
        for (sportListener in sportListeners) {
            sportListener.onSportGpsStatus(gpsStatus)
        }
    }

    interface SportListener {
        fun onSportGpsStatus(gpsStatus: Int)
        fun onLocationChanged(location: Location)
        fun onPaceUpdated(pace: Long)
        /**
         * Receives the duration counter, which advances by one per tick.
         */
        fun onDurationUpdated(millis: Long)
        fun onDistanceUpdated(distance: Long)
        fun onCaloriesUpdated(calories: Double)
    }

    /**
     * Notified once per target when the runnable sees it reached; both target values are passed
     * whichever one fired.
     */
    interface OnTargetListener {
        fun onTargetReached(targetTime: Int, targetCalorie: Int)
    }

    /**
     * Declared after the runnable but initialised at construction, so it is ready before any tick
     * runs.
     */
    private var mTargetListeners: MutableList<OnTargetListener> = ArrayList<OnTargetListener>()

    fun addTargetListener(listener: OnTargetListener) {
        if (!mTargetListeners.contains(listener)) mTargetListeners.add(listener)
    }

    fun removeTargetListener(listener: OnTargetListener) {
        if (mTargetListeners.contains(listener)) mTargetListeners.remove(listener)
    }

    /**
     * Receives the finished record from stopSport before the service clears its counters.
     */
    interface OnSportStopListener {
        fun onSportStopped(record: DBSportRecordBean)
    }

    /**
     * Listeners get every non-null fix regardless of status; only START adds points to the track.
     */
    override fun onLocationChanged(location: AMapLocation?) {
        Logger.info("高德定位回调：${location?.latitude},${location?.longitude} | ${location?.speed}")
        if (location != null) {
            for (sportListener in sportListeners) {
                sportListener.onSportGpsStatus(location.getGpsAccuracyStatus())
                sportListener.onLocationChanged(location)
            }
            if (sportStatus == SportStatus.START) {
                // Fixes with a zero coordinate are skipped entirely, so they never reach the
                // track.
                if ((location.latitude == 0.0) || (location.longitude == 0.0)) {
                    return
                }
                // The first fix is always kept; later ones only when the reported speed exceeds
                // the threshold, which drops fixes taken while standing still.
                if (gpsList.isEmpty() || location.speed > 0.029) {
                    // AMap fixes are converted from GCJ-02 to WGS-84 before storage, so the stored
                    // track uses WGS-84 in both provider paths.
                    val gps =
                        GeoTransform.gcjToWgs(location.latitude, location.longitude)
                    gpsList.add(LatLngPoint(mCount++, LatLng(gps[0], gps[1])))
                    val latLngList = ArrayList<LatLng>()
                    for (point in gpsList) {
                        latLngList.add(point.latLng)
                    }
                    // Distance is recomputed over the full list each time, so the cost grows with
                    // track length.
                    distance = mapService?.computeDistance(latLngList) ?: 0
                    val kdistance = distance / 1000.0
                    // Calories follow distance and weight only, not time, and are refreshed only
                    // when a point is accepted.
                    var weight: String? = "60"
                    val loginResult = UserSession.getLoginResult()
                    if (loginResult != null && loginResult.weight != null) {
                        weight = loginResult.weight
                    }
                    calories = ScaleHelper.scale(kdistance, weight!!.toDouble())
                }
            }
        } else {
            Logger.error("location Error, ErrCode:" + location?.errorCode + ", errInfo:" + location?.errorInfo)
        }
    }

    /**
     * Same flow as the AMap callback, without coordinate conversion or a GPS status update.
     */
    override fun onGoogleLocationChanged(location: Location?) {
        Logger.info("谷歌定位回调：${location?.latitude},${location?.longitude} | ${location?.speed}")
        if (location != null) {
            for (sportListener in sportListeners) {
                sportListener.onLocationChanged(location)
            }
            if (sportStatus == SportStatus.START) {
                if ((location.latitude == 0.0) || (location.longitude == 0.0)) {
                    return
                }
                // Same zero-coordinate and speed filters as the AMap path.
                if (gpsList.isEmpty() || location.speed > 0.029) {
                    gpsList.add(LatLngPoint(mCount++, LatLng(location.latitude, location.longitude)))
                    val latLngList = ArrayList<com.google.android.gms.maps.model.LatLng>()
                    for (point in gpsList) {
                        latLngList.add(
                            com.google.android.gms.maps.model.LatLng(
                                point.latLng.latitude,
                                point.latLng.longitude
                            )
                        )
                    }
                    // Points are rebuilt as Google LatLng objects because GMapModel measures
                    // distance with that type.
                    distance = googleMapModel?.computeDistance(latLngList) ?: 0
                    val kdistance = distance / 1000.0
                    var weight: String? = "60"
                    val loginResult = UserSession.getLoginResult()
                    if (loginResult != null && loginResult.weight != null) {
                        weight = loginResult.weight
                    }
                    calories = ScaleHelper.scale(kdistance, weight!!.toDouble())
                }
            }
        }
    }
}
