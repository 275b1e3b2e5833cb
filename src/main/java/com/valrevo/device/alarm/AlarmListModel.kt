/*
 * Keeps a user's alarms for one device, either on the server through AppApi or locally as a JSON
 * list in SPUtils preferences. Each public method moves to the IO dispatcher. The remote methods
 * pass straight to the service. The local methods load the whole list for a user and device,
 * change it in memory and write the whole list back. readLocalAlarms and saveLocalAlarms build the
 * same key from userId and deviceId, so stored lists are only found while both keep that format.
 */
package com.valrevo.device.alarm

import api.AppApi
import app.chart.DeviceUtils
import app.data.provider.DataProvider
import app.date.DateUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.valrevo.device.AlarmEntity
import com.valrevo.device.bean.AlarmBody
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlarmListModel
@Inject
constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    // The TypeToken subclass keeps the full ArrayList<AlarmEntity> type, so Gson can rebuild the
    // list elements from JSON.
    private class AlarmEntityListToken : TypeToken<ArrayList<AlarmEntity>>()

    private val service by lazy { getService(AppApi::class.java) }

    private val preferences by lazy { SPUtils.getInstance("alarms") }

    suspend fun getAlarmList(userId: Long, deviceId: Long) = withContext(Dispatchers.IO){
        service.getAlarmsList(userId, deviceId)
    }

    suspend fun getAlarmListFromLocal(userId: Long, deviceId: Long): List<AlarmEntity> = withContext(Dispatchers.IO){
        readLocalAlarms(userId, deviceId)
    }

    suspend fun addAlarm(body: AlarmBody) = withContext(Dispatchers.IO){
        service.addAlarms(body)
    }

    suspend fun addAlarmToLocal(body: AlarmBody): AlarmEntity = withContext(Dispatchers.IO){
        val alarms = readLocalAlarms(body.userId, body.deviceId)
        // The new id is the largest stored id plus one, so ids 3 and 7 give 8, and an empty list
        // gives 1.
        val newId = (alarms.maxOfOrNull { it.id } ?: 0L) + 1
        body.id = newId
        // Date().time is in milliseconds, so dividing by 1000 gives the epoch seconds the
        // formatter takes.
        body.updatedAt = DateUtils.formatEpochSecondsDateTime(Date().time / 1000)
        alarms.add(body)
        saveLocalAlarms(body.userId, body.deviceId, alarms)
        // The same body is returned with its new id and timestamp filled in, so callers can show
        // it without reading the list again.
        body
    }

    suspend fun deleteAlarm(id: Long) = withContext(Dispatchers.IO){
        service.delAlarms(id)
    }

    suspend fun deleteAlarmFromLocal(userId: Long, deviceId: Long, alarmId: Long) {
        withContext(Dispatchers.IO){
            val alarms = readLocalAlarms(userId, deviceId)
            // index stays -1 when no entry has alarmId, and then nothing is removed or written.
            var index = -1
            alarms.forEachIndexed { i, entity ->
                if (entity.id == alarmId) {
                    index = i
                    return@forEachIndexed
                }
            }
            if (index >= 0) {
                alarms.removeAt(index)
                saveLocalAlarms(userId, deviceId, alarms)
            }
        }
    }

    suspend fun updateAlarm(body: AlarmBody) = withContext(Dispatchers.IO){
        service.updateAlarms(body)
    }

    suspend fun updateAlarmToLocal(body: AlarmBody) {
        withContext(Dispatchers.IO){
            val alarms = readLocalAlarms(body.userId, body.deviceId)
            var index = -1
            alarms.forEachIndexed { i, entity ->
                if (entity.id == body.id) {
                    index = i
                    return@forEachIndexed
                }
            }
            if (index >= 0) {
                // Replacing the entry at its index keeps the list in the same order.
                alarms[index] = body
                saveLocalAlarms(body.userId, body.deviceId, alarms)
            }
        }
    }

    private fun readLocalAlarms(userId: Long, deviceId: Long): ArrayList<AlarmEntity>{
        // An empty default means a missing key gives an empty list instead of passing nothing to
        // Gson.
        val string = preferences.getString("alarms_$userId" + "_$deviceId", "")
        return if (!string.isNullOrEmpty()){
            DeviceUtils.gson.fromJson(string, AlarmEntityListToken().type)
        }else{
            arrayListOf()
        }
    }

    private fun saveLocalAlarms(userId: Long, deviceId: Long, alarms: ArrayList<AlarmEntity>){
        preferences.put("alarms_$userId" + "_$deviceId", DeviceUtils.gson.toJson(alarms))
    }

}
