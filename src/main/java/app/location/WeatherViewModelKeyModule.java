/*
 * Returns, from a static Dagger provider, the fully qualified WeatherViewModel class name as a
 * string.
 */
package app.location;

import dagger.Provides;

@dagger.Module
public final class WeatherViewModelKeyModule {
    private WeatherViewModelKeyModule() {}

    @Provides
    public static String provideWeatherViewModelKey() {
        return "com.valrevo.device.weather.WeatherViewModel";
    }
}
