/*
 * Exposes the search view-model key through the Provider interface by reading the static module
 * method and passing its value through Preconditions.checkNotNullFromProvider.
 */
package app.search.di;

import javax.inject.Provider;

import inject.Preconditions;

public final class SearchViewModelKeyProvider implements Provider {
  @Override
  public String get() {
    return getSearchViewModelKey();
  }

  public static String getSearchViewModelKey() {
    return Preconditions.checkNotNullFromProvider(SearchViewModelKeyModule.provideSearchViewModelKey());
  }
}
