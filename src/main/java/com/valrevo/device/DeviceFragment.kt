/*
 * Drives the device tab: it switches between the bound and unbound layouts, shows connection
 * status, battery and device name, lists watch dials in a horizontal row, and opens feature
 * screens through ARouter paths. Data comes in through LiveData observers registered in
 * observeViewModels, which is reached from initData. Those observers set the shared `connected`
 * flag, and the click handlers in initView read it to block features while the device is not
 * connected. Call reminders and music control go through activity-result launchers registered in
 * initView and through the notification-listener settings screen. Dialog listeners are reattached
 * in onVisible so that dialogs restored by childFragmentManager keep working.
 */
package com.valrevo.device

import com.valrevo.mvvm.base.BaseLazyFragment

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.chart.DeviceUtils
import app.chart.showCallPermissionPrompt
import app.chart.showEnableNotificationDialogFragment
import app.chart.showLaunchPermissionPromptFragment
import app.chart.updateEnableNotificationDialogFragment
import app.device.DeviceNameInfo
import listener.ItemClickListener
import app.usersession.UserSession
import app.util.PermissionUtils
import app.util.hasPermissions
import app.util.hide
import app.util.loadCircleUrlImage
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import app.util.show
import app.util.showToastResource
import com.blankj.utilcode.util.SPUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentDeviceBinding
import com.valrevo.device.bean.Dial
import com.valrevo.device.manage.ManageViewModel
import com.valrevo.device.message.DisableNotificationDialog
import com.valrevo.device.moresettings.MoreSettingsViewModel
import com.valrevo.device.remotepicture.RemotePictureViewModel
import com.valrevo.main.MainViewModel
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.user.MyDialItemViewBinder
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.launcher.ARouter
import javax.inject.Inject

/**
 * 设备页
 */
@AndroidEntryPoint
class DeviceFragment : Hilt_DeviceFragment<DeviceViewModel, FragmentDeviceBinding>() {

    /**
     * Injected by Hilt and nullable, so every read uses a safe call. isBonded decides whether
     * dials are refreshed, and imgUrl decides the device icon.
     */
    @Inject
    @JvmField
    var stateModel: DeviceStateModel? = null

    /**
     * Assigned in initDialView during initView. The myDials observer calls notifyDataSetChanged on
     * it, so initView has to run before that LiveData emits.
     */
    private lateinit var adapter: MultiTypeAdapter
    /**
     * Set only in updateConnectionState. It starts false, so the guarded feature entries show the
     * not-connected toast until the first device state arrives.
     */
    private var connected: Boolean = false
    /**
     * registerForActivityResult has to be called before the fragment is started, so these
     * launchers are created in initView rather than at tap time. They stay null until then, which
     * is why each launch uses a safe call.
     */
    private var callPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var smsPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var notificationSettingsLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Built on the first call to startRefreshAnimation and reused for every later spin.
     */
    private var refreshAnimator: ObjectAnimator? = null
    /**
     * The adapter holds this exact list, so the myDials observer clears and refills it in place
     * instead of replacing it.
     */
    private val dials: ArrayList<Any> = ArrayList()
    /**
     * Kept in a field so onVisible can attach the same instance to a DisableNotificationDialog
     * that childFragmentManager restored.
     */
    private val disableNotificationListener = object : DisableNotificationDialog.ActionListener {
        override fun onConfirm() {
            // Confirming persists the off state and stops music control on the device.
            setMusicSwitch(false)
        }

        override fun onCancel() {
            // The user's tap already unchecked the switch before the dialog appeared, so
            // cancelling turns it back on.
            viewBinding.scMusicSwitch.isChecked = true
        }
    }

    /**
     * The unbound branch also clears the call, music and camera switches, so no on state is left
     * over from a previous device.
     */
    private fun updateConnectionViews(isBound: Boolean) {
        if (isBound) {
            viewBinding.rlAddDevice.hide()
            viewBinding.llWatchDialNoDevice.hide()
            viewBinding.rlConnectState.show()
            viewBinding.rlWatchDial.show()
            viewBinding.toolbarRightBtn.show()
            viewBinding.llMoreSettings.show()
            viewBinding.llUseGuide.show()
            // Woman-health visibility depends on the device's features, so it is recomputed only
            // when a device is bound.
            updateWomanHealthVisibility()
        } else {
            viewBinding.rlAddDevice.show()
            viewBinding.llWatchDialNoDevice.show()
            viewBinding.rlConnectState.hide()
            viewBinding.rlWatchDial.hide()
            viewBinding.toolbarRightBtn.hide()
            viewBinding.llMoreSettings.hide()
            viewBinding.llUseGuide.hide()
            viewBinding.scCallRemind.isChecked = false
            viewBinding.scMusicSwitch.isChecked = false
            viewBinding.scEnable.isChecked = false
        }
    }

