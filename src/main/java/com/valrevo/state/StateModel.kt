/*
 * Gives suspend, read-only access to one day's heart rate, sleep, blood oxygen, steps and stress
 * records, and to recent sport records, for a given user and device. Each query runs on the IO
 * dispatcher, so callers on the main thread don't block. Each DAO comes lazily from the database
 * that the base model's getDatabase returns, so no DAO is fetched until its first query. The
 * methods share no mutable state and can be called in any order.
 */
package com.valrevo.state

import app.data.provider.DataProvider
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.GpsDao
import com.valrevo.database.dao.HeartrateDao
import com.valrevo.database.dao.SleepDao
import com.valrevo.database.dao.SpoDao
import com.valrevo.database.dao.SportRecordDao
import com.valrevo.database.dao.StepsDao
import com.valrevo.database.dao.StressDao
import com.valrevo.database.dao.UserInfoDao
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StateModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {
    /**
     * Each lazy DAO is resolved once, on first access, with the default synchronized lazy mode, so
     * concurrent first calls still fetch it only once per instance.
     */
    private val userInfoDao: UserInfoDao by lazy { getDatabase(AppDatabase::class.java).getUserInfoDao() }
    private val stepsDao: StepsDao by lazy { getDatabase(AppDatabase::class.java).getStepsDao() }
    private val sportRecordDao: SportRecordDao by lazy { getDatabase(AppDatabase::class.java).getSportRecordDao() }
    private val heartrateDao: HeartrateDao by lazy { getDatabase(AppDatabase::class.java).getHeartrateDao() }
    private val sleepDao: SleepDao by lazy { getDatabase(AppDatabase::class.java).getSleepDao() }
    private val spoDao: SpoDao by lazy { getDatabase(AppDatabase::class.java).getSpoDao() }
    private val gpsDao: GpsDao by lazy { getDatabase(AppDatabase::class.java).getGpsDao() }
    private val stressDao: StressDao by lazy { getDatabase(AppDatabase::class.java).getStressDao() }

    suspend fun getHeartrate(
        userId: Long,
        deviceId: Long,
        year: Int,
        month: Int,
        day: Int
    ): DBHeartBean? {
        // withContext suspends the caller until the DAO returns, then hands back its result on the
        // caller's context; a null row passes through unchanged.
        return withContext(Dispatchers.IO) {
            heartrateDao.getData(userId, deviceId, year, month, day)
        }
    }

    /**
     * Unlike the other getters, deviceId comes after the date here, and it is forwarded in that
     * same order with limit unchanged, so callers must match this order.
     */
    suspend fun getLastSportRecord(
        userId: Long,
        year: Int,
        month: Int,
        day: Int,
        deviceId: Long,
        limit: Int
    ): List<DBSportRecordBean>? {
        return withContext(Dispatchers.IO) {
            sportRecordDao.getLastData(userId, year, month, day, deviceId, limit)
        }
    }

    suspend fun getSleep(
        userId: Long,
        deviceId: Long,
        year: Int,
        month: Int,
        day: Int
    ): DBSleepBean? {
        // Same day-keyed lookup pattern as getHeartrate: user, device, then year, month and day.
        return withContext(Dispatchers.IO) {
            sleepDao.getData(userId, deviceId, year, month, day)
        }
    }

    suspend fun getSpo(
        userId: Long,
        deviceId: Long,
        year: Int,
        month: Int,
        day: Int
    ): DBSpoBean? {
        return withContext(Dispatchers.IO) {
            spoDao.getData(userId, deviceId, year, month, day)
        }
    }

    suspend fun getStepsInfo(
        userId: Long,
        deviceId: Long,
        year: Int,
        month: Int,
        day: Int
    ): DBStepsBean? {
        return withContext(Dispatchers.IO) {
            stepsDao.getData(userId, deviceId, year, month, day)
        }
    }

    suspend fun getStress(
        userId: Long,
        deviceId: Long,
        year: Int,
        month: Int,
        day: Int
    ): DBStressBean? {
        // Any exception from the DAO propagates out of withContext to the caller.
        return withContext(Dispatchers.IO) {
            stressDao.getData(userId, deviceId, year, month, day)
        }
    }

}
