package com.valrevo.device.about

import android.app.Application
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

/**
 * 关于设备页 ViewModel。
 */
class AboutViewModel @Inject constructor(
    app: Application,
    model: AboutModel,
    deviceModel: DeviceModel,
    deviceStateModel: DeviceStateModel
) : DataViewModel(app, model)
