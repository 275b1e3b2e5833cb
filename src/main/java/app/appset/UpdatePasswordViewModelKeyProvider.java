package app.appset;

import javax.inject.Provider;

import inject.Preconditions;

/**
 * get and the static method return the same value: the module key after Preconditions.checkNotNullFromProvider.
 */
public final class UpdatePasswordViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideUpdatePasswordViewModelKey();
    }
    public static String provideUpdatePasswordViewModelKey() {
        String proxy = UpdatePasswordViewModelKeyModule.provideUpdatePasswordViewModelKey();
        return Preconditions.checkNotNullFromProvider(proxy);
    }
}
