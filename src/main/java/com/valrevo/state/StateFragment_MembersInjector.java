package com.valrevo.state;

import com.valrevo.device.DeviceStateModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of a StateFragment. The component calls the static setters directly;
 * injectMembers sets them all, in declaration order, from the providers.
 */
public final class StateFragment_MembersInjector implements MembersInjector<StateFragment> {
  private final Provider<DeviceStateModel> deviceStateModelProvider;

  public StateFragment_MembersInjector(Provider<DeviceStateModel> deviceStateModelProvider) {
    this.deviceStateModelProvider = deviceStateModelProvider;
  }

  @Override
  public void injectMembers(StateFragment instance) {
    injectDeviceStateModel(instance, deviceStateModelProvider.get());
  }

  public static void injectDeviceStateModel(StateFragment instance, DeviceStateModel deviceStateModel) {
    instance.deviceStateModel = deviceStateModel;
  }
}
