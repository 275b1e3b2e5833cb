/*
 * Fills DeviceListActivity's devices and product fields from its launching intent: devices is read
 * as a Serializable extra under "devices" and cast to a list, and product as a Parcelable under
 * "product"; each stays null when its extra is absent.
 */
package com.valrevo.bind.devicelist

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.valrevo.device.bean.DeviceEntity

class `DeviceListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(instance: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = instance as DeviceListActivity
        substitute.devices = substitute.intent.getSerializableExtra("devices") as ArrayList<DeviceEntity>?
        substitute.product = substitute.intent.getParcelableExtra("product")
    }
}
