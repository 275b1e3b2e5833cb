/*
 * Lets the user choose a country or region before login and tries to show the current location.
 * initData loads the region, registers both permission launchers and checks GPS. If GPS is off,
 * the user can be sent to system settings, and onResume finishes the check when they return. Once
 * GPS and foreground permission are both in place, the view model starts location. Tapping the
 * region row opens a picker whose answer comes back through onActivityResult. The right button
 * commits the region and opens login, while the left button ends the process.
 */
package com.valrevo.appset

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.method.LinkMovementMethod
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import app.chart.DeviceUtils
import app.chart.showBluetoothPermissionPrompt
import app.chart.showLocationEnablePrompt
import app.date.PrefKeys
import app.usersession.UserSession
import app.util.PermissionUtils
import app.util.hasLocationPermission
import app.util.isGpsEnabled
import app.util.openLocationSettings
import app.util.setOnSingleClickListener
import app.util.showToast
import app.util.showToastResource
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityAreaSet2Binding
import com.valrevo.login.PrivacyAndAgreementViewModel
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.regioncode.bean.RegionItem
import dagger.hilt.android.AndroidEntryPoint
import kotlin.system.exitProcess
import text.ClickableSpanItem

@Route(path = "/appset/areaSetting2Activity")
@AndroidEntryPoint
class AreaSettings2Activity : Hilt_AreaSettings2Activity<AreaSettings2ViewModel, ActivityAreaSet2Binding>() {

    override fun shouldShowToolbar(): Boolean = true

    override fun isSwipeBackEnabled(): Boolean = false

    override fun createBinding() = ActivityAreaSet2Binding.inflate(layoutInflater)

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so these
     * launchers stay null until initData registers them.
     */
    private var locationPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var backgroundLocationLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Set when the user is sent to location settings, so onResume can re-run the GPS and
     * permission check once on return.
     */
    private var needsLocationRecheck = false
    override fun initData(savedState: Bundle?) {
        viewModel?.loadRegion()
        locationPermissionLauncher = createLocationPermissionLauncher()
        backgroundLocationLauncher = createBackgroundLocationLauncher()

        // GPS is checked before permissions. The prompt's first callback shows the failure text,
        // and its second callback opens settings and defers the permission check to onResume.
        if (!isGpsEnabled()) {
            showLocationEnablePrompt(
                { showLocationFailure() },
                {
                    openLocationSettings()
                    needsLocationRecheck = true
                }
            )
        } else {
            checkLocationPermission()
        }

        // regionEvent updates the label with a region, while any locationStatus emission, whatever
        // its value, replaces the label with the failure text.
        viewModel?.regionEvent()?.observe(this) { region ->
            showSelectedRegion(region)
        }

        viewModel?.locationStatus()?.observe(this) {
            showLocationFailure()
        }
    }

