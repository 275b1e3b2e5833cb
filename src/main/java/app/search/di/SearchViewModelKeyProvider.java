package app.search.di;

import javax.inject.Provider;

import inject.d_2;

public final class SearchViewModelKeyProvider implements Provider {
  @Override
  public String get() {
    return getSearchViewModelKey();
  }

  /**
   * Static, so callers can read the key without a provider instance.
   */
  public static String getSearchViewModelKey() {
    return d_2.d(SearchViewModelKeyModule.provideSearchViewModelKey());
  }
}
