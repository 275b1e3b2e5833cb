/*
 * Sends a heart-rate monitor configuration to the remote API. The call runs on the IO dispatcher,
 * so callers on the main thread can suspend on it without blocking.
 */
package com.valrevo.device.heartrate

import api.AppApi
import com.valrevo.device.bean.HeartRateMonitorConfigBody
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import app.data.provider.DataProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HeartRateModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    /**
     * The API service is created on first use through the base class's getService and then reused
     * for later calls.
     */
    private val service by lazy { getService(AppApi::class.java) }

    suspend fun setHeartRateMonitorConfig(config: HeartRateMonitorConfigBody): BaseResponse<Void> =
        withContext(Dispatchers.IO) {
           service.configHeartMonitor(config)
        }
}
