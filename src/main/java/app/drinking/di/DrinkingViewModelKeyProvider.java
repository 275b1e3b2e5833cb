package app.drinking.di;

import javax.inject.Provider;

import inject.d_2;

public final class DrinkingViewModelKeyProvider implements Provider {
  @Override
  public String get() {
    return getDrinkingViewModelKey();
  }

  /**
   * Static, so callers can read the key without a provider instance.
   */
  public static String getDrinkingViewModelKey() {
    return d_2.d(DrinkingViewModelKeyModule.provideDrinkingViewModelKey());
  }
}
