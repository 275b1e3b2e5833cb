/*
 * Loads one sport record by id through the API service and publishes it to observers via the
 * sportRecord LiveData. The request runs inside the base launch helper with a loading indicator,
 * and its failures are only logged.
 */
package com.valrevo.sport.record

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.AppApi
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class SportRecordViewModel @Inject constructor(app: Application, model: BaseModel) : DataViewModel(app, model) {

    /**
     * Resolved on first use and then kept. The value may be null, and in that case the fetch
     * yields null and nothing is posted.
     */
    private val apiLazy = lazy { mModel.getService(AppApi::class.java) }
    private val api: AppApi? get() = apiLazy.value

    val sportRecord = MutableLiveData<DBSportRecordBean>()


    /**
     * Posts only when the response reports success and carries non-null data, so observers keep
     * their previous value on any other outcome.
     */
    fun loadSportRecordDetail(id: Long) {
        launch(
            showLoading = true,
            block = {
                val result: BaseResponse<DBSportRecordBean?>? = fetchSportRecordDetailed(id)
                if (result?.isSuccess == true) {
                    result.data?.also {
                        sportRecord.postValue(it)
                    }
                }
            },
            error = {
                Logger.d(it.message ?: "")
            }
        )
    }

    /**
     * Moves the network call onto the IO dispatcher so the suspending caller is not blocked.
     */
    private suspend fun fetchSportRecordDetailed(id: Long) = withContext(Dispatchers.IO) {
        api?.getSportRecordDetailed(id)
    }

}
