package com.valrevo.device.dial.custom.my.bean

import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 保存自定义壁纸 body (api/watch/lct01/saveCustomWatchWallpaper).
 */
data class SaveDialWallpaperBody(
    val userId: Long,
    val basicWatchId: Int,
    val productId: String,
    val backgroundImg: String,
    val coverImg: String,
    val timePlace: Int,
    val color: String,
    val bottomContent: Int?,
    val bottomOn: Int,
    val topContent: Int?,
    val topOn: Int
) : BaseBean
