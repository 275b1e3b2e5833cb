/*
 * Fills GuideActivity's name and products fields from the intent that started it, when the router
 * injects the activity.
 */
package com.valrevo.bind.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.valrevo.bind.selectproduct.Product
import router.RouterHelper

class `GuideActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = RouterHelper.getInstance().navigation(SerializationService::class.java)
        val substitute = target as GuideActivity
        // Keeps the current name when the intent has no extras or no "name" key.
        substitute.name =
            if (null == substitute.intent.extras) substitute.name else substitute.intent.extras!!.getString(
                "name",
                substitute.name
            )
        // Reads products as a Serializable extra and casts it, so products becomes null when the
        // extra is absent.
        substitute.products =
            substitute.intent.getSerializableExtra("products") as java.util.ArrayList<Product>?
    }
}
