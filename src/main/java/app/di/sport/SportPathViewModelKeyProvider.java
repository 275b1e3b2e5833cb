package app.di.sport;

import javax.inject.Provider;

import inject.d_2;

public final class SportPathViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return resolveKey();
    }

    public static String resolveKey() {
        // get() delegates here, so both paths return the key after d_2.d.
        return d_2.d(SportPathViewModelKeyModule.provideViewModelKey());
    }
}
