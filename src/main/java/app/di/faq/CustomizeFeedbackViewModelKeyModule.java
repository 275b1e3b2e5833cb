/*
 * Dagger module statically providing the CustomizeFeedbackViewModel's fully qualified class name
 * as a String key.
 */
package app.di.faq;

import dagger.Module;
import dagger.Provides;

@Module
public final class CustomizeFeedbackViewModelKeyModule {
    private CustomizeFeedbackViewModelKeyModule() {
    }

    @Provides
    public static String provideViewModelKey() {
        return "com.valrevo.faq.CustomizeFeedbackViewModel";
    }
}
