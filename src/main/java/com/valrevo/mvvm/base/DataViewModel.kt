package com.valrevo.mvvm.base

import android.app.Application

/** View model of a screen that needs no model of its own beyond the plain [BaseModel]. */
open class DataViewModel(application: Application, model: BaseModel) :
    BaseViewModel<BaseModel>(application, model)
