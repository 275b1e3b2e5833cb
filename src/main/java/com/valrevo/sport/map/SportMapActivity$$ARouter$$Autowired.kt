/*
 * Copies the "sport_type" intent extra into SportMapActivity.sportType when ARouter injects the
 * activity. If the extra is absent, the field keeps its current value, so the default 0 stays.
 */
package com.valrevo.sport.map

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the autowired fields of [SportMapActivity].
 */
class `SportMapActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as SportMapActivity
        substitute.sportType = substitute.intent.getIntExtra("sport_type", substitute.sportType)
    }
}
