/*
 * Connects the device manager's callbacks to the UI and uploads locally stored health data for the
 * current user and device. It also pulls today's data per device into the local database and keeps
 * a location service bound while a sport is running. onCreate registers this object on the event
 * bus and adds four DeviceManager listeners; onDestroy removes them and unbinds the location
 * service if it is running. Listener callbacks turn device and sync phases into numeric codes that
 * reach the screens through messageEvent. Each upload helper reads pending rows, converts and
 * uploads them, and on success sets updateTag to 1 and writes the rows back.
 */
package com.valrevo.main

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.os.Message
import androidx.lifecycle.MutableLiveData
import app.device.DeviceNameInfo
import app.device.DeviceReadyListener
import app.device.SportStatusListener
import app.device.SyncSettingsListener
import app.usersession.UserSession
import app.util.PermissionUtils
import app.util.hasPermissions
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ServiceUtils
import com.valrevo.bind.bind.BindModel
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.DeviceService
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.SportStatus
import com.valrevo.device.zh.ZHLocationService
import com.valrevo.login.LoginActivity
import com.valrevo.main.bean.AppNewVersion
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.user.UserModel
import javax.inject.Inject
import logging.Logger
import router.RouterHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus as EventDispatcher

/**
 * getDefaultAdapter and enable, used for the Bluetooth checks below, are deprecated on newer
 * Android API levels.
 */
