/*
 * Wraps the app API call that returns the keep-alive guide URL and runs it on the IO dispatcher,
 * so callers can invoke it from the main thread.
 */
package com.valrevo.bind.permission.keepaliveguide

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeepAliveModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    private val service: AppApi by lazy { getService(AppApi::class.java) }

    suspend fun fetchGuideUrl(): BaseResponse<String> {
        return withContext(Dispatchers.IO) {
            service.getBackgroundProtectAndroid()
        }
    }

}
