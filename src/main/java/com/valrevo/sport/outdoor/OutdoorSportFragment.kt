/*
 * Runs the outdoor sport start screen: it embeds a map view, shows the GPS signal icon, and gates
 * the start button behind location checks. A tap first requires GPS to be on, then the location
 * permissions. Foreground location is requested first, and on Android Q and later its result
 * handler chains a separate background-location request. Once every permission is granted, goSport
 * looks for a saved unfinished session and asks whether to resume or discard it before opening the
 * sport execution route.
 */
package com.valrevo.sport.outdoor

import android.Manifest
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import app.chart.isNotCnRegion
import app.chart.openAppSettings as openAppSettingsFromFragment
import app.chart.showLaunchPermissionPromptFragment
import app.chart.showLocationEnablePromptFragment
import app.chart.showMotionPermissionPromptFragment
import app.sport.GpsSignalIconHelper
import app.sport.SportTypeResources
import app.util.PermissionUtils
import app.util.isGpsEnabled
import app.util.openLocationSettings
import app.util.setOnSingleClickListener
import app.util.showToast
import app.util.showToastResource
import com.amap.api.maps.TextureMapView
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentOutdoorSportBinding
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import router.RouterHelper

@AndroidEntryPoint
class OutdoorSportFragment : Hilt_OutdoorSportFragment<OutdoorSportViewModel, FragmentOutdoorSportBinding>() {
    /**
     * Read from arguments in initView. It stays null only when the fragment has no arguments,
     * because Bundle.getInt returns 0 for a missing key.
     */
    private var sportType: Int? = null

    companion object {
        private const val SPORT_TYPE = "sport_type"

        /**
         * Puts the type into the arguments bundle, which the framework restores after the fragment
         * is recreated.
         */
        fun createWithSportType(sportType: Int): OutdoorSportFragment {
            val fragment = OutdoorSportFragment()
            val args = Bundle().apply {
                putInt(SPORT_TYPE, sportType)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Requests the foreground location permissions; its result handler may start the background
     * request next.
     */
    private var locationPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Requests only background location, on Android Q and later, after foreground location has
     * been granted.
     */
    private var bgLocationPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both launchers are registered here because registerForActivityResult must be called
        // before the fragment is started.
        locationPermissionLauncher = registerLocationPermissionLauncher()
        bgLocationPermissionLauncher = registerBgLocationPermissionLauncher()
    }

    override fun createBinding(): FragmentOutdoorSportBinding =
        FragmentOutdoorSportBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        initMapView(savedInstanceState)
    }

    private fun initMapView(savedInstanceState: Bundle?) {
        val mapViewParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        // When isNotCnRegion returns true, an AMap TextureMapView is embedded; otherwise a Google
        // MapView is used. Either view fills the container and is handed to the view model with
        // the saved state.
        if (isNotCnRegion()) {
            val amapView = TextureMapView(requireContext()).apply {
                layoutParams = mapViewParams
            }
            viewBinding.mapViewLayout.addView(amapView)
            viewModel?.initAMap(amapView, savedInstanceState)
        } else {
            val googleMapView = com.google.android.gms.maps.MapView(requireContext()).apply {
                layoutParams = mapViewParams
            }
            viewBinding.mapViewLayout.addView(googleMapView)
            viewModel?.initGoogleMap(requireActivity(), googleMapView, savedInstanceState)
        }
        // Each GPS status update refreshes the signal icon. The observer is bound to the view
        // lifecycle, so it stops once the view is destroyed.
        viewModel?.gpsStatus?.observe(viewLifecycleOwner) { status ->
            onGpsSignalChanged(status)
        }
    }


    override fun initView() {
        viewBinding.mapViewLayout.setDisallowIntercept(false)

        sportType = arguments?.getInt(SPORT_TYPE)

        viewBinding.gotButton.setOnSingleClickListener {
            val context = requireContext()
            // GPS must be on before permissions are considered. The prompt only offers to open
            // location settings, and the tap ends here.
            if (!context.isGpsEnabled()) {
                showLocationEnablePromptFragment(negativeClick = {}, positiveClick = {
                    requireContext().openLocationSettings()
                })
                return@setOnSingleClickListener
            }

            // The check includes background location on Q and later, but the prompt launches only
            // the foreground set; the background request follows from onLocationPermissionResult.
            var permissionsToRequest = PermissionUtils.locationPermissions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissionsToRequest += Manifest.permission.ACCESS_BACKGROUND_LOCATION
            }


            if (PermissionUtils.hasPermissions(requireContext(), permissionsToRequest)) {
                goSport()
            } else {
                showMotionPermissionPromptFragment(
                    negativeClick = {},
                    positiveClick = {
                        locationPermissionLauncher?.launch(PermissionUtils.locationPermissions)
                    }
                )
            }
        }

        viewBinding.setSportTargetButton.setOnSingleClickListener {
            // Opens the sport target screen for the current type, or for -1 when sportType is
            // null.
            RouterHelper.getInstance().build("/setsporttarget/activity")
                .withInt("sport_type", sportType ?: -1).navigation(context)
        }

    }

