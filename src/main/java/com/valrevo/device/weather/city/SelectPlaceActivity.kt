/*
 * Lets the user pick a point on a Google map and returns it to the calling screen as a LatLng
 * extra. initData registers the permission launcher, creates the fused location client and asks
 * for the map asynchronously. onMapReady then enables the location layer, installs the map click
 * handlers and requests the last known location. selectedLatLng is the shared selection: it is set
 * from the device fix or from map taps, and it is read by both the address lookup and the Done
 * button. currentLocation holds the device fix, and it survives recreation through the saved
 * instance state.
 */
package com.valrevo.device.weather.city

import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import app.chart.DeviceUtils
import app.chart.showLaunchPermissionPrompt
import app.chart.showLocationEnablePrompt
import app.geo.GeoTransform
import app.util.PermissionUtils
import app.util.hasLocationPermission
import app.util.isGpsEnabled
import app.util.openLocationSettings
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import app.util.showToast
import app.util.showToastResource
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivitySelectPlaceBinding
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger

@Route(path = "/select_place/activity")
@AndroidEntryPoint
class SelectPlaceActivity : Hilt_SelectPlaceActivity<SelectPlaceViewModel, ActivitySelectPlaceBinding>(),
    OnMapReadyCallback {

    companion object {
        /**
         * Only activity results that carry this request code cause onActivityResult to re-run
         * enableMyLocation.
         */
        private const val LOCATION_REQUEST_CODE = 0x1003
    }

    override fun isFullScreen(): Boolean = true

    /**
     * Null until onMapReady runs, and every use goes through a safe call, so map work requested
     * earlier is silently skipped.
     */
    private var googleMap: GoogleMap? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * The map supplies this listener when the custom LocationSource activates and clears it on
     * deactivate; moveToCurrentLocation pushes positions through it to draw the location dot.
     */
    private var locationListener: LocationSource.OnLocationChangedListener? = null
    /**
     * Last device fix, either restored from saved state or set by requestLastLocation;
     * enableMyLocation sets it to null when permission is missing.
     */
    private var currentLocation: Location? = null
    /**
     * The point returned by Done; while it is null the Done button does nothing.
     */
    private var selectedLatLng: LatLng? = null
    /**
     * Camera target used only when the last-location task fails.
     */
    private val defaultLatLng = LatLng(-33.8523341, 151.2106085)

    override fun createBinding(): ActivitySelectPlaceBinding =
        ActivitySelectPlaceBinding.inflate(layoutInflater)

    private fun registerPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            onPermissionResult(results)
        }
    }

    @SuppressLint("MissingPermission")
    override fun initData(savedInstanceState: Bundle?) {
        // The launcher is registered here, during creation, because registerForActivityResult must
        // be called before the activity is started.
        permissionLauncher = registerPermissionLauncher()

        if (savedInstanceState != null) {
            // The restored fix is replaced as soon as requestLastLocation succeeds.
            currentLocation = savedInstanceState.getParcelable("location")
            val cameraPosition = savedInstanceState.getParcelable<CameraPosition?>("camera_position")
        }

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

        val mapFragment: SupportMapFragment? =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    override fun initView() {
        viewBinding.apply {
            ivBack.setOnSingleClickListener {
                finish()
            }
            // Recentres on the stored fix and refreshes the address; both steps return early when
            // no fix or selection exists yet.
            ivLocation.setOnSingleClickListener {
                moveToCurrentLocation()
                updateAddressText()
            }
            btnDone.setOnSingleClickListener {
                val latLng = selectedLatLng ?: return@setOnSingleClickListener
                returnPlaceResult(latLng)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("location", currentLocation)
        // The camera is saved only once the map has loaded.
        googleMap?.let { outState.putParcelable("camera_position", it.cameraPosition) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOCATION_REQUEST_CODE) {
            enableMyLocation()
        }
    }

    override fun onMapReady(map: GoogleMap) {
        // The map is stored first so that the null guard in enableMyLocation passes.
        googleMap = map
        if (hasLocationPermission()) checkLocationPermission()
        enableMyLocation()
        requestLastLocation()
    }

    private fun checkLocationPermission() {
        if (!isGpsEnabled()) {
            showLocationEnablePrompt({}, {
                openLocationSettings()
            })
            return
        }

        if (!hasLocationPermission()) {
            permissionLauncher?.launch(PermissionUtils.getLocationPermissions())
        }
    }

    private fun onPermissionResult(results: Map<String, Boolean>) {
        val grantedMap = results.filterValues { it }
        val perms = grantedMap.keys.toMutableList()
        // Counts decide the outcome: if two permissions are requested and one is granted, this is
        // false. An empty result map gives 0 == 0 and counts as granted, but enableMyLocation
        // re-checks the real permission state anyway.
        val allGranted = perms.size == results.size

        // permissions that were not granted
        val finalMap = results - perms
        // A denied permission for which no rationale should be shown is treated as permanently
        // denied, so the user is sent to the app settings instead of being shown a toast.
        val permanentlyDeniedList = finalMap.keys.filterNot {
            ActivityCompat.shouldShowRequestPermissionRationale(this, it)
        }

        if (allGranted) {
            enableMyLocation()
        } else {
            if (permanentlyDeniedList.isNotEmpty()) {
                showLaunchPermissionPrompt({}, {
                    DeviceUtils.openAppSettings(this)
                })
            } else {
                showToastResource(R.string.permisssion_denied)
            }
        }
    }

    private fun requestLastLocation() {
        try {
            if (hasLocationPermission()) {
                // Binding the listener to the activity ties the callback to its lifecycle. A
                // successful task may still return a null location; in that case
                // moveToCurrentLocation returns early.
                fusedLocationProviderClient.lastLocation.addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        currentLocation = task.result
                        moveToCurrentLocation()
                        // 初始化地址
                        updateAddressText()
                    } else {
                        Logger.info("Current location is null. Using defaults.")
                        Logger.logf("Exception: %s", task.exception)
                        // Zoom 15 matches the zoom used by moveToCurrentLocation.
                        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, 15f))
                        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
                    }
                }
            }
        } catch (e: SecurityException) {
            Logger.error(e)
        }
    }

    private fun moveToCurrentLocation() {
        val endLocation: Location = this.currentLocation ?: return
        // The copy is passed through GeoTransform.transformCoordinate and used only for the camera
        // and the location dot. selectedLatLng keeps the untransformed coordinates of the fix, so
        // the geocoder and the Done result use the raw values.
        val startLocation = Location(endLocation)
        GeoTransform.transformCoordinate(startLocation.latitude, startLocation.longitude).apply {
            startLocation.latitude = this[0]
            startLocation.longitude = this[1]
        }
        val startLatLng = LatLng(startLocation.latitude, startLocation.longitude)

        selectedLatLng = LatLng(endLocation.latitude, endLocation.longitude)

        // Clearing removes any marker placed by an earlier tap.
        googleMap?.clear()
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(startLatLng, 15f))
        locationListener?.onLocationChanged(startLocation)
    }

    private fun updateAddressText() {
        val latLng = selectedLatLng ?: return
        // Reverse geocoding runs off the main thread; its result is applied back on the UI thread.
        Thread {
            val address = GeoTransform.reverseGeocode(this, latLng.latitude, latLng.longitude)
            runOnUiThread {
                // Stale results are dropped: if the user tapped another point while this lookup
                // ran, selectedLatLng no longer equals latLng, so the older address cannot
                // overwrite the newer one.
                if (address == null || isDestroyed || selectedLatLng != latLng) return@runOnUiThread
                // Any failure sets show to false and hides all three views. For example, a null
                // featureName or address line throws when it is assigned to a non-null String, and
                // the throw is caught here.
                val show = try {
                    val place: String = address.featureName
                    val addressText: String = address.getAddressLine(0)
                    if (addressText.isNotEmpty() && place.isNotEmpty()) {
                        viewBinding.tvPlace.text = place
                        viewBinding.tvAddress.text = addressText
                        true
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                    false
                }
                viewBinding.tvPlace.setVisibleIf(show)
                viewBinding.tvAddress.setVisibleIf(show)
                viewBinding.ivPlace.setVisibleIf(show)
            }
        }.start()
    }

    private fun returnPlaceResult(latLng: LatLng) {
        val intent = Intent().apply {
            putExtra("place_latlng", latLng)
        }
        // The caller must check for result code 7 and read the extra named "place_latlng".
        setResult(7, intent)
        finish()
    }

    private fun addSelectedMarker() {
        val latLng = selectedLatLng ?: return
        // Clearing first keeps at most one marker on the map.
        googleMap?.clear()
        googleMap?.addMarker(
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_place))
                .title(getString(R.string.current_location))
                .position(latLng)
        )
    }

    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        if (googleMap == null) return
        try {
            if (hasLocationPermission()) {
                googleMap?.isMyLocationEnabled = true
                googleMap?.uiSettings?.isMyLocationButtonEnabled = false
                googleMap?.uiSettings?.isZoomControlsEnabled = false
                // With this custom source, the location dot moves only when moveToCurrentLocation
                // pushes a position to the stored listener.
                googleMap?.setLocationSource(object : LocationSource {
                    override fun activate(listener: LocationSource.OnLocationChangedListener) {
                        locationListener = listener
                    }

                    override fun deactivate() {
                        locationListener = null
                    }
                })

                googleMap?.setOnMarkerClickListener { marker ->
                    Logger.info("OnMarkerClick:" + marker.title + "," + marker.snippet)
                    // Returning true consumes the click, so the map's default marker behaviour
                    // does not run.
                    true
                }

                // A tap replaces the selection, redraws the single marker and starts a fresh
                // address lookup.
                googleMap?.setOnMapClickListener { latLng ->
                    Logger.info("OnMapClick:${latLng.latitude},${latLng.longitude}")
                    // 设置当前位置
                    selectedLatLng = latLng
                    // 添加标记
                    addSelectedMarker()
                    // 更新地址
                    updateAddressText()
                }
            } else {
                googleMap?.isMyLocationEnabled = false
                googleMap?.uiSettings?.isMyLocationButtonEnabled = false
                // Clearing the fix makes the location button a no-op until a new fix arrives.
                currentLocation = null
                checkLocationPermission()
            }
        } catch (e: SecurityException) {
            Logger.error(e)
        }
    }
}
