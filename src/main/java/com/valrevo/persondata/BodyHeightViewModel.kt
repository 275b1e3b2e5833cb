/*
 * Height-screen ViewModel that adds nothing to DataViewModel. Its @Inject constructor lets
 * injection supply the Application and BaseModel.
 */
package com.valrevo.persondata

import android.app.Application

import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel

import javax.inject.Inject

/**
 * 身高设置 ViewModel
 */
class BodyHeightViewModel
@Inject
constructor(application: Application, model: BaseModel) : DataViewModel(application, model)
