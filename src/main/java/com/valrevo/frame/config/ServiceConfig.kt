/*
 * Makes Retrofit's Gson converter use the Gson instance from DeviceUtils, so request and response
 * bodies follow its serialization settings.
 */
package com.valrevo.frame.config

import app.chart.DeviceUtils
import app.network.config.ClientConfig
import retrofit2.converter.gson.GsonConverterFactory as GsonFactory
import app.network.options.ClientOptions

/**
 * 自定义配置ClientConfig
 */
class ServiceConfig : ClientOptions.ConfigCustomizer {
    override fun customizeConfig(builder: ClientConfig.ClientConfigBuilder) {
        builder.setGsonFactory(GsonFactory.create(DeviceUtils.getGson()))
    }
}
