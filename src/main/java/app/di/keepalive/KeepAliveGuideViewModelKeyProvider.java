package app.di.keepalive;

import javax.inject.Provider;

import inject.d_2;

public final class KeepAliveGuideViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return resolveKey();
    }

    public static String resolveKey() {
        // The key goes through d_2.d, and get() returns this same result.
        return d_2.d(KeepAliveGuideViewModelKeyModule.provideViewModelKey());
    }
}
