/*
 * Fills the profile and goal fields of a TargetActivity from the extras of the intent that started
 * it. Each field whose key is absent keeps the value it already had.
 */
package com.valrevo.device.target

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

class `TargetActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = RouterHelper.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the object is not a TargetActivity.
        val target = `object` as TargetActivity
        // If the intent has no extras bundle, the field is left as is. Otherwise getString returns
        // the current value as its default when the key is missing, so a present key always wins.
        target.nickname = if ((target.intent.extras == null)) target.nickname else target.intent.extras!!.getString("nickname", target.nickname)
        target.sex = if ((target.intent.extras == null)) target.sex else target.intent.extras!!.getString("sex", target.sex)
        target.birthday = if ((target.intent.extras == null)) target.birthday else target.intent.extras!!.getString("birthday", target.birthday)
        target.heightData = if ((target.intent.extras == null)) target.heightData else target.intent.extras!!.getString("height_data", target.heightData)
        // getBooleanExtra already falls back to the given default when there are no extras, so
        // boolean fields need no null check.
        target.heightUnit = target.intent.getBooleanExtra("height_unit", target.heightUnit)
        target.weightData = if ((target.intent.extras == null)) target.weightData else target.intent.extras!!.getString("weight_data", target.weightData)
        target.weightUnit = target.intent.getBooleanExtra("weight_unit", target.weightUnit)
        target.lastActivity = if ((target.intent.extras == null)) target.lastActivity else target.intent.extras!!.getString("last_activity", target.lastActivity)
        target.setDevice = target.intent.getBooleanExtra("set_device", target.setDevice)
    }
}
