/*
 * Model for the Google Fit screen, built on the injected DataProvider.
 */
package com.valrevo.googlefit

import app.data.provider.DataProvider
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject

class ConnectGoogleFitModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository)
