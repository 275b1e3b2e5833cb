/*
 * Lets the user switch weather syncing on or off, choose the city whose weather is used, and pick
 * the temperature unit. The ViewModel holds the sync flag and the city name, and this screen
 * observes both. initData sets up the observers and the unit list, and initView installs the click
 * handlers. Turning the switch on passes a GPS check and a location permission request before
 * onSyncToggled(true) runs. A city picked by hand comes back through onActivityResult, which calls
 * enableSyncWeather with its coordinates, and the unit dialog writes the shared tempUnit field
 * that its Done button sends through UnitSetViewModel.
 */
package com.valrevo.device.weather

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.maps.model.LatLng
import com.renrolin.aqfit.R
import com.valrevo.appset.UnitSetViewModel
import com.valrevo.databinding.ActivityDeviceWeatherBinding
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.weather.city.bean.CityItem
import com.valrevo.loginregist.LoginRegistViewModel
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.persondata.view.PickView
import app.chart.DeviceUtils
import dagger.hilt.android.AndroidEntryPoint
import dialog.DialogHelper
import javax.inject.Inject
import router.RouterHelper
import app.util.PermissionUtils
import app.util.isGpsEnabled
import app.util.openLocationSettings
import app.util.setOnSingleClickListener
import app.util.showToastResource

@AndroidEntryPoint
@Route(path = "/device/weather/dial/activity")
class WeatherActivity : Hilt_WeatherActivity<WeatherViewModel, ActivityDeviceWeatherBinding>() {

    @JvmField
    @Inject
    var deviceStateModel: DeviceStateModel? = null

    @JvmField
    @Inject
    var localConfigModel: LocalConfigModel? = null

    /**
     * The list order maps an index to a unit code, so an index from config and a label from the
     * picker can be converted both ways.
     */
    private val tempUnitList: ArrayList<String> = ArrayList()

    /**
     * The picker listener also updates this as soon as the user changes the selection, before Done
     * is pressed.
     */
    private var tempUnit = ""

