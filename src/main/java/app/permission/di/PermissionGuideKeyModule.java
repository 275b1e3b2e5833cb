/*
 * Static Dagger provider of the permission ViewModel's class name as a String, so it needs no
 * module instance.
 */
package app.permission.di;

import dagger.Provides;

@dagger.Module
public final class PermissionGuideKeyModule {

  private PermissionGuideKeyModule() {
  }

  @Provides
  public static String provideViewModelKey() {
    return "com.valrevo.bind.permission.PermissionGuideViewModel";
  }

}
