/*
 * Wraps the AppApi calls for listing, binding and unbinding third-party accounts and for the token
 * check. Each method is a suspend call that returns the server's BaseResponse without looking at
 * it. All four share one service, which is created through BaseModel.getService.
 */
package com.valrevo.appset.http

import app.data.provider.DataProvider
import api.AppApi
import com.valrevo.appset.enty.ThirdEnty
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject

class AccountSettingModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository){
    /**
     * Built on first access only, so no service object exists until one of the methods runs.
     */
    private val apiService by lazy {
        getService(AppApi::class.java)
    }

    suspend fun getThirdPartyList(userId:String): BaseResponse<List<ThirdEnty>> {
        return apiService.getThirdPartyBindingInfo(userId)
    }

    suspend fun unbindThirdParty(params: Map<String,Any>): BaseResponse<*> {
        return apiService.unbindThirdParty(params)
    }

    suspend fun bindThirdParty(params:Map<String,Any>):BaseResponse<*>{
        // Sends params to the userBindingThirdParty endpoint.
        return apiService.userBindingThirdParty(params.toMutableMap())
    }

    suspend fun bindAccount(params:Map<String,Any>,source:String,region:String):BaseResponse<*>{
        // Sends params to the authTokenCheck endpoint along with source and region.
        return apiService.authTokenCheck(params,source,region)
    }
}
