package com.valrevo.regioncode

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

/**
 * Fills regionCodeType, regionCode and regionItem from the "region_code_type", "region_code" and
 * "region_item" extras; a missing extra leaves the field's declared value.
 */
class `RegionCodeActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(`object`: Any?) {
    serializationService = RouterHelper.getRouter().getService(SerializationService::class.java)
    val target = `object` as RegionCodeActivity
    target.regionCodeType = target.intent.getIntExtra("region_code_type", target.regionCodeType)
    target.regionCode = target.intent.getStringExtra("region_code") ?: target.regionCode
    target.regionItem = target.intent.getParcelableExtra("region_item") ?: target.regionItem
  }
}
