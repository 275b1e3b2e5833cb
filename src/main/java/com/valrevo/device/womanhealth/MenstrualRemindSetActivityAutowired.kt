/*
 * When inject is called, copies the woman_health_data parcelable extra from the activity's intent
 * into its womanHealthData field.
 */
package com.valrevo.device.womanhealth

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.valrevo.device.womanhealth.bean.WomenHealData
import router.RouterHelper

class `MenstrualRemindSetActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = RouterHelper.getInstance().navigation(SerializationService::class.java)
        // The target must be a MenstrualRemindSetActivity, or this cast throws.
        val substitute = target as MenstrualRemindSetActivity
        substitute.womanHealthData = substitute.intent.getParcelableExtra<WomenHealData>("woman_health_data")
    }
}
