package app.appset;

import javax.inject.Provider;

import inject.d_2;

/**
 * get and the static method return the same value: the module key after d_2.d.
 */
public final class CancelAccountViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideCancelAccountViewModelKey();
    }
    public static String provideCancelAccountViewModelKey() {
        String proxy = CancelAccountViewModelKeyModule.provideCancelAccountViewModelKey();
        return d_2.d(proxy);
    }
}
