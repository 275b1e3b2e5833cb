package com.valrevo.device.ota;

import com.valrevo.device.DeviceStateModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of a OtaActivity. The component calls the static setters directly;
 * injectMembers sets them all, in declaration order, from the providers.
 */
public final class OtaActivity_MembersInjector implements MembersInjector<OtaActivity> {
  private final Provider<DeviceStateModel> deviceStateModelProvider;

  public OtaActivity_MembersInjector(Provider<DeviceStateModel> deviceStateModelProvider) {
    this.deviceStateModelProvider = deviceStateModelProvider;
  }

  @Override
  public void injectMembers(OtaActivity instance) {
    injectDeviceStateModel(instance, deviceStateModelProvider.get());
  }

  public static void injectDeviceStateModel(OtaActivity instance, DeviceStateModel deviceStateModel) {
    instance.deviceStateModel = deviceStateModel;
  }
}
