package app.appset;

import javax.inject.Provider;

import inject.d_2;

/**
 * get and the static method return the same value: the module key after d_2.d.
 */
public final class FeedbackViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideFeedbackViewModelKey();
    }
    public static String provideFeedbackViewModelKey() {
        String proxy = FeedbackViewModelKeyModule.provideFeedbackViewModelKey();
        return d_2.d(proxy);
    }
}
