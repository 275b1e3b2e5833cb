package app.di.faq;

import javax.inject.Provider;

import inject.d_2;

public final class FAQViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return resolveKey();
    }

    public static String resolveKey() {
        // Static, so callers can get the key without a provider instance; d_2.d is applied.
        return d_2.d(FAQViewModelKeyModule.provideViewModelKey());
    }
}
