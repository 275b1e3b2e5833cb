package com.valrevo.bind.selectproduct

import api.AppApi
import com.valrevo.http.Page
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import app.data.provider.DataProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches one page of product series from AppApi, with the page number and page size passed as
 * "page" and "size" in a parameter map.
 */
class SeriesModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    /**
     * The service is created on first use and then reused for later requests.
     */
    private val service by lazy { getService(AppApi::class.java) }

    suspend fun getProductSeries(page: Int, pageSize: Int): BaseResponse<Page<Series>> {
        // The call runs on the IO dispatcher, so a caller on the main thread suspends instead of
        // blocking.
        return withContext(Dispatchers.IO) {
            val params = HashMap<String, Any>()
            params["page"] = page
            params["size"] = pageSize
            service.appDeviceDetailV2(params)
        }
    }
}
