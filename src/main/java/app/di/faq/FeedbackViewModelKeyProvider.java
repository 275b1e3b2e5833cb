package app.di.faq;

import javax.inject.Provider;

import inject.Preconditions;

public final class FeedbackViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return resolveKey();
    }

    public static String resolveKey() {
        // Static, so callers can get the key without a provider instance; Preconditions.checkNotNullFromProvider is applied.
        return Preconditions.checkNotNullFromProvider(FeedbackViewModelKeyModule.provideViewModelKey());
    }
}
