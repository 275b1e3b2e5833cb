package com.valrevo.bind.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

class `SearchActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = RouterHelper.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SearchActivity
        // product stays null when the intent has no "product" extra, and a later search needs it
        // set.
        substitute.product = substitute.intent.getParcelableExtra("product")
    }
}
