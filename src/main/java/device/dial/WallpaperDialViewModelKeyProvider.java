package device.dial;

import javax.inject.Provider;

import inject.Preconditions;

/**
 * get and the static method return the same value: the module key after Preconditions.checkNotNullFromProvider.
 */
public final class WallpaperDialViewModelKeyProvider implements Provider<String> {
    @Override
    public String get() {
        return provideWallpaperDialViewModelKey();
    }
    public static String provideWallpaperDialViewModelKey() {
        String proxy = WallpaperDialViewModelKeyModule.provideWallpaperDialViewModelKey();
        return Preconditions.checkNotNullFromProvider(proxy);
    }
}
