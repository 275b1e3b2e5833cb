package app.network.options

import androidx.room.RoomDatabase
import app.network.config.ClientConfig
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The hooks through which a ConfigModule customizes what HttpModule and DataProviderImpl build.
 * Each one sees the builder before its build() is called.
 */
interface ClientOptions {

    /** Customizes the shared GsonBuilder. */
    interface ClientOptionsBuilder {
        fun customize(builder: GsonBuilder)
    }

    /** Customizes the ClientConfig (converter factory, header interceptor, Gson use). */
    interface ConfigCustomizer {
        fun customizeConfig(builder: ClientConfig.ClientConfigBuilder)
    }

    /** Customizes the OkHttpClient (timeouts, interceptors). */
    interface HttpClientCustomizer {
        fun customizeHttpClient(builder: OkHttpClient.Builder)
    }

    /** Customizes the Room database builder. */
    interface DatabaseConfigurer<T : RoomDatabase> {
        fun onConfigure(builder: RoomDatabase.Builder<T>)
    }

    /** Customizes the Retrofit builder. */
    interface LogOptions {
        fun customize(builder: Retrofit.Builder)
    }
}
