/*
 * Declares the single method through which a SearchActivity receives its injected dependencies.
 */
package app.search.di;

import com.valrevo.bind.search.SearchActivity;

public interface SearchActivityInjector {
    void injectSearchActivity(SearchActivity activity);
}
