/*
 * Sends an account cancellation request through a lazily created AppApi service and returns the
 * server's BaseResponse unchanged.
 */
package com.valrevo.appset.http

import app.data.provider.DataProvider
import api.AppApi
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject

class CancleAccountModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository){
    private val apiService by lazy {
        getService(AppApi::class.java)
    }

    suspend fun cancelAccount(params: Map<String,Any>): BaseResponse<*> {
        // The request gets a mutable copy of the map, not the caller's map itself.
        return apiService.cancellationAccount(params.toMutableMap())
    }
}
