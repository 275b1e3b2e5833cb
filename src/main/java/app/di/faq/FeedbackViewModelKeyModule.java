/*
 * Dagger module statically providing the FeedbackViewModel's fully qualified class name as a
 * String key.
 */
package app.di.faq;

import dagger.Module;
import dagger.Provides;

@Module
public final class FeedbackViewModelKeyModule {
    private FeedbackViewModelKeyModule() {
    }

    @Provides
    public static String provideViewModelKey() {
        return "com.valrevo.faq.FeedbackViewModel";
    }
}
