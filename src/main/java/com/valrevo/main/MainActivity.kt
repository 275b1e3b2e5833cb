/*
 * Hosts the app's main screen: a radio group switches between four tab fragments that are created
 * or restored by tag and then shown or hidden, never replaced. On start it runs a chain of checks
 * in a fixed order (GPS, location, background location on Android 10+, phone, notification
 * listener, then login state), where each step passes on to the next whether the user grants or
 * skips. It also observes several view models to load devices, start device sync, show sync or
 * firmware update dialogs and check for a new app version. Messages from the main view model are
 * handled here or forwarded to EventBus, and firmware info is posted there as message codes 32 and
 * 33.
 */
package com.valrevo.main

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.view.Window
import android.widget.RadioGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.chart.DeviceUtils
import app.chart.showBluetoothPermissionPrompt
import app.chart.showCallPermissionPrompt
import app.chart.showEnableNotificationDialog
import app.chart.showLaunchPermissionPrompt
import app.chart.showLocationEnablePrompt
import app.chart.showMotionPermissionPrompt
import app.chart.showStoragePermissionPrompt
import app.date.DateUtils
import app.usersession.UserSession
import app.util.PermissionUtils
import app.util.hasPermissions
import app.util.isGpsEnabled
import app.util.isIgnoringBatteryOptimizations
import app.util.openLocationSettings
import app.util.requestIgnoreBatteryOptimizations
import app.util.setVisibleIf
import app.util.showToastResource
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.ImmersionBar
import com.renrolin.aqfit.R
import com.valrevo.appset.AppSetViewModel
import com.valrevo.databinding.ActivityMainBinding
import com.valrevo.device.DeviceFragment
import com.valrevo.device.bean.OtaInfo
import com.valrevo.device.manage.ManageViewModel
import com.valrevo.device.ota.OtaViewModel
import com.valrevo.googlefit.UploadGoogleFitService
import com.valrevo.main.bean.AppNewVersion
import com.valrevo.manager.DeviceManager
import com.valrevo.mine.MineFragment
import com.valrevo.mvvm.base.widget.dialog.CommonDialog
import com.valrevo.privacysetting.PrivacySettingViewModel
import com.valrevo.sport.SportFragment
import com.valrevo.state.StateFragment
import com.valrevo.user.UserFragment
import com.valrevo.user.UserViewModel
import com.valrevo.widget.AppUpdateDialog
import com.valrevo.widget.HintDialog
import com.valrevo.widget.ProgressDialog
import dialog.ConfirmDialogHelper
import dialog.OtaHintDialogHelper
import logging.Logger
import org.greenrobot.eventbus.EventBus as MessageBus
import java.util.Date

/**
 * ARouter opens this screen at "/main/activity". The "is_login" extra only reaches isLogin when
 * ARouter.inject runs in initData, so the field keeps its default of true until then.
 */
