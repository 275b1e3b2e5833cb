/*
 * Supplies the fully qualified SearchViewModel class name as a Dagger-provided String key from a
 * static method needing no module instance.
 */
package app.search.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class SearchViewModelKeyModule {

    private SearchViewModelKeyModule() {
    }

    @Provides
    public static String provideSearchViewModelKey() {
        return "com.valrevo.bind.search.SearchViewModel";
    }
}
