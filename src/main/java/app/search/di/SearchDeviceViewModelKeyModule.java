/*
 * Supplies the fully qualified SearchDeviceViewModel class name as a Dagger-provided String key
 * from a static method, so no module instance is needed.
 */
package app.search.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class SearchDeviceViewModelKeyModule {

    private SearchDeviceViewModelKeyModule() {
    }

    @Provides
    public static String provideSearchDeviceViewModelKey() {
        return "com.valrevo.bind.search.SearchDeviceViewModel";
    }
}
