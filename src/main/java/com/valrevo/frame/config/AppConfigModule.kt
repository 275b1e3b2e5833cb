/*
 * Registers ServiceConfig to adjust the client config and HttpTimeoutConfig to adjust the OkHttp
 * builder, both through NetworkModule's ConfigBuilder.
 */
package com.valrevo.frame.config

import android.content.Context
import app.module.ConfigModule
import app.network.NetworkModule

/**
 * 自定义配置HttpClient
 */
class AppConfigModule : ConfigModule() {

    override fun applyOptions(context: Context, builder: NetworkModule.ConfigBuilder) {
        builder.setConfigCustomizer(ServiceConfig())
            .setHttpClientCustomizer(HttpTimeoutConfig())
    }
}
