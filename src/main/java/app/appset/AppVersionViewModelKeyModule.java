/*
 * Returns, through a static Dagger provider, the fully qualified AppVersionViewModel class name
 * string.
 */
package app.appset;

import dagger.Provides;

@dagger.Module
public final class AppVersionViewModelKeyModule {
    private AppVersionViewModelKeyModule() {}

    @Provides
    public static String provideAppVersionViewModelKey() {
        return "com.valrevo.appset.AppVersionViewModel";
    }
}
