package app.persondata.di;

import javax.inject.Provider;

import inject.d_2;

public final class WeightViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return getKey();
  }

  /**
   * get() and getKey() both return the module key passed through d_2.d.
   */
  public static String getKey() {
    return d_2.d(WeightViewModelKeyModule.provideWeightViewModelKey());
  }
}
