package app.network.config

import retrofit2.Converter

/**
 * Client settings read by HttpModule: whether HeaderInterceptor is added, the converter factory
 * and whether Gson converts when no factory is set.
 */
class ClientConfig private constructor(builder: ClientConfigBuilder) {

    val addHeaderInterceptor: Boolean = builder.addHeaderInterceptor
    val converterFactory: Converter.Factory? = builder.converterFactory
    val isUseGson: Boolean = builder.isUseGson

    class ClientConfigBuilder {
        var addHeaderInterceptor: Boolean = false
            private set
        var converterFactory: Converter.Factory? = null
            private set
        var isUseGson: Boolean = true
            private set

        fun setAddHeaderInterceptor(add: Boolean): ClientConfigBuilder {
            addHeaderInterceptor = add
            return this
        }

        /** The converter factory Retrofit uses; it takes the place of the default Gson one. */
        fun setGsonFactory(factory: Converter.Factory?): ClientConfigBuilder {
            converterFactory = factory
            return this
        }

        fun setUseGson(useGson: Boolean): ClientConfigBuilder {
            isUseGson = useGson
            return this
        }

        fun build(): ClientConfig = ClientConfig(this)
    }

    companion object {
        @JvmStatic
        fun createBuilder(): ClientConfigBuilder = ClientConfigBuilder()
    }
}
