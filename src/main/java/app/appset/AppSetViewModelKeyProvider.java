package app.appset;

import javax.inject.Provider;

import inject.d_2;

/**
 * get and the static method return the same value: the module key after d_2.d.
 */
public final class AppSetViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideAppSetViewModelKey();
    }
    public static String provideAppSetViewModelKey() {
        String proxy = AppSetViewModelKeyModule.provideAppSetViewModelKey();
        return d_2.d(proxy);
    }
}
