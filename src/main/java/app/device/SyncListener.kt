package app.device

import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.sport.bean.GpsEntity
import com.valrevo.sport.bean.SwimEntity

/**
 * Progress of a health-data sync with the watch, and the records it yields. The Boolean of the
 * data callbacks marks history records (an earlier day) as against today's.
 */
interface SyncListener {
    fun onPrepare()

    fun onStart()

    fun onProgress(progress: Int)

    fun onCompleted()

    fun onError(code: Int, message: String)

    fun onStepsData(data: DBStepsBean, history: Boolean)

    fun onSleepData(data: DBSleepBean, history: Boolean)

    fun onHeartRateData(data: DBHeartBean, history: Boolean)

    fun onSpoData(data: DBSpoBean, history: Boolean)

    fun onStressData(data: DBStressBean, history: Boolean)

    fun onSportRecord(data: DBSportRecordBean)

    fun onGpsData(data: GpsEntity, history: Boolean)

    fun onSwimData(data: SwimEntity, history: Boolean)
}
