/* Stand-in for the AMap location SDK (not served by any registry): only the members this app calls. Its client hands on the positions the phone's LocationManager gives from its GPS. */
package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Delivers positions to its listener, on the main thread: each position the phone's
 * LocationManager gives from its GPS provider, as an {@link AMapLocation} with a GPS accuracy
 * status from its accuracy radius (good within 20 m). The positions are handed on as the GPS
 * gives them (no shift to the GCJ-02 datum a real AMap client applies in China). A one-time
 * option stops after the first fix. Without location permission or a GPS provider, starting
 * reports one error fix ({@link AMapLocation#ERROR_CODE_FAILURE_INIT}).
 */
public class AMapLocationClient {
    private static final float GOOD_ACCURACY_M = 20f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationManager locationManager;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final LocationListener gpsListener = this::onGpsLocation;

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        if (started) return;
        started = true;
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, gpsListener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            started = false;
            handler.post(() -> {
                if (listener == null) return;
                AMapLocation error = new AMapLocation("lbs");
                error.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_INIT);
                error.setErrorInfo("AMap location: " + e.getMessage());
                listener.onLocationChanged(error);
            });
        }
    }

    private void onGpsLocation(Location location) {
        if (!started) return;
        if (option.isOnceLocation()) stopLocation();
        AMapLocation fix = new AMapLocation(location);
        fix.setGpsAccuracyStatus(location.hasAccuracy() && location.getAccuracy() <= GOOD_ACCURACY_M
                ? AMapLocation.GPS_ACCURACY_GOOD : AMapLocation.GPS_ACCURACY_BAD);
        if (listener != null) listener.onLocationChanged(fix);
    }

    public void stopLocation() {
        if (!started) return;
        started = false;
        locationManager.removeUpdates(gpsListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
