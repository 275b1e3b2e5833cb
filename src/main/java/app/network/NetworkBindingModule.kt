/*
 * Binds DataProvider to DataProviderImpl, so Dagger injects the implementation wherever the
 * interface is asked for.
 */
package app.network

import app.data.provider.DataProvider
import app.data.provider.DataProviderImpl
import dagger.Binds
import dagger.Module

/**
 * 其他模块Provider统一用binds即可，而不用单独重新provides出来
 *
 * provides则是一般用在一些复杂的数据模型注入
 */
@Module
abstract class NetworkBindingModule {
    @Binds
    abstract fun bindDataProvider(impl: DataProviderImpl): DataProvider
}
