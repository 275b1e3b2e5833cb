/*
 * Declares the single method that injects the dependencies of a WeatherService.
 */
package app.location;

import com.valrevo.device.weather.WeatherService;

public interface WeatherServiceInjector {
    void injectWeatherService(WeatherService instance);
}
