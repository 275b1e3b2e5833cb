/*
 * Fetches language lists from AppApi, one for the app and one for a given device type. Each call
 * runs on the IO dispatcher and returns the BaseResponse unchanged.
 */
package com.valrevo.appset

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.appset.enty.LanguageEntity
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LanguageSetModel @Inject constructor(
    dataRepository: DataProvider
) : BaseModel(dataRepository) {
    /**
     * The service is created on first use through getService and then reused.
     */
    private val service by lazy {
        getService(AppApi::class.java)
    }

    suspend fun getAppLanguage(): BaseResponse<List<LanguageEntity>> = withContext(Dispatchers.IO) {
        service.getAppLanguage()
    }

    suspend fun getDeviceLanguage(deviceType: String): BaseResponse<List<LanguageEntity>> = withContext(Dispatchers.IO) {
        service.getAppDeviceLanguage(deviceType)
    }
}
