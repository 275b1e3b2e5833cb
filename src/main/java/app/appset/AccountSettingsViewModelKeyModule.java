/*
 * Supplies, through a static Dagger provider, the fully qualified AccountSettingsViewModel class
 * name as a plain string.
 */
package app.appset;

import dagger.Provides;

@dagger.Module
public final class AccountSettingsViewModelKeyModule {
    private AccountSettingsViewModelKeyModule() {}

    @Provides
    public static String provideAccountSettingsViewModelKey() {
        return "com.valrevo.appset.AccountSettingsViewModel";
    }
}
