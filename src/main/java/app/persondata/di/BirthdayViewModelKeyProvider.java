package app.persondata.di;

import javax.inject.Provider;

import inject.Preconditions;

public final class BirthdayViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return getKey();
  }

  /**
   * get() and getKey() both return the module key passed through Preconditions.checkNotNullFromProvider.
   */
  public static String getKey() {
    return Preconditions.checkNotNullFromProvider(BirthdayViewModelKeyModule.provideBirthdayViewModelKey());
  }
}
