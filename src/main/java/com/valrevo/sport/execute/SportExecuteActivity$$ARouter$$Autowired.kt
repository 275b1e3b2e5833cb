/*
 * Copies the "sport_type" and "temp_sport_data" intent extras into a SportExecuteActivity's
 * @Autowired fields, and keeps each field's current value when its extra is absent.
 */
package com.valrevo.sport.execute

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

class `SportExecuteActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = RouterHelper.getInstance().getService(SerializationService::class.java)
        val substitute = target as SportExecuteActivity

        substitute.sportType = substitute.intent.getIntExtra("sport_type", substitute.sportType)
        // With no extras bundle at all, the elvis fallback leaves tempSportData unchanged.
        substitute.tempSportData = substitute.intent.extras?.getString("temp_sport_data", substitute.tempSportData)
            ?: substitute.tempSportData
    }
}
