package app.appset;

import javax.inject.Provider;

import inject.d_2;

/**
 * get and the static method return the same value: the module key after d_2.d.
 */
public final class AppVersionViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideAppVersionViewModelKey();
    }
    public static String provideAppVersionViewModelKey() {
        String proxy = AppVersionViewModelKeyModule.provideAppVersionViewModelKey();
        return d_2.d(proxy);
    }
}
