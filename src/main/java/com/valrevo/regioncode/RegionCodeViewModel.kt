/*
 * Turns grouped region data into the flat list the adapter shows, with each group header followed
 * by its items. getRegionCode applies the cached list at once and replaces it when the server
 * replies. items keeps the last applied, unfiltered list. filterItems reads only that list, so a
 * search always starts from the full data rather than from the previous result.
 */
package com.valrevo.regioncode

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.regioncode.bean.RegionData
import com.valrevo.regioncode.bean.RegionItem
import javax.inject.Inject

import app.util.showToast
import app.util.showToastResource
import text.PinyinUtils

class RegionCodeViewModel @Inject constructor(
    val app: Application,
    val model: RegionCodeModel
) : BaseViewModel<RegionCodeModel>(app, model) {
    private var regionDataList: List<RegionData>? = null

    val items by lazy { ArrayList<Any>() }

    val itemsLiveData by lazy { MutableLiveData<List<Any>>() }

    fun getRegionCode() {
        regionDataList = model.getCachedRegionList()
        applyRegionData(regionDataList)

        // The error branch checks only the cached list, which the response never replaces. A
        // failed refresh shown over cached rows stays silent; a toast appears only when there was
        // nothing to show.
        launch(regionDataList.isNullOrEmpty(), block = {
            val response = model.getRegionCode()
            model.cacheRegionList(response.data)
            response.data?.apply {
                applyRegionData(this)
            }
        }, error = {
            if (regionDataList.isNullOrEmpty()) {
                if (it is ApiException) {
                    app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                } else {
                    app.showToastResource(R.string.toast_network_error)
                }
            }
        })
    }

    /**
     * 将可用的地区数据投递, 如果数据非空则通知界面更新地区
     */
    fun applyRegionData(data: List<RegionData>?) {
        // Cleared even for null input. An empty result posts nothing, so the screen keeps its
        // previous rows.
        items.clear()
        data?.forEach {
            items.add(it)//first item is section view binder data
            // Example: group A with records [x, y] gives [A, x, y]. A group with null records adds
            // only its header.
            items.addAll(it.records ?: return@forEach)
        }
        if (!items.isEmpty()) {
            // A copy is posted so a later clear of items cannot change the list the adapter holds.
            itemsLiveData.postValue(ArrayList(items))
        }
    }

    /**
     * A group header is kept only for non-empty text, when its area contains the pinyin of the
     * text. An item is kept on a case-insensitive match of its name or English name, whether or
     * not its group matched.
     */
    fun filterItems(text: String) {
        val filterItems = ArrayList<Any>()
        items.forEach {
            when (it) {
                is RegionData -> {
                    if (text.isNotEmpty()) {
                        // The search text is turned into pinyin only for the header match. Items
                        // are compared against the raw text.
                        val filterSearchName = PinyinUtils.toPinyin(text)
                        if (it.area?.contains(filterSearchName, true) == true) {
                            filterItems.add(it)
                        }
                    }
                }
                is RegionItem -> {
                    if (it.name?.contains(text, true) == true ||
                        it.englishName?.contains(text, true) == true
                    ) filterItems.add(it)
                }
            }
        }
        // An empty query posts a copy of the full list, dropping the matches just computed.
        if (text.isEmpty()) itemsLiveData.postValue(ArrayList(items))
        else itemsLiveData.postValue(filterItems)
    }

}
