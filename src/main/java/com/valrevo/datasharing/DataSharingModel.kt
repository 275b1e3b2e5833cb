/*
 * A Hilt-injectable model that passes the injected DataProvider to BaseModel and adds no members.
 */
package com.valrevo.datasharing

import com.valrevo.mvvm.base.BaseModel
import app.data.provider.DataProvider
import javax.inject.Inject

class DataSharingModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {
}
