/*
 * Supplies the quick reply screen's AppApi service, created through the base model's getService on
 * first access.
 */
package com.valrevo.device.quickreply

import app.data.provider.DataProvider
import api.AppApi
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject

class QuickReplyModel @Inject constructor(dataRepository: DataProvider) :
    BaseModel(dataRepository) {

    val service: AppApi by lazy {
        getService(AppApi::class.java)
    }
}
