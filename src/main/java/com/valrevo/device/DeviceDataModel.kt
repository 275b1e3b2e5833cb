/*
 * Stores health and workout data from a device in local DAOs and fetches an AGPS download URL from
 * the remote API. Each save switches to the IO dispatcher, looks up an existing row by user,
 * device and date (down to the second for sport records), then updates that row under its old id
 * or inserts a new one. GPS and swim saves only fill in the JSON data of a sport record that
 * already exists, so the record itself must be saved first through saveSportRecordData. The
 * service and DAOs are created lazily from the base model on first access.
 */
package com.valrevo.device

import android.app.Application
import api.AppApi
import app.chart.DeviceUtils
import app.data.provider.DataProvider
import app.date.DateUtils
import com.google.gson.reflect.TypeToken
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.HeartrateDao
import com.valrevo.database.dao.SleepDao
import com.valrevo.database.dao.SpoDao
import com.valrevo.database.dao.SportRecordDao
import com.valrevo.database.dao.StepsDao
import com.valrevo.database.dao.StressDao
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.sport.bean.GpsEntity
import com.valrevo.sport.bean.SwimEntity
import com.valrevo.state.bean.SpoDbItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import java.util.Date
import javax.inject.Inject

class DeviceDataModel @Inject constructor(app: Application, dataRepository: DataProvider) : BaseModel(dataRepository) {
    /**
     * Built on first use, so no network setup happens until a method that needs it is called.
     */
    private val service: AppApi by lazy { getService(AppApi::class.java) }
    /**
     * Every DAO below comes from the same database accessor and is resolved only when a save
     * method first touches it.
     */
    private val stepsDao: StepsDao by lazy { getDatabase(AppDatabase::class.java).stepsDao }
    private val sleepDao: SleepDao by lazy { getDatabase(AppDatabase::class.java).sleepDao }
    private val heartDao: HeartrateDao by lazy { getDatabase(AppDatabase::class.java).heartrateDao }
    private val spoDao: SpoDao by lazy { getDatabase(AppDatabase::class.java).spoDao }
    private val stressDao: StressDao by lazy { getDatabase(AppDatabase::class.java).stressDao }

    private val sportRecordDao: SportRecordDao by lazy { getDatabase(AppDatabase::class.java).sportRecordDao }

    /**
     * Runs the request on the IO dispatcher and returns the response unchanged; any exception from
     * the call reaches the caller.
     */
    suspend fun getAgpsFileDownloadUrl(deviceType: String): BaseResponse<String> {
        return withContext(Dispatchers.IO) {
            service.getGpsDownload(deviceType)
        }
    }

    /**
     * Finds the sport record whose timestamp matches gpsEntity.date to the second and overwrites
     * its data with the entity as JSON. If no record matches, nothing is stored. A null date
     * throws before any lookup.
     */
    suspend fun saveGpsData(userId: Long, deviceId: Long, gpsEntity: GpsEntity, history: Boolean) {
        withContext(Dispatchers.IO) {
            val (year, month, day) = DateUtils.getYearMonthDay(gpsEntity.date!!)
            val (hour, minute, second) = DateUtils.getHourMinuteSecond(gpsEntity.date!!)
            val bean = sportRecordDao.getData(userId, deviceId, year, month, day, hour, minute, second)
            if (bean != null) {
                bean.data = DeviceUtils.getGson().toJson(gpsEntity)
                // Also set to 0 by the swim and single-SpO2 saves whenever they write.
                bean.updateTag = 0
                sportRecordDao.update(bean)
            }
        }
    }

    /**
     * Same flow as saveGpsData: it only updates an existing record with a matching timestamp and
     * stores the swim entity as JSON.
     */
    suspend fun saveSwimData(userId: Long, deviceId: Long, swimEntity: SwimEntity, history: Boolean) {
        withContext(Dispatchers.IO) {
            val (year, month, day) = DateUtils.getYearMonthDay(swimEntity.date!!)
            val (hour, minute, second) = DateUtils.getHourMinuteSecond(swimEntity.date!!)
            val bean = sportRecordDao.getData(userId, deviceId, year, month, day, hour, minute, second)
            if (bean != null) {
                bean.data = DeviceUtils.getGson().toJson(swimEntity)
                bean.updateTag = 0
                sportRecordDao.update(bean)
            }
        }
    }

