/*
 * Sends drinking reminder settings to the server through the AppApi service, running the call on
 * the IO dispatcher so a caller on the main thread is not blocked.
 */
package com.valrevo.device.drinking

import app.data.provider.DataProvider

import com.valrevo.device.bean.RemindDrinkingBody
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse

import api.AppApi

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DrinkingModel @Inject constructor(dataRepository: DataProvider) :
    BaseModel(dataRepository) {

    /**
     * getService runs only on first access, and that instance is reused after.
     */
    val service: AppApi by lazy {
        getService(AppApi::class.java)
    }

    suspend fun remindDrinking(config: RemindDrinkingBody): BaseResponse<Void?> {
        return withContext(Dispatchers.IO) {
            service.remindDrinking(config)
        }
    }
}
