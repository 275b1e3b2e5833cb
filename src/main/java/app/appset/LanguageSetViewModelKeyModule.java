/*
 * Supplies, through a static Dagger provider, the fully qualified LanguageSetViewModel class name
 * as a plain string.
 */
package app.appset;

import dagger.Provides;

@dagger.Module
public final class LanguageSetViewModelKeyModule {
    private LanguageSetViewModelKeyModule() {}

    @Provides
    public static String provideLanguageSetViewModelKey() {
        return "com.valrevo.appset.LanguageSetViewModel";
    }
}
