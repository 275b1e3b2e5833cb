/*
 * Wraps the two account-binding requests, getting a verification code and submitting a binding
 * payload, and passes each one unchanged to a lazily created AppApi service.
 */
package com.valrevo.login.http

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject

//绑定账号
class BindAccountModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    /**
     * Built on first use through getService, then shared by both methods.
     */
    private val apiService by lazy { getService(AppApi::class.java) }

    suspend fun getVerifyCode(username: String, checkType: String): BaseResponse<LoginResultDataEnty> {
        return apiService.getVerifyCode(username, checkType)
    }

    suspend fun bindWithToken(payload: Map<String, Any>): BaseResponse<*> {
        return apiService.appUserBundling(payload)
    }
}
