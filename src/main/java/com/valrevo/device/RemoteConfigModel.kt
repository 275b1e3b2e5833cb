package com.valrevo.device

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Device settings kept on the server: the device service reports the connected watch's name and
 * firmware version here.
 */
class RemoteConfigModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    private val service by lazy {
        getService(AppApi::class.java)
    }

    /**
     * 更新设备信息. Null name or version are left out of the request.
     */
    suspend fun updateDeviceInfo(
        userId: Long,
        deviceId: Long,
        name: String?,
        firmwareVersion: String?
    ): BaseResponse<Void> =
        withContext(Dispatchers.IO) {
            val params: MutableMap<String, Any> = HashMap()
            params["userId"] = userId
            params["deviceId"] = deviceId
            if (name != null) params["name"] = name
            if (firmwareVersion != null) params["firmwareVersion"] = firmwareVersion
            service.updateDeviceInfo(params)
        }
}
