/*
 * Supplies, through a static Dagger provider, the fully qualified AreaSettings2ViewModel class
 * name as a plain string.
 */
package app.appset;

import dagger.Provides;

@dagger.Module
public final class AreaSettings2ViewModelKeyModule {
    private AreaSettings2ViewModelKeyModule() {}

    @Provides
    public static String provideAreaSettings2ViewModelKey() {
        return "com.valrevo.appset.AreaSettings2ViewModel";
    }
}
