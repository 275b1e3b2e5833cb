/*
 * View model for the place picker that adds nothing to DataViewModel; Hilt injects its
 * dependencies.
 */
package com.valrevo.device.weather.city

import android.app.Application
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

class SelectPlaceViewModel @Inject constructor(
    application: Application,
    model: BaseModel
) : DataViewModel(application, model)
