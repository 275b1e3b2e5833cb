/* Stand-in for play-services-maps (not served by any registry): only the members this app calls. The map draws nothing but a plain background. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