    private fun registerBgLocationPermissionLauncher(): ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onBgLocationPermissionResult(result)
        }

    private fun onBgLocationPermissionResult(result: Map<String, Boolean>) {
        val granted = result.filterValues { it }.keys
        // An empty result, as when the request is cancelled, gives 0 == 0 and counts as all
        // granted.
        val allGranted = granted.size == result.size
        // Denied permissions with no rationale to show are treated as permanently denied and lead
        // to the app-settings prompt. Any other denial only shows a toast.
        val permanentlyDenied = (result - granted).filterKeys { permission ->
            !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)
        }.keys
        if (allGranted) {
            goSport()
        } else if (permanentlyDenied.isNotEmpty()) {
            // 永久拒绝 引导到设置
            showLaunchPermissionPromptFragment(
                negativeClick = {},
                positiveClick = {
                    openAppSettingsFromFragment()
                }
            )
        } else {
            context?.showToastResource(R.string.permisssion_denied)
        }
    }

    private fun onGpsSignalChanged(status: Int) {
        GpsSignalIconHelper.setGpsSignalIcon(viewBinding.gpsStatusIcon, status)
    }

    private fun registerLocationPermissionLauncher(): ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onLocationPermissionResult(result)
        }

    private fun onLocationPermissionResult(result: Map<String, Boolean>) {
        val granted = result.filterValues { it }.keys
        // For example, fine location granted and coarse denied gives 1 of 2, so the denial
        // branches decide the outcome.
        val allGranted = granted.size == result.size

        val permanentlyDenied = (result - granted).filterKeys { permission ->
            !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)
        }.keys

        if (allGranted) {
            // 继续检查后台定位权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                bgLocationPermissionLauncher?.launch(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
            } else {
                goSport()
            }
        } else if (permanentlyDenied.isNotEmpty()) {
            // 永久拒绝 引导到设置
            showLaunchPermissionPromptFragment(
                negativeClick = {},
                positiveClick = {
                    openAppSettingsFromFragment()
                }
            )
        } else {
            context?.showToastResource(R.string.permisssion_denied)
        }
    }


    /**
     * Reports true for the positive button and false for the negative one. The dialog is not
     * cancelable, so back presses and outside taps never skip the callback.
     */
    private fun showConfirmDialog(message: String, callback: (Boolean) -> Unit) {
        val dialog = AlertDialog.Builder(requireContext()).apply {
            setMessage(message)
            setPositiveButton(R.string.done) { di, _ ->
                callback(true)
                di.dismiss()
            }
            setNegativeButton(R.string.cancel) { di, _ ->
                callback(false)
                di.dismiss()
            }
            setCancelable(false)
        }.create()

        // Button colors are set in the show listener because the dialog's buttons are available
        // only once it is shown.
        dialog.setOnShowListener {
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setTextColor(Color.RED)

            val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton.setTextColor(Color.BLACK)
        }

        dialog.show()
    }

    /**
     * Decides whether a saved unfinished session under temp_sport_data is resumed, discarded or
     * kept before the execution screen opens.
     */
    private fun goSport() {
        val sp = SPUtils.getInstance()
        val tempSportData = sp.getString("temp_sport_data")

        if (!TextUtils.isEmpty(tempSportData)) {
            val tempJson = JSONObject(tempSportData)
            // optInt yields 0 when the key is missing, so such data is compared as type 0.
            val tempSportType = tempJson.optInt("sportType")

            // When the current type is unknown or different, the message names the saved session's
            // type. Confirming discards that session and starts a new one; cancelling keeps it
            // stored and navigates nowhere.
            if (this.sportType == null || tempSportType != this.sportType) {
                val messageTemplate = getString(R.string.last_exercise_undone_tip2)
                val message = String.format(
                    messageTemplate,
                    SportTypeResources.getSportTypeName(requireContext(), tempSportType)
                )
                showConfirmDialog(message) {
                    if (it) {
                        sp.remove("temp_sport_data")
                        RouterHelper.getInstance().build("/sportexecute/activity")
                            .withInt("sport_type", this.sportType ?: -1).navigation(context)
                    }
                }
            } else {
                // Same type: confirming resumes by passing the saved JSON along, while cancelling
                // discards it and starts a new session.
                val message = getString(R.string.last_exercise_undone_tip)
                showConfirmDialog(message) {
                    if (it) {
                        RouterHelper.getInstance().build("/sportexecute/activity")
                            .withInt("sport_type", this.sportType ?: -1)
                            .withString("temp_sport_data", tempSportData).navigation(context)
                    } else {
                        sp.remove("temp_sport_data")
                        RouterHelper.getInstance().build("/sportexecute/activity")
                            .withInt("sport_type", this.sportType ?: -1).navigation(context)
                    }
                }
            }
        } else {
            // There is no saved session, so the execution screen opens directly.
            RouterHelper.getInstance().build("/sportexecute/activity")
                .withInt("sport_type", this.sportType ?: -1).navigation(context)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is told to clean up first; then the container drops the map view that
        // initMapView added.
        viewModel?.onDestroy()
        viewBinding.mapViewLayout.removeAllViews()
    }
}
