/*
 * Supplies, through a static Dagger provider, the fully qualified UpdatePasswordViewModel class
 * name as a plain string.
 */
package app.appset;

import dagger.Provides;

@dagger.Module
public final class UpdatePasswordViewModelKeyModule {
    private UpdatePasswordViewModelKeyModule() {}

    @Provides
    public static String provideUpdatePasswordViewModelKey() {
        return "com.valrevo.appset.UpdatePasswordViewModel";
    }
}
