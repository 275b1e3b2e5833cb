/*
 * Fetches the configuration images for a device type from the AppApi service, switching to the IO
 * dispatcher so callers can call it from the main thread.
 */
package com.valrevo.config

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.config.bean.ImageBean
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigModel @Inject constructor(dataRepository: DataProvider): BaseModel(dataRepository) {

    /**
     * Created on first use, so getService runs at most once per model instance.
     */
    private val service by lazy { getService(AppApi::class.java) }

    // region 获取设备配置图片
    suspend fun getDeviceImages(deviceType: String): BaseResponse<List<ImageBean>> {
        return withContext(Dispatchers.IO) {
            service.getAppDeviceConfig(deviceType)
        }
    }
    // endregion

}
