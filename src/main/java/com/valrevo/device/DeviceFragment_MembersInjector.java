package com.valrevo.device;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of a DeviceFragment. The component calls the static setters directly;
 * injectMembers sets them all, in declaration order, from the providers.
 */
public final class DeviceFragment_MembersInjector implements MembersInjector<DeviceFragment> {
  private final Provider<DeviceStateModel> stateModelProvider;

  public DeviceFragment_MembersInjector(Provider<DeviceStateModel> stateModelProvider) {
    this.stateModelProvider = stateModelProvider;
  }

  @Override
  public void injectMembers(DeviceFragment instance) {
    injectStateModel(instance, stateModelProvider.get());
  }

  public static void injectStateModel(DeviceFragment instance, DeviceStateModel stateModel) {
    instance.stateModel = stateModel;
  }
}
