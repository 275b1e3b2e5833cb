/*
 * Wraps two AppApi calls, an image upload and a custom wallpaper save, as suspend functions that
 * switch to Dispatchers.IO, so callers can invoke them from the main thread inside a coroutine.
 * The service is created lazily on first use through the base class's getService.
 */
package com.valrevo.device.dial.custom.tg

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.device.dial.custom.tg.bean.SaveTGDialCustomBody
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import javax.inject.Inject

/**
 * @Description: TG表盘定制数据模块
 */
class TGDialCustomModel @Inject constructor(dataRepository: DataProvider) :
    BaseModel(dataRepository) {
    /**
     * 接口服务
     */
    private val service by lazy { getService(AppApi::class.java) }

    /**
     * 上传反馈图片
     *
     * @param body http请求body
     * @return [BaseResponse]
     */
    suspend fun feedbackImgUpload(body: MultipartBody.Part) =
        withContext(Dispatchers.IO) {
            // The result is returned as is, and any exception thrown by the call propagates
            // through withContext to the caller.
            service.uploadFeedbackImage(body)
        }

    /**
     * 保存TG表盘定制壁纸
     *
     * @param body 保存TG表盘定制请求体
     */
    suspend fun saveTGCustomWatchWallpaper(body: SaveTGDialCustomBody) =
        withContext(Dispatchers.IO) {
            service.saveCustomWatchWallpaperOy05(body)
        }
}
