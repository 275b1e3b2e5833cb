/*
 * Injectable model that only passes its DataProvider to BaseModel and adds no members.
 */
package com.valrevo.sport.record

import com.valrevo.mvvm.base.BaseModel
import app.data.provider.DataProvider
import javax.inject.Inject

class SportDataModel @Inject constructor(
    dataRepository: DataProvider
) : BaseModel(dataRepository)
