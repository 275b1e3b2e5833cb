/*
 * Builds the HTTP stack as Dagger singletons. A ClientConfig is built first, with an optional
 * ConfigCustomizer. RetrofitManager supplies an OkHttpClient.Builder, which gets an optional
 * HeaderInterceptor and default-trust TLS. The chain then produces the OkHttpClient, Gson, the
 * Retrofit.Builder and the Retrofit. Each nullable customizer, supplied from NetworkModule's
 * ConfigBuilder, runs on its builder just before build(), so it sees this module's defaults and
 * can override them. Dagger orders the calls from the parameter types, and each builder instance
 * is shared: a customizer changes the same object that build() then reads.
 */
package app.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valrevo.retrofit.RetrofitManager
import dagger.Module
import dagger.Provides
import app.network.config.ClientConfig
import app.network.config.ClientConfig.ClientConfigBuilder
import app.interceptor.HeaderInterceptor
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.inject.Singleton
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.network.options.ClientOptions.ClientOptionsBuilder
import app.network.options.ClientOptions.ConfigCustomizer
import app.network.options.ClientOptions.HttpClientCustomizer
import app.network.options.ClientOptions.LogOptions

@Module
class HttpModule {

    @Provides
    @Singleton
    fun provideOkHttpClientBuilder(config: ClientConfig): OkHttpClient.Builder {
        //由统一的Manager去创建一个OkHttp数据模型，开放后，可由外部去进行统一的拦截和数据模型的创建
        val retrofitManager = RetrofitManager.getInstance()
        val builder = retrofitManager.createClientBuilder()
        //可抽离出自定义拦截器的是否添加接口，由各到OkHttp的数据模型架构自己灵活使用
        if (config.addHeaderInterceptor) {
            // The interceptor goes in before provideOkHttpClient runs the HttpClientCustomizer on
            // this same builder, so interceptors added by a customizer come after this one.
            builder.addInterceptor(HeaderInterceptor())
        }

        //内部初始化OkHttp的https通信的安全验证。使用系统默认的TrustManager来处理
        configureTls(builder)
        return builder
    }

    @Provides
    @Singleton
    fun provideGson(
            builder: GsonBuilder,
            gsonCustomizer: ClientOptionsBuilder?
    ): Gson {
        //Gson这里的自定义是在Module里确定的，每个Module都可单独由外部注入不同的自定义线
        if (gsonCustomizer != null) {
            // The customizer changes the singleton GsonBuilder in place; create() runs only once,
            // because the result is a singleton too.
            gsonCustomizer.customize(builder)
        }
        return builder.create()
    }

    @Provides
    @Singleton
    fun provideGsonBuilder(): GsonBuilder {
        return GsonBuilder()
    }

    /**
     * 保持一份客户端配置数据实例
     */
    @Provides
    @Singleton
    fun provideClientConfig(
            builder: ClientConfigBuilder,
            configCustomizer: ConfigCustomizer?
    ): ClientConfig {
        if (configCustomizer != null) {
            // ClientConfig is built once; the addHeaderInterceptor, converterFactory and isUseGson
            // values read elsewhere in this module are fixed at this point.
            configCustomizer.customizeConfig(builder)
        }
        return builder.build()
    }

    @Provides
    @Singleton
    fun provideClientConfigBuilder(): ClientConfigBuilder {
        return ClientConfig.createBuilder()
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(
            builder: OkHttpClient.Builder,
            httpClientCustomizer: HttpClientCustomizer?
    ): OkHttpClient {
        if (httpClientCustomizer != null) {
            // With no customizer, the client is built exactly as provideOkHttpClientBuilder left
            // it.
            httpClientCustomizer.customizeHttpClient(builder)
        }
        return builder.build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(
            builder: Retrofit.Builder,
            retrofitCustomizer: LogOptions?
    ): Retrofit {
        if (retrofitCustomizer != null) {
            // The LogOptions value is used here only as something that can change the
            // Retrofit.Builder before build().
            retrofitCustomizer.customize(builder)
        }
        return builder.build()
    }

    @Provides
    @Singleton
    fun provideRetrofitBuilder(
            url: HttpUrl?,
            client: OkHttpClient?,
            gson: Gson?,
            config: ClientConfig
    ): Retrofit.Builder {
        return Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .apply {
                    val factory = config.converterFactory
                    // The when has no else branch, so at most one converter is added. A non-null
                    // config.converterFactory wins even when isUseGson is true. If the factory is
                    // null and isUseGson is false, Retrofit gets no converter from this method.
                    when {
                        factory != null -> addConverterFactory(factory) //能快速通过外部来进行自定义
                        config.isUseGson -> addConverterFactory(GsonConverterFactory.create(gson))
                    }
                }
    }

    /**
     * Makes OkHttp use the platform's default trusted CAs. init with a null KeyStore loads the
     * system default trust store. The first X509TrustManager found is paired with a TLS
     * SSLContext, whose socket factory goes onto the builder.
     */
    fun configureTls(builder: OkHttpClient.Builder) {
        /**
         * 设置SSL协议信任验证
         */
        val sslContext: SSLContext?
        try {
            val trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            // first() throws NoSuchElementException when no X509TrustManager is present, and that
            // exception is not among those caught below.
            val trustManager = trustManagerFactory.trustManagers
                    .filterIsInstance<X509TrustManager>()
                    .first()
            sslContext = SSLContext.getInstance("TLS")
            logging.Logger.debug("SSL.Protocol: " + sslContext!!.protocol)
            // Null key managers mean no client certificate is offered.
            sslContext!!.init(null, arrayOf(trustManager), SecureRandom())
            val sslSocketFactory = sslContext!!.socketFactory
            // OkHttp takes the trust manager together with the socket factory, so both must come
            // from the same setup.
            builder.sslSocketFactory(sslSocketFactory, trustManager)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }

    }

    class TrustAllCertificates : X509TrustManager {
        override fun checkClientTrusted(certificates: Array<X509Certificate>?, s: String?) {}

        override fun checkServerTrusted(certificates: Array<X509Certificate>?, s: String?) {}

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }

    companion object {
        fun allowAllHostnames(s: String, sslSession: SSLSession): Boolean {
            return true
        }
    }


}
