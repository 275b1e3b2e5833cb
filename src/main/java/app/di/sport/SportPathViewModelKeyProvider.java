package app.di.sport;

import javax.inject.Provider;

import inject.Preconditions;

public final class SportPathViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return resolveKey();
    }

    public static String resolveKey() {
        // get() delegates here, so both paths return the key after Preconditions.checkNotNullFromProvider.
        return Preconditions.checkNotNullFromProvider(SportPathViewModelKeyModule.provideViewModelKey());
    }
}
