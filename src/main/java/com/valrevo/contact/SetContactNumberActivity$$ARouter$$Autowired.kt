/*
 * Copies two extras of the launching intent into a SetContactNumberActivity: "contact_number_type"
 * as an int and "current_contact_number" as a string. Each field keeps its current value when its
 * extra is missing.
 */
package com.valrevo.contact

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

class `SetContactNumberActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(`object`: Any?) {
    serializationService = RouterHelper.getRouter().getService(SerializationService::class.java)
    // Throws ClassCastException for any other object type.
    val substitute = `object` as SetContactNumberActivity
    substitute.contactNumberType = substitute.intent.getIntExtra("contact_number_type", substitute.contactNumberType)
    // A missing or null string extra leaves the field unchanged.
    substitute.currentContactNumber = substitute.intent.getStringExtra("current_contact_number") ?: substitute.currentContactNumber
  }
}
