/*
 * Static Dagger provider of the outdoor sport ViewModel's class name as a String.
 */
package app.sport.di;

import dagger.Provides;

@dagger.Module
public final class OutdoorSportKeyModule {
  private OutdoorSportKeyModule() {
  }

  @Provides
  public static String provideViewModelKey() {
    return "com.valrevo.sport.outdoor.OutdoorSportViewModel";
  }
}
