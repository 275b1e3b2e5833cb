/*
 * Wraps the AppApi device-binding endpoints as suspend functions that each switch to
 * Dispatchers.IO before calling the service, so callers can use them from main-thread coroutines.
 * All methods share one service, obtained from BaseModel's getService on first use. Each returns
 * the service's BaseResponse as is; only updateDeviceInfo reshapes its input, into a parameter
 * map.
 */
package com.valrevo.bind.bind

import app.data.provider.DataProvider
import api.AppApi
import com.valrevo.bind.bean.DeviceBind
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 绑定设备的Model
 */
class BindModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    /**
     * Resolved on first access and reused afterwards; Kotlin's default lazy is synchronized, so
     * concurrent first calls still create a single instance.
     */
    private val service: AppApi by lazy {
        getService(AppApi::class.java)
    }

    /**
     * 绑定设备
     */
    suspend fun bindDevice(
        userId: Long,
        mac: String,
        name: String,
        type: String
    ): BaseResponse<DeviceBind> = withContext(Dispatchers.IO) {
        service.bindDevice(userId, mac, name, type)
    }

    // 获取绑定帮助
    suspend fun bindHelp(type: String): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            service.getDeviceBindingHelp(type)
        }

    //根据错误类型获取绑定帮助
    suspend fun getBindHelpByErrorType(errorType: Int): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            service.getDeviceBindExceptionPage(errorType)
        }

    // 解绑
    suspend fun unbind(userId: Long, deviceId: Long): BaseResponse<Void?> =
        withContext(Dispatchers.IO) {
            service.unboundDevice(userId, deviceId)
        }


    suspend fun updateDeviceInfo(
        userId: Long,
        deviceId: Long,
        name: String?,
        sn: String?,
        mode: String?,
        firmwareVersion: String?
    ): BaseResponse<Void?> =
        withContext(Dispatchers.IO) {
            val params: MutableMap<String, Any> = HashMap()
            params["userId"] = userId
            params["deviceId"] = deviceId
            // Null fields are left out of the map rather than sent as null; for example, name =
            // "Band" with the rest null sends only userId, deviceId and name.
            if (name != null) params["name"] = name
            if (sn != null) params["sn"] = sn
            if (mode != null) params["mode"] = mode
            if (firmwareVersion != null) params["firmwareVersion"] = firmwareVersion
            service.updateDeviceInfo(params)
        }


}
