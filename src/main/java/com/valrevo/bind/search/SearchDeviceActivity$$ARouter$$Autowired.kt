/*
 * Copies the "products" extra of SearchDeviceActivity's launch intent into its products field when
 * ARouter injects it. inject looks up the router's SerializationService first and then casts the
 * target, so any other target type throws.
 */
package com.valrevo.bind.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.valrevo.bind.selectproduct.Product
import router.RouterHelper

class `SearchDeviceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = RouterHelper.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SearchDeviceActivity
        // A missing "products" extra leaves products null.
        substitute.products =
            substitute.intent.getSerializableExtra("products") as java.util.ArrayList<Product>?
    }
}
