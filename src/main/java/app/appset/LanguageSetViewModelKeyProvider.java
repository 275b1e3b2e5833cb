package app.appset;

import javax.inject.Provider;

import inject.d_2;

/**
 * get and the static method return the same value: the module key after d_2.d.
 */
public final class LanguageSetViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideLanguageSetViewModelKey();
    }
    public static String provideLanguageSetViewModelKey() {
        String proxy = LanguageSetViewModelKeyModule.provideLanguageSetViewModelKey();
        return d_2.d(proxy);
    }
}
