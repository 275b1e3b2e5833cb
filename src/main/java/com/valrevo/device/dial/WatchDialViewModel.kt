/*
 * Holds no state of its own and passes the application and model straight to DataViewModel for the
 * dial page.
 */
package com.valrevo.device.dial

import android.app.Application
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

class WatchDialViewModel @Inject constructor(
        application: Application,
        model: BaseModel,

) : DataViewModel(application, model) {


}
