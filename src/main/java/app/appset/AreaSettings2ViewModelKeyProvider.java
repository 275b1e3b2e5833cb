package app.appset;

import javax.inject.Provider;

import inject.d_2;

/**
 * get and the static method return the same value: the module key after d_2.d.
 */
public final class AreaSettings2ViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideAreaSettings2ViewModelKey();
    }
    public static String provideAreaSettings2ViewModelKey() {
        String proxy = AreaSettings2ViewModelKeyModule.provideAreaSettings2ViewModelKey();
        return d_2.d(proxy);
    }
}
