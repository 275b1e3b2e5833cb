/*
 * Wraps callback-based DeviceManager calls for device settings as suspend functions that a caller
 * awaits. Every suspend setter gets the DeviceManager for the application and passes it a
 * callback. On false, that callback shows a shared failure toast, and in every case it resumes the
 * coroutine with the boolean. The raise-wrist read goes through RaiseWristListener instead, which
 * can resume with an exception. As a Singleton, one instance and its lazy service are shared
 * across the app.
 */
package com.valrevo.device

import android.app.Application
import api.AppApi
import app.device.ResultCallback
import com.renrolin.aqfit.R
import com.valrevo.device.bean.DisplayTimeBody
import com.valrevo.device.bean.HeartRateMonitorConfig
import com.valrevo.device.bean.NotDisturbConfig
import com.valrevo.device.bean.RaiseWristConfig
import com.valrevo.device.bean.RemindDrinking
import com.valrevo.device.bean.RemindSedentary
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseModel
import app.data.provider.DataProvider
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger
import app.util.showToast
import app.util.showToastResource
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 设备配置
 */
@Singleton
class DeviceConfigModel @Inject constructor(val application: Application, dataRepository: DataProvider) : BaseModel(dataRepository) {

    /**
     * Created on first access through getService and then reused by this singleton.
     */
    val service: AppApi by lazy { getService(AppApi::class.java) }

    /**
     * 设置运动目标
     * @param step 目标步数
     * @param calorie 目标卡路里
     * @return Boolean 是否设置成功
     */
    suspend fun setTarget(step: Int, calorie: Int) = suspendCancellableCoroutine<Boolean> { continuation ->
        val manager = DeviceManager.getInstance(application)
        // The callback bridges to the coroutine. A false result also shows the failure toast, and
        // the caller still receives false rather than an exception.
        manager.setGoalValue(step, calorie) { isSuccess ->
            if (isSuccess.not()) {
                application.showToastResource(R.string.device_set_failure_toast)
            }
            // Checking isActive means a second callback, or one arriving after the caller was
            // cancelled, is only logged. Resuming an already resumed continuation would throw.
            if (continuation.isActive) continuation.resume(isSuccess) else Logger.i("setTarget, 回复多次了")
        }
    }

    /**
     * 久坐提醒
     * @param remindSedentary 时间配置 详见：[com.valrevo.device.bean.RemindSedentary]
     */
    suspend fun setActivityReminder(remindSedentary: RemindSedentary) = suspendCancellableCoroutine<Boolean> { continuation ->
        val manager = DeviceManager.getInstance(application)
        // Same bridge as setTarget: a toast on failure, then a single resume with the result.
        manager.setSedentaryReminder(remindSedentary) { isSuccess ->
            if (isSuccess.not()) {
                application.showToastResource(R.string.device_set_failure_toast)
            }
            if (continuation.isActive) continuation.resume(isSuccess) else Logger.i("setSedentary, 回复多次了")
        }
    }

    /**
     * 饮水提醒
     * @param remindDrinking 时间配置 详见：[com.valrevo.device.bean.RemindDrinking]
     */
    suspend fun setWaterReminder(remindDrinking: RemindDrinking) = suspendCancellableCoroutine<Boolean> { continuation ->
        val manager = DeviceManager.getInstance(application)
        // Same bridge as setTarget: a toast on failure, then a single resume with the result.
        manager.setDrinkReminder(remindDrinking) { isSuccess ->
            if (isSuccess.not()) {
                application.showToastResource(R.string.device_set_failure_toast)
            }
            if (continuation.isActive) continuation.resume(isSuccess) else Logger.i("remindDrinking, 回复多次了")
        }
    }

    /**
     * 设置抬腕亮屏
     * @param raiseWristConfig 抬腕亮屏配置 详见：[com.valrevo.device.bean.RaiseWristConfig]
     */
    suspend fun setRaiseWrist(raiseWristConfig: RaiseWristConfig) = suspendCancellableCoroutine<Boolean> { continuation ->
        val manager = DeviceManager.getInstance(application)
        manager.setRaiseWrist(raiseWristConfig) { isSuccess ->
            if (isSuccess.not()) {
                application.showToastResource(R.string.device_set_failure_toast)
            }

            if (continuation.isActive) continuation.resume(isSuccess) else Logger.i("setRaiseWrist, 回复多次了")
        }
    }

    /**
     * 获取抬腕亮屏配置
     */
    suspend fun getRaiseWrist() = suspendCancellableCoroutine<RaiseWristConfig> { continuation ->
        val manager = DeviceManager.getInstance(application)
        // Resumes with the config from onSuccess, or with the logged error from onFailure.
        val listener = RaiseWristListener(continuation)
        // The listener holds the continuation and completes it. Nothing is registered for
        // cancellation, so a late callback is caught by the listener's isActive checks.
        manager.queryRaiseWristConfig(listener)
    }

    /**
     * 心率监测模式
     */
    suspend fun setHeartRateMonitoringMode(heartRateMonitorConfig: HeartRateMonitorConfig) = suspendCancellableCoroutine<Boolean> { continuation ->
        val manager = DeviceManager.getInstance(application)
        // Same bridge as the other setters: a toast on false, then a single resume with the
        // device's boolean.
        manager.setHeartRateMonitor(heartRateMonitorConfig) { isSuccess ->
            if (isSuccess.not()) {
                application.showToastResource(R.string.device_set_failure_toast)
            }
            if (continuation.isActive) continuation.resume(isSuccess) else Logger.i("setHeartRateMonitoringMode, 回复多次了")
        }
    }

    /**
     * 设置展示模式
     */
    fun setDisplayTime (config: DisplayTimeBody) {
        val manager = DeviceManager.getInstance(application)
        // A null interval falls back to 5. The callback is empty and the function does not
        // suspend, so the caller learns nothing of success or failure and no toast is shown.
        manager.setSwitch(config.interval ?: 5) {

        }
    }

    /**
     * 设置 免打扰模式
     *
     * @param notDisturbConfig
     */
    suspend fun setNotDisturb(notDisturbConfig: NotDisturbConfig) = suspendCancellableCoroutine<Boolean> { continuation ->
        val manager = DeviceManager.getInstance(application)
        // Like the other setters, this resumes with the device's boolean after showing the toast
        // on false.
        manager.setNotDisturb(notDisturbConfig) { isSuccess ->
            if (isSuccess.not()) {
                application.showToastResource(R.string.device_set_failure_toast)
            }
            if (continuation.isActive) continuation.resume(isSuccess) else Logger.i("setNotDisturbMode, 回复多次了")
        }
    }

    /**
     * Adapts ResultCallback to the continuation given by getRaiseWrist; unlike the setters, it
     * shows no toast.
     */
    class RaiseWristListener(private val continuation: CancellableContinuation<RaiseWristConfig>) : ResultCallback<RaiseWristConfig> {
        override fun onSuccess(data: RaiseWristConfig) {
            // Only the first success while the coroutine is active completes getRaiseWrist; later
            // ones are logged.
            if (continuation.isActive) continuation.resume(data) else Logger.i("getRaiseWrist, 回复多次了")
        }

        override fun onFailure(throwable: Throwable) {
            Logger.e(throwable)
            // A failure makes getRaiseWrist throw this throwable in the caller. If the coroutine
            // is no longer active, the error is only logged by the line above.
            if (continuation.isActive) continuation.resumeWithException(throwable)
        }
    }
}
