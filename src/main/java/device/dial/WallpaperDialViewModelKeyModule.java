/*
 * Supplies, through a static Dagger provider, the fully qualified WallpaperDialViewModel class
 * name as a plain string.
 */
package device.dial;

import dagger.Provides;

@dagger.Module
public final class WallpaperDialViewModelKeyModule {
    private WallpaperDialViewModelKeyModule() {}

    @Provides
    public static String provideWallpaperDialViewModelKey() {
        return "com.valrevo.device.dial.custom.my.WallpaperDialViewModel";
    }
}
