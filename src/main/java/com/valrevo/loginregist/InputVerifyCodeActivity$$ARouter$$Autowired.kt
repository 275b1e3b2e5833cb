/*
 * Copies the extras of the intent that started an InputVerifyCodeActivity into its routed fields.
 * Each field keeps its current value when its extra is missing.
 */
package com.valrevo.loginregist

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

class `InputVerifyCodeActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(`object`: Any?) {
    serializationService = RouterHelper.getRouter().getService(SerializationService::class.java)
    (`object` as InputVerifyCodeActivity).verifyCodeType = `object`.intent.getIntExtra("verify_code_type", `object`.verifyCodeType)
    // When the intent has no extras bundle at all, username, phoneNumber, source and uuid keep
    // their defaults. Otherwise getString with a default returns the field's own value for a
    // missing key.
    `object`.username = if (null ==  `object`.intent.extras) `object`.username else `object`.intent.extras!!.getString("username", `object`.username)
    `object`.phoneNumber = if (null ==  `object`.intent.extras) `object`.phoneNumber else `object`.intent.extras!!.getString("phone_number", `object`.phoneNumber)
    `object`.source = if (null ==  `object`.intent.extras) `object`.source else `object`.intent.extras!!.getString("source", `object`.source)
    `object`.uuid = if (null ==  `object`.intent.extras) `object`.uuid else `object`.intent.extras!!.getString("uuid", `object`.uuid)
  }
}
