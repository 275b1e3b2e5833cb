/*
 * Screen that shows and changes two settings: the measurement system (metric or imperial) and the
 * weather temperature unit (degree or Fahrenheit). initData fills a two-entry label list for each
 * setting. It takes the current index from the logged-in user's unit or the local config, falls
 * back to DeviceUtils defaults, and shows the label with its tip. initView wires both rows to one
 * shared picker dialog layout, and the temperature row needs a known device id. Pressing Done maps
 * the chosen label back to 0 or 1 and passes it to the view model.
 */
package com.valrevo.appset

import android.os.Bundle
import android.widget.TextView
import app.chart.DeviceUtils
import app.usersession.UserSession
import app.util.setOnSingleClickListener
import app.util.showToastResource
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import dialog.DialogHelper
import com.valrevo.databinding.ActivityUnitSetBinding
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.LocalConfigModel
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.persondata.view.PickView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = "/appset/UnitSetActivity")
class UnitSetActivity : Hilt_UnitSetActivity<UnitSetViewModel, ActivityUnitSetBinding>()
{
    @Inject
    @JvmField
    var deviceStateModel:DeviceStateModel?=null

    @Inject
    @JvmField
    var localConfigModel:LocalConfigModel?=null

    /**
     * The positions in this list are the stored codes: index 0 is metric and 1 is imperial. The
     * order of the adds in initData must therefore match the codes sent on save.
     */
    private val unitList = arrayListOf<String>()
    /**
     * Holds the label, not an index. The picker's select listener overwrites it as the user
     * scrolls, before Done is pressed.
     */
    private var unit = ""
    private val tempUnitList = arrayListOf<String>()
    private var tempUnit = "" //温度单位
    override fun createBinding(): ActivityUnitSetBinding = ActivityUnitSetBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        unitList.add(getString(R.string.unit_set_metric))
        unitList.add(getString(R.string.unit_set_imperial))
        // Uses the login result's unit when present and otherwise the device default. unitList.get
        // throws for any value outside 0..1.
        var unitIndex = UserSession.loginResult?.unit
        if (unitIndex==null){
            unitIndex = DeviceUtils.getUnitValue()
        }
        unit = unitList.get(unitIndex)
        viewBinding.unitText.setText(unit)
        // The tip is chosen by comparing labels, so it always follows the text shown rather than
        // the raw index.
        if (getString(R.string.unit_set_metric).equals(unit)){
            viewBinding.unitHintText.setText(getString(R.string.unit_set_metric_tip))
        }else{
            viewBinding.unitHintText.setText(getString(R.string.unit_set_imperial_tip))
        }
        tempUnitList.add(getString(R.string.unit_set_degree))
        tempUnitList.add(getString(R.string.unit_set_fahrenhei))
        // Falls back to DeviceUtils.getTemperatureUnit() when localConfigModel is absent or
        // returns null. For example, index 1 selects the Fahrenheit label and the Fahrenheit tip.
        var tempUnitIndex = localConfigModel?.getWeatherUnit()
        if (tempUnitIndex==null){
            tempUnitIndex =DeviceUtils.getTemperatureUnit()
        }
        tempUnit = tempUnitList.get(tempUnitIndex)
        viewBinding.weatherText.setText(tempUnit)
        if (getString(R.string.unit_set_degree).equals(tempUnit)){
            viewBinding.weatherTipText.setText(getString(R.string.unit_set_degree_tip))
        }else{
            viewBinding.weatherTipText.setText(getString(R.string.unit_set_fahrenhei_tip))
        }
    }

    override fun initView() {
        viewBinding.unitTipText.setText(getString(R.string.unit_set_tip,getString(R.string.app_name)))
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.unitframeActivityUnitSet.setOnSingleClickListener {
            showChangeUnitDialog()
        }
        viewBinding.weatherframeActivityUnitSet.setOnSingleClickListener {
            // A missing model or device id becomes 0. Any id at or below 0 shows the not_device
            // toast instead of opening the dialog.
            val deviceId = deviceStateModel?.deviceId?:0L
            if (deviceId <= 0) {
                showToastResource(R.string.not_device)
                return@setOnSingleClickListener
            }
            showChangeTempUnitDialog(deviceId)
        }
    }

    /**
     * Opens the picker preselected on the current label. Done saves the choice and refreshes the
     * text and tip, and Cancel only dismisses.
     */
    private fun showChangeUnitDialog() {
        val dialog = DialogHelper.createDialog(this, R.layout.view_activity_unit_set_dialog)
        val tvCancel = dialog.findViewById<TextView>(R.id.cancel_view_activity_area_set_dialog)
        val title_set_dialog = dialog.findViewById<TextView>(R.id.title_unit_set)
        val tvDone = dialog.findViewById<TextView>(R.id.done_view_activity_area_set_dialog)
        val pick_view_data = dialog.findViewById<PickView>(R.id.pickView_unit_set)
        title_set_dialog.setText(R.string.unit_set_unitsystem)
        pick_view_data.setData(unitList)
        pick_view_data.setSelected(unitList.indexOf(unit))
        pick_view_data.setOnSelectListener { unit = it }
        tvCancel.setOnSingleClickListener { dialog.dismiss() }
        tvDone.setOnSingleClickListener {
            dialog.dismiss()
            viewBinding.unitText.setText(unit)
            // Metric maps to 0 and any other label to 1, the same codes initData uses to index
            // unitList.
            viewModel?.setUnit(if (getString(R.string.unit_set_metric).equals(unit)) 0 else 1)
            if (getString(R.string.unit_set_metric).equals(unit)){
                viewBinding.unitHintText.setText(getString(R.string.unit_set_metric_tip))
            }else{
                viewBinding.unitHintText.setText(getString(R.string.unit_set_imperial_tip))
            }
        }
    }

    /**
     * Uses the same dialog layout as showChangeUnitDialog but is fed tempUnitList. deviceId is
     * passed through so the save goes to that device.
     */
    private fun showChangeTempUnitDialog(deviceId: Long) {
        val dialog = DialogHelper.createDialog(this, R.layout.view_activity_unit_set_dialog)
        val tvCancel = dialog.findViewById<TextView>(R.id.cancel_view_activity_area_set_dialog)
        val title_set_dialog = dialog.findViewById<TextView>(R.id.title_unit_set)
        val tvDone = dialog.findViewById<TextView>(R.id.done_view_activity_area_set_dialog)
        val pick_view_data = dialog.findViewById<PickView>(R.id.pickView_unit_set)
        title_set_dialog.setText(R.string.unit_set_weathersystem)
        pick_view_data.setData(tempUnitList)
        pick_view_data.setSelected(tempUnitList.indexOf(tempUnit))
        pick_view_data.setOnSelectListener { tempUnit = it }
        tvCancel.setOnSingleClickListener { dialog.dismiss() }
        tvDone.setOnSingleClickListener {
            dialog.dismiss()
            viewBinding.weatherText.setText(tempUnit)
            // Degree maps to 0 and Fahrenheit to 1, matching the positions in tempUnitList.
            viewModel?.setTempUnit(deviceId=deviceId,unit=if (getString(R.string.unit_set_degree).equals(tempUnit)) 0 else 1)
            if (getString(R.string.unit_set_degree).equals(tempUnit)){
                viewBinding.weatherTipText.setText(getString(R.string.unit_set_degree_tip))
            }else{
                viewBinding.weatherTipText.setText(getString(R.string.unit_set_fahrenhei_tip))
            }
        }
    }
}
