/*
 * Sends a user's step and calorie goals to the server through the AppApi service and returns the
 * server's response to the caller.
 */
package com.valrevo.device.target

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TargetModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    /**
     * The service is created on first use from the base model's getService.
     */
    val service by lazy { getService(AppApi::class.java) }

    suspend fun setTarget(
        userId: Long,
        stepsGoal: Int,
        calories: Int
    ): BaseResponse<Void?> {
        // The request runs on the IO dispatcher, and its response is returned unchanged.
        return withContext(Dispatchers.IO) {
            service.saveApiUserInfo(userId, stepsGoal, calories)
        }
    }

}
