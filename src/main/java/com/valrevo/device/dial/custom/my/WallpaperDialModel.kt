package com.valrevo.device.dial.custom.my

import app.data.provider.DataProvider

import com.valrevo.device.dial.custom.my.bean.SaveDialWallpaperBody
import com.valrevo.mvvm.base.BaseModel

import api.AppApi

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MultipartBody

/**
 * Wallpaper dial (my) data: image upload and saving the wallpaper setting on the server.
 */
class WallpaperDialModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    private val service by lazy { getService(AppApi::class.java) }

    /**
     * Both calls run on the IO dispatcher, so callers may invoke them from the main thread.
     */
    suspend fun uploadImage(body: MultipartBody.Part) = withContext(Dispatchers.IO) {
        service.uploadFeedbackImage(body)
    }

    suspend fun saveDialWallpaper(body: SaveDialWallpaperBody) = withContext(Dispatchers.IO) {
        service.saveCustomWatchWallpaperLCT01(body)
    }
}
