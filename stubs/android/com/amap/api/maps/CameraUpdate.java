/* Stand-in for the AMap 3D map SDK (not served by any registry): only the members this app calls. The map draws nothing but a plain background. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** A camera move: a new target and zoom. */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
