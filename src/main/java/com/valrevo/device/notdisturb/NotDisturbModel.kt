/*
 * Sends the do-not-disturb config through AppApi.notDisturb, which it gets lazily from
 * BaseModel.getService. The call runs on Dispatchers.IO, so callers may invoke it from the main
 * thread. The response, or any exception, goes straight back to the caller.
 */
package com.valrevo.device.notdisturb

import api.AppApi
import com.valrevo.device.bean.NotDisturbConfigBody
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import app.data.provider.DataProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotDisturbModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    private val service: AppApi by lazy { getService(AppApi::class.java) }

    suspend fun setNotDisturbConfig(body: NotDisturbConfigBody): BaseResponse<Void> {
        return withContext(Dispatchers.IO) {
            service.notDisturb(body)
        }
    }
}
