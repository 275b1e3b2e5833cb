package com.valrevo.frame.config

import app.chart.DeviceUtils
import app.http.ClientConfig
import app.http.GsonFactory
import app.module.ClientOptions

/**
 * 自定义配置ClientConfig
 */
class ServiceConfig : ClientOptions.ConfigCustomizer {
    override fun customizeConfig(builder: ClientConfig.ClientConfigBuilder) {
        // Response conversion shares the Gson from DeviceUtils, so its type settings apply here
        // too.
        builder.setGsonFactory(GsonFactory.create(DeviceUtils.getGson()))
    }
}
