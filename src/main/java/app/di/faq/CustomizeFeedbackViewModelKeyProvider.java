package app.di.faq;

import javax.inject.Provider;

import inject.Preconditions;

public final class CustomizeFeedbackViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return resolveKey();
    }

    public static String resolveKey() {
        // get() delegates here, so both paths return the key after Preconditions.checkNotNullFromProvider.
        return Preconditions.checkNotNullFromProvider(CustomizeFeedbackViewModelKeyModule.provideViewModelKey());
    }
}
