/*
 * Provider that returns the module's key string; checkNotNullFromProvides throws
 * NullPointerException if the module yields null.
 */
package app.sport.di;

import javax.inject.Provider;

public final class OutdoorSportKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return provideKeyName();
  }

  public static String provideKeyName() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(OutdoorSportKeyModule.provideViewModelKey());
  }
}
