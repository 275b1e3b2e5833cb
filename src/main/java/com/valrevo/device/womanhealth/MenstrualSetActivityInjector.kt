/*
 * Sets MenstrualSetActivity.healthData from the launching intent's "woman_health_data" parcelable
 * extra. inject casts its target to MenstrualSetActivity, so any other target throws
 * ClassCastException.
 */
package com.valrevo.device.womanhealth

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.valrevo.device.womanhealth.bean.WomenHealData
import router.RouterHelper

class `MenstrualSetActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = RouterHelper.getInstance().getService(SerializationService::class.java)
        val substitute = target as MenstrualSetActivity
        substitute.healthData = substitute.intent.getParcelableExtra<WomenHealData>("woman_health_data")
    }

}
