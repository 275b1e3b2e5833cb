package com.valrevo.googlefit;

import com.valrevo.main.MainModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of a UploadGoogleFitService. The component calls the static setters directly;
 * injectMembers sets them all, in declaration order, from the providers.
 */
public final class UploadGoogleFitService_MembersInjector implements MembersInjector<UploadGoogleFitService> {
  private final Provider<MainModel> mainModelProvider;

  public UploadGoogleFitService_MembersInjector(Provider<MainModel> mainModelProvider) {
    this.mainModelProvider = mainModelProvider;
  }

  @Override
  public void injectMembers(UploadGoogleFitService instance) {
    injectMainModel(instance, mainModelProvider.get());
  }

  public static void injectMainModel(UploadGoogleFitService instance, MainModel mainModel) {
    instance.mainModel = mainModel;
  }
}
