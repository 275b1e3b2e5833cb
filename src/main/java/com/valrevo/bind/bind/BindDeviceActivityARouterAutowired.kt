/*
 * Copies the routing extras from a BindDeviceActivity's launch intent into its fields; it is
 * reached through RouterHelper.inject in injectRouter.
 */
package com.valrevo.bind.bind

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.valrevo.bind.selectproduct.Product
import com.valrevo.device.bean.DeviceEntity
import router.RouterHelper

open class `BindDeviceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = RouterHelper.getInstance().getService(SerializationService::class.java)
        val substitute = target as BindDeviceActivity
        // When extras are missing, the string and boolean fields keep their current values, but
        // the product and device parcelables are read directly and become null if their keys are
        // absent.
        substitute.deviceName = if (null == substitute.intent.extras) substitute.deviceName else substitute.intent.extras!!.getString("name", substitute.deviceName)
        substitute.address = if (null == substitute.intent.extras) substitute.address else substitute.intent.extras!!.getString("address", substitute.address)
        substitute.product = substitute.intent.getParcelableExtra<Product>("product")
        substitute.device = substitute.intent.getParcelableExtra<DeviceEntity>("device")
        substitute.fromQrcode = substitute.intent.getBooleanExtra("fromQrcode", substitute.fromQrcode)
    }
}
