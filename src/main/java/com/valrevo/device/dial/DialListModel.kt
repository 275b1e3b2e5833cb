package com.valrevo.device.dial

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.database.AppDatabase
import com.valrevo.database.entities.DBDialBean
import com.valrevo.device.bean.Dial
import com.valrevo.device.bean.DialClassification
import com.valrevo.device.dial.custom.my.bean.GetLctDialWallpaperData
import com.valrevo.device.dial.custom.tg.bean.GetTGDialCustomBody
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.device.dial.custom.zh.bean.GetDialCustomBody
import com.valrevo.device.dial.custom.zh.bean.GetDialWallpaperData
import com.valrevo.http.Page
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Dial lists: the market, the user's dials, dial categories and custom wallpapers from the server,
 * and the dials installed on the watch from the local database.
 */
class DialListModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    private val service by lazy { getService(AppApi::class.java) }
    private val database by lazy { getDatabase(AppDatabase::class.java) }

    /** 表盘市场 */
    suspend fun fetchMarketDials(deviceType: String, page: Int): BaseResponse<Page<Dial>> =
        withContext(Dispatchers.IO) { service.getCloudWatch(deviceType, page) }

    /** 我的表盘 */
    suspend fun fetchMyDials(userId: Long, page: Int, deviceType: String): BaseResponse<Page<Dial>> =
        withContext(Dispatchers.IO) { service.getUserWatch(userId, page, deviceType) }

    /** Same as [fetchMyDials]: the user's dial list has no kinds, so type goes as the page (its caller asks for 1, the first). */
    suspend fun getMyDialList(userId: Long, type: Int, deviceType: String): BaseResponse<Page<Dial>> =
        fetchMyDials(userId, type, deviceType)

    /** 推荐表盘 */
    suspend fun queryRecommendDials(deviceType: String): BaseResponse<List<Dial>> =
        withContext(Dispatchers.IO) { service.getCloudArrposid(deviceType) }

    /** 分类下的表盘 */
    suspend fun fetchClassificationDetail(watchTypeId: Long, page: Int, deviceType: String): BaseResponse<Page<Dial>> =
        withContext(Dispatchers.IO) { service.getCloudPage(watchTypeId, page, deviceType) }

    /** 表盘分类 */
    suspend fun loadDialList(deviceType: String): BaseResponse<List<DialClassification>> =
        withContext(Dispatchers.IO) { service.getCloudTypePage(deviceType) }

    suspend fun fetchCustomDials(body: GetDialCustomBody): BaseResponse<MutableList<GetDialWallpaperData>> =
        withContext(Dispatchers.IO) { service.getCustomWatchWallpaper(body) }

    suspend fun fetchTgCustomDials(body: GetTGDialCustomBody): BaseResponse<MutableList<GetTGDialWallpaperData>> =
        withContext(Dispatchers.IO) { service.getCustomWatchWallpaperOy05(body) }

    suspend fun fetchLctWallpapers(userId: Long, deviceType: String): BaseResponse<List<GetLctDialWallpaperData?>> =
        withContext(Dispatchers.IO) { service.getCustomWatchWallpaperLCT01(userId, deviceType) }

    /** Whether the device is stored locally for this user. */
    suspend fun hasLocalDials(userId: Long, deviceId: Long): Boolean =
        withContext(Dispatchers.IO) { database.getDeviceDao().getUserDevice(userId, deviceId) != null }

    /** Dials installed on the watch, kept in the local database. */
    suspend fun fetchLocalDials(userId: Long, deviceType: String): List<DBDialBean> =
        withContext(Dispatchers.IO) { database.getDialDao().getUserDials(userId, deviceType) }
}
