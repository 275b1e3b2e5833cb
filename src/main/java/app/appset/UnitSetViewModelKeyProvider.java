package app.appset;

import javax.inject.Provider;

import inject.Preconditions;

/**
 * get and the static method return the same value: the module key after Preconditions.checkNotNullFromProvider.
 */
public final class UnitSetViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideUnitSetViewModelKey();
    }
    public static String provideUnitSetViewModelKey() {
        String proxy = UnitSetViewModelKeyModule.provideUnitSetViewModelKey();
        return Preconditions.checkNotNullFromProvider(proxy);
    }
}
