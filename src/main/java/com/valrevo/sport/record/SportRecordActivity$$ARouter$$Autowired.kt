package com.valrevo.sport.record

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.valrevo.database.entities.DBSportRecordBean
import router.RouterHelper

/**
 * Fills sportType and sportRecord from the "sport_type" and "sport_record" extras; a missing extra
 * leaves the field's declared value.
 */
class `SportRecordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = RouterHelper.getInstance().getService(SerializationService::class.java)
        val substitute = target as SportRecordActivity
        substitute.sportType = substitute.intent.getIntExtra("sport_type", substitute.sportType)
        substitute.sportRecord = substitute.intent.getParcelableExtra<DBSportRecordBean>("sport_record")
            ?: substitute.sportRecord
    }
}
