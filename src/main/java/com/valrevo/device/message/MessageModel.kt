/*
 * Wraps the AppApi calls for message-notification settings as suspend functions. Each one switches
 * to Dispatchers.IO before the network call and returns the server's BaseResponse as is. The
 * service is built lazily on first use from the provider handed to BaseModel. setServerApps turns
 * the chosen ids into a JSON string with the shared Gson before sending them.
 */
package com.valrevo.device.message

import android.content.Context
import app.chart.DeviceUtils
import app.data.provider.DataProvider
import api.AppApi
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.bean.IdBean
import com.valrevo.device.bean.RemindMessageBody
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageModel @Inject constructor(dataRepository: DataProvider) :
    BaseModel(dataRepository) {

    private val service by lazy { getService(AppApi::class.java) }

    suspend fun getBackgroundProtect(deviceType: String): BaseResponse<String> =
        withContext(Dispatchers.IO) { service.getBackgroundProtect(deviceType) }

    suspend fun getMessageApps(deviceType: String): BaseResponse<List<MessageItem>> =
        withContext(Dispatchers.IO) { service.getAppMessageList(deviceType) }

    suspend fun getServerApps(
        context: Context,
        userId: Long,
        deviceId: Long,
        deviceType: String
    ): BaseResponse<DeviceConfig> {
        return withContext(Dispatchers.IO) { service.getDeviceConfig(userId, deviceId) }
    }

    suspend fun setServerApps(
        userId: Long,
        deviceId: Long,
        ids: List<IdBean>
    ): BaseResponse<Void> {
        return withContext(Dispatchers.IO) {
            // The ids list goes to the server as one JSON string field inside RemindMessageBody,
            // not as a nested array.
            service.configMessageNotify(RemindMessageBody(userId, deviceId, DeviceUtils.getGson().toJson(ids)))
        }
    }
}
