package com.valrevo.appset.http

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject

class UpdatePasswordModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository){
    private val lauchService by lazy {
        getService(AppApi::class.java)
    }

    suspend fun updatePassword(password: String, username: String, verifyCode: String): BaseResponse<String?> {
        // Arguments are passed in the order new password, username, verify code. Keep this order.
        return lauchService.retrievePassword(password, username,verifyCode)
    }


}
