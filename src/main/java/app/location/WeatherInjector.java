/*
 * Declares the single method that injects the dependencies of a WeatherActivity.
 */
package app.location;

import com.valrevo.device.weather.WeatherActivity;

public interface WeatherInjector {
    void injectWeatherActivity(WeatherActivity instance);
}
