package com.valrevo.sport.target

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

/**
 * Fills sportType from the "sport_type" extra; a missing extra leaves the field's declared value.
 */
class `SetTargetActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = RouterHelper.getInstance().getService(SerializationService::class.java)
        val substitute = target as SetTargetActivity
        substitute.sportType = substitute.intent.getIntExtra("sport_type", substitute.sportType)
    }
}
