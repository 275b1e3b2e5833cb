/*
 * Supplies region hosts from two sources: a JSON list cached in shared preferences, and a network
 * call run on the IO dispatcher. Both cache methods use the same preference key and Gson, so a
 * list stored by cacheRegionHosts parses back with RegionHostListToken.
 */
package com.valrevo.regioncode.v2

import android.text.TextUtils
import api.AppApi
import app.chart.DeviceUtils
import app.data.provider.DataProvider
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import javax.inject.Inject

class RegionCodeModelV2 @Inject constructor(dataRepository: DataProvider) :
    BaseModel(dataRepository) {

    private val apiService: AppApi by lazy { getService(AppApi::class.java) }

    /**
     * 从本地缓存中获取数据
     */
    fun getCachedRegionHosts(): List<RegionHost>? {
        /* 先查缓存 */
        val hostListJson =
            SPUtils.getInstance().getString("region_host_list")
        // An empty or missing entry returns null, and so does JSON that fails to parse after the
        // exception is logged.
        if (!TextUtils.isEmpty(hostListJson)) {
            try {
                return DeviceUtils.getGson().fromJson(hostListJson, RegionHostListToken().type)
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
        return null
    }

    /**
     * 从网络获取数据
     */
    suspend fun fetchRegionCode(): BaseResponse<List<RegionHost>> {
        return withContext(Dispatchers.IO) {
            apiService.getRegionAreas()
        }
    }

    /**
     * 将数据存储到本地缓存
     */
    fun cacheRegionHosts(items: List<RegionHost>?) {
        // A null list leaves the existing cache untouched.
        if (items != null) {
            val await = DeviceUtils.getGson().toJson(items)
            SPUtils.getInstance().put("region_host_list", await)
        }
    }

    /**
     * Subclassing TypeToken keeps the List<RegionHost> element type available to Gson at runtime.
     */
    class RegionHostListToken : TypeToken<List<RegionHost>>()
}
