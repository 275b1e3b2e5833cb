/*
 * Exposes the search-device view-model key through the Provider interface by reading the static
 * module method and passing its value through Preconditions.checkNotNullFromProvider.
 */
package app.search.di;

import javax.inject.Provider;

import inject.Preconditions;

public final class SearchDeviceViewModelKeyProvider implements Provider {
  @Override
  public String get() {
    return getSearchDeviceViewModelKey();
  }

  public static String getSearchDeviceViewModelKey() {
    return Preconditions.checkNotNullFromProvider(SearchDeviceViewModelKeyModule.provideSearchDeviceViewModelKey());
  }
}
