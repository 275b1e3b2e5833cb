/*
 * Fetches sport records for a user and device, either as a page of 10 from the local database or
 * as one page from the remote API. Both calls switch to the IO dispatcher, so a coroutine on the
 * main thread can call them directly. The DAO and the API service are created lazily on first use.
 */
package com.valrevo.sport.list

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.SportRecordDao
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.sport.bean.SportRecordRespData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SportRecordListModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    private val sportRecordDao: SportRecordDao by lazy { getDatabase(AppDatabase::class.java).sportRecordDao }

    private val api: AppApi by lazy { getService(AppApi::class.java) }

    suspend fun getLocalPageData(userId: Long, deviceId: Long, pageNum: Int): List<DBSportRecordBean> {
        return withContext(Dispatchers.IO) {
            // pages start at 1, 10 records per page
            val offset = if (pageNum > 0) (pageNum - 1) * 10 else 0
            // For example, pageNum 3 gives offset 20 and returns rows 21 to 30, while a pageNum of
            // 0 or below reads the first page.
            sportRecordDao.getPageData(userId, deviceId, 10, offset)
        }
    }

    suspend fun requestSportRecords(
        userId: Long,
        deviceId: Long,
        pageNum: Int,
        range: String
    ): BaseResponse<SportRecordRespData?> {
        return withContext(Dispatchers.IO) {
            val params = LinkedHashMap<String, Any>()
            params["userId"] = userId
            // A deviceId of 0 or below leaves the key out of the request entirely.
            if (deviceId > 0) params["deviceId"] = deviceId
            params["pageNum"] = pageNum
            params["range"] = range
            api.getSportRecords(params)
        }
    }

}
