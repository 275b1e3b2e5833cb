/*
 * Loads products through ProductModel inside DataViewModel's launch and publishes them in
 * productList. It sets statusLiveData to 1 on success or 2 on failure, and SelectProductActivity
 * uses that value to hide or show its reload layout.
 */
package com.valrevo.bind.selectproduct

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.util.showToast
import app.util.showToastResource
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SelectProductViewModel @Inject constructor(
    val app: Application,
    val model: ProductModel
) : DataViewModel(app, model) {

    val productList: MutableLiveData<ArrayList<Product>> by lazy {
        MutableLiveData<ArrayList<Product>>()
    }

    fun requestProducts(typeId: Int) {
        launch(showLoading = true, {
            val result = model.getProducts(0, 20)
            // The first page replaces the current list rather than being appended to it. The new
            // ArrayList is then assigned, so observers fire again.
            val value = ArrayList<Product>()
            // Null data, or a null or empty list, leaves value empty, which the activity shows as
            // its no-data view.
            if (result.data != null && !result.data!!.list.isNullOrEmpty()) {
                value.addAll(result.data!!.list!!)
            }
            productList.value = value
            statusLiveData().value = 1
        }, { error ->
            if (error is ApiException) {
                app.showToast(error.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
            statusLiveData().value = 2
        })
    }
}
