/*
 * Gives the OkHttp builder 15-second connect, read and write timeouts and adds a
 * RequestInterceptor as an application interceptor.
 */
package com.valrevo.frame.config

import app.interceptor.RequestInterceptor
import app.network.options.ClientOptions
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * 配置超时时间
 */
class HttpTimeoutConfig : ClientOptions.HttpClientCustomizer {
    override fun customizeHttpClient(builder: OkHttpClient.Builder) {
        builder.connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(RequestInterceptor())
    }
}
