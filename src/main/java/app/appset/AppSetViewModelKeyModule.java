/*
 * Returns, from a static Dagger provider, the fully qualified AppSetViewModel class name as a
 * string.
 */
package app.appset;

import dagger.Provides;

@dagger.Module
public final class AppSetViewModelKeyModule {
    private AppSetViewModelKeyModule() {}

    @Provides
    public static String provideAppSetViewModelKey() {
        return "com.valrevo.appset.AppSetViewModel";
    }
}
