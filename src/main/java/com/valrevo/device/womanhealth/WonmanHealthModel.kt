/*
 * Wraps the two network calls for women's health settings: fetching the current user's record and
 * saving a record. Each call is moved onto the IO dispatcher, so callers can suspend from the main
 * thread.
 */
package com.valrevo.device.womanhealth

import app.data.provider.DataProvider
import app.usersession.UserSession
import api.AppApi
import com.valrevo.device.womanhealth.bean.WomenHealData
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WonmanHealthModel @Inject constructor(
    dataRepository: DataProvider,
) : BaseModel(dataRepository) {

    /**
     * The service is created on first use from the base model's factory and then shared by both
     * calls.
     */
    private val api by lazy {
        getService(AppApi::class.java)
    }

    suspend fun getWomenHealth(): BaseResponse<WomenHealData?> {
        return withContext(Dispatchers.IO) {
            api.getWomenHealth(UserSession.getUserId())
        }
    }

    suspend fun saveWomenHealth(data: WomenHealData): BaseResponse<*> {
        return withContext(Dispatchers.IO) {
            api.saveWomenHealth(data)
        }
    }

}
