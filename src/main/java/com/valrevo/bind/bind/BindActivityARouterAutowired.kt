/*
 * Copies BindActivity's route extras into its Autowired fields when RouterHelper.inject is called.
 * The name and address keep their current values when the intent has no extras bundle or lacks the
 * key, and fromQrcode keeps its value when its key is missing. product and device are always
 * overwritten and become null when absent.
 */
package com.valrevo.bind.bind

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.valrevo.bind.selectproduct.Product
import com.valrevo.device.bean.DeviceEntity
import router.RouterHelper

open class `BindActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = RouterHelper.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is given anything other than a BindActivity.
        val substitute = target as BindActivity
        substitute.deviceName = if ((null == substitute.intent.extras)) substitute.deviceName else substitute.intent.extras!!.getString("name", substitute.deviceName)
        substitute.deviceAddress = if ((null == substitute.intent.extras)) substitute.deviceAddress else substitute.intent.extras!!.getString("address", substitute.deviceAddress)
        substitute.product = substitute.intent.getParcelableExtra<Product>("product")
        substitute.device = substitute.intent.getParcelableExtra<DeviceEntity>("device")
        substitute.fromQrcode = substitute.intent.getBooleanExtra("fromQrcode", substitute.fromQrcode)
    }
}
