package app.appset;

import javax.inject.Provider;

import inject.Preconditions;

/**
 * get and the static method return the same value: the module key after Preconditions.checkNotNullFromProvider.
 */
public final class LanguageSetViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideLanguageSetViewModelKey();
    }
    public static String provideLanguageSetViewModelKey() {
        String proxy = LanguageSetViewModelKeyModule.provideLanguageSetViewModelKey();
        return Preconditions.checkNotNullFromProvider(proxy);
    }
}
