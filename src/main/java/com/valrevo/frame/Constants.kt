/*
 * Builds preference key strings for a wallpaper dial from a plan id and a dial number; the three
 * helpers differ only in their prefix.
 */
package com.valrevo.frame

object Constants {

    /**
     * 壁纸表盘Key
     */
    object WallpaperDialKeys {
        // 动态字符串
        fun tgKey(planId: Long, dialNo: Long) = "wallpaper_dial_tg_$planId&$dialNo)"
        fun myKey(planId: Long, dialNo: Long) = "wallpaper_dial_my_$planId&$dialNo)"
        fun zhKey(planId: Long, dialNo: Long) = "wallpaper_dial_zh_$planId&$dialNo)"
    }

}
