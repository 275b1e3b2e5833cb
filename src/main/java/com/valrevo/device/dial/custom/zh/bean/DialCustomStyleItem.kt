/*
 * One selectable style: two bitmaps, a colour string and a mutable checked flag.
 */
package com.valrevo.device.dial.custom.zh.bean

import android.graphics.Bitmap

class DialCustomStyleItem(
        val customDialBg: Bitmap,
        val customDialTextBg: Bitmap,
        val hexColorString: String,
        var checked: Boolean

        )