    override fun initView() {
        setupAgreementText()
        // selectedRegion() is read after resetRegion(), so the picker's extras carry whatever the
        // view model keeps after the reset. The request code 4098 must match the one checked in
        // onActivityResult.
        viewBinding.parentActivityAreaSet2.setOnSingleClickListener {
            showLocationFailure()
            viewModel?.resetRegion()
            ARouter.getInstance().build("/region_code/activity")
                .withInt("region_code_type", 1)
                .withString("region_code", viewModel?.selectedRegion()?.code)
                .withParcelable("region_item", viewModel?.selectedRegion())
                .navigation(this, 4098)
        }

        viewBinding.leftLoactionActivityAreaSet2.setOnSingleClickListener {
            // Ends the whole process with status 0 instead of only finishing this screen.
            exitProcess(0)
        }
        viewBinding.rightLoactionActivityAreaSet2.setOnSingleClickListener {
            // The user can continue only when a region is selected. Its code switches the domain
            // and is saved under PrefKeys.getRegionKey(), and the region is copied to UserSession
            // before login opens. A null code falls back to "1".
            if (viewModel?.selectedRegion() != null) {
                val regionCode = viewModel?.selectedRegion()?.code ?: "1"
                DeviceUtils.updateDomainByCountry(regionCode)
                SPUtils.getInstance().put(PrefKeys.getRegionKey(), regionCode)
                UserSession.regionItem = viewModel?.selectedRegion()
                ARouter.getInstance().build("/login_regist/activity").navigation(this)
                // Finishing here means going back from login does not return to this screen.
                finish()
            } else {
                showToast(getString(R.string.select_country_region))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 4098 that carry data are handled. A missing region_item
        // extra leaves the current selection and label unchanged.
        if (requestCode == 4098 && data != null) {
            val region = data.getParcelableExtra<RegionItem>("region_item")
            if (region != null) {
                viewModel?.resetRegion()
                viewModel?.saveRegion(region)
                showSelectedRegion(region)
            }
        }
    }

    override fun onDestroy() {
        // Runs on every teardown, so a region not committed with the right button does not stay
        // selected.
        viewModel?.resetRegion()
        viewModel?.release()
        super.onDestroy()
    }

    private fun showSelectedRegion(region: RegionItem?) {
        // Chinese locales show the region's name and other locales its englishName, each followed
        // by the area_set_current_area text.
        val locationStr = if (DeviceUtils.isChineseLanguage()) {
            region?.name + getString(R.string.area_set_current_area)
        } else {
            region?.englishName + getString(R.string.area_set_current_area)
        }
        viewBinding.locationActivityAreaSet2.text = locationStr
    }

    private fun createLocationPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            val grantedMap = result.filterValues { it }
            val grantedPermissions = grantedMap.mapNotNull { it.key }

            val allGranted = grantedPermissions.size == result.size
            val deniedList =
                (result - grantedPermissions).map { it.key }
            val processedDenied =
                deniedList.filter { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }
            deniedList - processedDenied

            if (allGranted) {
                // Background location is requested on its own, and only on Android 10 (Q) and
                // later, after foreground access is granted. Location starts without waiting for
                // that answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    backgroundLocationLauncher?.launch(
                        arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    )
                }
                viewModel?.refreshLocation()
                viewModel?.startLocation()
            } else {
                showLocationFailure()
                showToastResource(R.string.permisssion_denied)
            }
        }
    }

    /**
     * Registers the launcher used for the background location request that follows a full
     * foreground grant.
     */
    private fun createBackgroundLocationLauncher(): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            val grantedMap = result.filterValues { it }
            val grantedPermissions = grantedMap.mapNotNull { it.key }

            val allGranted = grantedPermissions.size == result.size
            val deniedList =
                (result - grantedPermissions).map { it.key }
            val processedDenied =
                deniedList.filter { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }
            deniedList - processedDenied

        }
    }

    private fun checkLocationPermission() {
        // With foreground location already held, location starts at once. Otherwise the prompt's
        // first callback shows the failure text, and its second callback requests
        // PermissionUtils.locationPermissions, whose answer arrives in the launcher from
        // createLocationPermissionLauncher.
        val hasForeground = hasLocationPermission()
        if (!hasForeground) {
            showBluetoothPermissionPrompt(
                { showLocationFailure() },
                {
                    locationPermissionLauncher?.launch(PermissionUtils.locationPermissions)
                }
            )
        } else {
            viewModel?.refreshLocation()
            viewModel?.startLocation()
        }
    }

    private fun showLocationFailure() {
        viewBinding.locationActivityAreaSet2.text = getString(R.string.location_failure)
    }

    /**
     * 设置协议文本
     */
    private fun setupAgreementText() {
        val area_set_describe_is_agree = getString(R.string.area_set_describe_is_agree)
        val user_service_agreement = getString(R.string.agreement_back)
        // The description must contain both link texts, because indexOf returns -1 when a text is
        // missing and setSpan rejects a negative start. If the agreement text starts at index 10
        // and is 6 characters long, its span covers 10 to 16.
        val indexAgreement = area_set_describe_is_agree.indexOf(user_service_agreement)
        val user_privacy_policy = getString(R.string.privary_back)
        val indexPrivacy = area_set_describe_is_agree.indexOf(user_privacy_policy)
        val ssb = SpannableStringBuilder(area_set_describe_is_agree)
        //用户服务协议
        val agreementSpan = ClickableSpanItem(
            getColor(R.color.lauch_welcome_agreement_font)
        ) { _, _ ->
            getViewModel(PrivacyAndAgreementViewModel::class.java).showAgreement()
        }
        //隐私协议
        val privacySpan = ClickableSpanItem(
            getColor(R.color.lauch_welcome_agreement_font)
        ) { _, _ ->
            getViewModel(PrivacyAndAgreementViewModel::class.java).showPrivacyPolicy()
        }
        // Each span is given its link text, which here is the same string that is searched for in
        // the description.
        agreementSpan.setText(getString(R.string.agreement_back))
        privacySpan.setText(getString(R.string.privary_back))
        //添加服务协议部分点击事件
        ssb.setSpan(agreementSpan,
            indexAgreement,
            indexAgreement + getString(R.string.agreement_back).length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //添加隐私协议部分点击事件
        ssb.setSpan(privacySpan,
            indexPrivacy,
            indexPrivacy + getString(R.string.privary_back).length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //设置显示内容
        viewBinding.agreementActivityAreaSet2.text = ssb
        //设置链接可点击
        viewBinding.agreementActivityAreaSet2.movementMethod = LinkMovementMethod.getInstance()
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // hides the tap background.
        viewBinding.agreementActivityAreaSet2.highlightColor = Color.TRANSPARENT
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared whatever happens, so the check runs once per trip to settings. If
        // GPS is still off, only the failure text is shown.
        if (needsLocationRecheck) {
            if (isGpsEnabled()) {
                checkLocationPermission()
            } else {
                showLocationFailure()
            }
            needsLocationRecheck = false
        }
    }
}