    override fun createBinding(): ActivityDeviceWeatherBinding {
        return ActivityDeviceWeatherBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {

        // The sync flag drives the switch and also shows or hides the city and unit rows. Setting
        // isChecked here does not reach the enable or disable logic, because that listener only
        // acts while the button is pressed.
        viewModel?.syncEnabledLiveData?.observe(this) {
            val locationEnable: Boolean = it
            viewBinding.enableSwitch.isChecked = locationEnable
            viewBinding.currentCityLayout.visibility =
                if (locationEnable) View.VISIBLE else View.GONE
            viewBinding.weatherframeActivityUnitSet.visibility =
                if (locationEnable) View.VISIBLE else View.GONE
        }

        viewModel?.cityNameLiveData?.observe(this) {
            viewBinding.tvCurrentCity.text =
                if (it.isNotEmpty()) it else getString(R.string.device_unknown_city)
        }

        // Loading events from UnitSetViewModel, such as those from setTempUnit, show or hide the
        // progress indicator according to the first value of the pair.
        getViewModel(UnitSetViewModel::class.java)
            .loadingEvent
            .observe(this) {
                when (it.first) {
                    true -> showLoading(false)
                    false -> hideLoading()
                }
            }

        // Index 0 is Celsius, index 1 is Fahrenheit
        tempUnitList.add(getString(R.string.unit_set_degree))
        tempUnitList.add(getString(R.string.unit_set_fahrenhei))

        // The stored config value is used first, and the device utility default applies when the
        // injected config or its result is null.
        val tempUnitIndex = localConfigModel?.getWeatherUnit() ?: DeviceUtils.getTemperatureUnit()
        tempUnit = tempUnitList[tempUnitIndex]
        viewBinding.unitSetText.text = tempUnit
    }

    override fun initView() {

        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.toolbar.setToolbarTitle(R.string.device_weather_title)

        // The isPressed check filters out programmatic changes, such as the one made by the
        // LiveData observer, so only a user tap starts or stops location sync.
        viewBinding.enableSwitch.setOnCheckedChangeListener { button, enable ->
            if (button.isPressed) {
                if (enable) {
                    if (button.context.isGpsEnabled()) {
                        requestAutoLocate()
                    } else {
                        // Clearing isPressed first makes the uncheck below look programmatic, so
                        // the listener skips disableAutoLocate and the user is sent to the
                        // location settings instead.
                        button.isPressed = false
                        button.isChecked = false
                        button.context.openLocationSettings()
                    }
                } else {
                    disableAutoLocate()
                }
            }
        }

        viewBinding.tvCurrentCity.setOnSingleClickListener {
            // Region code "86" opens the city list with request 4101, and any other or null region
            // opens the place picker with 4102. Both results are handled in onActivityResult.
            val region = getViewModel(LoginRegistViewModel::class.java).regionHost
            if (region?.code == "86") {
                RouterHelper.getRouter()
                    .build("/select_city/activity")
                    .navigation(this, 4101)
            } else {
                RouterHelper.getRouter()
                    .build("/select_place/activity")
                    .navigation(this, 4102)
            }
        }

        viewBinding.weatherframeActivityUnitSet.setOnSingleClickListener {
            // A missing model or id becomes 0, which is treated as no bound device and stops the
            // dialog from opening.
            val deviceId = deviceStateModel?.deviceId ?: 0L
            if (deviceId <= 0) {
                showToastResource(R.string.not_device)
                return@setOnSingleClickListener
            }
            showChangeTempUnitDialog(deviceId)
        }
    }

    private fun showChangeTempUnitDialog(deviceId: Long) {

        val dialog = DialogHelper.createDialog(this, R.layout.view_activity_unit_set_dialog)
        val tvCancel = dialog.findViewById<TextView>(R.id.cancel_view_activity_area_set_dialog)
        val tvDone = dialog.findViewById<TextView>(R.id.done_view_activity_area_set_dialog)

        val titleView = dialog.findViewById<TextView>(R.id.title_unit_set)
        val pickView = dialog.findViewById<PickView>(R.id.pickView_unit_set)

        titleView.setText(R.string.unit_set_weathersystem)
        pickView.let {
            it.setData(tempUnitList)
            // indexOf preselects the label that is currently shown.
            it.setSelected(tempUnitList.indexOf(tempUnit))
            it.setOnSelectListener {
                tempUnit = it
            }
        }

        tvCancel.setOnSingleClickListener {
            dialog.dismiss()
        }

        tvDone.setOnSingleClickListener {
            dialog.dismiss()
            viewBinding.unitSetText.text = tempUnit
            // Any label other than the Celsius string sends 1. For example, picking the Fahrenheit
            // label calls setTempUnit(deviceId, 1), and the Celsius label sends 0.
            getViewModel(UnitSetViewModel::class.java)
                .setTempUnit(deviceId, if (getString(R.string.unit_set_degree) != tempUnit) 1 else 0)
        }
    }

    /**
     * A null data intent leaves everything unchanged. An intent without a usable city or
     * coordinates falls back to automatic location.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            4101 -> {
                data?.let {
                    // The city label is set directly here, and a null lat or lon is passed on as
                    // an empty string.
                    val cityItem: CityItem? = it.getSerializableExtra("city_item") as CityItem?
                    cityItem?.let {
                        viewBinding.tvCurrentCity.text = it.cityName
                        viewModel?.enableSyncWeather(it.lat.orEmpty(), it.lon.orEmpty())
                    } ?: requestAutoLocate()
                }
            }
            4102 -> {
                data?.let {
                    // No label is set in this branch, so the displayed name depends on
                    // cityNameLiveData.
                    val result: LatLng? = it.getParcelableExtra("place_latlng")
                    result?.let { place ->
                        viewModel?.enableSyncWeather(
                            place.latitude.toString(),
                            place.longitude.toString()
                        )
                    } ?: requestAutoLocate()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission state is read again with hasPermissions instead of from grantResults. On
        // success requestAutoLocate runs again and now takes its granted branch.
        if (requestCode == 1000) {
            if (PermissionUtils.hasPermissions(this, permissions)) {
                requestAutoLocate()
            } else {
                showToastResource(R.string.toast_not_location_permissions)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * If the permissions are already held, this only turns sync on. Otherwise it requests them
     * with code 1000, first showing an explanation dialog when the system reports that the first
     * permission needs one. The answer returns through onRequestPermissionsResult.
     */
    private fun requestAutoLocate() {
        val permissions = PermissionUtils.getLocationPermissions()
        if (PermissionUtils.hasPermissions(this, permissions)) {
            viewModel?.onSyncToggled(true)
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    permissions.get(0)
                )
            ) {
                val builder = AlertDialog.Builder(this)
                builder.setMessage(getString(R.string.dialog_message_location_permissions_rationale))
                builder.setPositiveButton(R.string.done) { _, _ ->
                    ActivityCompat.requestPermissions(
                        this, permissions,
                        1000
                    )
                }.show()
            } else {
                ActivityCompat.requestPermissions(
                    this, permissions,
                    1000
                )
            }
        }
    }

    private fun disableAutoLocate() {
        viewModel?.onSyncToggled(false)
    }
}
