package com.valrevo.sport

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy
import android.location.LocationListener as AndroidLocationListener

/**
 * Google Play services as a phone has them, which Robolectric's Android lacks (its package manager
 * knows no com.google.android.gms): the availability check the maps wait for answers that they are
 * present. Robolectric shadows, on the test side as the watch shadows are; give them with
 * `@Config(shadows = [PlayServicesPresent::class, FusedLocation::class])`.
 */
@Implements(className = "com.google.android.gms.common.GooglePlayServicesUtilLight", isInAndroidSdk = false)
class PlayServicesPresent {
    companion object {
        @JvmStatic
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

        @JvmStatic
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
    }
}

/**
 * Play services' fused location provider on the phone: it hands on the positions the phone's
 * LocationManager gives from its GPS (a test feeds them with Robolectric's
 * `shadowOf(locationManager).simulateLocation(...)`), each as a LocationResult to the callbacks
 * the app registers, on the looper it names. Last location is the GPS provider's. Other calls
 * fail, as they would without the service behind them.
 */
@Implements(className = "com.google.android.gms.location.LocationServices", isInAndroidSdk = false)
class FusedLocation {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = client(context)

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: android.app.Activity): FusedLocationProviderClient = client(activity)

        @SuppressLint("MissingPermission")
        private fun client(context: Context): FusedLocationProviderClient {
            val manager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val listeners = HashMap<LocationCallback, AndroidLocationListener>()
            return Proxy.newProxyInstance(
                FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)
            ) { proxy, method, args ->
                val a = args ?: emptyArray()
                when {
                    method.name == "requestLocationUpdates" && a.size == 3 && a[1] is LocationCallback && a[2] is Looper -> {
                        val callback = a[1] as LocationCallback
                        val listener = AndroidLocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
                        listeners.put(callback, listener)?.let { manager.removeUpdates(it) }
                        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, a[2] as Looper)
                        Tasks.forResult<Void?>(null)
                    }
                    method.name == "removeLocationUpdates" && a.size == 1 && a[0] is LocationCallback -> {
                        listeners.remove(a[0])?.let { manager.removeUpdates(it) }
                        Tasks.forResult<Void?>(null)
                    }
                    method.name == "getLastLocation" && a.isEmpty() ->
                        Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                    method.name == "toString" -> "FusedLocationProviderClient(LocationManager)"
                    method.name == "hashCode" -> System.identityHashCode(proxy)
                    method.name == "equals" -> proxy === a[0]
                    else -> Tasks.forException<Any>(UnsupportedOperationException(method.name))
                }
            } as FusedLocationProviderClient
        }
    }
}
