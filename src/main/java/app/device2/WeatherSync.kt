/*
 * Sends the weather on/off switch, the city name and the weather data to a BLE device as a chain
 * of SDK commands, each one started from the callback of the previous command. startSync saves the
 * city, the weather and the completion callback in fields that the later steps read. A second call
 * made while a chain is still running therefore changes what that chain sends and whom it
 * notifies. A failed command never stops the chain, because failure and success lead to the same
 * next step, and every path ends in finish.
 */
package app.device2

import com.valrevo.device.bean.Weather
import com.talbeto.sdk.TGBleClient
import com.talbeto.sdk.TGCallback
import logging.Logger

/**
 * 天气同步（TG SDK）
 */
class WeatherSync(private val bleClient: TGBleClient) {

    // 当前保存的回调
    private var callback: (() -> Unit)? = null
    // 当前待同步的城市
    private var city: String? = null
    // 当前待同步的天气数据
    private var weather: Weather? = null


    /**
     * 开始同步天气数据
     * @param enable 是否启用天气
     * @param city 城市名称
     * @param weather 天气数据
     * @param callback 完成回调
     */
    fun startSync(enable: Boolean, city: String?, weather: Weather?, callback: () -> Unit) {
        this.city = city
        this.weather = weather
        this.callback = callback
        setWeatherEnabled(enable)
    }

    /**
     * 设置天气开关
     */
    private fun setWeatherEnabled(enabled: Boolean) {
        bleClient.commandBuilder.setWeatherOnOff(enabled).execute(object : TGCallback<Void> {
            override fun onFailure(e: Throwable?) {
                Logger.info("天气设置失败")
                // Turning weather off skips both the city and the weather data and goes straight
                // to finish. Turning it on goes on to the city step even when the switch command
                // failed.
                if (enabled) {
                    syncCity()
                } else {
                    finish()
                }
            }

            override fun onSuccess(result: Void?) {
                Logger.info("天气设置成功")
                if (enabled) {
                    syncCity()
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * 同步城市名称
     */
    private fun syncCity() {
        val cityName = city
        // A null or empty city skips the city command and goes straight to the weather step.
        if (!cityName.isNullOrEmpty()) {
            bleClient.commandBuilder.setCity(cityName).execute(object : TGCallback<Void> {
                override fun onFailure(e: Throwable?) {
                    Logger.info("城市同步失败")
                    syncWeather()
                }

                override fun onSuccess(result: Void?) {
                    Logger.info("城市同步成功")
                    syncWeather()
                }
            })
        } else {
            // 没有城市，直接同步天气
            syncWeather()
        }
    }

    /**
     * 同步天气数据
     */
    private fun syncWeather() {
        val w = weather
        if (w != null) {
            // The stored weather is converted with toTGWeather before it is sent.
            bleClient.commandBuilder.setWeather(w.toTGWeather()).execute(object : TGCallback<Void> {
                override fun onFailure(e: Throwable?) {
                    Logger.info("天气同步失败")
                    finish()
                }

                override fun onSuccess(result: Void?) {
                    Logger.info("天气同步成功")
                    finish()
                }
            })
        } else {
            // 没有天气数据，直接完成
            finish()
        }
    }

    /**
     * 完成同步并执行回调
     */
    private fun finish() {
        Logger.info("天气同步结束")
        // The callback field is not cleared here, so the callback stays held until the next
        // startSync replaces it.
        callback?.invoke()
    }
}