@Route(path = "/main/activity")
class MainActivity : Hilt_MainActivity<MainViewModel, ActivityMainBinding>(),
    RadioGroup.OnCheckedChangeListener {

    /**
     * Assigned in initView. The `!!` reads in initView and switchFragment depend on that call
     * having run first.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * Tracks the tab that is visible now. initData sets it first, switchFragment updates it, and
     * onSaveInstanceState stores its tag so the same tab comes back after recreation.
     */
    private lateinit var currentFragment: Fragment
    /**
     * Filled in fragmentTags order. Index i here matches fragmentTags[i] as long as every tag
     * yields a fragment, and onCheckedChanged depends on that match.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Filled by injectRouter. The first entry is the default tab and the tag given to the first
     * fragment added in initView.
     */
    private val fragmentTags = ArrayList<String>()

    /**
     * Time in epoch milliseconds of the last back press that showed the exit toast. Zero means no
     * press yet.
     */
    private var lastBackPressed: Long = 0

    /**
     * Kept as a field because it is attached with observeForever, which is not tied to the
     * lifecycle. The same instance must be passed to removeObserver in onDestroy. Only a true
     * value starts the firmware check.
     */
    private val loginObserver = Observer<Boolean?> { isLogin ->
        if (isLogin == true) {
            checkFirmwareVersion()
        }
    }

    /**
     * Registered in onCreate, since registerForActivityResult must be called before the activity
     * reaches STARTED. The fields are nullable, so callers launch them with ?.launch.
     */
    private var storagePermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var locationPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var bgLocationPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var callPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var scanPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    @Autowired(name = "is_login")
    @JvmField
    var isLogin = true

    private var otaDialogShown = false

    /**
     * The order of the tags here decides both the default tab (index 0, the state tab) and the
     * index mapping used when tabs are switched. This must run before initData, which walks this
     * list.
     */
    override fun injectRouter() {
        super.injectRouter()
        fragmentTags.addAll(
            arrayOf(
                KEY_TAB_STATE,
                KEY_TAB_SPORT,
                KEY_TAB_DEVICE,
                KEY_TAB_MINE
            )
        )
    }

    override fun createBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun isFullScreen(): Boolean {
        return true
    }


    /**
     * requestWindowFeature has to come before super.onCreate, because it throws once content has
     * been added to the window. All five permission launchers are registered on every creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        storagePermissionLauncher = registerStoragePermissionLauncher()
        locationPermissionLauncher = registerLocationPermissionLauncher()
        bgLocationPermissionLauncher = registerBgLocationPermissionLauncher()
        callPermissionLauncher = registerCallPermissionLauncher()
        scanPermissionLauncher = registerScanPermissionLauncher()
    }

    override fun initView() {
        fragmentManager = supportFragmentManager
        viewBinding.radioGroup.setOnCheckedChangeListener(this)
        val fragmentTransaction = fragmentManager!!.beginTransaction()
        // currentFragment must already be set by initData, or the lateinit read throws. After
        // recreation the fragment manager has already re-added it, so the isAdded check prevents
        // adding it twice.
        if (!currentFragment.isAdded) {
            fragmentTransaction.add(R.id.flcontent, currentFragment, fragmentTags[0]).commit()
        }
        // The floating background-running guide is hidden once the preference
        // "close_background_running_dialog" is true. When the key is missing, the default of false
        // keeps it visible.
        if (SPUtils.getInstance().getBoolean("close_background_running_dialog", false)) {
            viewBinding.floatSettingView.setVisibleIf(false)
        } else {
            viewBinding.floatSettingView.setVisibleIf(true)
        }
        viewBinding.floatSettingView.setOnSettingClick {
            getViewModel(AppSetViewModel::class.java).openBackgroundProtectGuide()
        }

    }
    override fun initData(savedInstanceState: Bundle?) {
        // Restores the tab saved by onSaveInstanceState, and falls back to the first tag on a
        // fresh start.
        val tag = savedInstanceState?.getString("current_fragment_tag") ?: fragmentTags[0]
        for (fragmentTag in fragmentTags) {
            // Reuses fragments that the fragment manager restored under their tags, so recreation
            // doesn't create a second copy of each tab.
            val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
                ?: when (fragmentTag) {
                    KEY_TAB_STATE -> {
                        StateFragment()
                    }

                    KEY_TAB_SPORT -> {
                        SportFragment()
                    }

                    KEY_TAB_DEVICE -> {
                        DeviceFragment()
                    }

                    KEY_TAB_MINE -> {
                        MineFragment()
                    }

                    KEY_TAB_ME -> {
                        UserFragment()
                    }

                    else -> {
                        null
                    }
                }
            // A tag that maps to null is skipped, which would shift later indices out of line with
            // fragmentTags.
            fragment?.let {
                fragments.add(fragment)
                if (tag == fragmentTag) {
                    currentFragment = it
                }
            }
        }

        // Runs only when restoring. It hides every added fragment except the one under the saved
        // tag, so only that tab is visible.
        if (savedInstanceState?.getString("current_fragment_tag") != null) {
            val supportFragment = supportFragmentManager.findFragmentByTag(tag)
            val ft = supportFragmentManager.beginTransaction()
            for (fragment in fragments) {
                if (fragment.isAdded && supportFragment != fragment) {
                    ft.hide(fragment)
                }
            }
            ft.commit()
        }

        setStatusBar(tag)
        ARouter.getInstance().inject(this)
        // The observer is attached before loadDeviceList runs, so the loaded device ids reach
        // requestTodayData.
        getViewModel(ManageViewModel::class.java).deviceIdsEvent.observe(this) { deviceIds ->
            viewModel?.requestTodayData(deviceIds)
        }
        getViewModel(ManageViewModel::class.java).loadDeviceList()
        // Asks to be exempted from battery optimization only when the app isn't exempt already.
        if (!isIgnoringBatteryOptimizations()) {
            requestIgnoreBatteryOptimizations()
        }
        // Starts the permission chain at the GPS step. The storage step is only entered from
        // onActivityResult.
        checkLocation()

        // Code 6 is handled here and returns early, so it is never forwarded. Code 3 uploads data
        // first and is then forwarded. Every other message, null included, goes straight to
        // EventBus.
        viewModel?.messageEvent?.observe(this) {
            if (it?.what == 6) {
                var permissions = PermissionUtils.locationPermissions
                // On API 29 and up, background location is requested together with the foreground
                // location permissions.
                if (Build.VERSION.SDK_INT >= 29) {
                    permissions = permissions + Manifest.permission.ACCESS_BACKGROUND_LOCATION
                }
                if (!hasPermissions(permissions)) {
                    // Cancel does nothing. Confirm launches the scan launcher, whose result binds
                    // the location service only when every permission is granted.
                    showMotionPermissionPrompt({
                    }, {
                        scanPermissionLauncher?.launch(permissions)
                    })
                } else {
                    viewModel?.bindLocationService()
                }
                return@observe
            }
            if (it?.what == 3) {
                viewModel?.uploadData()
                // The Google Fit upload service starts only when the
                // "upload_data_to_google_fit_tip" preference is true.
                if (SPUtils.getInstance().getBoolean("upload_data_to_google_fit_tip")) {
                    startService(Intent(this@MainActivity, UploadGoogleFitService::class.java))
                }
            }
            MessageBus.getDefault().post(it)
        }

        // Both callbacks are empty, so this dialog only informs the user about Bluetooth.
        viewModel?.readyErrorEvent
            ?.observe(this) {
                val tips = getString(R.string.dialog_hint_switch_bluetooth)
                val commonDialog = CommonDialog.newInstance().setConvertListener(
                    ConfirmDialogHelper(tips, object : ConfirmDialogHelper.HintDialogCallback {
                        override fun onConfirm() {}
                        override fun onCancel() {}
                    })
                ).setLayoutId(R.layout.dialog_hint).setMargin(10).setShowBottom(true)
                commonDialog.show(supportFragmentManager)
            }

        observeMainViewModel()
        observeMainEvents()

        // The loading pair's first value picks show or hide. This view model and
        // PrivacySettingViewModel pass false to showLoading, while ManageViewModel passes true.
        getViewModel(AppSetViewModel::class.java).loadingEvent.observe(this) {
            if (it.first) {
                showLoading(false)
            } else {
                hideLoading()
            }
        }

        // Each state update that reports the device as disconnected uploads the sport record
        // stored on the phone.
        viewModel?.getDeviceStateLiveData()
            ?.observe(this@MainActivity) { deviceNameInfo ->
                if (!deviceNameInfo.isConnected) {
                    viewModel?.uploadPhoneSportRecord()
                }
            }

        getViewModel(ManageViewModel::class.java).loadingEvent.observe(this) {
            if (it.first) {
                showLoading(true)
            } else {
                hideLoading()
            }
        }
        // The device is initialised only after the service reports that it opened. A failure is
        // only logged and not retried.
        getViewModel(ManageViewModel::class.java).openDeviceService { isSuccess ->
            if (isSuccess) {
                getViewModel(ManageViewModel::class.java).initDevice()
            } else {
                Logger.error("服务打开失败")
            }
        }
        // A non-null device id switches the active device to that id. Null values are ignored.
        getViewModel(ManageViewModel::class.java).deviceIdEvent.observe(this) {
            if (null != it) {
                getViewModel(ManageViewModel::class.java).switchDeviceById(it)
            }
        }
        getViewModel(PrivacySettingViewModel::class.java).loadingEvent.observe(this) {
            if (it.first) {
                showLoading(false)
            } else {
                hideLoading()
            }
        }
        // The update dialog appears only when the callback returns a version object. Null means no
        // update.
        viewModel?.checkAppNewVersion { appNewVersion ->
            if (appNewVersion != null) {
                showAppUpdateDialog(appNewVersion)
            }
        }
    }

    /**
     * Connects the sync stages: when binding is ready, device sync starts, and when sync completes
     * with true, loginObserver runs checkFirmwareVersion.
     */
    private fun observeMainViewModel() {
        viewModel?.bindReadyEvent?.observe(this) { ready ->
            if (ready == true) {
                viewModel?.startDeviceSync()
            }
        }
        // observeForever keeps receiving while the activity is stopped, which is why onDestroy
        // removes loginObserver.
        viewModel?.syncCompletedEvent?.observeForever(loginObserver)
    }

    private fun observeMainEvents() {
        // 同步异常
        viewModel?.syncErrorEvent?.observe(this) { code ->
            when (code) {
                // Code 1: confirm refreshes the device through requestRefresh(false), and cancel
                // unbinds the current device. Code 2 only informs.
                1 -> {
                    // Confirm goes through refreshDevice and cancel goes through unbindDevice.
                    // Unbinding may end by finishing this activity.
                    val tips = getString(R.string.dialog_hint_unbind_device)
                    val commonDialog = CommonDialog.newInstance().setConvertListener(
                        ConfirmDialogHelper(tips, object : ConfirmDialogHelper.HintDialogCallback {
                            override fun onConfirm() {
                                refreshDevice()
                            }

                            override fun onCancel() {
                                unbindDevice()
                            }
                        })
                    ).setLayoutId(R.layout.dialog_hint).setMargin(10).setShowBottom(true)
                    commonDialog.show(supportFragmentManager)
                }

                2 -> {
                    val tips = getString(R.string.dialog_hint_auth_failure)
                    val commonDialog = CommonDialog.newInstance().setConvertListener(
                        ConfirmDialogHelper(tips, object : ConfirmDialogHelper.HintDialogCallback {
                            override fun onConfirm() {}
                            override fun onCancel() {}
                        })
                    ).setLayoutId(R.layout.dialog_hint).setMargin(10).setShowBottom(true)
                    commonDialog.show(supportFragmentManager)
                }
            }
        }
    }

    /**
     * appbar效果
     */
    private fun setStatusBar(tag: String) {
        // Sets light status bar icons (dark font off). The same style is applied for every tab.
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false)
            init()
        }
    }


    /**
     * Sorts the result map into three groups: granted; denied but still able to show a rationale;
     * and blocked, meaning denied without a rationale. For example, {A=true, B=false, C=false}
     * where only B shows a rationale gives granted [A], rationale [B] and blocked {C}, so the
     * settings prompt appears. If all are granted the chain moves on to checkLocation. If only
     * rationale cases are denied, a toast is shown and the chain stops.
     */
    private fun registerStoragePermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return this.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val grangtedList = permissions.filterValues {
                it
            }.keys.toList()
            val isAllGranted = grangtedList.size == permissions.size
            val shouldShowRequestPermissionRationalList = permissions.asSequence()
                .filterNot {
                    grangtedList.contains(it.key)
                }
                .map {
                    it.key
                }
                .filter {
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        it
                    )
                }
                .toList()
            val blockPermissionList = permissions.asSequence()
                .filterNot { grangtedList.contains(it.key) }
                .map { it.key }
                .toList().subtract(shouldShowRequestPermissionRationalList.toSet())
            if (isAllGranted) {
                checkLocation()
            } else if (blockPermissionList.isNotEmpty()) {
                // Cancel continues the chain. Confirm opens the app's settings page, where blocked
                // permissions can still be granted.
                showLaunchPermissionPrompt({
                    checkLocation()
                }, {
                    DeviceUtils.openAppSettings(this@MainActivity)
                })
            } else {
                showToastResource(R.string.permisssion_denied)
            }
        }
    }


    /**
     * Uses the same grouping as the storage launcher. When all are granted on Android 10+,
     * background location is requested next, and its own launcher then continues to the phone
     * step. Below Android 10 the chain goes straight to checkCallPermission.
     */
    private fun registerLocationPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return this.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val grangtedList = permissions.filterValues {
                it
            }.keys.toList()
            val isAllGranted = grangtedList.size == permissions.size
            val shouldShowRequestPermissionRationalList = permissions.asSequence()
                .filterNot {
                    grangtedList.contains(it.key)
                }
                .map {
                    it.key
                }
                .filter {
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        it
                    )
                }
                .toList()
            val blockPermissionList = permissions.asSequence()
                .filterNot { grangtedList.contains(it.key) }
                .map { it.key }
                .toList().subtract(shouldShowRequestPermissionRationalList.toSet())
            if (isAllGranted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val backgroundLocationPermissions =
                        arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    bgLocationPermissionLauncher?.launch(backgroundLocationPermissions)
                } else {
                    checkCallPermission()
                }
            } else if (blockPermissionList.isNotEmpty()) {
                showLaunchPermissionPrompt({
                    checkCallPermission()
                }, {
                    DeviceUtils.openAppSettings(this@MainActivity)
                })
            } else {
                // A denial that can still show a rationale ends the chain here, so the phone,
                // notification and login checks don't run.
                showToastResource(R.string.permisssion_denied)
            }
        }
    }

    /**
     * The background-location step. A full grant or either button of the settings prompt continues
     * to the phone permission check.
     */
    private fun registerBgLocationPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return this.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val grangtedList = permissions.filterValues {
                it
            }.keys.toList()
            val isAllGranted = grangtedList.size == permissions.size
            val shouldShowRequestPermissionRationalList = permissions.asSequence()
                .filterNot {
                    grangtedList.contains(it.key)
                }
                .map {
                    it.key
                }
                .filter {
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        it
                    )
                }
                .toList()
            val blockPermissionList = permissions.asSequence()
                .filterNot { grangtedList.contains(it.key) }
                .map { it.key }
                .toList().subtract(shouldShowRequestPermissionRationalList.toSet())
            if (isAllGranted) {
                checkCallPermission()
            } else if (blockPermissionList.isNotEmpty()) {
                showLaunchPermissionPrompt({
                    checkCallPermission()
                }, {
                    DeviceUtils.openAppSettings(this@MainActivity)
                })
            } else {
                showToastResource(R.string.permisssion_denied)
            }
        }
    }


    /**
     * Unlike the other launchers, the rationale-only denial still continues to
     * checkNotificationAccess after the toast, so the phone step never stops the chain.
     */
    private fun registerCallPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return this.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val grangtedList = permissions.filterValues {
                it
            }.keys.toList()
            val isAllGranted = grangtedList.size == permissions.size
            val shouldShowRequestPermissionRationalList = permissions.asSequence()
                .filterNot {
                    grangtedList.contains(it.key)
                }
                .map {
                    it.key
                }
                .filter {
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        it
                    )
                }
                .toList()
            val blockPermissionList = permissions.asSequence()
                .filterNot { grangtedList.contains(it.key) }
                .map { it.key }
                .toList().subtract(shouldShowRequestPermissionRationalList.toSet())
            if (isAllGranted) {
                checkNotificationAccess()
            } else if (blockPermissionList.isNotEmpty()) {
                showLaunchPermissionPrompt({
                    checkNotificationAccess()
                }, {
                    DeviceUtils.openAppSettings(this@MainActivity)
                })
            } else {
                showToastResource(R.string.permisssion_denied)
                checkNotificationAccess()
            }
        }
    }

    /**
     * Handles the request started from message code 6. The location service binds only on a full
     * grant, and any denial shows only a toast, with no settings prompt.
     */
    private fun registerScanPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return this.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val grangtedList = permissions.filterValues {
                it
            }.keys.toList()
            val isAllGranted = grangtedList.size == permissions.size
            val shouldShowRequestPermissionRationalList = permissions.asSequence()
                .filterNot {
                    grangtedList.contains(it.key)
                }
                .map {
                    it.key
                }
                .filter {
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        it
                    )
                }
                .toList()
            permissions.asSequence()
                .filterNot { grangtedList.contains(it.key) }
                .map { it.key }
                .toList().subtract(shouldShowRequestPermissionRationalList.toSet())
            if (isAllGranted) {
                viewModel?.bindLocationService()
            } else {
                showToastResource(R.string.permisssion_denied)
            }
        }
    }

    /**
     * Both branches lead to checkLocation, so declining storage doesn't stop the chain. It is
     * reached only through onActivityResult with request code 4099.
     */
    private fun checkStoragePermission() {
        if (!hasPermissions(PermissionUtils.storagePermissions)) {
            showStoragePermissionPrompt({
                checkLocation()
            }, {
                storagePermissionLauncher?.launch(PermissionUtils.storagePermissions)
            })
        } else {
            checkLocation()
        }
    }

    /**
     * With GPS off, skipping jumps ahead to the phone check. Opening settings sets
     * pendingLocationCheck, so onResume picks the chain up again when the user returns.
     */
    private fun checkLocation() {
        if (!isGpsEnabled()) {
            showLocationEnablePrompt({
                checkCallPermission()
            }, {
                openLocationSettings()
                pendingLocationCheck = true
            })
        } else {
            checkLocationPermission()
        }
    }

    /**
     * Set only when the user was sent to location settings. Read and cleared once in onResume.
     */
    private var pendingLocationCheck = false

    override fun onResume() {
        super.onResume()
        // On return from settings, continues with the location permission check if GPS is now on,
        // and skips to the phone check otherwise. The flag is cleared so later resumes don't
        // repeat this.
        if (pendingLocationCheck) {
            if (isGpsEnabled()) {
                checkLocationPermission()
            } else {
                checkCallPermission()
            }
            pendingLocationCheck = false // reset
        }
    }


    /**
     * Foreground location comes first. Background location is only considered once foreground is
     * granted and the device runs Android 10 or later. Skipping either prompt moves on to the
     * phone check.
     */
    private fun checkLocationPermission() {
        if (!hasPermissions(PermissionUtils.locationPermissions)) {
            showBluetoothPermissionPrompt({
                checkCallPermission()
            }, {
                locationPermissionLauncher?.launch(PermissionUtils.locationPermissions)
            })
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val backgroundLocationPermissions =
                arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            if (!hasPermissions(backgroundLocationPermissions)) {
                showMotionPermissionPrompt({
                    checkCallPermission()
                }, {
                    bgLocationPermissionLauncher?.launch(
                        backgroundLocationPermissions
                    )
                })
            } else {
                checkCallPermission()
            }
        } else {
            checkCallPermission()
        }
    }

    /**
     * Phone permission step. Cancelling the prompt or already holding the permission both lead to
     * the notification check.
     */
    private fun checkCallPermission() {
        if (!hasPermissions(PermissionUtils.phonePermissions)) {
            showCallPermissionPrompt({
                checkNotificationAccess()
            }, {
                callPermissionLauncher?.launch(PermissionUtils.phonePermissions)
            })
        } else {
            checkNotificationAccess()
        }
    }

    /**
     * Checks whether notification listener access is enabled. Without it the hint dialog appears,
     * whose buttons both continue to checkLoginState.
     */
    private fun checkNotificationAccess() {
        if (!DeviceUtils.isNotificationMonitorEnabled(this)) {
            showEnableNotificationHintDialog()
        } else {
            checkLoginState()
        }
    }

    /**
     * Takes one of two paths depending on whether UserViewModel reports logged in. The logged-in
     * path compares "guest_login_time" with now. When that key is missing, the default is now, so
     * the difference is about 0 and no hint appears. The three-day limit is 259,200,000 ms, which
     * fits in Int. For example, a value stored 4 days ago gives 345,600,000 ms, which counts as a
     * timeout, and the hint then shows unless one was already recorded today.
     */
    private fun checkLoginState() {
        val loggedIn = getViewModel(UserViewModel::class.java).isLoggedIn
        if (loggedIn) {
            val guestLastLoginTime = SPUtils.getInstance().getLong(
                "guest_login_time", Date().time
            )
            // 超过三天
            val isTimeout = Date().time - guestLastLoginTime > 1000 * 60 * 60 * 24 * 3
            val lastHintLoginDate =
                SPUtils.getInstance().getLong("guest_hint_login_time")
            val isToday = DateUtils.isToday(Date(lastHintLoginDate))
            if (isTimeout && !isToday) {
                showLoginHintDialog(false)
            }
        } else {
            // In the other branch the guest data upload offer and the cloud storage config request
            // both run.
            showUploadDataDialog()
            getViewModel(PrivacySettingViewModel::class.java).getCloudStorageConfig()
        }
    }

    /**
     * Both buttons continue to checkLoginState. Confirm opens notification listener settings and
     * continues at once, without waiting for the user to return.
     */
    private fun showEnableNotificationHintDialog() {
        showEnableNotificationDialog(
            R.string.prompt_enable_notifycation_permission,
            {
                checkLoginState()
            },
            {
                openNotificationSettings()
                checkLoginState()
            },
            supportFragmentManager,
            "dialog_enable_notification"
        )
    }

    /**
     * Keyed per device id. A stored value of zero or less (never checked) or a time not from today
     * makes the check due, so non-forced updates are offered at most once a day per device.
     */
    private fun isOtaCheckDue(): Boolean {
        val lastCheck = SPUtils.getInstance().getLong("main_ota_" + UserSession.deviceId)
        return lastCheck <= 0 || !DateUtils.isToday(Date(lastCheck))
    }

    /**
     * The dialog appears when info exists and the update is either forced or due. The time is
     * stored before showing, so a recreated activity won't offer it again the same day. When no
     * dialog is shown and none is open, sync is requested here. When a dialog is open, sync waits
     * for its cancel button.
     */
    private fun checkFirmwareVersion() {
        Logger.debug("checkFirmwareVersion")
        val ota = getViewModel(OtaViewModel::class.java)
        ota.checkUpdate { info ->
            if (info != null && (info.isForceUpdate || isOtaCheckDue())) {
                SPUtils.getInstance().put("main_ota_" + UserSession.deviceId, Date().time)
                showOtaDialog(info)
            } else if (!otaDialogShown) {
                viewModel?.requestSyncData()
            }

            // With info, the cached state is restored and posted as code 32. Without info, the
            // cached firmware JSON for this device is dropped and code 33 is posted.
            if (info != null) {
                restoreCachedOta(info)
            } else {
                SPUtils.getInstance().remove("fw_ota_info_" + UserSession.deviceId)
                val message = Message.obtain()
                message.what = 33
                MessageBus.getDefault().post(message)
            }
        }
    }

    /**
     * Posts code 32 only when the OTA check time is from today and a cached JSON exists. That
     * cache is written only when the dialog is cancelled. The passed info takes priority, and the
     * cached JSON is parsed only when info is null.
     */
    private fun restoreCachedOta(info: OtaInfo?) {
        val lastCheck = SPUtils.getInstance().getLong("main_ota_" + UserSession.deviceId)
        val cachedJson = SPUtils.getInstance().getString("fw_ota_info_" + UserSession.deviceId)
        if (lastCheck > 0 && DateUtils.isToday(Date(lastCheck)) && cachedJson.isNotEmpty()) {
            val message = Message.obtain()
            message.what = 32
            message.obj = info ?: DeviceUtils.gson.fromJson(cachedJson, OtaInfo::class.java)
            MessageBus.getDefault().post(message)
        }
    }

    private fun showOtaDialog(otaInfo: OtaInfo) {
        // Keeps a second firmware dialog from stacking on one that is already showing. The flag is
        // cleared by either button and in onDestroy.
        if (otaDialogShown) {
            Logger.info("已显示了固件升级框")
            return
        }
        otaDialogShown = true
        val version = getString(R.string.device_ota_new_version) + " ${otaInfo.fileVersion}"
        val isForceUpdate = otaInfo.isForceUpdate
        val commonDialog = CommonDialog.newInstance().setConvertListener(
            OtaHintDialogHelper(
                version,
                getString(R.string.main_ota_new_version_hint),
                isForceUpdate,
                object : OtaHintDialogHelper.OtaDialogCallback {
                    // Goes to the OTA screen with from=main. Sync is not requested on this path.
                    override fun onConfirm() {
                        otaDialogShown = false
                        ARouter.getInstance().build("/device/ota/dial/activity")
                            .withString("from", "main")
                            .navigation(this@MainActivity)
                    }

                    // Declining resumes sync, caches the firmware info as JSON under this device
                    // id for restoreCachedOta, and posts the info as code 32.
                    override fun onCancel() {
                        otaDialogShown = false
                        viewModel?.requestSyncData()

                        SPUtils.getInstance().put(
                            "fw_ota_info_" + UserSession.deviceId,
                            DeviceUtils.gson.toJson(otaInfo)
                        )
                        val message = Message.obtain()
                        message.what = 32
                        message.obj = otaInfo
                        MessageBus.getDefault().post(message)
                    }
                }
            )
        ).setLayoutId(R.layout.dialog_ota_hint).setMargin(
            32
        ).setOutCancel(false)
        commonDialog.show(supportFragmentManager)
    }

    /**
     * Offered only while "sync_guest_data" is true. Declining clears the flag. Accepting leaves it
     * set until uploadGuestData succeeds.
     */
    private fun showUploadDataDialog() {
        val syncGuestData = SPUtils.getInstance().getBoolean("sync_guest_data", false)
        if (syncGuestData) {
            val hintDialog = HintDialog.newInstance()
                .setTitle(getString(R.string.dialog_sync_guest_data_title))
                .setMessage(getString(R.string.dialog_sync_guest_data_message))
                .setOnNegativeClickListener(R.string.dialog_unnecessary) {
                    SPUtils.getInstance().put("sync_guest_data", false)
                }
                .setOnPositiveClickListener(R.string.dialog_need) {
                    uploadGuestData()
                }
            hintDialog.show(supportFragmentManager)
        }
    }

    /**
     * The tag is written before super, and initData reads it back to pick and show the tab.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("current_fragment_tag", currentFragment.tag)
        super.onSaveInstanceState(outState)
    }

    /**
     * Shown code passes only false. In that case both buttons record today as the last hint time,
     * which the isToday check in checkLoginState uses to limit the hint to once a day.
     */
    private fun showLoginHintDialog(isBinding: Boolean) {
        val title = getString(
            if (isBinding) R.string.dialog_message_hint_binding_title
            else R.string.dialog_message_hint_login_title
        )
        val message = getString(
            if (isBinding) R.string.dialog_message_hint_binding_content
            else R.string.dialog_message_hint_login_content
        )
        val hintLoginDialog = HintDialog.newInstance().setTitle(title).setMessage(message)
            .setOnNegativeClickListener {
                if (!isBinding) {
                    SPUtils.getInstance().put(
                        "guest_hint_login_time", Date().time
                    )
                }
            }
            .setOnPositiveClickListener(R.string.login_activity_login) {
                if (!isBinding) {
                    SPUtils.getInstance().put(
                        "guest_hint_login_time", Date().time
                    )
                }
                ARouter.getInstance().build(
                    "/login_regist/activity"
                ).navigation(this)
            }
        hintLoginDialog.show(supportFragmentManager)
    }

    /**
     * Looks the dialog up by its class simple name first, so a dialog restored after recreation is
     * reused instead of duplicated. A reused instance keeps the message and listener it was built
     * with.
     */
    private fun showAppUpdateDialog(appNewVersion: AppNewVersion) {
        var appUpdateDialog: Fragment? =
            supportFragmentManager.findFragmentByTag(AppUpdateDialog::class.java.simpleName)
        if (appUpdateDialog == null) {
            appUpdateDialog = AppUpdateDialog.newInstance()
                .setMessage(appNewVersion.versionTxt)
                .setForceUpdate(appNewVersion.isForceUpdate)
                .setOnUpdateClickListener {
                    openUrl(appNewVersion.url)
                }
        }
        if (appUpdateDialog is AppUpdateDialog && !appUpdateDialog.isAdded) {
            appUpdateDialog.show(supportFragmentManager, AppUpdateDialog::class.java.simpleName)
        }
    }

    /**
     * A null or empty URL falls back to the app store page for this package.
     */
    private fun openUrl(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } else {
            openMarket()
        }
    }

    /**
     * Tries the market scheme first. If no app handles it, the same package page opens in a
     * browser.
     */
    private fun openMarket() {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "market://details?id=$packageName"
                )
            )
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=$packageName"
                )
            )
            startActivity(intent)
        }
    }

    /**
     * Both buttons finish this activity. Confirm opens the system Bluetooth settings first.
     * Tapping outside is turned off so the user has to choose.
     */
    private fun showUnbindSuccess() {
        val tips = getString(R.string.device_unbind_success_tips)
        val commonDialog = CommonDialog.newInstance().setConvertListener(
            ConfirmDialogHelper(tips, object : ConfirmDialogHelper.HintDialogCallback {
                override fun onConfirm() {
                    startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                    finish()
                }

                override fun onCancel() {
                    finish()
                }
            })
        ).setLayoutId(R.layout.dialog_hint).setMargin(10).setShowBottom(true)
            .setOutCancel(false)
        commonDialog.show(supportFragmentManager)
    }


    /**
     * The success dialog appears only when the unbound device's address still reports as bonded.
     */
    private fun unbindDevice() {
        getViewModel(ManageViewModel::class.java).unbindCurrentDevice { _, address ->
            if (DeviceUtils.isBonded(address)) {
                showUnbindSuccess()
            }
        }
    }

    private fun openNotificationSettings() {
        // Request code 100 isn't handled in onActivityResult, so no step waits for this screen to
        // close.
        startActivityForResult(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 100)
    }

    private fun refreshDevice() {
        viewModel?.requestRefresh(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 4099 resumes the chain, and it does so at the storage step.
        if (requestCode == 4099) {
            checkStoragePermission()
        }
    }

    /**
     * The progress dialog follows the sync callbacks. On success, devices are initialised again
     * and "sync_guest_data" is cleared. On failure the flag stays set, so the offer returns the
     * next time the not-logged-in path runs.
     */
    private fun uploadGuestData() {
        val progressDialog = ProgressDialog.newInstance()
        progressDialog.setTitle(
            getString(R.string.dialog_title_upload)
        ).setDoneText(getString(R.string.dialog_done_get_it))
            .show(supportFragmentManager)
        viewModel?.syncGuestData(
            { progress ->
                progressDialog.setProgress(progress)
            }, {
                progressDialog.showSuccess(
                    getString(R.string.dialog_title_upload_success)
                )
                getViewModel(ManageViewModel::class.java).initDevice()
                SPUtils.getInstance().put("sync_guest_data", false)
            }, {
                progressDialog.showFailure(
                    getString(R.string.dialog_title_upload_failure),
                    getString(R.string.dialog_message_upload_failure)
                )
            }
        )
    }

    override fun onBackPressed() {
        // Two presses within 1000 ms exit the app and finish every activity. For example, a press
        // at 5000 ms stores that time and shows the toast, and a press at 5600 ms gives 600 <
        // 1000, so the app exits.
        if (System.currentTimeMillis() - lastBackPressed < 1000) {
            super.onBackPressed()
            ActivityUtils.finishAllActivities()
        } else {
            lastBackPressed = System.currentTimeMillis()
            showToastResource(R.string.press_agagin_exit)
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // An unknown radio id falls back to the state tab.
        val tag = when (checkedId) {
            R.id.sportRb -> KEY_TAB_SPORT
            R.id.deviceRb -> KEY_TAB_DEVICE
            R.id.mineRb -> KEY_TAB_MINE
            else -> KEY_TAB_STATE
        }
        setStatusBar(tag)
        // If the tag were missing from fragmentTags, index 0 would be used.
        val tagIndex = fragmentTags.indices
            .firstOrNull { fragmentTags[it] == tag } ?: 0
        val fragment = fragments[tagIndex]
        switchFragment(currentFragment, fragment, tag)
    }

    private fun switchFragment(from: Fragment, to: Fragment, tag: String) {
        // Does nothing when the target is already current. Each tab is added on its first visit
        // and only hidden or shown afterwards, so fragments keep their state between switches.
        if (currentFragment != to) {
            currentFragment = to
            val transaction = fragmentManager!!.beginTransaction()
            if (!to.isAdded) {
                transaction.hide(from).add(R.id.flcontent, to, tag).commit()
            } else {
                transaction.hide(from).show(to).commit()
            }
        }
    }

    override fun onDestroy() {
        // Removes the observeForever observer. Without this, the view model would keep a reference
        // to this activity after it is destroyed.
        viewModel?.syncCompletedEvent?.removeObserver(loginObserver)
        otaDialogShown = false
        super.onDestroy()
        // When no device id is set (zero or less), the device manager disconnects as this screen
        // goes away.
        if (UserSession.deviceId <= 0) {
            DeviceManager.getInstance(this).disconnectDevice(null)
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // "force_ota_not_completed" closes the device service and finishes the screen. "from_bind"
        // reloads the device list after binding.
        if (intent != null && intent.hasExtra("force_ota_not_completed")) {
            val manageViewModel = getViewModel(ManageViewModel::class.java)
            manageViewModel.closeDeviceService()
            finish()
        } else if (intent != null && intent.hasExtra("from_bind")) {
            getViewModel(ManageViewModel::class.java).loadDeviceList()
            val userViewModel = getViewModel(UserViewModel::class.java)
            userViewModel.isLoggedIn
        }
    }

    companion object {
        /**
         * These values serve both as fragment manager tags and as the keys that radio ids map to
         * in onCheckedChanged.
         */
        const val KEY_TAB_STATE = "state"
        const val KEY_TAB_SPORT = "sport"
        const val KEY_TAB_DEVICE = "device"
        const val KEY_TAB_MINE = "mine"
        const val KEY_TAB_ME = "me"
    }
}