    /**
     * The key is user, device and full date and time. An existing match is replaced by the new
     * bean; otherwise the bean is inserted.
     */
    suspend fun saveSportRecordData(bean: DBSportRecordBean) {
        withContext(Dispatchers.IO) {
            val old = sportRecordDao.getData(bean.userId, bean.device_id, bean.year, bean.month, bean.day, bean.hour, bean.minute, bean.second)
            if (old != null) {
                // Taking the stored id makes update overwrite that row instead of missing it.
                bean.id = old.id
                // -1 means the new record has no heart rate; keep the stored values
                if (bean.avg_hr == -1) {
                    bean.avg_hr = old.avg_hr
                    bean.max_hr = old.max_hr
                }
                sportRecordDao.update(bean)
            } else {
                // On insert any negative average, such as -1, sets both average and maximum to 0,
                // since there are no stored values to keep.
                if (bean.avg_hr < 0) {
                    bean.avg_hr = 0
                    bean.max_hr = 0
                }
                sportRecordDao.insert(bean)
            }
        }
    }

    /**
     * One row per user, device and day. The new bean replaces the stored row entirely and steps
     * are not merged.
     */
    suspend fun saveStepsData(bean: DBStepsBean, history: Boolean) {
        withContext(Dispatchers.IO) {
            val old = stepsDao.getData(bean.userId, bean.device_id, bean.year, bean.month, bean.day)
            if (old != null) {
                bean.id = old.id
                stepsDao.update(bean)
            } else {
                stepsDao.insert(bean)
            }
        }
    }

    /**
     * Same per-day upsert as steps, with the whole row replaced.
     */
    suspend fun saveSleepData(bean: DBSleepBean, history: Boolean) {
        withContext(Dispatchers.IO) {
            val old = sleepDao.getData(bean.userId, bean.device_id, bean.year, bean.month, bean.day)
            if (old != null) {
                bean.id = old.id
                sleepDao.update(bean)
            } else {
                sleepDao.insert(bean)
            }
        }
    }

    /**
     * Replaces the whole day's row, unlike the overload below, which appends a single reading.
     */
    suspend fun saveSpo2Data(bean: DBSpoBean, history: Boolean) {
        withContext(Dispatchers.IO) {
            val old = spoDao.getData(bean.userId, bean.device_id, bean.year, bean.month, bean.day)
            if (old != null) {
                bean.id = old.id
                spoDao.update(bean)
            } else {
                spoDao.insert(bean)
            }
        }
    }

    /**
     * Adds one reading with the current time to today's record, creating the record if there is
     * none.
     */
    suspend fun saveSpo2Data(userId: Long, deviceId: Long, value: Int) {
        withContext(Dispatchers.IO) {
            val date = Date()
            val (year, month, day) = DateUtils.getYearMonthDay(date)
            val bean = spoDao.getData(userId, deviceId, year, month, day)
            if (bean != null) {
                var spoData: ArrayList<SpoDbItem>? = null
                if (!bean.records.isNullOrEmpty()) {
                    try {
                        spoData = DeviceUtils.getGson()
                            .fromJson(bean.records, object : TypeToken<ArrayList<SpoDbItem>>() {}.type)
                    } catch (e: Exception) {
                        // If the parse fails, the list starts empty, so the next write drops the
                        // old readings.
                        Logger.error(e)
                    }
                }
                if (spoData == null) spoData = ArrayList()
                // The time is kept in seconds: 1,700,000,000,123 ms becomes 1,700,000,000.
                spoData.add(SpoDbItem(date.time / 1000, value))
                bean.records = DeviceUtils.getGson().toJson(spoData)
                bean.updateTag = 0
                spoDao.update(bean)
            } else {
                // The new day row's records hold only this first reading.
                val spoBean = DBSpoBean(0L, deviceId, userId, year, month, day)
                val spoData = ArrayList<SpoDbItem>()
                spoData.add(SpoDbItem(date.time / 1000, value))
                spoBean.records = DeviceUtils.getGson().toJson(spoData)
                spoBean.updateTag = 0
                spoDao.insert(spoBean)
            }
        }
    }

    /**
     * The heart bean keys on deviceId, not device_id, but it is upserted per day the same way.
     */
    suspend fun saveHeartData(bean: DBHeartBean, history: Boolean) {
        withContext(Dispatchers.IO) {
            val old = heartDao.getData(bean.userId, bean.deviceId, bean.year, bean.month, bean.day)
            if (old != null) {
                bean.id = old.id
                heartDao.update(bean)
            } else {
                heartDao.insert(bean)
            }
        }
    }

    /**
     * Per-day upsert in which the new bean fully replaces the stored row.
     */
    suspend fun saveStressData(bean: DBStressBean, history: Boolean) {
        withContext(Dispatchers.IO) {
            val old = stressDao.getData(bean.userId, bean.device_id, bean.year, bean.month, bean.day)
            if (old != null) {
                bean.id = old.id
                stressDao.update(bean)
            } else {
                stressDao.insert(bean)
            }
        }
    }
}
