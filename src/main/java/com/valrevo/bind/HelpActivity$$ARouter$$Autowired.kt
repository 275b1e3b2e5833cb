/*
 * Sets HelpActivity's url from its launch intent when the router injects it, casting the given
 * object to HelpActivity first.
 */
package com.valrevo.bind

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

class `HelpActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = RouterHelper.getInstance().navigation(SerializationService::class.java)
        val target = `object` as HelpActivity
        // With no extras, or extras without a "url" entry, the field keeps its current value.
        target.url = if (target.intent.extras == null) target.url else target.intent.extras!!.getString("url", target.url)
    }
}
