/*
 * A BaseModel that receives the DataProvider by injection and holds an AppApi service created
 * lazily through getService.
 */
package com.valrevo.appset.http

import app.data.provider.DataProvider
import api.AppApi
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject

class AppVersionModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {
    private val apiService by lazy { getService(AppApi::class.java) }
}
