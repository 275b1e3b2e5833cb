/*
 * Sets VerifyCodeNotReceiveActivity.isPhone from the "isPhone" boolean extra, keeping the field's
 * current value when the extra is absent.
 */
package com.valrevo.loginregist

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

class `VerifyCodeNotReceiveActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(`object`: Any?) {
    serializationService = RouterHelper.getRouter().getService(SerializationService::class.java)
    (`object` as VerifyCodeNotReceiveActivity).isPhone = `object`.intent.getBooleanExtra("isPhone", `object`.isPhone)
  }
}
