/*
 * ViewModel for the camera screen, passing its injected application and model to DataViewModel.
 */
package com.valrevo.camerax

import android.app.Application
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

class CameraXViewModel @Inject constructor(app: Application, model: BaseModel) :
    DataViewModel(app, model)
