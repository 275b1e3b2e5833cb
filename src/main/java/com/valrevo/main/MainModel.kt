package com.valrevo.main

import android.text.TextUtils
import api.AppApi
import com.google.gson.reflect.TypeToken
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.database.dao.DialDao
import com.valrevo.database.dao.HeartrateDao
import com.valrevo.database.dao.SleepDao
import com.valrevo.database.dao.SpoDao
import com.valrevo.database.dao.SportRecordDao
import com.valrevo.database.dao.StepsDao
import com.valrevo.database.dao.StressDao
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.main.bean.AppNewVersion
import com.valrevo.main.bean.HeartRate
import com.valrevo.main.bean.HeartRateBody
import com.valrevo.main.bean.HomeRespData
import com.valrevo.main.bean.SaveStressRequest
import com.valrevo.main.bean.SleepBody
import com.valrevo.main.bean.SpoBody
import com.valrevo.main.bean.SpoHour
import com.valrevo.main.bean.SportRecordBody
import com.valrevo.main.bean.StepsBody
import com.valrevo.main.bean.StressMinute
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import app.date.DateUtils
import app.chart.DeviceUtils as GsonUtils
import logging.Logger
import app.usersession.UserSession
import app.data.provider.DataProvider
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sits between callers and both the local database and the remote service. The to...Bodies
 * converters turn stored rows, whose detail lists are kept as JSON text, into upload bodies. The
 * suspend methods move each DAO or service call onto Dispatchers.IO and return its result. The
 * save methods upsert one row per key. None of the suspend wrappers catch exceptions, so a failing
 * query or request reaches the caller.
 */
