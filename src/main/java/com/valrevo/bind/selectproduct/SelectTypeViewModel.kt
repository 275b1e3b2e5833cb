/*
 * Loads the product types through ProductTypeRepository on the calling thread and publishes them
 * through productTypeList. It sets the value directly, and LiveData allows that only on the main
 * thread.
 */
package com.valrevo.bind.selectproduct

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valrevo.mvvm.base.DataViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SelectTypeViewModel @Inject constructor(
    private val app: Application, model: ProductModel,
) : DataViewModel(app, model) {

    val productTypeList: MutableLiveData<ArrayList<ProductType>> by lazy { MutableLiveData() }

    fun loadProductTypes() {
        val types = ProductTypeRepository(app).load()
        productTypeList.value = types
    }
}
