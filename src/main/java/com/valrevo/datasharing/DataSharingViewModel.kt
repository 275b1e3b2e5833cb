/*
 * A Hilt-injectable view model that hands the application and a DataSharingModel to DataViewModel,
 * with no members of its own.
 */
package com.valrevo.datasharing

import android.app.Application
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

class DataSharingViewModel @Inject constructor(app: Application, dataSharingModel: DataSharingModel) : DataViewModel(app, dataSharingModel) {
}
