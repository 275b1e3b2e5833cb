/*
 * Injectable model for the style view model. It adds nothing beyond BaseModel's data provider.
 */
package com.valrevo.device.dial.custom.tg.style

import app.data.provider.DataProvider
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject

class TGDialCustomStyleModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository)
