/*
 * Sets BindContactNumberActivity.userId from the launching intent's "user_id" long extra, and
 * keeps the field's current value when that extra is absent.
 */
package com.valrevo.contact

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

class `BindContactNumberActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  /**
   * Throws ClassCastException unless given a BindContactNumberActivity.
   */
  override fun inject(`object`: Any?) {
    serializationService = RouterHelper.getRouter().getService(SerializationService::class.java)
    (`object` as BindContactNumberActivity).userId = `object`.intent.getLongExtra("user_id", `object`.userId)
  }
}
