/*
 * Sends sedentary reminder settings through the AppApi configSedentary call on the IO dispatcher.
 */
package com.valrevo.device.sedentary

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.device.bean.RemindSedentaryBody
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SedentaryModel
@Inject
constructor(
    dataRepository: DataProvider
) : BaseModel(dataRepository) {

    // The service comes from BaseModel on first use and is reused afterwards.
    private val service by lazy { getService(AppApi::class.java) }

    suspend fun remindSedentary(body: RemindSedentaryBody): BaseResponse<Void> = withContext(
        Dispatchers.IO) {
        service.configSedentary(body)
    }

}
