/*
 * Declares the single method that injects the dependencies of a WallpaperDialAcitvity.
 */
package device.dial;

import com.valrevo.device.dial.custom.my.WallpaperDialAcitvity;

public interface WallpaperDialInjector {
    void injectWallpaperDialAcitvity(WallpaperDialAcitvity instance);
}
