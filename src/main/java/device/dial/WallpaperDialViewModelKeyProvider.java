package device.dial;

import javax.inject.Provider;

import inject.d_2;

/**
 * get and the static method return the same value: the module key after d_2.d.
 */
public final class WallpaperDialViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideWallpaperDialViewModelKey();
    }
    public static String provideWallpaperDialViewModelKey() {
        String proxy = WallpaperDialViewModelKeyModule.provideWallpaperDialViewModelKey();
        return d_2.d(proxy);
    }
}
