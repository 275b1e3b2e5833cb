/*
 * Empty model that only hands the injected DataProvider to BaseModel for DialCustomStyleViewModel.
 */
package com.valrevo.device.dial.custom.zh.style

import app.data.provider.DataProvider
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject

class DialCustomStyleModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository)