class MainModel @Inject constructor(val dataRepository: DataProvider) 
    : BaseModel(dataRepository) {
    
    /**
     * Built on first access through getService, so no service object exists until a request or the
     * apiService getter first touches it.
     */
    private val service: AppApi by lazy { getService(AppApi::class.java) }
    /**
     * Each DAO is read from the AppDatabase returned by getDatabase on first use. Kotlin's lazy is
     * synchronized by default, so concurrent first access from several IO threads still yields one
     * value per field.
     */
    private val stepsDao: StepsDao by lazy { getDatabase(AppDatabase::class.java).stepsDao }
    private val sportRecordDao: SportRecordDao by lazy { getDatabase(AppDatabase::class.java).sportRecordDao }
    private val sleepDao: SleepDao by lazy { getDatabase(AppDatabase::class.java).sleepDao }
    private val heartrateDao: HeartrateDao by lazy { getDatabase(AppDatabase::class.java).heartrateDao }
    
    private val spoDao: SpoDao by lazy { getDatabase(AppDatabase::class.java).spoDao }
    private val stressDao: StressDao by lazy { getDatabase(AppDatabase::class.java).stressDao }
    /**
     * Internal rather than private, so code elsewhere in the module can reach the device table
     * directly.
     */
    internal val deviceDao: DeviceDao by lazy { getDatabase(AppDatabase::class.java).deviceDao }
    private val dialDao: DialDao by lazy { getDatabase(AppDatabase::class.java).dialDao }

    /**
     * 转换spo2数据
     *
     * @param dbSpoBeanList
     * @return
     */
    fun toSpoBodies(dbSpoBeanList: List<DBSpoBean>): List<SpoBody> {
        // Filled only with rows that carry a non-empty, parseable records list. The result may be
        // shorter than the input and keeps the input order.
        val bodyList: MutableList<SpoBody> = ArrayList()
        for (bean in dbSpoBeanList) {
            // Rows without any JSON text are skipped before a Meta is built for them.
            if (bean.records == null || TextUtils.isEmpty(bean.records)) continue
            val spoBody = SpoBody()
            val meta: SpoBody.Meta = SpoBody.Meta()
            meta.setDevice_id(bean.device_id)
            meta.setYear(bean.year)
            meta.setMonth(bean.month)
            meta.setDay(bean.day)
            spoBody.setMeta(meta)
            try {
                // The records column holds a JSON array of SpoHour entries, and SpoListType
                // supplies the generic list type Gson needs. A malformed string is only logged and
                // leaves the body's records unset, which the check below turns into a skip.
                val list: List<SpoHour?>? = GsonUtils.getGson().fromJson<List<SpoHour?>?>(bean.records, SpoListType().getType())
                spoBody.setRecords(list)
            } catch (e: Exception) {
                Logger.d(e)
            }
            // Drops days whose JSON parsed to null or to an empty array. Example: three rows with
            // records "", "[]" and a one-element array yield a single SpoBody.
            if (spoBody.getRecords() == null || spoBody.getRecords()!!.isEmpty()) continue
            bodyList.add(spoBody)
        }
        return bodyList
    }

    /**
     * 转换压力数据
     *
     * @param dbStressBeanList
     * @return
     */
    fun toStressRequests(dbStressBeanList: List<DBStressBean>): List<SaveStressRequest> {
        val requests: MutableList<SaveStressRequest> = ArrayList()
        for (bean in dbStressBeanList) {
            // Same filtering as toSpoBodies, but the Meta built here also carries the row's
            // userId.
            if (bean.records == null || TextUtils.isEmpty(bean.records)) continue
            val request = SaveStressRequest()
            val meta: SaveStressRequest.Meta = SaveStressRequest.Meta()
            meta.setUser_id(bean.userId)
            meta.setDevice_id(bean.device_id)
            meta.setYear(bean.year)
            meta.setMonth(bean.month)
            meta.setDay(bean.day)
            request.setMeta(meta)
            try {
                // Parsed as a JSON array of StressMinute. On failure only the log line is written,
                // and the request is then skipped by the emptiness check.
                val list: List<StressMinute?>? = GsonUtils.getGson()
                    .fromJson<List<StressMinute?>?>(bean.records, StressListType().getType())
                request.setRecords(list)
            } catch (e: Exception) {
                Logger.d(e)
            }
            if (request.getRecords() == null || request.getRecords()!!.isEmpty()) continue
            requests.add(request)
        }
        return requests
    }

    /**
     * 心率类型
     */
    internal inner class HeartRateListType 
        : TypeToken<List<HeartRate?>?>()

    /**
     * 步数记录类型
     */
    internal inner class StepsRecordListType 
        : TypeToken<List<StepsBody.Record>?>()

    /**
     * spo2 type
     */
    internal inner class SpoListType 
        : TypeToken<List<SpoHour?>?>()

    /**
     * stress type
     */
    internal inner class StressListType 
        : TypeToken<List<StressMinute?>?>()

    /**
     * 转换步数数据集合
     *
     * @param dbStepsBeans
     * @return
     */
    fun toStepsBodies(dbStepsBeans: List<DBStepsBean>): List<StepsBody> {
        // Unlike the spo and stress converters, rows are not pre-checked for empty text. Whether a
        // row survives depends only on what parsing stepdetailed yields.
        val bodyList: MutableList<StepsBody> = ArrayList()
        for (dbStepsBean in dbStepsBeans) {
            val bean = StepsBody()
            val meta: StepsBody.Meta = StepsBody.Meta()
            meta.setUser_id(dbStepsBean.userId)
            meta.setDevice_id(dbStepsBean.device_id)
            meta.year = dbStepsBean.year
            meta.month = dbStepsBean.month
            meta.day = dbStepsBean.day
            // The row's time field becomes the minute offset. The daily totals below are copied
            // unchanged next to the per-record list.
            meta.minute_offset = dbStepsBean.time
            meta.total_step = dbStepsBean.step
            meta.total_cal = dbStepsBean.cal
            meta.total_distance = dbStepsBean.distance
            meta.total_active_time = dbStepsBean.duration
            bean.meta = meta
            try {
                // stepdetailed holds the JSON array of StepsBody.Record entries for the day.
                val list: List<StepsBody.Record>? = GsonUtils.getGson()
                    .fromJson<List<StepsBody.Record>?>(dbStepsBean.stepdetailed, StepsRecordListType().getType())
                bean.records = list
            } catch (e: Exception) {
                Logger.d(e)
            }
            // A failed parse or an empty array leaves the day out of the upload, even when the
            // daily totals are non-zero.
            if (bean.records.isNullOrEmpty()) continue
            bodyList.add(bean)
        }
        return bodyList
    }

    /**
     * 转换心率数据集合
     *
     * @param dbHeartBeans
     * @return
     */
    fun toHeartRateBodies(dbHeartBeans: List<DBHeartBean>): List<HeartRateBody> {
        // Each heart row becomes one body whose Meta copies, field by field, the day, minute
        // offset, resting rate, and the minutes and thresholds of each zone.
        val bodyList: MutableList<HeartRateBody> = ArrayList()
        for (dbHeartBean in dbHeartBeans) {
            val bean = HeartRateBody()
            val meta: HeartRateBody.Meta = HeartRateBody.Meta()
            meta.setDevice_id(dbHeartBean.deviceId)
            meta.setUser_id(dbHeartBean.userId)
            meta.setYear(dbHeartBean.year)
            meta.setMonth(dbHeartBean.month)
            meta.setDay(dbHeartBean.day)
            meta.setMinute_offset(dbHeartBean.minute_offset)
            meta.setSilent_heart_rate(dbHeartBean.silent_heart_rate)
            meta.setLimit_minutes(dbHeartBean.limit_minutes)
            meta.setAnaerobic_minutes(dbHeartBean.anaerobic_minutes)
            meta.setAerobic_minutes(dbHeartBean.aerobic_minutes)
            meta.setBurn_fat_minutes(dbHeartBean.burn_fat_minutes)
            meta.setWarm_up_minutes(dbHeartBean.warm_up_minutes)
            meta.setLimit_threshold(dbHeartBean.limit_threshold)
            meta.setAnaerobic_threshold(dbHeartBean.anaerobic_threshold)
            meta.setAerobic_threshold(dbHeartBean.aerobic_threshold)
            meta.setBurn_fat_threshold(dbHeartBean.burn_fat_threshold)
            meta.setWarm_up_threshold(dbHeartBean.warm_up_threshold)
            bean.setMeta(meta)
            try {
                // The records column is decoded as a JSON array of HeartRate. A decode error is
                // logged, and the day is then skipped by the check that follows.
                val list: MutableList<HeartRate?>? = GsonUtils.getGson()
                    .fromJson<MutableList<HeartRate?>?>(dbHeartBean.records, HeartRateListType().getType())
                bean.setRecords(list)
            } catch (e: Exception) {
                Logger.d(e)
            }
            if (bean.getRecords() == null || bean.getRecords()!!.isEmpty()) continue
            bodyList.add(bean)
        }
        return bodyList
    }

    /**
     * 转换记录数据集合
     *
     * @param dbSportRecords
     * @return
     */
    fun toSportRecordBodies(dbSportRecords: List<DBSportRecordBean>): List<SportRecordBody> {
        val bodyList: MutableList<SportRecordBody> = ArrayList()
        // An empty input returns a new empty list without grouping.
        if (dbSportRecords.isEmpty()) return bodyList
        // group the records by device id, keeping the order of first appearance
        val dbSportRecordBeans = dbSportRecords.groupBy { it.device_id }
        // One body is built per distinct device_id, holding all of that device's rows. Example:
        // rows for devices 5, 7, 5 give two bodies: device 5 with two rows, then device 7 with
        // one.
        for (entry in dbSportRecordBeans.toMap().entries) {
            val bean = SportRecordBody()
            val meta: SportRecordBody.Meta = SportRecordBody.Meta()
            meta.setDevice_id(entry.key)
            bean.setMeta(meta)
            // The stored DBSportRecordBean objects are used as the records directly, so no JSON
            // decoding happens for sport records.
            bean.setRecords(entry.value)
            if (bean.getRecords() == null || bean.getRecords()!!.isEmpty()) continue
            bodyList.add(bean)
        }
        return bodyList
    }

    /**
     * 获取记录数据
     *
     * @param userId
     * @param deviceId
     * @return
     */
    suspend fun getUploadSportRecordsAll(userId: Long, deviceId: Long): List<DBSportRecordBean> =
        withContext(Dispatchers.IO) {
            // Like every suspend wrapper here, the DAO call runs on Dispatchers.IO and its result
            // is returned unchanged.
            sportRecordDao.getUploadDataAll(userId, deviceId)
        }

    /**
     * 更新运动记录
     *
     * @param uploadSports
     */
    suspend fun updateSportRecords(uploadSports: List<DBSportRecordBean>): Unit =
        withContext(Dispatchers.IO) {
            // Writes the given rows back through the DAO's bulk update.
            sportRecordDao.update(uploadSports)
        }

    /**
     * 获取最新的数据记录
     *
     * @param userId
     * @param deviceId
     * @return
     */
    suspend fun getUploadSteps(userId: Long, deviceId: Long): List<DBStepsBean> =
        withContext(Dispatchers.IO) {
            stepsDao.getUploadData(userId, deviceId)
        }

    /**
     * 更新步数数据到当前数据库中
     */
    suspend fun updateSteps(list: List<DBStepsBean>): Unit = withContext(Dispatchers.IO) {
        stepsDao.update(list)
    }

    /**
     * 获取最新心率数据
     *
     * @param userId
     * @param deviceId
     * @return
     */
    suspend fun getUploadHeartRate(userId: Long, deviceId: Long): List<DBHeartBean> =
        withContext(Dispatchers.IO) {
            heartrateDao.getUploadData(userId, deviceId)
        }

    /**
     * 获取最新的睡眠数据
     *
     * @param userId
     * @param deviceId
     * @return
     */
    suspend fun getUploadSleepData(userId: Long, deviceId: Long): List<DBSleepBean> =
        withContext(Dispatchers.IO) {
            sleepDao.getUploadData(userId, deviceId)
        }

    /**
     * 获取最新的spo  数据
     *
     * @param userId
     * @param deviceId
     * @return
     */
    suspend fun getUploadDbSpoList(userId: Long, deviceId: Long): List<DBSpoBean> =
        withContext(Dispatchers.IO) {
            // The rows returned here are the input that toSpoBodies expects.
            spoDao.getUploadData(userId, deviceId)
        }

    /**
     * 获取最新的压力  数据
     *
     * @param userId
     * @param deviceId
     * @return
     */
    suspend fun getUploadDbStressList(userId: Long, deviceId: Long): List<DBStressBean> =
        withContext(Dispatchers.IO) {
            stressDao.getUploadData(userId, deviceId)
        }

    /**
     * 更新压力  数据
     *
     * @param dbStressList
     */
    suspend fun updateStressList(dbStressList: List<DBStressBean>): Unit = withContext(Dispatchers.IO) {
        stressDao.update(dbStressList)
    }

    /**
     * 更新spo  数据
     *
     * @param dbSpoList
     */
    suspend fun updateSpoList(dbSpoList: List<DBSpoBean>): Unit = withContext(Dispatchers.IO) {
        spoDao.update(dbSpoList)
    }

    /** The service, for the request helpers of this package (requestHomeData). */
    internal val apiService: AppApi
        get() = service

    suspend fun requestHomeData(userId: Long, deviceId: Long): BaseResponse<HomeRespData?> =
        withContext(Dispatchers.IO) {
            // Delegates to the package-level requestHomeData and hands over this model so that
            // function can reach apiService. The call already runs on the IO dispatcher at this
            // point.
            com.valrevo.main.requestHomeData(userId, deviceId, this@MainModel)
        }

    /**
     * 1、 get visitor token
     */
    suspend fun refreshGuestToken(): BaseResponse<String> = withContext(Dispatchers.IO) {
        // The response is returned unchanged; this wrapper adds no status checking.
        service.noneToken()
    }

    /**
     * 2、get guest device
     */
    suspend fun getGuestDevices(): List<DBDeviceBean> = withContext(Dispatchers.IO) {
        // Reads the DAO's allGuestDevices property on the IO dispatcher.
        deviceDao.allGuestDevices
    }

    /**
     * 3、 update device
     */
    suspend fun updateDeviceIdInAllTables(localId: Long, userId: Long, deviceId: Long): Int =
        withContext(Dispatchers.IO) {
            // Rewrites the device id in the device table first, then in each of the six data
            // tables, one call after another. The Int returned is the value of the last call,
            // stressDao.updateDeviceId, not a total over all tables. If any call throws, the
            // tables after it are left as they were.
            deviceDao.updateDeviceId(localId, userId, deviceId)
            heartrateDao.updateDeviceId(localId, userId, deviceId)
            sleepDao.updateDeviceId(localId, userId, deviceId)
            spoDao.updateDeviceId(localId, userId, deviceId)
            sportRecordDao.updateDeviceId(localId, userId, deviceId)
            stepsDao.updateDeviceId(localId, userId, deviceId)
            stressDao.updateDeviceId(localId, userId, deviceId)
        }

    /**
     * 保存一个记录
     *
     * @param dbSportRecordBean
     */
    suspend fun saveSportRecord(dbSportRecordBean: DBSportRecordBean): Unit = withContext(Dispatchers.IO)
    {
        // A record is matched by user, device and its full timestamp down to the second, so two
        // records starting in the same second share one row.
        val queriedBean: DBSportRecordBean? =
            sportRecordDao.getData(
                dbSportRecordBean.userId, dbSportRecordBean.device_id, dbSportRecordBean.year,
                dbSportRecordBean.month, dbSportRecordBean.day, dbSportRecordBean.hour,
                dbSportRecordBean.minute, dbSportRecordBean.second
            )
        // Upsert: when a matching row exists, its id is copied onto the caller's bean so the
        // update overwrites that row; otherwise a new row is inserted. The bean passed in is
        // changed in place.
        if (queriedBean != null) {
            dbSportRecordBean.id = queriedBean.id
            sportRecordDao.update(dbSportRecordBean)
        } else {
            sportRecordDao.insert(dbSportRecordBean)
        }
    }

    /**
     * 上传记录到后台
     *
     * @param body
     * @return
     */
    suspend fun uploadSportRecords(body: List<SportRecordBody>): BaseResponse<*> =
        withContext(Dispatchers.IO) {
            // The whole list is sent in one request, and the caller gets the raw response.
            service.saveSportSync(body)
        }

    /**
     * 保存一个睡眠信息
     *
     * @param dbSleepBean
     */
    suspend fun saveDbSleepBean(dbSleepBean: DBSleepBean): Unit = withContext(Dispatchers.IO) {
        // Sleep rows are keyed by user, device and calendar day. Saving twice for one day
        // therefore replaces the first row's contents instead of adding a second row.
        val queriedBean: DBSleepBean? =
            sleepDao.getData(
                dbSleepBean.userId, dbSleepBean.device_id, dbSleepBean.year, dbSleepBean.month,
                dbSleepBean.day
            )
        if (queriedBean != null) {
            dbSleepBean.id = (queriedBean.id)
            sleepDao.update(dbSleepBean)
        } else {
            sleepDao.insert(dbSleepBean)
        }
    }

    /**
     * 更新睡眠数据
     *
     * @param dbSleepBeans
     */
    suspend fun updateSleepData(dbSleepBeans: List<DBSleepBean>): Unit = withContext(Dispatchers.IO) {
        // Bulk update of the given sleep rows through the DAO.
        sleepDao.update(dbSleepBeans)
    }

    /**
     * 转换睡眠数据集合
     *
     * @param dbSleepBeans
     * @return
     */
    suspend fun buildSleepBodyList(dbSleepBeans: List<DBSleepBean>): List<SleepBody> =
        withContext(Dispatchers.IO) {
            // Meta and records of each day (see BuildSleepBodyList.kt); days without records are
            // left out.
            com.valrevo.main.buildSleepBodyList(dbSleepBeans.toMutableList(), this@MainModel)
        }

    /**
     * 上传到后台
     *
     * @param sleepBodyList
     * @return
     */
    suspend fun uploadSleepData(sleepBodyList: List<SleepBody>): BaseResponse<*> =
        withContext(Dispatchers.IO) {
            service.saveSleepSync(sleepBodyList)
        }

    /**
     * 保存一个心率信息
     *
     * @param dbHeartBean
     */
    suspend fun saveDbHeartRate(dbHeartBean: DBHeartBean): Unit = withContext(Dispatchers.IO) {
        // The day is taken from the bean's own year, month and day fields, not from today's date.
        val heartBean: DBHeartBean? =
            heartrateDao.getData(
                dbHeartBean.userId, dbHeartBean.deviceId, dbHeartBean.year,
                dbHeartBean.month, dbHeartBean.day
            )
        // Same upsert as saveDbSleepBean: one heart row per user, device and day. The lookup uses
        // the bean's deviceId field.
        if (heartBean != null) {
            dbHeartBean.id = (heartBean.id)
            heartrateDao.update(dbHeartBean)
        } else {
            heartrateDao.insert(dbHeartBean)
        }
    }

    /**
     * update heart rates
     *
     * @param heartRates
     */
    suspend fun updateHeartRates(heartRates: List<DBHeartBean>): Unit = withContext(Dispatchers.IO) {
        heartrateDao.update(heartRates)
    }

    /**
     * 上传到后台
     *
     * @param bodyList
     * @return
     */
    suspend fun uploadHeartRates(bodyList: List<HeartRateBody>): BaseResponse<*> =
        withContext(Dispatchers.IO) {
            service.saveHeartRatesSync(bodyList)
        }

    /**
     * 保存步数信息
     *
     * @param dbStepsBean
     */
    suspend fun saveDbSteps(dbStepsBean: DBStepsBean): Unit = withContext(Dispatchers.IO) {
        // One steps row per user, device and day. A later save for the same day overwrites the
        // totals and the stepdetailed text rather than adding to them.
        val stepsBean: DBStepsBean? =
            stepsDao.getData(
                dbStepsBean.userId, dbStepsBean.device_id, dbStepsBean.year, dbStepsBean.month,
                dbStepsBean.day
            )
        if (stepsBean != null) {
            dbStepsBean.id = (stepsBean.id)
            stepsDao.update(dbStepsBean)
        } else {
            stepsDao.insert(dbStepsBean)
        }
    }

    /**
     * 上传到后台
     *
     * @param body
     * @return
     */
    suspend fun uploadSteps(body: List<StepsBody>): BaseResponse<*> = withContext(Dispatchers.IO) {
        service.saveStepSync(body)
    }

    /**
     * 保存spo info
     *
     * @param dbSpoBean
     */
    suspend fun saveDbSpoBean(dbSpoBean: DBSpoBean): Unit = withContext(Dispatchers.IO) {
        // Upsert keyed by user, device and day, as for sleep and steps.
        val queriedBean: DBSpoBean? =
            spoDao.getData(
                dbSpoBean.userId, dbSpoBean.device_id, dbSpoBean.year, dbSpoBean.month, dbSpoBean.day
            )
        if (queriedBean != null) {
            dbSpoBean.id = (queriedBean.id)
            spoDao.update(dbSpoBean)
        } else {
            spoDao.insert(dbSpoBean)
        }
    }

    /**
     * 保存stress info
     *
     * @param dbStressBean
     */
    suspend fun saveDbStressBean(dbStressBean: DBStressBean): Unit = withContext(Dispatchers.IO) {
        // Upsert keyed by user, device and day. The caller's bean receives the existing id when a
        // match is found.
        val queriedBean: DBStressBean? =
            stressDao.getData(
                dbStressBean.userId, dbStressBean.device_id, dbStressBean.year,
                dbStressBean.month, dbStressBean.day
            )
        if (queriedBean != null) {
            dbStressBean.id = (queriedBean.id)
            stressDao.update(dbStressBean)
        } else {
            stressDao.insert(dbStressBean)
        }
    }

    /**
     * 上传到后台
     *
     * @param bodyList
     * @return
     */
    suspend fun uploadSpoList(bodyList: List<SpoBody>): BaseResponse<*> = withContext(Dispatchers.IO)
    {
        // Sends the whole list of SpoBody in one request and returns the response unchanged.
        service.saveBloodOxygen(bodyList)
    }

    /**
     * 上传到后台
     *
     * @param uploadBodyList
     * @return
     */
    suspend fun uploadStressList(
        uploadBodyList: List<SaveStressRequest>
    ): BaseResponse<*> = withContext(Dispatchers.IO)
    {
        // Sends every stress request in one call and returns the response without inspecting it.
        service.saveStressSync(uploadBodyList)
    }

    /**
     * get google fit data
     *
     * @return
     */
    val stepsForGoogleFit: List<DBStepsBean>
        get() {
            // Not a suspend function, so the query runs on whatever thread reads the property.
            // Today's date comes from the default time zone.
            val startDate: Calendar = Calendar.getInstance()
            startDate.setTime(Date())
            val startYear: Int = startDate.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so January reads as 0 and is passed to the DAO as 1.
            val startMonth: Int = startDate.get(Calendar.MONTH) + 1
            val startDay: Int = startDate.get(Calendar.DAY_OF_MONTH)
            // User and device ids are read from UserSession on each access, so a change of device
            // alters the result of the next read.
            return stepsDao.getStepsByDayForGooglefit(UserSession.getUserId(), UserSession.deviceId
                , startYear, startMonth, startDay)
        }

    /**
     * 获取today's step count
     *
     * @return current number of steps
     */
    fun getTodayStepCount(): Int {
        // Blocks the calling thread like stepsForGoogleFit. Example: at 23:59 on 31 December the
        // query uses that year, month 12 and day 31.
        val startDate: Calendar = Calendar.getInstance()
        startDate.setTime(Date())
        val startYear: Int = startDate.get(Calendar.YEAR)
        val startMonth: Int = startDate.get(Calendar.MONTH) + 1
        val startDay: Int = startDate.get(Calendar.DAY_OF_MONTH)
        return stepsDao.getCountStepsByDay(UserSession.getUserId(),
            UserSession.deviceId, startYear, startMonth, startDay)
    }

    /**
     * 获取心率
     *
     * @return
     */
    fun getHeartRatesOfWeek(): List<DBHeartBean> {
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(Date())
        // Both week bounds are computed from the same instant and passed to the DAO as strings
        // whose format comes from DateUtils.
        val startDate: String =
            DateUtils.formatWeekStart(calendar.getTime(), 1)
        val endDate: String = DateUtils.formatWeekEnd(calendar.getTime(),
            1)
        val heartBeans: List<DBHeartBean>? =
            heartrateDao.getDataByWeek(UserSession.getUserId(), UserSession.deviceId, startDate, endDate)
        // A null from the DAO becomes an empty list, so callers never receive null.
        return heartBeans ?: emptyList()
    }

    /**
     * 获取睡眠数据
     *
     * @return
     */
    fun getSleepDataOfWeek(): List<DBSleepBean> {
        // Same week bounds as getHeartRatesOfWeek, applied to the sleep table, with the query on
        // the calling thread.
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(Date())
        val startDate: String =
            DateUtils.formatWeekStart(calendar.getTime(), 1)
        val endDate: String = DateUtils.formatWeekEnd(calendar.getTime(),
            1)
        val sleepBeans: List<DBSleepBean>? =
            sleepDao.getDataByWeek(UserSession.getUserId(), UserSession.deviceId, startDate, endDate)
        // A null result is replaced by an empty list.
        return sleepBeans ?: emptyList()
    }

    suspend fun getAppNewVersion(): BaseResponse<AppNewVersion> = withContext(Dispatchers.IO) {
        // Returns the service's response to the new-version query without checking it.
        service.upgradeAppVersion()
    }
}
