/*
 * Fills a LanguageSetActivity's type field from its launch intent when the router calls inject.
 * The object passed in must be that activity, or the cast fails.
 */
package com.valrevo.appset

import router.RouterHelper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `LanguageSetActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = RouterHelper.getRouter().findService(SerializationService::class.java)
        val substitute = `object` as LanguageSetActivity
        val extras = substitute.intent.extras
        // With no extras or no "type" key, type keeps its current value.
        substitute.type = if (null == extras) substitute.type else extras.getString("type", substitute.type)
    }
}
