package app.location;

import javax.inject.Provider;

import inject.d_2;

/**
 * get and the static method return the same value: the module key after d_2.d.
 */
public final class WeatherViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideWeatherViewModelKey();
    }
    public static String provideWeatherViewModelKey() {
        String proxy = WeatherViewModelKeyModule.provideWeatherViewModelKey();
        return d_2.d(proxy);
    }
}
