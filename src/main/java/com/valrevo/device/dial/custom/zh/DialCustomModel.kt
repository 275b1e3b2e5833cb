/*
 * Wraps two AppApi calls, an image upload and saving a custom wallpaper, as suspend functions.
 * Both run on Dispatchers.IO, so callers may invoke them from the main thread.
 */
package com.valrevo.device.dial.custom.zh

import app.data.provider.DataProvider

import com.valrevo.device.dial.custom.zh.bean.SaveDialCustomBody
import com.valrevo.mvvm.base.BaseModel

import api.AppApi

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MultipartBody

class DialCustomModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    /**
     * Created on first use through the base model's getService, then shared by both calls.
     */
    private val service by lazy { getService(AppApi::class.java) }

    suspend fun feedbackImgUpload(body: MultipartBody.Part) = withContext(Dispatchers.IO) {
        service.uploadFeedbackImage(body)
    }

    suspend fun saveCustomWatchWallpaper(body: SaveDialCustomBody) = withContext(Dispatchers.IO) {
        service.saveCustomWatchWallpaper(body)
    }
}
