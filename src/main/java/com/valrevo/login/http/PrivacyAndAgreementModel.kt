/*
 * Loads the agreement and privacy-policy texts as string responses. Each is passed directly to a
 * lazily created AppApi service, with no local checks or caching.
 */
package com.valrevo.login.http

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject

class PrivacyAndAgreementModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    private val service by lazy { getService(AppApi::class.java) }

    suspend fun getAgreement(): BaseResponse<String> {
        return service.getAgreement()
    }


    suspend fun getPrivacyPolicy(): BaseResponse<String> {
        return service.getPrivacyPolicy()
    }

}