    /**
     * A gender code of 1 always hides the entry. Any other code shows it only if feature 2 is
     * supported. For example, gender 0 with the feature gives visible, and gender 1 with the
     * feature gives hidden.
     */
    private fun updateWomanHealthVisibility() {
        val supportFunc = DeviceManager.getInstance(requireContext())
            .isFeatureSupported(2)
        if (UserSession.getGenderCode() == 1) {
            viewBinding.tvWomanHealth.setVisibleIf(false)
        } else {
            viewBinding.tvWomanHealth.setVisibleIf(supportFunc)
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Runs each time the lazy fragment becomes visible, so the dials stay current after the
        // user returns from other screens.
        onResumeRefresh()
        // `connected` holds the last reported state, so a refresh request is sent only if the
        // device was connected then.
        if (connected) {
            getActivityViewModel(requireActivity(), MainViewModel::class.java).requestRefresh()
        }
        // Rebinds the callbacks of an existing enable-notification dialog under the same tag that
        // showEnableNotificationHintDialog uses, so a restored dialog can still uncheck the switch
        // or open settings.
        updateEnableNotificationDialogFragment(
            {
                viewBinding.scMusicSwitch.isChecked = false
            },
            {
                openNotificationListenerSettings()
            }, childFragmentManager,
            "dialog_enable_notification"
        )

        (childFragmentManager.findFragmentByTag("dialog_disable_notification") as? DisableNotificationDialog)?.listener = disableNotificationListener
    }

    private fun onResumeRefresh() {
        // A null stateModel counts as not bonded, so no refresh is made.
        if (stateModel?.isBonded == true) {
            viewModel?.refreshRecommendDials()
        }
    }

    override fun createBinding(): FragmentDeviceBinding {
        return FragmentDeviceBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        observeViewModels(savedInstanceState)
    }

    /**
     * Observers are bound to viewLifecycleOwner and are removed when the view is destroyed.
     * MainViewModel and ManageViewModel are fetched with the activity, so their data is shared
     * beyond this fragment.
     */
    private fun observeViewModels(savedInstanceState: Bundle?) {
        viewModel?.loginResult?.observe(viewLifecycleOwner) {
            updateWomanHealthVisibility()
        }
        viewModel?.connectionFlag?.observe(viewLifecycleOwner) {
            updateConnectionViews(it)
        }
        viewModel?.deviceStateLiveData?.observe(viewLifecycleOwner) {
            updateConnectionState(it)
        }
        viewModel?.myDials?.observe(viewLifecycleOwner) {
            dials.clear()
            // A null list leaves the row empty, because the old items were already cleared.
            if (it != null) {
                dials.addAll(it)
            }
            adapter.notifyDataSetChanged()
        }
        // The switch shows on only if the device reports the reminder enabled and phone
        // permissions are granted. DeviceManager is still given the device's raw value.
        viewModel?.remindCallEnabled?.observe(viewLifecycleOwner) { enabled ->
            val shouldEnable: Boolean =
                enabled && requireContext().hasPermissions(PermissionUtils.phonePermissions)
            viewBinding.scCallRemind.isChecked = shouldEnable
            DeviceManager.getInstance(requireContext()).setRemindCallEnabled(enabled)
        }

        getViewModel(RemotePictureViewModel::class.java).enableState.observe(viewLifecycleOwner) { isEnable ->
            viewBinding.scEnable.isChecked = isEnable
        }
        // A null user id is treated as 0, so dials are refreshed only for a positive id.
        getActivityViewModel(requireActivity(), ManageViewModel::class.java).userIdLiveData.observe(viewLifecycleOwner) { userId ->
            if ((userId ?: 0L) > 0L) {
                viewModel?.refreshRecommendDials()
            }
        }
        // A non-empty list replaces the plain title with a clickable one that includes the count.
        // For example, 3 devices puts 3 into the format string, and tapping the title opens device
        // management.
        getActivityViewModel(requireActivity(), ManageViewModel::class.java).deviceListLiveData.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                viewBinding.toolbarTitle.hide()
                viewBinding.hasDeviceToolbarTitle.show()
                viewBinding.hasDeviceToolbarTitle.text = getString(R.string.device_fragment_title_format, list.size)
            } else {
                viewBinding.toolbarTitle.show()
                viewBinding.hasDeviceToolbarTitle.hide()
            }
        }
    }

    /**
     * The three launchers are registered first, before any view setup.
     */
    override fun initView() {
        callPermissionLauncher = registerCallPermissionLauncher()
        smsPermissionLauncher = registerSmsPermissionLauncher()
        notificationSettingsLauncher = registerNotificationSettingsLauncher()
        initDialView()
        viewBinding.toolbarRightBtn.setOnSingleClickListener {
            navigateToSearchDevice()
        }
        viewBinding.hasDeviceToolbarTitle.setOnSingleClickListener {
            ARouter.getInstance().build("/device/manage/activity").navigation(requireContext())
        }
        viewBinding.tvBindHelp.setOnSingleClickListener {
            getViewModel(MoreSettingsViewModel::class.java).connectHelp { url ->
                ARouter.getInstance().build("/web/activity").withString("web_title", getString(R.string.user_use_guide)).withString("web_url", url)
                    .navigation(requireContext())
            }
        }
        viewBinding.rlAddDevice.setOnSingleClickListener {
            navigateToSearchDevice()
        }
        viewBinding.ivRefresh.setOnSingleClickListener {
            getActivityViewModel(requireActivity(), MainViewModel::class.java).requestRefresh(true)
        }
        // isPressed filters out the programmatic isChecked changes made by observers, dialogs and
        // launchers, so only a real user tap acts.
        viewBinding.scCallRemind.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                if (!connected) {
                    requireContext().showToastResource(R.string.user_toast_not_connected)
                } else {
                    handleCallRemindToggle(isChecked)
                }
            }
        }
        viewBinding.scMusicSwitch.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                handleMusicSwitch(isChecked)
            }
        }
        // The switch starts on only if the stored flag is true and notification-listener access is
        // still enabled.
        val musicSwitch = SPUtils.getInstance().getBoolean("music_switch")
        viewBinding.scMusicSwitch.isChecked = musicSwitch && DeviceUtils.isNotificationMonitorEnabled(requireContext())
        // Every feature entry below repeats the same guard: a toast while disconnected, otherwise
        // navigation.
        viewBinding.tvDrinkingRemind.setOnSingleClickListener {
            if (!connected) {
                requireContext().showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/drinking/activity").navigation(context)
        }
        viewBinding.tvSedentaryRemind.setOnSingleClickListener {
            if (!connected) {
                requireContext().showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/sedentary/activity").navigation(context)
        }
        viewBinding.tvAlarmRemind.setOnSingleClickListener {
            if (!connected) {
                requireContext().showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/alarm/activity").navigation(context)
        }
        viewBinding.tvMessageRemind.setOnSingleClickListener {
            if (!connected) {
                requireContext().showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/message/remind/activity").navigation(context)
        }
        viewBinding.tvTargetRemind.setOnSingleClickListener {
            if (!connected) {
                requireContext().showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            // The target screen is opened with set_device true.
            ARouter.getInstance().build("/device/target/activity").withBoolean("set_device", true).navigation(context)
        }
        viewBinding.tvHeartRateMonitor.setOnSingleClickListener {
            if (!connected) {
                requireContext().showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/heartrate/activity").navigation(context)
        }
        viewBinding.tvSpo2Monitor.setOnSingleClickListener {
            if (!connected) {
                requireContext().showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/spo2/activity").navigation(context)
        }
        // More settings, quick reply and the use guide have no connection guard.
        viewBinding.tvMoreSettings.setOnSingleClickListener {
            ARouter.getInstance().build("/device/more/settings/dial/activity").navigation(context)
        }
        viewBinding.tvQuickReply.setOnSingleClickListener {
            ARouter.getInstance().build("/device/quick/reply/activity").navigation(requireContext())
        }
        viewBinding.tvUseGuide.setOnSingleClickListener {
            getViewModel(MoreSettingsViewModel::class.java).usedGuide { url ->
                ARouter.getInstance().build("/web/activity").withString("web_title", getString(R.string.user_use_guide)).withString("web_url", url)
                    .navigation(requireContext())
            }
        }
        viewBinding.tvWomanHealth.setOnSingleClickListener {
            if (!connected) {
                requireContext().showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/woman_health/activity").navigation(it.context)
        }
        initCameraControl()
    }

    /**
     * The camera switch is hidden, but the RemotePictureViewModel observer still sets its checked
     * state. A tap opens the CameraX screen with a slide-in animation if either DeviceUtils check
     * passes, and otherwise opens the remote-picture screen.
     */
    private fun initCameraControl() {
        val cameraSwitch = viewBinding.scEnable
        cameraSwitch.hide()
        viewBinding.tvCamera.setOnSingleClickListener { view ->
            if (!connected) {
                requireContext().showToastResource(
                    R.string.user_toast_not_connected
                )
                return@setOnSingleClickListener
            }
            if (DeviceUtils.usesCameraX(requireContext()) || DeviceUtils.supportsCameraX(requireContext())) {
                ARouter.getInstance().build("/camerax/activity").withTransition(
                    R.anim.slide_in_right, 0
                ).navigation(view.context)
            } else {
                ARouter.getInstance().build("/device/remotepicture/activity").navigation(view.context)
            }
        }
    }

    /**
     * Sets up a horizontal dial row with nested scrolling turned off. Tapping a Dial opens its
     * detail screen with source 0 and the Dial passed as a parcelable.
     */
    private fun initDialView() {
        viewBinding.tvMoreWatchDial.setOnSingleClickListener {
            ARouter.getInstance().build("/device/watch/dial/activity").withInt("type", 0).navigation(context)
        }
        viewBinding.rvWatchDial.isNestedScrollingEnabled = false
        adapter = MultiTypeAdapter(dials)
        viewBinding.rvWatchDial.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        viewBinding.rvWatchDial.adapter = adapter
        adapter.register(
            Dial::class.java, MyDialItemViewBinder(object : ItemClickListener<Dial> {
                override fun onItemClick(model: Dial) {
                    ARouter.getInstance().build("/device/watch/dial/detail/activity").withInt("source", 0).withParcelable("dial", model).navigation(requireContext())
                }
            })
        )
    }

    /**
     * Handles request code 4099 by rechecking phone permissions on return: if they are granted,
     * call reminders are enabled, and if not, the switch is unchecked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4099) {
            if (requireContext().hasPermissions(PermissionUtils.phonePermissions)) {
                performCallRemind(true)
            } else {
                viewBinding.scCallRemind.isChecked = false
            }
        }
    }

    /**
     * Turning the reminder on without phone permissions shows a prompt. Its cancel action unchecks
     * the switch, and its confirm action launches the call-permission request. Turning it off goes
     * straight to performCallRemind.
     */
    private fun handleCallRemindToggle(enabled: Boolean) {
        if (enabled) {
            if (requireContext().hasPermissions(PermissionUtils.phonePermissions)) {
                performCallRemind(enabled)
            } else {
                (requireActivity() as androidx.appcompat.app.AppCompatActivity).showCallPermissionPrompt({ viewBinding.scCallRemind.isChecked = false }) {
                    callPermissionLauncher?.launch(PermissionUtils.phonePermissions)
                }
            }
        } else {
            performCallRemind(enabled)
        }
    }

    private fun performCallRemind(enabled: Boolean) {
        // The result arrives asynchronously. Call-reminder listening is changed only on success, and a failure
        // shows a toast but does not revert the switch.
        viewModel?.enableRemindCall(enabled) { success ->
            if (success) {
                DeviceManager.getInstance(requireContext()).setRemindCallEnabled(enabled)
            } else {
                requireContext().showToastResource(R.string.user_remind_call_set_error_toast)
            }
        }
        // The SMS request runs right after the enable request is sent, without waiting for its
        // result, and only when enabling on a device that supports feature 1.
        if (DeviceManager.getInstance(requireContext()).isFeatureSupported(1) && enabled) {
            if (!requireContext().hasPermissions(PermissionUtils.smsPermissions)) {
                smsPermissionLauncher?.launch(PermissionUtils.smsPermissions)
            }
        }
    }

    /**
     * Turning music on needs notification-listener access, and without it the hint dialog opens.
     * Turning it off always asks for confirmation, and the dialog listener either persists the
     * change or restores the switch.
     */
    private fun handleMusicSwitch(enabled: Boolean) {
        if (enabled) {
            if (!DeviceUtils.isNotificationMonitorEnabled(requireContext())) {
                showEnableNotificationHintDialog()
            } else {
                setMusicSwitch(enabled)
            }
        } else {
            showDisableNotificationDialog()
        }
    }

    /**
     * The flag is stored before the device call, so it stays saved even if enableMusicControl
     * reports failure. On success, a sync event goes to NotificationMonitorService.
     */
    private fun setMusicSwitch(enabled: Boolean) {
        SPUtils.getInstance().put("music_switch", enabled)
        if (enabled) {
            getViewModel(DeviceViewModel::class.java).enableMusicControl { success ->
                if (success) {
                    NotificationMonitorService.sendMusicEvent(requireContext(), NotificationMonitorService.MUSIC_EVENT_SYNC)
                }
            }
        } else {
            getViewModel(DeviceViewModel::class.java).disableMusicControl()
        }
    }

    /**
     * Splits the results into granted, rationale-denied and permanently denied. For example,
     * {A=true, B=false, C=false} with a rationale only for B gives denied [B, C] and permanently
     * denied [C], so the app-settings prompt opens. An empty map counts as all granted.
     */
    private fun registerCallPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map: Map<String, Boolean> ->
            val granted = map.filter { it.value }.mapNotNull { it.key }
            val allGranted = granted.size == map.size
            val denied = (map - granted).map { it.key }
            val rationale = denied.filter { ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it) }
            // Denied permissions for which the system no longer shows a rationale
            val permanentlyDenied = denied - rationale
            if (allGranted) {
                performCallRemind(true)
            } else if (permanentlyDenied.isNotEmpty()) {
                showLaunchPermissionPromptFragment({ viewBinding.scCallRemind.isChecked = false }) {
                    DeviceUtils.openAppSettings(this)
                }
            } else {
                requireActivity().showToastResource(R.string.permisssion_denied)
                viewBinding.scCallRemind.isChecked = false
            }
        }
    }

    /**
     * Uses the same split as the call launcher, but a denial does not touch the call switch. A
     * full grant calls performCallRemind(true) again.
     */
    private fun registerSmsPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map: Map<String, Boolean> ->
            val granted = map.filter { it.value }.mapNotNull { it.key }
            val allGranted = granted.size == map.size
            val denied = (map - granted).map { it.key }
            val rationale = denied.filter { ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it) }
            // Denied permissions for which the system no longer shows a rationale
            val permanentlyDenied = denied - rationale
            if (allGranted) {
                performCallRemind(true)
            } else if (permanentlyDenied.isNotEmpty()) {
                showLaunchPermissionPromptFragment({ }) {
                    DeviceUtils.openAppSettings(this)
                }
            } else {
                requireActivity().showToastResource(R.string.permisssion_denied)
            }
        }
    }

    /**
     * The result code is ignored, and actual listener access is read instead. If access is on, the
     * service is rebound and music is persisted as on. Either way, the switch mirrors the real
     * access.
     */
    private fun registerNotificationSettingsLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val enabled = DeviceUtils.isNotificationMonitorEnabled(requireContext())
            if (enabled) {
                NotificationMonitorService.rebindIfNeeded(requireContext())
                setMusicSwitch(enabled)
            }
            viewBinding.scMusicSwitch.isChecked = enabled
        }
    }

    private fun showEnableNotificationHintDialog() {
        showEnableNotificationDialogFragment(
            R.string.message_enable_notification_hints,
            {
                viewBinding.scMusicSwitch.isChecked = false
            },
            {
                openNotificationListenerSettings()
            },
            childFragmentManager,
            "dialog_enable_notification"
        )
    }

    /**
     * Reuses a dialog already registered under the tag, or else creates one. The listener is set
     * before show. If the tag holds a fragment of another type, the cast gives null and nothing is
     * shown.
     */
    private fun showDisableNotificationDialog() {
        ((childFragmentManager.findFragmentByTag("dialog_disable_notification")
            ?: DisableNotificationDialog(true)) as? DisableNotificationDialog)?.apply {
            listener = disableNotificationListener
            show(this@DeviceFragment.childFragmentManager, "dialog_disable_notification")
        }
    }

    private fun openNotificationListenerSettings() {
        notificationSettingsLauncher?.launch(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
    }

    /**
     * Spins the refresh icon from 0 to 360 degrees every 1500 ms at a constant speed until
     * stopped.
     */
    private fun startRefreshAnimation() {
        if (refreshAnimator == null) {
            refreshAnimator = ObjectAnimator.ofFloat(viewBinding.ivRefresh, "rotation", 0f, 360f).apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                duration = 1500
                interpolator = LinearInterpolator()
            }
        }
        refreshAnimator?.start()
    }

    private fun stopRefreshAnimation() {
        // end() jumps to the final rotation of 360 degrees, which looks the same as the starting
        // angle.
        refreshAnimator?.end()
    }

    /**
     * Picks the status text by trying cases in order. For example, battery 150 shows the charging
     * text. Battery 75 shows the connected text followed by the battery text formatted with 75.
     * Battery 0 shows only the connected text. State 1 shows connecting, state 3 shows
     * disconnecting, and any other state shows disconnected.
     */
    private fun updateConnectionState(dev: DeviceNameInfo) {
        connected = dev.connectState == 2
        val connectedStatus = when {
            connected && dev.battery > 100 -> getString(R.string.charging)
            connected && dev.battery > 0 -> (getString(R.string.user_format_connected) + ", " + String.format(
                getString(R.string.user_format_connected_charged), dev.battery
            ))

            connected -> getString(R.string.user_format_connected)
            dev.connectState == 1 -> getString(R.string.connecting)
            dev.connectState == 3 -> getString(R.string.disconnecting)
            else -> getString(R.string.disconnect)
        }
        viewBinding.tvConnectState.text = connectedStatus
        // Keeps the part of the name before the first underscore. "Watch_A1B2" becomes "Watch",
        // and a name with no underscore is shown whole.
        viewBinding.tvDeviceName.text = dev.deviceName?.substringBefore("_")
        // Every listed control is enabled only while connected.
        arrayOf(
            viewBinding.tvCallRemind,
            viewBinding.scCallRemind,
            viewBinding.tvMessageRemind,
            viewBinding.tvDrinkingRemind,
            viewBinding.tvSedentaryRemind,
            viewBinding.tvAlarmRemind,
            viewBinding.tvTargetRemind,
            viewBinding.tvHeartRateMonitor,
            viewBinding.tvSpo2Monitor,
            viewBinding.tvCamera,
            viewBinding.scEnable,
            viewBinding.tvMusicControl,
            viewBinding.scMusicSwitch,
            viewBinding.tvQuickReply,
            viewBinding.tvWomanHealth
        ).forEach {
            it.isEnabled = connected
        }
        // A null or empty URL falls back to the bundled watch icon.
        val imgUrl = stateModel?.imgUrl
        if (imgUrl != null && imgUrl.isNotEmpty()) {
            viewBinding.ivIcon.loadCircleUrlImage(imgUrl)
        } else {
            viewBinding.ivIcon.setImageResource(R.mipmap.icon_device_watch)
        }
        // The icon spins, and the refresh button is disabled, for any state other than connected
        // or 0.
        if (connected || dev.connectState == 0) {
            stopRefreshAnimation()
            viewBinding.ivRefresh.isEnabled = true
        } else {
            startRefreshAnimation()
            viewBinding.ivRefresh.isEnabled = false
        }
        // The quick-reply row depends on feature 1, the same feature that triggers the SMS
        // permission request.
        viewBinding.llQuickReply.setVisibleIf(DeviceManager.getInstance(requireContext()).isFeatureSupported(1))
    }

    /**
     * Both the toolbar button and the add-device row open the search screen with type_id 0.
     */
    private fun navigateToSearchDevice() {
        ARouter.getInstance().build("/bind/searchDevice/activity").withInt("type_id", 0).navigation(requireContext())
    }
}