@Suppress("DEPRECATION")
class MainViewModel @Inject constructor(
    val app: Application,
    private val model: MainModel,
    private val deviceStateModel: DeviceStateModel,
    private val userModel: UserModel,
    private val bindModel: BindModel
) : BaseViewModel<MainModel>(app, model) {

    /**
     * Returns DeviceStateModel's own LiveData rather than a copy, so observers see each update
     * that model posts, and anything holding it can post to it too.
     */
    fun getDeviceStateLiveData(): MutableLiveData<DeviceNameInfo> {
        return deviceStateModel.liveData
    }

    /**
     * readyErrorEvent, syncCompletedEvent and syncErrorEvent are posted only while DeviceManager
     * has no bind-device listeners; bindReadyEvent is posted only while it has some.
     */
    val readyErrorEvent = SingleLiveEvent<Int>()
    val bindReadyEvent = SingleLiveEvent<Boolean>()
    val syncCompletedEvent = SingleLiveEvent<Boolean>()
    val syncErrorEvent = SingleLiveEvent<Int>()

    /**
     * Device and sync state for the screens (what = state code, arg1 = sync progress): MainActivity
     * forwards every message on the event bus, where StateFragment shows it.
     */
    val messageEvent = SingleLiveEvent<Message>()

    /**
     * postValue may be called from any thread and delivers on the main thread; if several posts
     * land before delivery, only the last Message reaches observers, so fast progress updates can
     * be skipped.
     */
    private fun sendMessage(message: Message) {
        messageEvent.postValue(message)
    }

    /** Posts the state code [what] as a message (chosen over BaseViewModel's page state). */
    internal fun updateState(what: Int) {
        // obtain takes a Message from Android's shared pool instead of allocating a new one.
        val message = Message.obtain()
        message.what = what
        sendMessage(message)
    }

    private val deviceManager: DeviceManager = DeviceManager.getInstance(app)

    /**
     * 绑定游客设备
     */
    private suspend fun bindGuestDevice(userId: Long, guest: DBDeviceBean): Long {
        // Binds the guest device to the user on the server, then rewrites the guest device id to
        // the server-assigned id in every table. Later uploads can then query rows by the real id.
        // A null mac, name, deviceType or response data throws NullPointerException before any
        // table is changed.
        val deviceId = guest.deviceId
        val devResult = bindModel.bindDevice(userId, guest.mac!!, guest.name!!, guest.deviceType!!)
        val result = devResult.data
        val realDeviceId = result!!.id
        model.updateDeviceIdInAllTables(deviceId, userId, realDeviceId)
        return realDeviceId
    }

    fun refreshGuestToken() {
        launch(false) {
            val result = model.refreshGuestToken()
            // A response without data overwrites the stored token with an empty string rather than
            // keeping the old one.
            UserSession.setAccessToken(result.data ?: "")
        }
    }

    private fun checkPermissionAndBind() {
        val locationPermissions = PermissionUtils.locationPermissions
        // From API 29 (Q) background location is also required, so the sport location service is
        // bound only when that permission is granted as well.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            locationPermissions + Manifest.permission.ACCESS_BACKGROUND_LOCATION
        } else {
            locationPermissions
        }
        if (!app.hasPermissions(permissions)) {
            // 缺少定位权限
            updateState(6)
            return
        }
        bindLocationService()
    }

    fun requestRefresh(showTips: Boolean = false) {
        Logger.log("requestRefresh, showTips=$showTips")
        // Does nothing when no device is bonded. When Bluetooth is off it only asks the adapter to
        // turn on and does not retry; the caller must request again. A reconnect ends in
        // readyListener.onReady, which starts the sync.
        if (deviceStateModel.isBonded) {
            if (isBluetoothEnabled()) {
                if (DeviceManager.getInstance(app).isDeviceConnected) {
                    DeviceManager.getInstance(app).refreshDeviceWithTips(showTips)
                } else {
                    DeviceManager.getInstance(app).reconnectDevice()
                }
            } else {
                enableBluetooth()
            }
        }
    }

    fun requestSyncData() {
        Logger.log("requestSyncData")
        if (deviceStateModel.isBonded) {
            if (isBluetoothEnabled()) {
                if (DeviceManager.getInstance(app).isDeviceConnected) {
                    // Starts the data sync when the device service is bound (DeviceManager.stopDataSync
                    // runs the service's syncData).
                    val handled = DeviceManager.getInstance(app).isServiceBound()
                    DeviceManager.getInstance(app).stopDataSync()
                    if (!handled) {
                        // 同步出错
                        updateState(4)
                    }
                } else {
                    DeviceManager.getInstance(app).reconnectDevice()
                }
            } else {
                enableBluetooth()
            }
        }
    }

    private fun isBluetoothEnabled(): Boolean {
        val state = BluetoothAdapter.getDefaultAdapter().state
        // TURNING_ON counts as enabled, so a request made while the adapter powers up goes to
        // connect or reconnect instead of calling enable again.
        return state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_TURNING_ON
    }

    private fun enableBluetooth() {
        // enable only asks the adapter to power on; the returned Boolean is ignored, and the
        // adapter state arrives later.
        BluetoothAdapter.getDefaultAdapter().enable()
    }

    /**
     * 绑定服务
     */
    fun bindLocationService() {
        val serviceIntent = Intent(app, ZHLocationService::class.java)
        // BIND_AUTO_CREATE creates the service if needed; serviceConnection.onServiceConnected
        // then attaches locationListener and starts locating.
        app.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    fun startDeviceSync() {
        // Called from readyListener.onReady when no bind page is listening.
        DeviceManager.getInstance(app).stopDataSync()
    }

    fun uploadData() {
        // The six uploads run one after another in one coroutine. Each helper catches and logs its
        // own exceptions, so one failing category does not stop the ones after it. Each upload is
        // skipped unless isHealthDataCloudOn is set.
        launch(false) {
            val loginId = userModel.getUserId()
            val deviceId = userModel.deviceId
            uploadSteps(loginId, deviceId)
            uploadSportRecords(loginId, deviceId)
            uploadSleepData(loginId, deviceId)
            uploadHeartRates(loginId, deviceId)
            uploadSpoData(loginId, deviceId)
            uploadStressData(loginId, deviceId)
        }
    }

    /**
     * 同步游客期的数据到当前用户和设备
     */
    fun syncGuestData(
        progressCallback: (Int) -> Unit,
        completed: () -> Unit,
        error: () -> Unit
    ) {
        // A null guest list completes at once; an empty list runs the loop zero times and also
        // completes. Failures inside the upload helpers are caught and logged there and never
        // reach the error block; the bind step's exceptions are not caught in this method.
        launch(true, {
            val userId = userModel.getUserId()
            val deviceList = model.getGuestDevices()
            if (deviceList == null) {
                completed.invoke()
                return@launch
            }

            for (index in deviceList.indices) {
                val guestDevice = deviceList[index]
                val realDeviceId = bindGuestDevice(userId, guestDevice)
                // Each device owns an equal slice of 0–100: with 2 devices, index 1 at progress 40
                // reports (1*100+40)/2 = 70, and the last device at 100 reports 100.
                uploadGuestData(userId, realDeviceId) { progress ->
                    // 按设备数量折算总进度
                    progressCallback.invoke((index * 100 + progress) / deviceList.size)
                }
            }
            completed.invoke()
        }, {
            error.invoke()
        })
    }

    private suspend fun uploadGuestData(realUserId: Long, realDeviceId: Long, onProgress: (Int) -> Unit) {
        // The steps 0, 20, 40, 60, 70, 80, 100 are fixed marks after each category, not measures
        // of how much data each one sent.
        onProgress.invoke(0)
        uploadSteps(realUserId, realDeviceId)
        onProgress.invoke(20)
        uploadSleepData(realUserId, realDeviceId)
        onProgress.invoke(40)
        uploadHeartRates(realUserId, realDeviceId)
        onProgress.invoke(60)
        uploadSpoData(realUserId, realDeviceId)
        onProgress.invoke(70)
        uploadStressData(realUserId, realDeviceId)
        onProgress.invoke(80)
        uploadSportRecords(realUserId, realDeviceId)
        onProgress.invoke(100)
    }

    /**
     * 同步手机上的运动记录
     */
    fun uploadPhoneSportRecord() {
        launch(false) {
            // uploadSportRecords also checks isHealthDataCloudOn, so a record is sent only when
            // both cloud flags are on.
            if (userModel.isExerciseDataCloudOn) {
                val loginId = userModel.getUserId()
                val deviceId = userModel.deviceId
                uploadSportRecords(loginId, deviceId)
            }
        }
    }

    private suspend fun uploadSteps(loginId: Long, deviceId: Long) {
        // When health cloud sync is off, the method returns before touching the database.
        if (!userModel.isHealthDataCloudOn) {
            return
        }
        try {
            val stepData = model.getUploadSteps(loginId, deviceId)
            if (stepData.isNullOrEmpty()) {
                return
            }
            val bodies = model.toStepsBodies(stepData)
            val result = model.uploadSteps(bodies)
            // Rows are tagged and saved only after a successful response; on a failed response or
            // an exception they are left unchanged.
            if (result.isSuccess) {
                for (info in stepData) {
                    info.updateTag = 1
                }
                model.updateSteps(stepData)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private suspend fun uploadHeartRates(loginId: Long, deviceId: Long) {
        if (!userModel.isHealthDataCloudOn) {
            return
        }
        try {
            val list = model.getUploadHeartRate(loginId, deviceId)
            if (list.isNullOrEmpty()) {
                return
            }

            val bodies = model.toHeartRateBodies(list)
            // If conversion yields no bodies, no request is sent and the rows keep their tag.
            if (bodies.isEmpty()) {
                return
            }
            val result = model.uploadHeartRates(bodies)
            if (result.isSuccess) {
                for (rate in list) {
                    rate.updateTag = 1
                }
                model.updateHeartRates(list)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private suspend fun uploadSleepData(loginId: Long, deviceId: Long) {
        if (!userModel.isHealthDataCloudOn) {
            return
        }
        try {
            val sleepList = model.getUploadSleepData(loginId, deviceId)
            if (sleepList.isNullOrEmpty()) {
                return
            }

            val sleepBodyList = model.buildSleepBodyList(sleepList)
            // An empty body list skips the request, so the read rows stay untagged.
            if (sleepBodyList.isEmpty()) {
                return
            }

            val jsonArray = model.uploadSleepData(sleepBodyList)
            // jsonArray is the upload result; only its isSuccess decides whether the rows are
            // tagged 1 and saved.
            if (jsonArray.isSuccess) {
                for (sleep in sleepList) {
                    sleep.updateTag = 1
                }
                model.updateSleepData(sleepList)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private suspend fun uploadSpoData(loginId: Long, deviceId: Long) {
        if (!userModel.isHealthDataCloudOn) {
            return
        }
        try {
            val spoList = model.getUploadDbSpoList(loginId, deviceId)
            if (spoList.isNullOrEmpty()) {
                return
            }

            val bodyList = model.toSpoBodies(spoList)
            // No request is made for an empty body list; the blood-oxygen rows remain as read.
            if (bodyList.isEmpty()) {
                return
            }
            val result = model.uploadSpoList(bodyList)
            if (result.isSuccess) {
                for (data in spoList) {
                    data.updateTag = 1
                }
                model.updateSpoList(spoList)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * 上传运动记录
     */
    private suspend fun uploadSportRecords(loginId: Long, deviceId: Long) {
        // Sport records depend on the health-data flag here, not on the exercise flag that
        // uploadPhoneSportRecord checks.
        if (!userModel.isHealthDataCloudOn) {
            return
        }
        try {
            val sportRecordList = model.getUploadSportRecordsAll(loginId, deviceId)
            if (sportRecordList.isNullOrEmpty()) {
                return
            }
            // device_id>0 且 type 为 4、48、50、52 时，把 data 字段赋值给 gps
            for (record in sportRecordList) {
                // The gps value is set on the same objects that are later tagged and saved by
                // updateSportRecords, so after a successful upload the copied gps is stored
                // locally too.
                if (record.device_id > 0 && (record.type == 48 || record.type == 52 || record.type == 50 || record.type == 4)) {
                    record.gps = record.data
                }
            }
            val gsonBodies = model.toSportRecordBodies(sportRecordList)
            val result = model.uploadSportRecords(gsonBodies)
            if (result.isSuccess) {
                for (record in sportRecordList) {
                    record.updateTag = 1
                }
                model.updateSportRecords(sportRecordList)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private suspend fun uploadStressData(loginId: Long, deviceId: Long) {
        if (!userModel.isHealthDataCloudOn) {
            return
        }
        try {
            val stressList = model.getUploadDbStressList(loginId, deviceId)
            if (stressList.isNullOrEmpty()) {
                return
            }

            val bodyList = model.toStressRequests(stressList)
            // If conversion returns no requests, the stress rows are neither sent nor tagged.
            if (bodyList.isEmpty()) {
                return
            }
            val result = model.uploadStressList(bodyList)
            if (result.isSuccess) {
                for (stress in stressList) {
                    stress.updateTag = 1
                }
                model.updateStressList(stressList)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    fun checkAppNewVersion(callback: (AppNewVersion) -> Unit) {
        launch(false) {
            val result = model.getAppNewVersion()
            // The callback runs only on a successful response; a failed result produces no call at
            // all.
            if (result.isSuccess) {
                callback.invoke(result.data)
            }
        }
    }

    fun requestTodayData(deviceIds: List<Long>) {
        // Visitors get code 5 at once with no network request. Otherwise code 5 is posted after
        // every id has been fetched. The empty error block means a failure posts no code.
        if (userModel.isVisitor) {
            // 游客模式
            updateState(5)
        } else {
            launch(false, {
                // Each element of deviceIds is passed as callRequestTodayData's currentMs
                // argument.
                deviceIds.forEach { callRequestTodayData(it) }
                // Today's rows are saved: the dashboard reloads them.
                updateState(5)
            }, {
            })
        }
    }

    internal suspend fun callRequestTodayData(currentMs: Long) {
        // The user id comes from UserSession, not userModel. A failed result or missing data
        // returns without saving anything.
        val userId = UserSession.getUserId()
        val result = model.requestHomeData(userId, currentMs)
        val data = result.data
        if (!result.isSuccess || data == null) {
            return
        }
        val stepList = data.stepMap?.rcords
        // Each category is saved only when its record list is non-empty, so a response with some
        // lists empty stores just the others.
        if (!stepList.isNullOrEmpty()) {
            val dbStepData = data.buildDbSteps(stepList, userId, currentMs)
            model.saveDbSteps(dbStepData)
        }
        val sportRcords = data.sportMap?.rcords
        if (!sportRcords.isNullOrEmpty()) {
            // Sport records are saved one row per record; every other category is built into a
            // single bean.
            for (sportRecord in sportRcords) {
                val dbSportRecord = data.buildDbSportRecord(sportRecord)
                model.saveSportRecord(dbSportRecord)
            }
        }
        val slumberMap = data.slumberMap
        // The chain gives null when slumberMap or its rcords is null, and null is not false, so
        // only a present, non-empty list passes.
        if (slumberMap?.rcords?.isNullOrEmpty() == false) {
            val dbSleepBean = data.buildDbSleepBean(slumberMap, userId, currentMs)
            model.saveDbSleepBean(dbSleepBean)
        }
        val heartRateRcords = data.heartRateMap?.rcords
        if (!heartRateRcords.isNullOrEmpty()) {
            val dbHeartRateData = data.buildDbHeartRate(heartRateRcords, userId, currentMs)
            model.saveDbHeartRate(dbHeartRateData)
        }
        val spoRcords = data.bloodOxygenMap?.rcords
        if (!spoRcords.isNullOrEmpty()) {
            val dbSpoBean = data.buildDbSpoBean(spoRcords, userId, currentMs)
            model.saveDbSpoBean(dbSpoBean)
        }
        val stressRecords = data.stressMap?.records
        if (!stressRecords.isNullOrEmpty()) {
            val dbStressBean = data.buildDbStressBean(stressRecords, userId, currentMs)
            model.saveDbStressBean(dbStressBean)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onApiException(e: ApiException) {
        if (e.isTokenExpried) {
            // When LoginActivity is already on top, nothing is done, so the login screen is not
            // opened a second time.
            if (ActivityUtils.getTopActivity() is LoginActivity) {
                return
            }
            if (userModel.isVisitor) {
                refreshGuestToken()
            } else {
                UserSession.clearSession()
                // NEW_TASK with CLEAR_TASK drops the existing back stack, so Back does not return
                // to screens from the cleared session.
                RouterHelper.getInstance().build("/login_regist/activity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Must be balanced by onDestroy; EventBus throws if the same subscriber is registered
        // twice.
        EventDispatcher.getDefault().register(this)
        deviceManager.addOnReadyListener(readyListener)
        deviceManager.addOnSyncSettingsListener(syncSettingsListener)
        deviceManager.addOnSyncProgressListener(syncProgressListener)
        deviceManager.addOnSportStatusListener(sportStatusListener)
    }

    override fun onDestroy() {
        deviceManager.removeOnReadyListener(readyListener)
        deviceManager.removeOnSyncSettingsListener(syncSettingsListener)
        deviceManager.removeOnSyncProgressListener(syncProgressListener)
        deviceManager.removeOnSportStatusListener(sportStatusListener)
        // isServiceRunning checks only that the service runs, not that this connection is bound to
        // it.
        if (ServiceUtils.isServiceRunning(ZHLocationService::class.java)) {
            app.unbindService(serviceConnection)
        }
        EventDispatcher.getDefault().unregister(this)
        super.onDestroy()
    }

    private val readyListener = object : DeviceReadyListener {

        // Any state other than 2 goes through the same STOP path as a sport ending, which stops
        // locating and unbinds.
        override fun onStateChanged(state: Int) {
            // 状态不为 2 时按运动结束处理
            if (state != 2) {
                sportStatusListener.onSportStatusChanged(SportStatus.STOP)
            }
        }

        override fun onError(errorCode: Int) {
            Logger.log("onReadyListener, errorCode=$errorCode")
            // While a bind page listens, its own listeners handle the error and this event is not
            // posted.
            if (DeviceManager.getInstance(app).hasBindDeviceListeners()) {
                Logger.log("不响应绑定页面的失败回调")
            } else {
                readyErrorEvent.postValue(errorCode)
            }
        }

        override fun onReady(deviceName: String?, address: String?) {
            if (DeviceManager.getInstance(app).hasBindDeviceListeners()) {
                bindReadyEvent.postValue(true)
            } else {
                startDeviceSync()
            }
            // 设备已就绪
            updateState(25)
        }
    }

    private val syncSettingsListener = object : SyncSettingsListener {

        // Settings-sync progress is ignored; only completion and errors become events.
        override fun onProgress(progress: Int) {}

        override fun onStart() {
            Logger.log("开始同步设置")
        }

        override fun onCompleted() {
            Logger.log("同步设置完成")
            if (DeviceManager.getInstance(app).hasBindDeviceListeners()) {
                Logger.log("不响应绑定页面的失败回调")
            } else {
                syncCompletedEvent.postValue(true)
            }
        }

        override fun onError(code: Int, message: String) {
            Logger.log("onSyncSettings--->onError()---code:$code--->$message")
            if (DeviceManager.getInstance(app).hasBindDeviceListeners()) {
                Logger.log("不响应绑定页面的失败回调")
            } else {
                syncErrorEvent.postValue(code)
            }
        }
    }

    private val syncProgressListener = object : DeviceService.SyncProgressListener {

        override fun onStart() {
            Logger.log("同步开始")
            updateState(1)
        }

        override fun onProgress(progress: Int) {
            Logger.log("同步进度 progress=$progress")
            val message = Message.obtain()
            // 同步进度消息
            message.what = 2
            message.arg1 = progress
            sendMessage(message)
        }

        override fun onCompleted() {
            Logger.log("同步完成")
            updateState(3)
        }

        override fun onError(code: Int, message: String) {
            Logger.log("同步出错")
            updateState(4)
        }
    }

    /**
     * Public so that readyListener can call it directly. PAUSE stops locating but keeps the
     * binding; STOP also destroys the locators and unbinds. A null status falls into the empty
     * else branch.
     */
    val sportStatusListener = object : SportStatusListener {

        override fun onSportStatusChanged(status: SportStatus?) {
            when (status) {
                SportStatus.READY,
                SportStatus.START -> checkPermissionAndBind()
                SportStatus.PAUSE -> {
                    locationService?.stopLocating()
                    locationService?.removeCallback(locationListener)
                }
                SportStatus.RESUME -> {
                    // The field is null until onServiceConnected runs, so resuming without a
                    // service goes back through the permission check and binding.
                    if (locationService == null) {
                        checkPermissionAndBind()
                    } else {
                        locationService?.addCallback(locationListener)
                        locationService?.startLocating()
                    }
                }
                SportStatus.STOP -> {
                    locationService?.stopLocating()
                    locationService?.destroyLocators()
                    locationService?.removeCallback(locationListener)
                    if (ServiceUtils.isServiceRunning(ZHLocationService::class.java)) {
                        app.unbindService(serviceConnection)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; the sport handlers read it
     * through null-safe calls.
     */
    var locationService: ZHLocationService? = null

    val locationListener = object : ZHLocationService.LocationCallback {

        override fun onLocation(target: Location?, accuracy: Int) {
            // Null locations are dropped; each non-null one is sent to the device together with
            // its accuracy.
            target?.let {
                deviceManager.sendLocation(it, accuracy)
            }
        }

        override fun onGpsStatus(status: Int) {
            deviceManager.setGpsReady(status)
        }
    }

    val serviceConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName?, binder: IBinder?) {
            // 获取服务的操作对象
            val zhBinder = binder as ZHLocationService.LocalBinder
            locationService = zhBinder.service
            // 获取运动对象实时位置信息
            locationService?.addCallback(locationListener)
            // 启动定位服务
            locationService?.startLocating()
        }

        override fun onServiceDisconnected(className: ComponentName?) {
            // 服务异常终止时调用
            locationService?.removeCallback(locationListener)
            locationService?.stopLocating()
            locationService?.destroyLocators()
            // Clearing the field lets a later RESUME rebind through checkPermissionAndBind.
            locationService = null
        }
    }
}
