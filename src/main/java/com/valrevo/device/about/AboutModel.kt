/*
 * Gives the about-device screen an AppApi service, which is created through getService on first
 * access and then reused.
 */
package com.valrevo.device.about

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject

/**
 * 关于设备页 Model。
 */
class AboutModel @Inject constructor(
    dataRepository: DataProvider
) : BaseModel(dataRepository) {

    val service: AppApi by lazy {
        getService(AppApi::class.java)
    }

}
