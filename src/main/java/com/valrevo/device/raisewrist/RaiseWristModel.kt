/*
 * Supplies the network call that stores a raise-wrist configuration, using the AppApi service
 * obtained from BaseModel.
 */
package com.valrevo.device.raisewrist

import app.data.provider.DataProvider
import api.AppApi
import com.valrevo.device.bean.RaiseWristConfigBody
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RaiseWristModel @Inject constructor(
    dataRepository: DataProvider
) : BaseModel(dataRepository) {


    /**
     * Lazy, so getService is called only on first use.
     */
    private val serviceLazy = lazy { getService(AppApi::class.java) }

    /**
     * 数据请求的 Service
     */
    private val service: AppApi by serviceLazy


    /** 保存到服务器 */
    suspend fun save2Server(body: RaiseWristConfigBody): BaseResponse<Void> = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher, so callers can suspend here from the main thread.
        service.configRaiseWrist(body)
    }
}
