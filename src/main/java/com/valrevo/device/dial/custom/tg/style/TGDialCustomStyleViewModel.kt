/*
 * Builds the list of colour styles for a custom dial. Off the main thread it loads the background
 * and text images from file paths. It tints the text image once per colour in a comma-separated
 * list and checks the style whose colour matches the current one. The finished list is posted to
 * itemsLiveData, which the activity observes. For example, colorList "#FF0000,#00FF00" with
 * useColor "#00FF00" gives two items with the second checked. With useColor null the first is
 * checked, and a null colorList posts an empty list.
 */
package com.valrevo.device.dial.custom.tg.style

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import app.system.BitmapHelper
import com.blankj.utilcode.util.ImageUtils
import com.valrevo.device.dial.custom.tg.bean.TGDialCustomStyleItem
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TGDialCustomStyleViewModel @Inject constructor(app: Application, model: TGDialCustomStyleModel) :
    BaseViewModel<TGDialCustomStyleModel>(app, model) {

    /**
     * Every loadItems call posts a fresh list, which may be empty.
     */
    val itemsLiveData = MutableLiveData<ArrayList<TGDialCustomStyleItem>>()

    fun loadItems(bgPath: String, textImgPath: String, useColor: String?, colorList: String?) {
        launch {
            val list = ArrayList<TGDialCustomStyleItem>()
            withContext(Dispatchers.IO) {
                // Every item shares these two decoded bitmaps; each gets only its own tinted copy
                // of the text image.
                val bgImg = ImageUtils.getBitmap(bgPath)
                val textImg = ImageUtils.getBitmap(textImgPath)
                val split = colorList?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
                if (split != null) {
                    for (hexColorString in split) {
                        // Entries are trimmed and empty ones skipped, so "#FF0000, #00FF00" and an
                        // empty string both parse.
                        val textColor = Color.parseColor(hexColorString)
                        val bitmap = BitmapHelper.tintBitmap(textImg, textColor)!!
                        val item = TGDialCustomStyleItem(bgImg, bitmap, hexColorString, false)
                        // Exact string match against the trimmed entry, so case matters: "#ff0000"
                        // does not match "#FF0000". Repeated entries that match are all checked.
                        if (useColor == hexColorString) {
                            item.checked = true
                        }
                        list.add(item)
                    }
                }
            }
            // Fallback when nothing matched, for example useColor null or absent from the list:
            // the first style becomes checked. So any non-empty list has at least one checked
            // item.
            if (list.size > 0) {
                if (list.firstOrNull { it.checked } == null) {
                    list.first().checked = true
                }
            }
            // postValue hands the list to observers on the main thread.
            itemsLiveData.postValue(list)
        }
    }
}
