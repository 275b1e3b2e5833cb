package app.appset;

import javax.inject.Provider;

import inject.Preconditions;

/**
 * get and the static method return the same value: the module key after Preconditions.checkNotNullFromProvider.
 */
public final class AppVersionViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideAppVersionViewModelKey();
    }
    public static String provideAppVersionViewModelKey() {
        String proxy = AppVersionViewModelKeyModule.provideAppVersionViewModelKey();
        return Preconditions.checkNotNullFromProvider(proxy);
    }
}
