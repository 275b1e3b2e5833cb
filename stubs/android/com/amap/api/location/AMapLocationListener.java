/* Stand-in for the AMap location SDK (not served by any registry): only the members this app calls. No location service is available through it. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
