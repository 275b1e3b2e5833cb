/*
 * Gathers the registration requests: a verification code, account creation and password login.
 * Each is passed unchanged to one lazily built AppApi service.
 */
package com.valrevo.login.http

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject

// 注册
class RegisterModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    private val lauchService by lazy { getService(AppApi::class.java) }

    /**
     * The parameters already arrive in the password-then-username order that the API expects.
     */
    suspend fun loginWithPassword(password: String, username: String): BaseResponse<LoginResultDataEnty> {
        return lauchService.apiLogin(password, username)
    }

    //    获取验证码
    suspend fun getVerifyCode(username: String, checkType: String): BaseResponse<LoginResultDataEnty> {
        return lauchService.getVerifyCode(username, checkType)
    }

    suspend fun registerWithDetails(
        password: String,
        region: String,
        system: String,
        username: String,
        verifyCode: String
    ): BaseResponse<LoginResultDataEnty> {
        // All five arguments are plain strings, so a swapped order would still compile. The order
        // here must match register's parameters.
        return lauchService.register(password, region, system, username, verifyCode)
    }

}
