/*
 * Fills a WeatherActivity's localConfigModel and deviceStateModel fields from two providers.
 * injectMembers fetches each model and passes it to a static setter that does nothing but assign
 * the field.
 */
package app.location;

import com.valrevo.device.DeviceStateModel;
import com.valrevo.device.LocalConfigModel;
import com.valrevo.device.weather.WeatherActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherMembersInjector implements MembersInjector<WeatherActivity> {
    private final Provider<LocalConfigModel> localConfigProvider;
    private final Provider<DeviceStateModel> deviceStateProvider;

    public WeatherMembersInjector(Provider<LocalConfigModel> localConfigProvider,
                                  Provider<DeviceStateModel> deviceStateProvider) {
        this.localConfigProvider = localConfigProvider;
        this.deviceStateProvider = deviceStateProvider;
    }

    @Override
    public void injectMembers(WeatherActivity instance) {
        // Local config is assigned before device state. If the device-state provider throws,
        // localConfigModel is already set and deviceStateModel keeps its prior value.
        injectLocalConfig(instance, localConfigProvider.get());
        injectDeviceState(instance, deviceStateProvider.get());
    }

    public static void injectLocalConfig(WeatherActivity instance, LocalConfigModel localConfig) {
        instance.localConfigModel = localConfig;
    }

    public static void injectDeviceState(WeatherActivity instance, DeviceStateModel deviceState) {
        instance.deviceStateModel = deviceState;
    }
}
