/*
 * Wraps the AppApi service, created lazily on first use, for two settings lookups; the
 * background-protection call is moved to the IO dispatcher, while the FAQ call runs in the
 * caller's context.
 */
package com.valrevo.appset

import api.AppApi
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import app.data.provider.DataProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppSetModel @Inject constructor(dataRepository: DataProvider) :
    BaseModel(dataRepository) {
    private val service by lazy { getService(AppApi::class.java) }

    suspend fun fetchBackgroundProtect(): BaseResponse<String> =
        withContext(Dispatchers.IO) { service.getBackgroundProtectAndroid() }

    suspend fun fetchFaq(): BaseResponse<String> = service.getFaq()
}
