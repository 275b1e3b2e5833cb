/*
 * Passes login requests to AppApi: password login, third-party token check and a guest-token
 * request. Only the guest request switches dispatcher.
 */
package com.valrevo.login.http

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 登录
class LoginModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    //    登录接口
    private val lauchService by lazy { getService(AppApi::class.java) }

    suspend fun loginWithPassword(username: String, password: String): BaseResponse<LoginResultDataEnty> {
        // The API takes the password first, which is the reverse of this method's parameter order.
        return lauchService.apiLogin(password, username)
    }

    suspend fun loginWithThirdParty(authInfo: Map<String, Any>, source: String, area_code: String): BaseResponse<*> {
        return lauchService.authTokenCheck(authInfo, source, area_code)
    }

    /**
     * Runs on Dispatchers.IO, so a caller on the main thread suspends here instead of blocking
     * while noneToken runs.
     */
    suspend fun requestGuestToken(): BaseResponse<String> = withContext(Dispatchers.IO) {
        return@withContext lauchService.noneToken()
    }

}
