package com.valrevo.device;

import com.valrevo.download.DownloadModel;
import com.valrevo.user.UserModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of a DeviceService. The component calls the static setters directly;
 * injectMembers sets them all, in declaration order, from the providers.
 */
public final class DeviceService_MembersInjector implements MembersInjector<DeviceService> {
  private final Provider<UserModel> userModelProvider;
  private final Provider<DeviceDataModel> deviceDataModelProvider;
  private final Provider<DeviceStateModel> deviceStateModelProvider;
  private final Provider<RemoteConfigModel> remoteConfigModelProvider;
  private final Provider<LocalConfigModel> localConfigModelProvider;
  private final Provider<DownloadModel> downloadModelProvider;

  public DeviceService_MembersInjector(Provider<UserModel> userModelProvider, Provider<DeviceDataModel> deviceDataModelProvider, Provider<DeviceStateModel> deviceStateModelProvider, Provider<RemoteConfigModel> remoteConfigModelProvider, Provider<LocalConfigModel> localConfigModelProvider, Provider<DownloadModel> downloadModelProvider) {
    this.userModelProvider = userModelProvider;
    this.deviceDataModelProvider = deviceDataModelProvider;
    this.deviceStateModelProvider = deviceStateModelProvider;
    this.remoteConfigModelProvider = remoteConfigModelProvider;
    this.localConfigModelProvider = localConfigModelProvider;
    this.downloadModelProvider = downloadModelProvider;
  }

  @Override
  public void injectMembers(DeviceService instance) {
    injectUserModel(instance, userModelProvider.get());
    injectDeviceDataModel(instance, deviceDataModelProvider.get());
    injectDeviceStateModel(instance, deviceStateModelProvider.get());
    injectRemoteConfigModel(instance, remoteConfigModelProvider.get());
    injectLocalConfigModel(instance, localConfigModelProvider.get());
    injectDownloadModel(instance, downloadModelProvider.get());
  }

  public static void injectUserModel(DeviceService instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  public static void injectDeviceDataModel(DeviceService instance, DeviceDataModel deviceDataModel) {
    instance.deviceDataModel = deviceDataModel;
  }

  public static void injectDeviceStateModel(DeviceService instance, DeviceStateModel deviceStateModel) {
    instance.deviceStateModel = deviceStateModel;
  }

  public static void injectRemoteConfigModel(DeviceService instance, RemoteConfigModel remoteConfigModel) {
    instance.remoteConfigModel = remoteConfigModel;
  }

  public static void injectLocalConfigModel(DeviceService instance, LocalConfigModel localConfigModel) {
    instance.localConfigModel = localConfigModel;
  }

  public static void injectDownloadModel(DeviceService instance, DownloadModel downloadModel) {
    instance.downloadModel = downloadModel;
  }
}
