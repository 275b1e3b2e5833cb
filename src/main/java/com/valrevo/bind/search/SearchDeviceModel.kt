/*
 * Fetches one page of product series through AppApi for the bind flow, switching to the IO
 * dispatcher for the call.
 */
package com.valrevo.bind.search

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.bind.selectproduct.Series
import com.valrevo.http.Page
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchDeviceModel @Inject constructor(dataRepository: DataProvider) :
    BaseModel(dataRepository) {
    /**
     * The service is created by BaseModel.getService on first use, not at construction.
     */
    private val service by lazy { getService(AppApi::class.java) }

    suspend fun getProductSeries(page: Int, pageSize: Int): BaseResponse<Page<Series>> = withContext(Dispatchers.IO) {
        // Sends the page and page size under the keys "page" and "size".
        service.appDeviceDetailV2(hashMapOf<String, Any>("page" to page, "size" to pageSize))
    }
}
