package app.search.di;

import javax.inject.Provider;

import inject.d_2;

public final class SearchDeviceViewModelKeyProvider implements Provider {
  @Override
  public String get() {
    return getSearchDeviceViewModelKey();
  }

  /**
   * Static, so callers can read the key without a provider instance.
   */
  public static String getSearchDeviceViewModelKey() {
    return d_2.d(SearchDeviceViewModelKeyModule.provideSearchDeviceViewModelKey());
  }
}
