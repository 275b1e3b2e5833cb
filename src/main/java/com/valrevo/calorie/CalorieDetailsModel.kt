/*
 * Supplies step-based calorie data for a user and device, either from the local steps table
 * through the DAO or from the server API. Both calls switch to the IO dispatcher, so the query and
 * network work run off the caller's thread. The local path turns the date into calendar fields or
 * week bounds, depending on range, and wraps the rows with StepsRespData.build. The server path
 * sends the date as an ISO string and passes range unchanged.
 */
package com.valrevo.calorie

import api.AppApi
import app.date.DateUtils
import app.data.provider.DataProvider
import com.valrevo.database.AppDatabase
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.state.bean.StepsRespData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date

class CalorieDetailsModel @Inject constructor(dataRepository: DataProvider) :
    BaseModel(dataRepository) {

    /**
     * The API service and the DAO below are created on first use, so each is obtained only when a
     * method needs it.
     */
    private val service by lazy {
        getService(AppApi::class.java)
    }

    private val stepsDao by lazy {
        getDatabase(AppDatabase::class.java).getStepsDao()
    }

    /**
     * 从本地获取步数或卡路里数据
     *
     * @param userId 用户id
     * @param deviceId 设备id
     * @param date 获取数据的日期
     * @param range 数据范围类型（"day", "week", "month", "year"）
     * @return 步数数据响应包装类
     */
    suspend fun getCaloriesFromLocal(
        userId: Long,
        deviceId: Long,
        date: Date,
        range: String
    ): StepsRespData = withContext(Dispatchers.IO) {
        // Any range other than the four names is queried as a single day.
        val stepsRange = when (range) {
            "day" -> {
                // The fields are read in the device's default time zone, so the same Date can fall
                // on a different day elsewhere.
                val calendar = Calendar.getInstance().apply { time = date }
                val year = calendar.get(Calendar.YEAR)
                // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; a date in March reads 2
                // and is passed as 3.
                val month = calendar.get(Calendar.MONTH) + 1
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                stepsDao.getStepsByDay(userId, deviceId, year, month, day)
            }

            "week" -> {
                val cal = Calendar.getInstance().apply { time = date }
                // Both bounds come from the same date and the same argument, giving the start and
                // end strings of one week.
                val startDateStr = DateUtils.formatWeekStart(cal.time, 2)
                val endDateStr = DateUtils.formatWeekEnd(cal.time, 2)
                stepsDao.getStepsByWeek(userId, deviceId, startDateStr, endDateStr)
            }

            "month" -> {
                val cal = Calendar.getInstance().apply { time = date }
                val year = cal.get(Calendar.YEAR)
                val month = cal.get(Calendar.MONTH) + 1
                stepsDao.getStepsByMonth(userId, deviceId, year, month)
            }

            "year" -> {
                val cal = Calendar.getInstance().apply { time = date }
                val year = cal.get(Calendar.YEAR)
                stepsDao.getStepsByYear(userId, deviceId, year)
            }

            else -> {
                val calendar = Calendar.getInstance().apply { time = date }
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH) + 1
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                stepsDao.getStepsByDay(userId, deviceId, year, month, day)
            }
        }
        // The original range string is passed on even when the else branch queried a single day.
        StepsRespData.build(stepsRange, range, date)
    }

    /**
     * 从服务器获取步数或卡路里数据
     *
     * @param userId 用户id
     * @param deviceId 设备id
     * @param date 获取数据的日期
     * @param range 数据范围类型（"day", "week", "month", "year"）
     * @return 包含步数数据的网络响应包装类
     */
    suspend fun getCaloriesFromServer(
        userId: Long,
        deviceId: Long,
        date: Date,
        range: String
    ): BaseResponse<StepsRespData?> = withContext(Dispatchers.IO) {
        // There is no fallback here: range reaches the server exactly as given.
        val dateString = DateUtils.formatDateIso(date)
        service.getStepData(userId, deviceId, dateString, range)
    }
}
