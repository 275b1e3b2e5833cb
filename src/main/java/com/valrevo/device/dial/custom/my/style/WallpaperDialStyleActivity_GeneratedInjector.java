package com.valrevo.device.dial.custom.my.style;

/**
 * Injects the @Inject fields of a WallpaperDialStyleActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface WallpaperDialStyleActivity_GeneratedInjector {
    void injectWallpaperDialStyleActivity(WallpaperDialStyleActivity activity);
}
