/*
 * Hands the injected DataProvider to BaseModel and adds no behavior of its own.
 */
package com.valrevo.sport.record

import app.data.provider.DataProvider
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject

class SportChartModel @Inject constructor(
    dataRepository: DataProvider
): BaseModel(dataRepository)
