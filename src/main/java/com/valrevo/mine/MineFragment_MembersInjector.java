package com.valrevo.mine;

import com.valrevo.user.UserModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of a MineFragment. The component calls the static setters directly;
 * injectMembers sets them all, in declaration order, from the providers.
 */
public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<UserModel> userModelProvider;

  public MineFragment_MembersInjector(Provider<UserModel> userModelProvider) {
    this.userModelProvider = userModelProvider;
  }

  @Override
  public void injectMembers(MineFragment instance) {
    injectUserModel(instance, userModelProvider.get());
  }

  public static void injectUserModel(MineFragment instance, UserModel userModel) {
    instance.userModel = userModel;
  }
}
