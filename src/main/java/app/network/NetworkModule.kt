/*
 * Collects network options from discovered initializers into one singleton ConfigBuilder. Each of
 * its fields is then exposed as a separate binding that HttpModule consumes. Every enabled
 * initializer writes into the same builder in discovery order, so a later one overwrites fields an
 * earlier one set. Customizer bindings stay null when no initializer sets them. The base URL and
 * the Room callback get non-null fallbacks.
 */
package app.network

import android.content.Context
import androidx.room.RoomDatabase
import com.valrevo.retrofit.RetrofitManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.HttpUrl
import app.network.options.ClientOptions.ClientOptionsBuilder
import app.network.options.ClientOptions.ConfigCustomizer
import app.network.options.ClientOptions.DatabaseConfigurer
import app.network.options.ClientOptions.HttpClientCustomizer
import app.network.options.ClientOptions.LogOptions
import app.config.InitializerDiscovery

@Module
class NetworkModule {

    companion object {
        /**
         * 首先申明一个配置的空的数据模型，所有的配置都存储到此数据模型中
         */
        fun createBuilder(): ConfigBuilder {
            return ConfigBuilder()
        }
    }

    @Provides
    @Singleton
    fun provideBaseUrl(builder: ConfigBuilder): HttpUrl {
        // If no initializer set a base URL, the one held by RetrofitManager is used.
        return builder.baseUrl
                ?: RetrofitManager.getInstance().getBaseUrl()
    }

    @Provides
    @Singleton
    fun provideConfigBuilder(context: Context): ConfigBuilder {
        //ConfigBuilder的数据获取是通过Initializer们来配置抓取的
        val configBuilder = createBuilder()
        //所有初始化工具类读取并加载到数据模型中
        val detectors = InitializerDiscovery(context).initializers()
        // Initializers run in the order InitializerDiscovery returns them. For a field written by
        // two of them, the last write wins.
        for (detector in detectors) {
            // An initializer with manifest parsing disabled is skipped entirely and contributes
            // nothing.
            if (!detector.isManifestParsingEnabled) {
                continue
            }
            //将所有配置加载到ConfigBuilder中
            detector.applyOptions(context, configBuilder)
        }
        return configBuilder
    }

    @Provides
    @Singleton
    fun provideGsonCustomizer(builder: ConfigBuilder): ClientOptionsBuilder? {
        // A null result is allowed here, and provideGson then leaves the GsonBuilder unchanged.
        return builder.gsonCustomizer
    }

    @Provides
    @Singleton
    fun provideConfigCustomizer(builder: ConfigBuilder): ConfigCustomizer? {
        return builder.configCustomizer
    }

    @Provides
    @Singleton
    fun provideHttpClientCustomizer(builder: ConfigBuilder): HttpClientCustomizer? {
        return builder.httpClientCustomizer
    }

    @Provides
    @Singleton
    fun provideRetrofitCustomizer(builder: ConfigBuilder): LogOptions? {
        return builder.retrofitCustomizer
    }

    @Provides
    @Singleton
    fun provideRoomCallback(builder: ConfigBuilder): DatabaseConfigurer<RoomDatabase> {
        // The no-op fallback means consumers always receive a non-null configurer.
        return builder.roomCallback ?: NoOpRoomCallback()
    }

    /**
     * Mutable holder filled by initializers before any binding reads it. httpClientCustomizer and
     * configCustomizer have private setters, so outside code sets them only through the chaining
     * setters below, which return this.
     */
    class ConfigBuilder {
        var baseUrl: HttpUrl? = null
        var retrofitCustomizer: LogOptions? = null
        var httpClientCustomizer: HttpClientCustomizer? = null
            private set
        var gsonCustomizer: ClientOptionsBuilder? = null
        var configCustomizer: ConfigCustomizer? = null
            private set
        /**
         * 自定义数据库配置
         */
        var roomCallback: DatabaseConfigurer<RoomDatabase>? = null

        fun setConfigCustomizer(customizer: ConfigCustomizer?): ConfigBuilder {
            this.configCustomizer = customizer
            return this
        }

        fun setHttpClientCustomizer(customizer: HttpClientCustomizer?): ConfigBuilder {
            this.httpClientCustomizer = customizer
            return this
        }

    }

    class NoOpRoomCallback : DatabaseConfigurer<RoomDatabase> {
        /**
         * Leaves the Room builder unchanged.
         */
        override fun onConfigure(builder: RoomDatabase.Builder<RoomDatabase>) {}
    }
}
