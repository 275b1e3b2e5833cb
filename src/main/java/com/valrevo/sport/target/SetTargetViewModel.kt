/*
 * Empty view model that only passes the application and model up to DataViewModel.
 */
package com.valrevo.sport.target

import android.app.Application
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

class SetTargetViewModel @Inject constructor(application: Application, model: BaseModel) : DataViewModel(application, model) {


}
