/*
 * Fetches the agreement and privacy-policy texts as string responses through one lazily obtained
 * AppApi service.
 */
package com.valrevo.login.http

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject

class LauchModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    private val apiService by lazy { getService(AppApi::class.java) }

    //    启动接口
    suspend fun getLaunchData(): BaseResponse<String> {
        // Calls the agreement endpoint, so the launch data is that same response.
        return apiService.getAgreement()
    }


    suspend fun getPrivacyPolicy(): BaseResponse<String> {
        return apiService.getPrivacyPolicy()
    }
}
