/*
 * Dagger module statically providing the FeedbackHistoryViewModel's fully qualified class name as
 * a String key.
 */
package app.di.faq;

import dagger.Module;
import dagger.Provides;

@Module
public final class FeedbackHistoryViewModelKeyModule {
    private FeedbackHistoryViewModelKeyModule() {
    }

    @Provides
    public static String provideViewModelKey() {
        return "com.valrevo.faq.FeedbackHistoryViewModel";
    }
}
