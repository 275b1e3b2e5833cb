/*
 * Sends the remote picture setting for one user and device to the server through
 * AppApi.configDeviceMap. The request body is a map of strings, and the call runs on the IO
 * dispatcher.
 */
package com.valrevo.device.remotepicture

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemotePictureModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {
    private val service by lazy { getService(AppApi::class.java) }

    suspend fun save2Server(
            userId: Long, deviceId: Long, enable: Boolean
    ): BaseResponse<Void> = withContext(Dispatchers.IO) {
        service.configDeviceMap(
                mapOf(
                        "userId" to userId.toString(),
                        "deviceId" to deviceId.toString(),
                        "remote_picture" to when (enable) {
                            true -> 1
                            false -> 0
                        }.toString()
                )
        )
    }
}
