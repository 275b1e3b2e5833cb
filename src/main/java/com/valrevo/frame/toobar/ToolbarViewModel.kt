/*
 * View model for the toolbar screen that passes the application and the injected BaseModel
 * straight to DataViewModel.
 */
package com.valrevo.frame.toobar

import android.app.Application
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

class ToolbarViewModel @Inject constructor(application: Application, model: BaseModel) :
    DataViewModel(application ,model){

}
