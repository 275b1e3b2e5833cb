package com.valrevo.regioncode.v2

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

/**
 * Reads the "region_host_item" parcelable extra; without it regionHost stays null and no item is
 * marked selected.
 */
class `RegionCodeActivityV2$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(`object`: Any?) {
    serializationService = RouterHelper.getRouter().getService(SerializationService::class.java)
    (`object` as RegionCodeActivityV2).regionHost = `object`.intent.getParcelableExtra("region_host_item")
  }
}
