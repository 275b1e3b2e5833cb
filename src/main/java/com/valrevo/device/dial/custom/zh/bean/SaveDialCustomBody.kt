/*
 * Body for saving a custom wallpaper: three ids, the background and cover paths, and a colour.
 */
package com.valrevo.device.dial.custom.zh.bean

import com.valrevo.mvvm.base.bean.BaseBean

class SaveDialCustomBody(
        val customWatchId: Int,
        val userId: Long,
        val basicWatchId: Int,
        val backgroundPath: String,
        val coverPath: String,
        val color: String,
) : BaseBean
