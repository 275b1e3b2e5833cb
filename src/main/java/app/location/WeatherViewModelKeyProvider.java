package app.location;

import javax.inject.Provider;

import inject.Preconditions;

/**
 * get and the static method return the same value: the module key after Preconditions.checkNotNullFromProvider.
 */
public final class WeatherViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideWeatherViewModelKey();
    }
    public static String provideWeatherViewModelKey() {
        String proxy = WeatherViewModelKeyModule.provideWeatherViewModelKey();
        return Preconditions.checkNotNullFromProvider(proxy);
    }
}
