/*
 * Wraps the app API calls for the privacy settings feature, each run on Dispatchers.IO so
 * coroutine callers can call them from the main thread. The API service comes from the base
 * model's getService and is created lazily on first use, then reused by all three calls.
 */
package com.valrevo.privacysetting

import app.data.provider.DataProvider
import api.AppApi
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.privacysetting.cloudstorage.bean.CloudStorageConfig
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrivacySettingModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    private val api by lazy { getService(AppApi::class.java) }

    /**
     * 获取用户云存储配置
     */
    suspend fun getCloudStorageConfig(): BaseResponse<CloudStorageConfig> {
        return withContext(Dispatchers.IO) {
            api.getAppDataUploadConfig()
        }
    }

    /**
     * 保存用户云存储配置
     */
    suspend fun saveCloudStorageConfig(config: CloudStorageConfig): BaseResponse<Long?> {
        return withContext(Dispatchers.IO) {
            api.saveAppDataUploadConfig(config)
        }
    }

    /**
     * 清除用户上传的数据
     */
    suspend fun cleanUserCloudData(userId: Long, stateType: Int): BaseResponse<*> {
        return withContext(Dispatchers.IO) {
            // The request body is a string-keyed map holding exactly the userId and stateType
            // entries, built inside the IO context just before the call.
            val map = mutableMapOf<String, Any?>().apply {
                this["userId"] = userId
                this["stateType"] = stateType
            }
            api.cleanUserCloudData(map)
        }
    }
}
