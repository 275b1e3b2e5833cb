package com.valrevo.mvvm.base

import androidx.room.RoomDatabase
import app.data.provider.DataProvider
import javax.inject.Inject

/**
 * Base of all models: reaches the Retrofit services and the Room databases through the app's
 * DataProvider (app/data/provider/DataProviderImpl, which caches both).
 */
open class BaseModel @Inject constructor(private val dataProvider: DataProvider) : IModel {

    /** Retrofit implementation of the service interface [clazz]. */
    fun <T : Any> getService(clazz: Class<T>): T = dataProvider.getService(clazz)

    /** Room database [clazz], built on first use under the provider's default file name. */
    fun <T : RoomDatabase> getDatabase(clazz: Class<T>): T = dataProvider.getDatabase(clazz, null)

    override fun onDestroy() {
    }
}
