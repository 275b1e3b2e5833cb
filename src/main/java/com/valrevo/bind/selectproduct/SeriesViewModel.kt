/*
 * Fetches product series through SeriesModel and publishes them on productSeriesLiveData, setting
 * statusLiveData to 1 on success and 2 on failure.
 */
package com.valrevo.bind.selectproduct

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject
import logging.Logger

class SeriesViewModel @Inject constructor(
    app: Application,
    val model: SeriesModel,
) : BaseViewModel<SeriesModel>(app, model) {

    val productSeriesLiveData: MutableLiveData<ArrayList<Series>> by lazy {
        MutableLiveData<ArrayList<Series>>()
    }

    private var seriesList = ArrayList<Series>()


    fun requestProductSeries() {
        launch(true, {
            val res = model.getProductSeries(1, 100)
            seriesList.clear()
            // A null data or list leaves seriesList empty, and that empty list is still posted as
            // a success.
            res.data?.list?.run { seriesList.addAll(this) }
            productSeriesLiveData.postValue(seriesList)
            statusLiveData().value = 1
        },{
            Logger.d(it)
            statusLiveData().value = 2
        })
    }


}
