/* Stand-in for the AMap location SDK (not served by any registry): only the members this app calls. Its client hands on the positions the phone's LocationManager gives from its GPS. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
