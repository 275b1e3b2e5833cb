/*
 * Declares the single method through which a SearchDeviceActivity receives its injected
 * dependencies.
 */
package app.search.di;

import com.valrevo.bind.search.SearchDeviceActivity;

public interface SearchDeviceActivityInjector {
    void injectSearchDeviceActivity(SearchDeviceActivity activity);
}
