package app.appset;

import javax.inject.Provider;

import inject.d_2;

/**
 * get and the static method return the same value: the module key after d_2.d.
 */
public final class UnitSetViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideUnitSetViewModelKey();
    }
    public static String provideUnitSetViewModelKey() {
        String proxy = UnitSetViewModelKeyModule.provideUnitSetViewModelKey();
        return d_2.d(proxy);
    }
}
