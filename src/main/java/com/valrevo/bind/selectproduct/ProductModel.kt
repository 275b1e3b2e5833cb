/*
 * Fetches one page of products from the AppApi service, which getService creates lazily on first
 * use. The page number and size are sent as a map, and the call is moved to the IO dispatcher, so
 * a suspend caller on the main thread is not blocked.
 */
package com.valrevo.bind.selectproduct

import api.AppApi
import app.data.provider.DataProvider
import com.valrevo.http.Page
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {

    private val service: AppApi by lazy { getService(AppApi::class.java) }

    suspend fun getProducts(page: Int, pageSize: Int): BaseResponse<Page<Product>> {
        return withContext(Dispatchers.IO) {
            service.appDeviceDetail(hashMapOf<String, Any>("page" to page, "size" to pageSize))
        }
    }

}
