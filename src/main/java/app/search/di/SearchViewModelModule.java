/*
 * Dagger binding that serves the injected SearchViewModel wherever a ViewModel is requested; the
 * class is abstract and never instantiated.
 */
package app.search.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.bind.search.SearchViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SearchViewModelModule {

    private SearchViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindSearchViewModel(SearchViewModel searchViewModel);
}
