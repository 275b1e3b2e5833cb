/*
 * Drives the device-binding flow for a view model. startBind launches a coroutine that runs
 * bindSteps through steps 1 to 8 and reports each (step, status) pair to the caller's callback.
 * Each wait on hardware suspends on a continuation whose resume function is stored in
 * readyCallback, connectCallback or bindCallback, and the DeviceManager listeners and the
 * Bluetooth broadcast receiver invoke those functions. bindState and bindId are shared by the
 * flow, the listeners and performCancelProcess, which removes the server and local records when a
 * step fails or the user cancels. onCreate registers the listeners and the receiver, and onDestroy
 * removes them.
 */
package com.valrevo.bind.bind

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.bind.BindProcess
import app.chart.DeviceUtils
import app.device.DeviceBindListener
import app.device.DeviceReadyListener
import app.device.LanguageStore
import app.util.showToast
import app.util.showToastResource
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.bind.search.DeviceScanner
import com.valrevo.bind.selectproduct.Product
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.bean.DeviceEntity
import com.valrevo.device.bean.DeviceInfo
import com.valrevo.device.bean.GlobalConfig
import com.valrevo.device.manage.ManageModel
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.user.UserModel
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import logging.Logger

/**
 * 绑定步骤：0 未开始, 1 开始, 2 开启蓝牙, 3 搜索设备, 4 连接设备, 5 服务端绑定, 6 设备端绑定, 7 上传设备信息, 8 结束
 * 步骤状态：1 进行中, 2 完成, 3 失败, 4 已取消
 */
