/*
 * View model for the Google Fit screen that hands its injected model to DataViewModel unchanged.
 */
package com.valrevo.googlefit

import android.app.Application
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

class ConnectGoogleFitViewModel  @Inject constructor(
  app: Application,
  connectGoogleFitModel: ConnectGoogleFitModel
) : DataViewModel(app, connectGoogleFitModel)
