/*
 * Supplies the outdoor sport screen's model by passing the injected data provider to BaseModel.
 */
package com.valrevo.sport.outdoor

import app.data.provider.DataProvider
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject

class OutdoorSportModel @Inject constructor(dataRepository: DataProvider) :
    BaseModel(dataRepository)
