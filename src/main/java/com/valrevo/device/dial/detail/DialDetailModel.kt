/*
 * Wraps network and local-database work for one user's watch-face dials, switching each method to
 * the IO dispatcher. The API service and dial DAO are built lazily and shared by all methods.
 * Upload and delete send a map keyed by userId and watchId, and delete then drops the matching
 * local row. Saving reads the stored row first to choose between update and insert.
 */
package com.valrevo.device.dial.detail

import app.data.provider.DataProvider
import api.AppApi
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DialDao
import com.valrevo.database.entities.DBDialBean
import com.valrevo.device.bean.Dial
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DialDetailModel @Inject constructor(dataRepository: DataProvider) :
    BaseModel(dataRepository) {
    /**
     * getService runs on first access, not when the model is constructed.
     */
    val service: AppApi by lazy { getService(AppApi::class.java) }

    val dialDao: DialDao by lazy { getDatabase(AppDatabase::class.java).getDialDao() }


    /**
     * 上报表盘下载成功
     */
    suspend fun uploadDownloadSuccessFlag(id: Long, watchId: Int): BaseResponse<Void> {
        return withContext(Dispatchers.IO) {
            val map = mutableMapOf<String, String>()
            // The id parameter is sent as the user ID, and both values go as strings.
            map["userId"] = id.toString()
            map["watchId"] = watchId.toString()
            service.downloadNumUpload(map)
        }

    }

    /**
     * 删除表盘
     */
    suspend fun deleteDial(id: Long, deviceCode: String, watchId: Int): BaseResponse<Void> {
        return withContext(Dispatchers.IO) {
            // The server call runs before the local row is removed. If that call throws, the row
            // is kept locally.
            val map = mutableMapOf<String, String>()
            map["userId"] = id.toString()
            map["watchId"] = watchId.toString()
            val response = service.delUserWatch(map)
            // Only the row matching this user, watch face and device code is removed, so the same
            // dial saved for another device stays.
            dialDao.deleteUserDial(id, watchId, deviceCode)
            response
        }
    }


    /**
     * 保存表盘：已存在则更新并返回更新结果，否则插入
     */
    suspend fun saveDial(id: Long, deviceCode: String, it: Dial): Any {
        return withContext(Dispatchers.IO) {
            // The lookup uses the incoming Dial's id, and null means nothing is stored yet.
            val userDial = dialDao.getUserDial(id, it.id, deviceCode)
            // The stored row's key is kept so update targets it, and every other field comes from
            // the incoming Dial.
            userDial?.let { dialBean ->
                val newDialBean = DBDialBean(
                    dialBean.id,
                    id,
                    deviceCode,
                    it.id,
                    it.name,
                    it.enName,
                    it.watchType,
                    it.cover,
                    it.path,
                    it.size,
                    it.desc,
                    it.enDesc
                )
                // Whatever update returns becomes the method's result.
                dialDao.update(newDialBean)
            } ?: run {
                // New rows pass 0L where the update branch reuses the stored key.
                val dialBean = DBDialBean(
                    0L,
                    id,
                    deviceCode,
                    it.id,
                    it.name,
                    it.enName,
                    it.watchType,
                    it.cover,
                    it.path,
                    it.size,
                    it.desc,
                    it.enDesc
                )
                dialDao.insert(dialBean)
                // An insert therefore yields Unit to the caller.
                Unit
            }
        }

    }

}
