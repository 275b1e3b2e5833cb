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

    suspend fun updatePassword(mobilePhone: String, verifyCode: String, password: String): BaseResponse<String?> {
        // Arguments are passed in the order phone, verify code, new password. Keep this order.
        return lauchService.retrievePassword(mobilePhone, verifyCode,password)
    }


}
