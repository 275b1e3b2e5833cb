package com.valrevo.device.dial.custom.tg.bean

import com.valrevo.mvvm.base.bean.BaseBean

/**
 * @Description: 保存TG表盘定制请求体
 *
 * @param customWatchId 定制手表主键ID
 * @param userId 用户ID
 * @param basicWatchId 原手表主键ID
 * @param backgroundPath 背景路径
 * @param coverPath 封面路径
 * @param color 颜色
 */
class SaveTGDialCustomBody(
    val customWatchId: Int,
    val userId: Long,
    val basicWatchId: Int,
    val backgroundPath: String,
    val coverPath: String,
    val color: String
) : BaseBean
