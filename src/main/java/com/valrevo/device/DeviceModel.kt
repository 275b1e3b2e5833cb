/*
 * Turns the callback-driven calls of the DeviceManager singleton into suspend functions and plain
 * checks for the device screens. Each suspend function registers a callback with the manager,
 * fetched again from the application on every call, and parks the coroutine until that callback
 * resumes it with the result. Every callback first checks that the continuation is still active,
 * and only logs when it is called again after resuming or after the caller was cancelled.
 */
package com.valrevo.device

import android.app.Application
import app.data.provider.DataProvider
import api.AppApi
import com.valrevo.device.quickreply.bean.QuickReply
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger

class DeviceModel @Inject constructor(val app: Application, dataRepository: DataProvider) : BaseModel(dataRepository)  {

    private val service by lazy {
        getService(AppApi::class.java)
    }

    /**
     * 获取设备固件版本
     */
    suspend fun getFirmwareVersion() = suspendCancellableCoroutine<String> { cont ->
        DeviceManager.getInstance(app).setDeviceNameCallback {
            // Resuming a continuation that has already resumed throws IllegalStateException, so
            // this check lets the manager call back more than once without crashing.
            if (cont.isActive) {
                cont.resume(it)
            } else {
                Logger.i("getFirmwareVersion, 回复多次了")
            }
        }
    }

    /**
     * 获取设备电量
     */
    suspend fun getEnerge() = suspendCancellableCoroutine<Int> { cont ->
        DeviceManager.getInstance(app).setBatteryCallback {
            if (cont.isActive) {
                cont.resume(it)
            } else {
                Logger.i("getEnerge, 回复多次了")
            }
        }
    }

    /**
     * 是否已经连接设备
     * @return Boolean
     */
    fun isConnected(): Boolean {
        // Reports whether the service is bound, not whether a device is connected; unbindDevice
        // checks the latter.
        return DeviceManager.getInstance(app).isServiceBound()
    }

    fun disableMusicControl() {
        DeviceManager.getInstance(app).disableMusicControl()
    }

    /**
     * 连接变化监听器 ， true 已连接 false 未连接
     * @param  callback:(Boolean)->Unit   回调函数
     */
    fun registerConnectionListener(callback: (connect: Boolean) -> Unit) {
        // The callback is handed straight to the manager, with no suspension or guard here.
        DeviceManager.getInstance(app).queryConnected(callback)
    }

    /**
     * 绑定蓝牙服务
     * @return Boolean  true  服务绑定成功 或者  原先已绑定成功 , false  服务绑定失败
     */
    suspend fun openService(): Boolean {
        // Fast path: an already bound service returns true without calling bindDeviceService
        // again.
        if (DeviceManager.getInstance(app).isServiceBound()) {
            return true
        } else {
            return suspendCancellableCoroutine { cont ->
                DeviceManager.getInstance(app).bindDeviceService {
                    if (cont.isActive) {
                        // Only status 2 resumes with true and 0 with false; any other value
                        // resumes nothing, so the coroutine keeps waiting for a later callback.
                        when (it) {
                            2 -> {
                                cont.resume(true)
                            }
                            0 -> {
                                cont.resume(false)
                            }
                        }
                    } else {
                        Logger.i("openService, 回复多次了")
                    }
                }
            }
        }
    }

    /**
     * The list is passed to the manager as given, and the result is whatever success flag it
     * reports.
     */
    suspend fun syncQuickReply(list: MutableList<QuickReply>) = suspendCancellableCoroutine<Boolean> { cont ->
        DeviceManager.getInstance(app).setQuickReplies(list) { success ->
            if (cont.isActive) {
                cont.resume(success)
            } else {
                Logger.i("syncQuickReply, 回复多次了")
            }
        }
    }

    /**
     * 设置相机开关
     */
    suspend fun setCameraOnOff(on: Boolean) = suspendCancellableCoroutine<Boolean> {
        // Here the lambda's implicit it is the continuation, so success is the manager's result.
        DeviceManager.getInstance(app).setCameraEnabled(on) { success ->
            if (it.isActive) {
                it.resume(success)
            } else {
                Logger.i("setCameraOnOff, 回复多次了")
            }
        }
    }

    suspend fun unbindDevice(): Boolean {
        // With no device connected it only disconnects and returns false at once, without waiting
        // for a callback.
        return if (!DeviceManager.getInstance(app).isDeviceConnected()) {
            DeviceManager.getInstance(app).disconnect()
            false
        } else {
            suspendCancellableCoroutine { cont ->
                DeviceManager.getInstance(app).unbindDevice {
                    if (cont.isActive) {
                        cont.resume(it)
                    } else {
                        Logger.i("unbindDevice, 回复多次了")
                    }
                }
            }
        }
    }
}
