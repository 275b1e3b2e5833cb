package com.valrevo.device.dial.custom.tg.bean

import android.graphics.Bitmap

/**
 * @Description: TG表盘定制风格子item内容
 *
 * @param customDialBg 定制表盘背景
 * @param customDialTextBg 定制表盘文字背景
 * @param hexColorString 十六进制文字颜色
 * @param checked 是否选中
 */
class TGDialCustomStyleItem(
    val customDialBg: Bitmap,
    val customDialTextBg: Bitmap,
    val hexColorString: String,
    var checked: Boolean
)
