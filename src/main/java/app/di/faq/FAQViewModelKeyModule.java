/*
 * Dagger module statically providing the FAQViewModel's fully qualified class name as a String
 * key.
 */
package app.di.faq;

import dagger.Module;
import dagger.Provides;

@Module
public final class FAQViewModelKeyModule {
    private FAQViewModelKeyModule() {
    }

    @Provides
    public static String provideViewModelKey() {
        return "com.valrevo.faq.FAQViewModel";
    }
}
