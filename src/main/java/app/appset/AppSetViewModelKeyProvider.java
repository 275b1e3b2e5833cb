package app.appset;

import javax.inject.Provider;

import inject.Preconditions;

/**
 * get and the static method return the same value: the module key after Preconditions.checkNotNullFromProvider.
 */
public final class AppSetViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideAppSetViewModelKey();
    }
    public static String provideAppSetViewModelKey() {
        String proxy = AppSetViewModelKeyModule.provideAppSetViewModelKey();
        return Preconditions.checkNotNullFromProvider(proxy);
    }
}
