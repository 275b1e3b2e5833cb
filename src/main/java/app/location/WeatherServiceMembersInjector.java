/*
 * Supplies a WeatherService with five models, each from its own provider: local config, selected
 * city, device state, user and weather. injectMembers calls every provider's get and passes the
 * result to a matching static setter, which only assigns the service's field. The setters can also
 * be called on their own with models obtained elsewhere.
 */
package app.location;

import com.valrevo.device.DeviceStateModel;
import com.valrevo.device.LocalConfigModel;
import com.valrevo.device.weather.WeatherModel;
import com.valrevo.device.weather.WeatherService;
import com.valrevo.device.weather.city.SelectCityModel;
import com.valrevo.user.UserModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherServiceMembersInjector implements MembersInjector<WeatherService> {
    private final Provider<LocalConfigModel> localConfigProvider;
    private final Provider<SelectCityModel> selectCityProvider;
    private final Provider<DeviceStateModel> deviceStateProvider;
    private final Provider<UserModel> userModelProvider;
    private final Provider<WeatherModel> weatherModelProvider;

    /**
     * Providers are only stored here and none is queried until injectMembers runs, so building
     * this injector never creates a model.
     */
    public WeatherServiceMembersInjector(Provider<LocalConfigModel> localConfigProvider,
                                         Provider<SelectCityModel> selectCityProvider,
                                         Provider<DeviceStateModel> deviceStateProvider,
                                         Provider<UserModel> userModelProvider,
                                         Provider<WeatherModel> weatherModelProvider) {
        this.localConfigProvider = localConfigProvider;
        this.selectCityProvider = selectCityProvider;
        this.deviceStateProvider = deviceStateProvider;
        this.userModelProvider = userModelProvider;
        this.weatherModelProvider = weatherModelProvider;
    }

    @Override
    public void injectMembers(WeatherService instance) {
        // Fields are filled in a fixed order, from local config through weather model. If any get
        // throws, the fields before it are already set and those after it keep their prior values.
        injectLocalConfig(instance, localConfigProvider.get());
        injectSelectCity(instance, selectCityProvider.get());
        injectDeviceState(instance, deviceStateProvider.get());
        injectUserModel(instance, userModelProvider.get());
        injectWeatherModel(instance, weatherModelProvider.get());
    }

    /**
     * Each static setter writes one field and checks nothing, so passing null leaves that field
     * null.
     */
    public static void injectLocalConfig(WeatherService instance, LocalConfigModel localConfig) {
        instance.localConfigModel = localConfig;
    }

    public static void injectSelectCity(WeatherService instance, SelectCityModel selectCity) {
        instance.selectCityModel = selectCity;
    }

    public static void injectDeviceState(WeatherService instance, DeviceStateModel deviceState) {
        instance.deviceStateModel = deviceState;
    }

    public static void injectUserModel(WeatherService instance, UserModel userModel) {
        instance.userModel = userModel;
    }

    public static void injectWeatherModel(WeatherService instance, WeatherModel weatherModel) {
        instance.weatherModel = weatherModel;
    }
}
