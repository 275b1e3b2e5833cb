/*
 * Loads step data for a user, device, date and range, either from the local steps table or from
 * the AppApi service. Both paths switch to Dispatchers.IO, so callers may use them from the main
 * thread. The local path splits the date into calendar fields and picks a DAO query by range,
 * falling back to a day query for an unknown range. It then wraps the rows with
 * StepsRespData.build.
 */
package com.valrevo.step

import api.AppApi
import app.data.provider.DataProvider
import app.date.DateUtils
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.StepsDao
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.state.bean.StepsRespData
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StepDetailsModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {
    private val service by lazy {
        getService(AppApi::class.java)
    }

    private val stepsDao: StepsDao by lazy {
        getDatabase(AppDatabase::class.java).getStepsDao()
    }

    suspend fun getStepsFromLocal(userId: Long, deviceId: Long, date: Date, range: String): StepsRespData? {
        return withContext(Dispatchers.IO) {
            val cal = Calendar.getInstance()
            cal.time = date
            val year = cal[Calendar.YEAR]
            // Calendar months are zero-based, so March gives 2 and is passed as 3.
            val month = cal[Calendar.MONTH] + 1
            val day = cal[Calendar.DAY_OF_MONTH]
            val steps = when (range) {
                "day" -> {
                    stepsDao.getStepsByDay(userId, deviceId, year, month, day)
                }
                "week" -> {
                    // Week bounds come from DateUtils, with the same argument 2 for both start and
                    // end, so the two ends belong to the same week.
                    stepsDao.getStepsByWeek(userId, deviceId, DateUtils.formatWeekStart(cal.time, 2), DateUtils.formatWeekEnd(cal.time, 2))
                }
                "year" -> {
                    stepsDao.getStepsByYear(userId, deviceId, year)
                }
                "month" -> {
                    stepsDao.getStepsByMonth(userId, deviceId, year, month)
                }
                else -> stepsDao.getStepsByDay(userId, deviceId, year, month, day)
            }
            // Gets the requested range and the original date, not the split fields, along with the
            // rows.
            StepsRespData.build(steps, range, date)
        }

    }

    suspend fun getStepsFromServer(userId: Long, deviceId: Long, date: Date, range: String): BaseResponse<StepsRespData?> {
        return withContext(Dispatchers.IO) {
            // Only the date goes out as an ISO string; the range string is sent unchanged.
            val dateStr = DateUtils.formatDateIso(date)
            service.getStepData(userId, deviceId, dateStr, range)
        }
    }
}
