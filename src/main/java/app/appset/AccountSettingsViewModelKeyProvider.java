package app.appset;

import javax.inject.Provider;

import inject.d_2;

/**
 * get and the static method return the same value: the module key after d_2.d.
 */
public final class AccountSettingsViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideAccountSettingsViewModelKey();
    }
    public static String provideAccountSettingsViewModelKey() {
        String proxy = AccountSettingsViewModelKeyModule.provideAccountSettingsViewModelKey();
        return d_2.d(proxy);
    }
}
