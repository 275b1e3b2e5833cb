package app.appset;

import javax.inject.Provider;

import inject.Preconditions;

/**
 * get and the static method return the same value: the module key after Preconditions.checkNotNullFromProvider.
 */
public final class AreaSettings2ViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideAreaSettings2ViewModelKey();
    }
    public static String provideAreaSettings2ViewModelKey() {
        String proxy = AreaSettings2ViewModelKeyModule.provideAreaSettings2ViewModelKey();
        return Preconditions.checkNotNullFromProvider(proxy);
    }
}
