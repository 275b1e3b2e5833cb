/*
 * Sets a LanguageSetActivity's deviceStateModel field to a DeviceStateModel drawn from a provider
 * when injectMembers runs. The static setter performs the assignment and also accepts a model
 * obtained elsewhere.
 */
package app.appset;

import com.valrevo.appset.LanguageSetActivity;
import com.valrevo.device.DeviceStateModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageSetMembersInjector implements MembersInjector<LanguageSetActivity> {
    private final Provider<DeviceStateModel> deviceStateProvider;

    public LanguageSetMembersInjector(Provider<DeviceStateModel> deviceStateProvider) {
        this.deviceStateProvider = deviceStateProvider;
    }

    @Override
    public void injectMembers(LanguageSetActivity instance) {
        // The provider's get runs once for each activity that is injected.
        injectDeviceState(instance, deviceStateProvider.get());
    }

    public static void injectDeviceState(LanguageSetActivity instance, DeviceStateModel deviceState) {
        instance.deviceStateModel = deviceState;
    }
}
