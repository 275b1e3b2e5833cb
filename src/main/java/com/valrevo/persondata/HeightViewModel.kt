/*
 * Hilt-injected view model that only forwards Application and BaseModel to DataViewModel.
 */
package com.valrevo.persondata

import android.app.Application
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

class HeightViewModel @Inject constructor(application: Application, model: BaseModel) : DataViewModel(application, model)
