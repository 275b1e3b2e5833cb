/*
 * Exposes the drinking view-model key through the Provider interface by reading the static module
 * method and passing its value through Preconditions.checkNotNullFromProvider.
 */
package app.drinking.di;

import javax.inject.Provider;

import inject.Preconditions;

public final class DrinkingViewModelKeyProvider implements Provider {
  @Override
  public String get() {
    return getDrinkingViewModelKey();
  }

  public static String getDrinkingViewModelKey() {
    return Preconditions.checkNotNullFromProvider(DrinkingViewModelKeyModule.provideDrinkingViewModelKey());
  }
}
