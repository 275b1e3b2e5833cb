/*
 * Adds nothing to DataViewModel; constructor injection supplies its Application and BaseModel.
 */
package com.valrevo.web

import android.app.Application

import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel

import javax.inject.Inject

class WebViewModel @Inject constructor(application: Application, model: BaseModel) : DataViewModel(application, model)
