package app.di.keepalive;

import javax.inject.Provider;

import inject.Preconditions;

public final class KeepAliveGuideViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return resolveKey();
    }

    public static String resolveKey() {
        // The key goes through Preconditions.checkNotNullFromProvider, and get() returns this same result.
        return Preconditions.checkNotNullFromProvider(KeepAliveGuideViewModelKeyModule.provideViewModelKey());
    }
}
