package com.valrevo.login.http

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject

//忘记密码，重新设置新密码
class ForgetPasswordModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {
    //    找回密码
    private val lauchService by lazy { getService(AppApi::class.java) }


    /**
     * The service is created lazily and shared by both calls.
     */
    suspend fun retrieveCode(username: String, checkType: String): BaseResponse<LoginResultDataEnty> {
        return lauchService.getVerifyCode(username, checkType)
    }

    /**
     * The three strings are passed in this order, with no local check of their values.
     */
    suspend fun resetPassword(password: String, username: String, verifyCode: String): BaseResponse<String?> {
        return lauchService.retrievePassword(password, username, verifyCode)
    }


}
