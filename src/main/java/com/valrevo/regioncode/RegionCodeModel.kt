/*
 * Supplies the region list from two sources: JSON cached in preferences under "region_list" and
 * the server API. The view model reads the cache first for an immediate list, then fetches, and
 * stores each fetched list back through cacheRegionList.
 */
package com.valrevo.regioncode

import android.text.TextUtils
import api.AppApi
import com.blankj.utilcode.util.SPUtils
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.regioncode.bean.RegionData
import app.chart.DeviceUtils
import app.data.provider.DataProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class RegionCodeModel @Inject constructor(dataRepository: DataProvider) :
    BaseModel(dataRepository) {

    val apiService: AppApi by lazy { getService(AppApi::class.java) }

    // 从SP读取缓存的区域列表
    fun getCachedRegionList(): List<RegionData>? {
        val regionJson = SPUtils.getInstance().getString("region_list")
        // A missing or blank entry and JSON that fails to parse both give null, so callers treat
        // them the same as no cache.
        return if (!TextUtils.isEmpty(regionJson)) {
            try {
                DeviceUtils.getGson().fromJson(regionJson, RegionDataListToken().type)
            } catch (e: Exception) {
                Logger.d(e)
                null
            }
        } else null
    }

    // 请求服务器区域列表
    suspend fun getRegionCode(): BaseResponse<List<RegionData>> =
        withContext(Dispatchers.IO) { apiService.getCityList() }

    /**
     * A null list leaves the existing cache untouched rather than clearing it.
     */
    fun cacheRegionList(data: List<RegionData>?) {
        if (data != null) {
            val jsonData = DeviceUtils.getGson().toJson(data)
            SPUtils.getInstance().put("region_list", jsonData)
        }
    }

}
