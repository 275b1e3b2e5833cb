package com.valrevo.device.dial.classification

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

/**
 * Reads the category's "name" (String) and "id" (long) extras the category row routes with; an
 * absent extra leaves the field's current value.
 */
class `DialClassificationDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(`object`: Any?) {
    serializationService = RouterHelper.getRouter().getService(SerializationService::class.java)
    val substitute = `object` as DialClassificationDetailActivity
    substitute.classificationName = substitute.intent.extras?.getString("name", substitute.classificationName) ?: substitute.classificationName
    substitute.classificationId = substitute.intent.getLongExtra("id", substitute.classificationId ?: 0L)
  }
}
