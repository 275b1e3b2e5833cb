package com.valrevo.state.bean

import com.google.gson.reflect.TypeToken
import com.valrevo.database.entities.DBStepsBean
import app.chart.DeviceUtils

/**
 * 卡路里卡片：the day's calories and its step slots.
 */
class CalorieBean {
    var cal: Int = 0
    var recordList: List<StepsRecord>? = null

    companion object {
        /**
         * The calories of a day's steps row; the slots come from its recordList, else from its
         * stepdetailed JSON. A null row gives an empty bean.
         */
        @JvmStatic
        fun copy(steps: DBStepsBean?): CalorieBean {
            val bean = CalorieBean()
            if (steps != null) {
                bean.cal = steps.cal
                bean.recordList = steps.recordList ?: steps.stepdetailed?.let {
                    DeviceUtils.getGson().fromJson<List<StepsRecord>>(it, object : TypeToken<List<StepsRecord>>() {}.type)
                }
            }
            return bean
        }
    }
}
