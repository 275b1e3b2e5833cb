/*
 * Returns, from a static Dagger provider, the fully qualified UnitSetViewModel class name as a
 * string.
 */
package app.appset;

import dagger.Provides;

@dagger.Module
public final class UnitSetViewModelKeyModule {
    private UnitSetViewModelKeyModule() {}

    @Provides
    public static String provideUnitSetViewModelKey() {
        return "com.valrevo.appset.UnitSetViewModel";
    }
}
