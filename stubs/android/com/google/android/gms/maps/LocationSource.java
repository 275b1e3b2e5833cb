/* Stand-in for play-services-maps (not served by any registry): only the members this app calls. The map draws nothing but a plain background. */
package com.google.android.gms.maps;

import android.location.Location;

/** Supplies the positions the map shows as "my location". */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
