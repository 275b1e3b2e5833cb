package app.appset;

import javax.inject.Provider;

import inject.d_2;

/**
 * get and the static method return the same value: the module key after d_2.d.
 */
public final class UpdatePasswordViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideUpdatePasswordViewModelKey();
    }
    public static String provideUpdatePasswordViewModelKey() {
        String proxy = UpdatePasswordViewModelKeyModule.provideUpdatePasswordViewModelKey();
        return d_2.d(proxy);
    }
}
