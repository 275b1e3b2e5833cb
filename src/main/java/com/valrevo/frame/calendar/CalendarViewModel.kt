/*
 * Empty view model that only fills CalendarActivity's type parameter, passing its arguments to
 * DataViewModel.
 */
package com.valrevo.frame.calendar

import android.app.Application
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

class CalendarViewModel @Inject constructor(application: Application, model: BaseModel) : DataViewModel(application, model)
