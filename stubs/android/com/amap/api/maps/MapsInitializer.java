/* Stand-in for the AMap 3D map SDK (not served by any registry): only the members this app calls. The map draws nothing but a plain background. */
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private static boolean initialized;

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
