package app.appset;

import javax.inject.Provider;

import inject.Preconditions;

/**
 * get and the static method return the same value: the module key after Preconditions.checkNotNullFromProvider.
 */
public final class AccountSettingsViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideAccountSettingsViewModelKey();
    }
    public static String provideAccountSettingsViewModelKey() {
        String proxy = AccountSettingsViewModelKeyModule.provideAccountSettingsViewModelKey();
        return Preconditions.checkNotNullFromProvider(proxy);
    }
}
