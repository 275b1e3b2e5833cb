/*
 * Builds the text color choices. On the IO dispatcher it loads the background and text images,
 * tints the text image once per color in a comma-separated list, and posts the items the activity
 * observes. The item equal to the current color starts checked; if none matches, the first one
 * does.
 */
package com.valrevo.device.dial.custom.zh.style

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import app.system.BitmapHelper
import com.blankj.utilcode.util.ImageUtils
import com.valrevo.device.dial.custom.zh.bean.DialCustomStyleItem
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DialCustomStyleViewModel @Inject constructor(app: Application, model: DialCustomStyleModel) :
    BaseViewModel<DialCustomStyleModel>(app, model) {

    val items = MutableLiveData<ArrayList<DialCustomStyleItem>>()

    /**
     * 生成多种样式
     */
    fun initItems(bgPath: String, textImgPath: String, useColor: String?, colorList: String?) {
        launch {
            val items = arrayListOf<DialCustomStyleItem>()
            withContext(Dispatchers.IO) {//文字背景图
                val customBgBitmap = ImageUtils.getBitmap(bgPath)
                val textImg = ImageUtils.getBitmap(textImgPath)
                // For example, "#FF0000, #00FF00" yields "#FF0000" and "#00FF00". A null colorList
                // yields no items.
                val hexColorStrings = colorList?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
                hexColorStrings?.forEach {
                    // Entries are trimmed and empty ones skipped, so a space after the comma or an
                    // empty string parses.
                    val targetColor = Color.parseColor(it)
                    val textBitmap = BitmapHelper.tint(textImg, targetColor)!!
                    val item = DialCustomStyleItem(customBgBitmap, textBitmap, it, false)
                    // Exact string match, so "#ff0000" does not match "#FF0000". Duplicate entries
                    // equal to useColor are all checked.
                    if (useColor == it) item.checked = true
                    items.add(item)
                }
            }
            // Fallback so the activity always has one item to select when the list is not empty.
            // An empty list is still posted.
            if (items.size > 0 && items.none { it.checked }) items.first().checked = true
            // postValue delivers to the main thread whatever thread this runs on.
            this@DialCustomStyleViewModel.items.postValue(items)
        }
    }
}
