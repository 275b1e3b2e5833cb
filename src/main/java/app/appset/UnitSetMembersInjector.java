/*
 * Fills a UnitSetActivity's localConfigModel and deviceStateModel fields from two providers.
 * injectMembers fetches each model and hands it to a static setter that only assigns the field.
 */
package app.appset;

import com.valrevo.appset.UnitSetActivity;
import com.valrevo.device.DeviceStateModel;
import com.valrevo.device.LocalConfigModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnitSetMembersInjector implements MembersInjector<UnitSetActivity> {
    private final Provider<LocalConfigModel> localConfigProvider;
    private final Provider<DeviceStateModel> deviceStateProvider;

    public UnitSetMembersInjector(Provider<LocalConfigModel> localConfigProvider,
                                  Provider<DeviceStateModel> deviceStateProvider) {
        this.localConfigProvider = localConfigProvider;
        this.deviceStateProvider = deviceStateProvider;
    }

    @Override
    public void injectMembers(UnitSetActivity instance) {
        // Local config is fetched and assigned before device state. If the second provider's get
        // throws, localConfigModel is already set and deviceStateModel keeps its prior value.
        injectLocalConfig(instance, localConfigProvider.get());
        injectDeviceState(instance, deviceStateProvider.get());
    }

    public static void injectLocalConfig(UnitSetActivity instance, LocalConfigModel localConfig) {
        instance.localConfigModel = localConfig;
    }

    public static void injectDeviceState(UnitSetActivity instance, DeviceStateModel deviceState) {
        instance.deviceStateModel = deviceState;
    }
}
