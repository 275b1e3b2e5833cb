package app.appset;

import javax.inject.Provider;

import inject.Preconditions;

/**
 * get and the static method return the same value: the module key after Preconditions.checkNotNullFromProvider.
 */
public final class CancelAccountViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideCancelAccountViewModelKey();
    }
    public static String provideCancelAccountViewModelKey() {
        String proxy = CancelAccountViewModelKeyModule.provideCancelAccountViewModelKey();
        return Preconditions.checkNotNullFromProvider(proxy);
    }
}
