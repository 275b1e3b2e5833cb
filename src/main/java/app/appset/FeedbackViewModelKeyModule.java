/*
 * Returns, from a static Dagger provider, the fully qualified FeedbackViewModel class name as a
 * string.
 */
package app.appset;

import dagger.Provides;

@dagger.Module
public final class FeedbackViewModelKeyModule {
    private FeedbackViewModelKeyModule() {}

    @Provides
    public static String provideFeedbackViewModelKey() {
        return "com.valrevo.appset.FeedbackViewModel";
    }
}
