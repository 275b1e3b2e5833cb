/*
 * Supplies, through a static Dagger provider, the fully qualified CancelAccountViewModel class
 * name as a plain string.
 */
package app.appset;

import dagger.Provides;

@dagger.Module
public final class CancelAccountViewModelKeyModule {
    private CancelAccountViewModelKeyModule() {}

    @Provides
    public static String provideCancelAccountViewModelKey() {
        return "com.valrevo.appset.CancelAccountViewModel";
    }
}
