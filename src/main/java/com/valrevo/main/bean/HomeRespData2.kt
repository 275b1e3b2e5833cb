package com.valrevo.main.bean

import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.spo.bean.SpoRecord
import com.valrevo.sport.bean.HeartRateRecord
import com.valrevo.state.bean.SleepRecord
import com.valrevo.state.bean.StepsRecord

/**
 * Every section may be null independently, so callers must check each map and its rcords list
 * before use.
 */
data class HomeRespData2(
    var bloodOxygenMap: BloodOxygenMap?,
    var heartRateMap: HeartRateMap?,
    var slumberMap: SlumberMap?,
    var sportMap: SportMap?,
    var stepMap: StepMap?
) {
    data class BloodOxygenMap(
        var avg: Int,
        var rcords: List<SpoRecord>?
    )

    data class HeartRateMap(
        var avg: Int,
        var rcords: List<HeartRateRecord>?
    )

    data class SlumberMap(
        var count: Int,
        var rcords: List<SleepRecord>?
    )

    data class SportMap(
        var rcords: List<DBSportRecordBean>?
    )

    /**
     * count defaults to 0, so a step section built without one reads as zero steps.
     */
    data class StepMap(
        var count: Int = 0,
        var rcords: List<StepsRecord>?
    )
}