class BindDeviceViewModel @Inject constructor(
    val app: Application,
    val model: BindModel,
    private val deviceModel: DeviceModel,
    private val deviceStateModel: DeviceStateModel,
    private val userModel: UserModel,
    private val manageModel: ManageModel,
    private val localConfigModel: LocalConfigModel,
) : DataViewModel(app, model) {

    /**
     * Carries the connection error code from readyListener.onError. It is posted only once
     * bindState has reached step 2, so errors during the initial disconnect stay silent.
     */
    val connectErrorEvent = SingleLiveEvent<Int>()
    /**
     * Carries the device-side bind error code. Like connectErrorEvent, it is posted only from step
     * 2 onward.
     */
    val bindErrorEvent = SingleLiveEvent<Int>()

    /** 蓝牙开关回调 */
    internal var readyCallback: ((Boolean) -> Unit)? = null

    /** 扫描的设备 */
    var deviceName: String? = null
    /**
     * Passed with the `!!` operator to connect, server bind and DeviceInfo, so the flow throws if
     * it is still null when those steps run.
     */
    var deviceCode: String? = null
    var product: Product? = null
    /**
     * Its scanRecord is the raw payload that bindWithDevice sends first.
     */
    var deviceEntity: DeviceEntity? = null

    /** 绑定流程是否先扫描 */
    var fromScan = false
    /** 是否已搜索到设备 */
    private var bound = false
    /** 当前绑定步骤 */
    internal var bindState = 0
        /**
         * Only this class changes it. isBindingInProgress treats 0 and 8 as idle, and the
         * listeners compare it against 1, 2 and 4 to decide whether to react.
         */
        private set

    /** 绑定协程管理 */
    private var bindJob: Job? = null
    /** 连接设备回调 */
    internal var connectCallback: ((Boolean) -> Unit)? = null
    /** 绑定设备回调 */
    internal var bindCallback: ((Boolean) -> Unit)? = null

    /** 绑定的设备ID */
    private var bindId = 0L
    /**
     * Set only in onBindCompleted and never reset, so uploadDeviceInfo sends null fields when no
     * completion arrived during this attempt.
     */
    private var bindResult: BindResult? = null

    /**
     * Resolves whichever connectDevice or disconnectDevice call is currently waiting on
     * connectCallback.
     */
    private val readyListener = object : DeviceReadyListener {
        override fun onStateChanged(state: Int) {
            Logger.debug("connect, state=$state, bind state=$bindState")
            // Disconnect reports matter during the initial disconnect at step 1 and from step 4
            // (connect) onward.
            if ((bindState == 1 || bindState >= 4) && state == 0) {
                // 断开通信
                connectCallback?.invoke(false)
            }
        }

        // Any error always fails the pending connect wait. From step 2 onward it also cancels
        // bindJob with a plain cancellation that carries no CancelBindException cause.
        override fun onError(errorCode: Int) {
            Logger.debug("connect, errorCode=$errorCode")
            // 连接失败
            connectCallback?.invoke(false)
            if (bindState >= 2) {
                // 后台通知错误
                connectErrorEvent.postValue(errorCode)
                // 取消绑定任务
                bindJob?.cancel("连接失败")
            }
        }

        // A blank reported name keeps the scanned deviceName. A non-empty one replaces it before
        // the later server bind and save steps read it.
        override fun onReady(name: String?, address: String?) {
            name?.takeIf { it.isNotEmpty() }?.let { deviceName = it }
            connectCallback?.invoke(true)
        }
    }

    /**
     * Resolves the bindWithDevice wait through bindCallback. A bind error and a cancel both
     * resolve it as false.
     */
    private val bindListener = object : DeviceBindListener {
        override fun onBindError(errorCode: Int, errorMsg: String?) {
            Logger.debug("绑定失败：code=$errorCode, message=$errorMsg")
            if (bindState >= 2) {
                bindErrorEvent.postValue(errorCode)
            }
            // 设备端绑定失败
            bindCallback?.invoke(false)
        }

        override fun onBindStarted() = Logger.debug("开始绑定")

        // bindId is already set by this point, either from the server or as the next guest number.
        // The random code is therefore stored under the final id, and performCancelProcess removes
        // it again with the same key.
        override fun onBindCompleted(deviceId: String?, deviceName: String?, macAddress: String?, randomCode: String?) {
            // 设备端绑定成功
            Logger.debug("绑定成功")
            randomCode?.let { SPUtils.getInstance().put("random_code_$bindId", it) }
            bindResult = BindResult(deviceId, deviceName, macAddress, randomCode)
            // 设备端绑定完成
            bindCallback?.invoke(true)
        }

        override fun onCancel() {
            Logger.debug("取消绑定")
            // 设备绑定被取消
            bindCallback?.invoke(false)
        }
    }

    /**
     * 绑定设备
     * @param callback 绑定状态回调
     */
    fun startBind(callback: (Int, Int) -> Unit) {
        Logger.debug("bind：${product?.type}, $deviceCode, $deviceName")
        // The job is kept so that cancelBind, the Bluetooth-off branch and readyListener.onError
        // can cancel the running flow. Any exception, including those cancellations, reaches
        // handleBindError.
        bindJob = launch(false, { startBindFlow(callback) }) {
            handleBindError(it, this, callback)
        }
    }

    /**
     * On success it persists the device as current, applies the default config and reports (8, 2).
     * When bindSteps returns null, it hands off to performCancelProcess with canceled = false,
     * which reports (8, 3).
     */
    private suspend fun startBindFlow(onBindProcessChange: (Int, Int) -> Unit) {
        val deviceConfig = bindSteps(onBindProcessChange) ?: return performCancelProcess(false, onBindProcessChange)
        // 记录设备ID
        userModel.setDeviceId(bindId)
        // 更新设备信息
        deviceStateModel.updateDevice(bindId, deviceName, deviceCode!!, product?.type!!, true)
        // These two fields are copied from the product after updateDevice. A null product has
        // already thrown at the `!!` on the line before.
        deviceStateModel.sdkType = product?.sdkType
        deviceStateModel.imgUrl = product?.imgUrl
        // 同步设备配置
        localConfigModel.applyDeviceConfig(deviceConfig)
        localConfigModel.loadWomenHealData()
        LanguageStore.setLanguageCode(bindId, "auto")
        // Step 8 with status 2 is the only success signal. Every failure path ends at step 8 with
        // status 3 or 4 instead.
        bindState = 8
        onBindProcessChange(bindState, 2)
    }

    /**
     * Returns null after reporting status 3 for the step that failed, or returns the default
     * config once the device-side bind succeeds. Example for a logged-in user with fromScan:
     * reports run (1,1), (1,2), (2,1), (2,2), (3,1), (3,2), (4,1), (4,2), (5,1), (5,2), (6,1),
     * (6,2), (7,1), (7,2).
     */
    private suspend fun bindSteps(onBindProcessChange: (Int, Int) -> Unit): DeviceConfig? {
        // 开始绑定
        bindState = 1
        onBindProcessChange(bindState, 1)
        // A disconnect that times out after 4 s or fails is swallowed, and step 1 is reported as
        // complete either way.
        runCatching {
            withTimeout(4000) { disconnectDevice() }
        }
        // 开始绑定完成
        onBindProcessChange(bindState, 2)
        // 开启蓝牙
        bindState = 2
        onBindProcessChange(bindState, 1)
        // If Bluetooth is off and no state broadcast arrives within 12 s, withTimeout throws
        // instead of returning false. The flow then ends through startBind's error handler, not
        // through the status-3 report below.
        val enabledBlue = ensureBluetoothAvailable()
        if (!enabledBlue) {
            Logger.info("蓝牙未打开")
            // 开启蓝牙失败
            onBindProcessChange(bindState, 3)
            return null
        }
        onBindProcessChange(bindState, 2)
        // bound persists across startBind calls, so a retry after a successful scan skips straight
        // to connecting.
        if (!bound && fromScan) {
            // 搜索设备
            bindState = 3
            onBindProcessChange(bindState, 1)
            val foundDevice = searchDevice(deviceCode!!)
            if (foundDevice) {
                // 设备已搜索到
                bound = true
                onBindProcessChange(bindState, 2)
            } else {
                // A failed search reports no status for step 3. The flow still tries to connect
                // with deviceCode.
                Logger.info("没有找到设备")
            }
        }
        // 连接设备
        bindState = 4
        onBindProcessChange(bindState, 1)
        // Suspends with no timeout until readyListener reports ready, an error, or a state-0 drop.
        val connected = connectDevice(deviceCode!!)
        if (!connected) {
            Logger.info("连接设备失败")
            onBindProcessChange(bindState, 3)
            return null
        }
        onBindProcessChange(bindState, 2)
        // Visitors never contact the server. They get the next local id, and step 5 is neither
        // reported nor shown by buildTabList.
        if (userModel.isVisitor) {
            // 生成本地序号
            bindId = manageModel.getLastGuestDeviceId() + 1
        } else {
            // 服务器绑定
            bindState = 5
            onBindProcessChange(bindState, 1)
            bindId = bindWithServer()
            // bindWithServer maps every non-cancellation failure, including a response with no id,
            // to 0, so any value of 0 or below counts as failure.
            if (bindId <= 0) {
                // 服务器绑定失败
                Logger.info("服务端绑定失败")
                onBindProcessChange(bindState, 3)
                return null
            }
            onBindProcessChange(bindState, 2)
        }
        // 保存设备
        val deviceInfo = DeviceInfo(bindId, deviceName, deviceCode!!).apply {
            type = product?.type!!
        }
        // The record is saved before the device-side bind. If step 6 fails, performCancelProcess
        // deletes it because bindId is already above 0.
        val defaultConfig = DeviceConfig.getDefaultConfig(userModel.getUserId(), bindId).apply {
            capability = DeviceManager.getInstance(app).getCapability()
        }
        manageModel.saveUserDevice(userModel.getUserId(), deviceInfo, product?.sdkType!!, product?.imgUrl ?: "", DeviceUtils.getGson().toJson(defaultConfig))
        // 同步设备全局配置
        updateDeviceGlobalConfig(userModel.getUserId(), bindId, product?.type!!)
        // Step 6 runs for every product, whether or not buildTabList listed it.
        bindState = 6
        // 设备端绑定
        onBindProcessChange(bindState, 1)
        if (!bindWithDevice()) {
            Logger.info("设备端绑定失败")
            onBindProcessChange(bindState, 3)
            return null
        }
        onBindProcessChange(bindState, 2)
        // Step 7 is reported only for logged-in users. Visitors go straight from step 6 to
        // returning the config.
        if (!userModel.isVisitor) {
            // 上传设备信息
            uploadDeviceInfo(onBindProcessChange)
        }
        return defaultConfig
    }

    suspend fun updateDeviceGlobalConfig(userId: Long, deviceId: Long, type: String) {
        val deviceGlobalConfig = manageModel.getDeviceGlobalConfig(type).data
        // A missing or empty global config is stored as an empty string. Gson parses an empty
        // string to null, so globalConfig becomes null in that case.
        val globalConfigTxt = deviceGlobalConfig?.configTxt ?: ""
        manageModel.updateDeviceGlobalConfig(userId, deviceId, globalConfigTxt)
        deviceStateModel.globalConfig = DeviceUtils.getGson().fromJson(globalConfigTxt, GlobalConfig::class.java)
    }

    suspend fun uploadDeviceInfo(onBindProcessChange: (Int, Int) -> Unit) {
        bindState = 7
        onBindProcessChange(bindState, 1)
        // The id, mac and name come from the device's bind result, while deviceName is the
        // current, possibly updated, name.
        model.updateDeviceInfo(userModel.getUserId(), bindId, deviceName, bindResult?.id, bindResult?.mac, bindResult?.name)
        onBindProcessChange(bindState, 2)
    }

    /**
     * The callback runs only when the response carries data. An ApiException shows its message, or
     * falls back to the network-error text, and calls updateState(3, true). Other errors only show
     * the toast.
     */
    fun fetchBindHelpWithType(errorType: Int, callback: (String) -> Unit) {
        launch(
            showLoading = true, block = {
                val resp = model.getBindHelpByErrorType(errorType)
                resp.data?.let(callback)
            },
            error = {
                if (it is ApiException) {
                    app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                    updateState(3, true)
                } else {
                    app.showToastResource(R.string.toast_network_error)
                }
            }
        )
    }

    /**
     * Same handling as fetchBindHelpWithType, but it looks up help by product type, which must be
     * non-null.
     */
    fun fetchBindHelpText(callback: (String) -> Unit) {
        launch(
            showLoading = true, block = {
                val resp = model.bindHelp(product?.type!!)
                resp.data?.let(callback)
            },
            error = {
                if (it is ApiException) {
                    app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                    updateState(3, true)
                } else {
                    app.showToastResource(R.string.toast_network_error)
                }
            }
        )
    }

    suspend fun bindWithDevice(): Boolean {
        // A true result from sendRawData completes the bind immediately, without waiting for
        // bindListener.
        return if (DeviceManager.getInstance(app).sendRawData(deviceEntity?.scanRecord) == true) {
            true
        } else {
            // bindCallback is set before stopDataSync is called, so a callback fired during that
            // call still finds the continuation. Checking isActive prevents a second resume after
            // cancellation.
            suspendCancellableCoroutine { continuation ->
                bindCallback = { success ->
                    bindCallback = null
                    if (continuation.isActive) continuation.resume(success)
                }
                continuation.invokeOnCancellation { bindCallback = null }
                DeviceManager.getInstance(app).stopDataSync()
            }
        }
    }

    suspend fun bindWithServer(): Long {
        return try {
            bindState = 5
            // Any null along this chain throws NullPointerException, which the generic catch turns
            // into 0.
            model.bindDevice(userModel.getUserId(), deviceCode!!, deviceName!!, product?.type!!).data?.id!!
        } catch (e: CancellationException) {
            // Rethrown so that cancelling bindJob stops the flow here instead of being read as a
            // server failure.
            throw e
        } catch (e: Throwable) {
            Logger.error(e)
            0L
        }
    }

    /** 主动取消，停止绑定协程 */
    fun cancelBind() {
        Logger.debug("cancelBind")
        // The CancelBindException cause marks this as a user cancel, as opposed to the cause-less
        // cancels from Bluetooth off or a connection error.
        bindJob?.cancel("主动取消", CancelBindException())
    }

    /** 结束绑定流程并清理已绑定的数据 */
    fun cancelBindProcess(canceled: Boolean, callback: (Int, Int) -> Unit) {
        // Even if cleanup throws, the caller still gets step 8 with status 4 (canceled) or 3
        // (failed).
        launch(
            showLoading = true, block = {
                performCancelProcess(canceled, callback)
            }, error = {
                Logger.error(it)
                bindState = 8
                callback(bindState, if (canceled) 4 else 3)
            }
        )
    }

    suspend fun connectDevice(deviceId: String): Boolean {
        // Makes sure the device service is open before the connect request.
        if (!deviceModel.isConnected()) deviceModel.openService()
        // connectCallback is shared with disconnectDevice, so only one of the two waits can be
        // pending at a time.
        return suspendCancellableCoroutine { continuation ->
            connectCallback = { connected ->
                connectCallback = null
                if (continuation.isActive) continuation.resume(connected)
            }
            continuation.invokeOnCancellation { connectCallback = null }
            DeviceManager.getInstance(app).connectDevice(deviceId, product?.type!!, product?.sdkType!!)
        }
    }

    suspend fun disconnectDevice(): Boolean {
        // Returns true at once when nothing is connected.
        if (!DeviceManager.getInstance(app).isDeviceConnected()) return true
        // Resolved through readyListener. A state-0 report during step 1 resumes it with false,
        // and bindSteps ignores that value.
        return suspendCancellableCoroutine { continuation ->
            connectCallback = { result ->
                connectCallback = null
                if (continuation.isActive) continuation.resume(result)
            }
            continuation.invokeOnCancellation { connectCallback = null }
            DeviceManager.getInstance(app).disconnect()
        }
    }

    /** 开启蓝牙 */
    suspend fun ensureBluetoothAvailable(): Boolean {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Only a disabled adapter waits. bluetoothReceiver resumes the wait with true on STATE_ON
        // and false on STATE_OFF.
        return bluetoothAdapter.isEnabled || withTimeout(12000) {
            suspendCancellableCoroutine<Boolean> { continuation ->
                readyCallback = { enabled ->
                    readyCallback = null
                    if (continuation.isActive) continuation.resume(enabled)
                }
                continuation.invokeOnCancellation { readyCallback = null }
                bluetoothAdapter.enable()
            }
        }
    }

    /** 创建绑定列表 */
    fun buildTabList(): ArrayList<BindProcess> {
        // Every entry starts with status 0. Step 4 is always listed, step 5 only for logged-in
        // users, and step 6 only for TG or ZH products.
        return arrayListOf<BindProcess>().apply {
            add(BindProcess(4, 0))
            if (!userModel.isVisitor) {
                add(BindProcess(5, 0))
            }
            if (product?.isTG() == true || product?.isZH() == true) {
                add(BindProcess(6, 0))
            }
        }
    }

    /**
     * These registrations must happen before startBind. Without them, every callback-based wait
     * would never resume.
     */
    override fun onCreate() {
        super.onCreate()
        // 设备准备监听
        DeviceManager.getInstance(app).addOnReadyListener(readyListener)
        // 绑定设备监听
        DeviceManager.getInstance(app).addOnBindDeviceListener(bindListener)
        // 蓝牙状态监听
        app.registerReceiver(bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    /**
     * Property initializers run when the object is constructed, so the receiver exists before
     * onCreate registers it.
     */
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing extra is read as STATE_OFF.
                    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)) {
                        // Fails a pending Bluetooth wait and cancels any running flow, even after
                        // the adapter had been turned on.
                        BluetoothAdapter.STATE_OFF -> {
                            Logger.debug("蓝牙已关闭")
                            readyCallback?.invoke(false)
                            // 停止绑定协程
                            bindJob?.cancel("蓝牙关闭了")
                        }
                        BluetoothAdapter.STATE_ON -> {
                            Logger.debug("蓝牙已打开")
                            readyCallback?.invoke(true)
                        }
                        BluetoothAdapter.STATE_TURNING_OFF -> Logger.debug("正在关闭蓝牙")
                        BluetoothAdapter.STATE_TURNING_ON -> Logger.debug("正在打开蓝牙")
                        else -> Logger.debug("未知状态")
                    }
                }
            }
        }
    }

    /**
     * Removes the receiver and both listeners, the reverse of onCreate.
     */
    override fun onDestroy() {
        app.unregisterReceiver(bluetoothReceiver)
        // 设备准备监听
        DeviceManager.getInstance(app).removeOnReadyListener(readyListener)
        // 绑定设备监听
        DeviceManager.getInstance(app).removeOnBindDeviceListener(bindListener)
        super.onDestroy()
    }

    /**
     * True for steps 1 to 7.
     */
    fun isBindingInProgress(): Boolean = bindState != 0 && bindState != 8

    /**
     * A null or empty code is invalid without calling DeviceUtils.
     */
    fun isDeviceCodeValid(): Boolean {
        val code = deviceCode
        if (code.isNullOrEmpty()) return false
        return DeviceUtils.isBonded(code)
    }

    /**
     * Resets the device if it is still connected, removes the server and local records for bindId,
     * disconnects, then reports step 8 with status 4 (canceled) or 3 (failed).
     */
    suspend fun performCancelProcess(canceled: Boolean, onBindProcessChange: (Int, Int) -> Unit) {
        if (deviceStateModel.isConnected) {
            DeviceManager.getInstance(app).resetDevice()
        }
        // Only logged-in users have a server binding to undo. Guest ids were never sent to the
        // server.
        if (!userModel.isVisitor && bindId > 0) {
            // 解绑用户
            model.unbind(userModel.getUserId(), bindId)
            // 删除设备
            manageModel.deleteUserDevice(userModel.getUserId(), bindId)
        }
        // For a logged-in user this deletes the local record a second time, after the delete
        // above.
        if (bindId > 0) {
            // 删除设备
            manageModel.deleteUserDevice(userModel.getUserId(), bindId)
            SPUtils.getInstance().remove("random_code_$bindId")
        }
        // Clearing the id makes a repeated cleanup skip the unbind and delete calls.
        bindId = 0L
        DeviceManager.getInstance(app).disconnect()
        // 设置状态
        bindState = 8
        onBindProcessChange(bindState, if (canceled) 4 else 3)
    }

    /**
     * DeviceScanListener holds the continuation and resolves the search with true or false.
     */
    suspend fun searchDevice(deviceId: String): Boolean = suspendCancellableCoroutine { continuation ->
        val deviceScanner = DeviceScanner.instance
        val listener = DeviceScanListener(deviceId, this, deviceScanner, continuation)
        // Cancellation removes the scan listener and stops the scan. onScanFinished removes it
        // when the scan ends normally.
        continuation.invokeOnCancellation(SearchDeviceCancelCallback(deviceScanner, listener))
        deviceScanner.addOnScanListener(listener)
        // The listener is added before the scan starts, so early results are not missed.
        deviceScanner.startScan(10)
    }

    // region 内部类
    class CancelBindException : Exception()

    /**
     * Only id, name and mac are kept as properties. randomCode is taken but not stored, because
     * onBindCompleted already saved it to SPUtils.
     */
    class BindResult(
        val id: String?,
        val name: String?,
        val mac: String?,
        randomCode: String?,
    )
    // endregion
}
