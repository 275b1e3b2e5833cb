package app.appset;

import javax.inject.Provider;

import inject.Preconditions;

/**
 * get and the static method return the same value: the module key after Preconditions.checkNotNullFromProvider.
 */
public final class FeedbackViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideFeedbackViewModelKey();
    }
    public static String provideFeedbackViewModelKey() {
        String proxy = FeedbackViewModelKeyModule.provideFeedbackViewModelKey();
        return Preconditions.checkNotNullFromProvider(proxy);
    }
}
