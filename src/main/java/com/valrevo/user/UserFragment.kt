/*
 * Shows the user's profile, the bound device's connection and battery status, its watch dials, and
 * entries for reminders and monitors. It also toggles call reminders and music control. initView
 * wires the clicks and registers the two result launchers. initData observes the view model and
 * feeds the views, including the shared connected flag that gates most device entries. The call
 * switch passes through a phone-permission prompt before the device is told. The music switch
 * passes through the notification-listener settings page or a confirm dialog, and onVisible
 * re-attaches the dialog actions.
 */
package com.valrevo.user

import com.valrevo.mvvm.base.BaseFragment

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.chart.isNotificationMonitorEnabled
import app.chart.showCallPermissionPrompt
import app.chart.showEnableNotificationDialogFragment
import app.chart.updateEnableNotificationDialogFragment
import app.util.PermissionUtils
import app.util.hasPermissions
import app.util.setOnSingleClickListener
import app.util.showToastResource
import app.date.PrefKeys
import app.device.DeviceNameInfo
import router.RouterHelper
import com.blankj.utilcode.util.SPUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.appbar.AppBarLayout
import com.renrolin.aqfit.R
import com.valrevo.databinding.FragmentUserBinding
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.DeviceViewModel
import com.valrevo.device.NotificationMonitorService
import com.valrevo.device.bean.Dial
import com.valrevo.device.message.DisableNotificationDialog
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.main.MainViewModel
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 个人中心
 */
@AndroidEntryPoint
class UserFragment : Hilt_UserFragment<UserViewModel, FragmentUserBinding>() {

    // 添加设备布局
    private var addDeviceLayout: ViewGroup? = null

    /**
     * Backing list for the dial adapter; the dial observer changes it in place, so the adapter
     * keeps the same list reference.
     */
    private val items = mutableListOf<Any>()
    /**
     * Must be set by initDialView before the dial observer in initData fires, since that observer
     * calls notifyDataSetChanged on it.
     */
    private lateinit var adapter: MultiTypeAdapter
    /**
     * True only while the last device info reported state 2; the reminder and monitor entries and
     * the refresh in onVisible all check it.
     */
    private var connected = false
    /**
     * Requests the phone permissions when the call switch is turned on without them; its result
     * decides whether the reminder is sent.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Opens the notification-listener settings page and re-reads notification access when the user
     * comes back.
     */
    private var notificationSettingsLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Last drag-lock state applied, so updateAppBarDragLock can skip requests that would change
     * nothing.
     */
    private var appBarLocked = false

    /**
     * Injected bond state; a bonded device changes where Manage Device leads and whether dials
     * load in loadData, and null counts as not bonded.
     */
    @JvmField
    @Inject
    var deviceStateModel: DeviceStateModel? = null

    /**
     * One listener shared by new and restored disable dialogs: confirming turns music control off,
     * and cancelling puts the switch back on because the user had just flipped it off.
     */
    private val disableNotificationListener = object : DisableNotificationDialog.ActionListener {
        override fun onConfirm() {
            performMusicSwitch(false)
        }

        override fun onCancel() {
            viewBinding.musicSwitch.isChecked = true
        }
    }

    override fun initView() {
        // Both launchers are registered during setup, because the Activity Result API only allows
        // registration before the fragment is started.
        permissionLauncher = createPermissionLauncher()
        notificationSettingsLauncher = createNotificationSettingsLauncher()
        viewBinding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
        })
        // 个人资料
        viewBinding.tvProfile.setOnSingleClickListener {
            RouterHelper.getInstance().build("/user/profile/activity").navigation(context)
        }

        initDialView()

        viewBinding.toolbarRightButton.setOnClickListener { openAppSettings() }
        //刷新数据点击
        viewBinding.ivRefresh.setOnSingleClickListener {
            getActivityViewModel(requireActivity(), MainViewModel::class.java).requestRefresh(true)
        }

        // 来电提醒
        viewBinding.callRemindSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            // The isPressed check above drops programmatic isChecked changes, such as those from
            // onCallRemindChanged or the permission result, so only real user taps get here.
            setCallRemindEnabled(isChecked)
        }

        viewBinding.musicSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            handleMusicSwitch(isChecked)
        }
        // The saved choice shows as on only while notification access is still granted; if access
        // was revoked in system settings, the switch starts off even though the stored value stays
        // true.
        val checked = SPUtils.getInstance().getBoolean("music_switch")
        viewBinding.musicSwitch.isChecked = checked && isNotificationMonitorEnabled(requireContext())

        // 饮水提醒
        viewBinding.tvDrinkingRemind.setOnSingleClickListener {
            // Each device entry below shows a toast and does not navigate while no device is
            // connected.
            if (connected.not()) {
                requireContext().showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            RouterHelper.getInstance().build("/device/drinking/activity").navigation(context)
        }

        // 久坐提醒
        viewBinding.tvSedentaryRemind.setOnSingleClickListener {
            if (connected.not()) {
                requireContext().showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            RouterHelper.getInstance().build("/device/sedentary/activity").navigation(context)
        }

        // 闹钟提醒
        viewBinding.tvAlarmRemind.setOnSingleClickListener {
            if (connected.not()) {
                requireContext().showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            RouterHelper.getInstance().build("/device/alarm/activity").navigation(context)
        }

        // 消息提醒
        viewBinding.tvMessageRemind.setOnSingleClickListener {
            if (connected.not()) {
                requireContext().showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            RouterHelper.getInstance().build("/device/message/remind/activity").navigation(context)
        }
        // 目标提醒
        viewBinding.tvTargetRemind.setOnSingleClickListener {
            if (connected.not()) {
                requireContext().showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            RouterHelper.getInstance().build("/device/target/activity").withBoolean("set_device",true).navigation(context)
        }

        // 心率监测
        viewBinding.tvHeartRateMonitor.setOnSingleClickListener {
            if (connected.not()) {
                requireContext().showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            RouterHelper.getInstance().build("/device/heartrate/activity").navigation(context)
        }
        // 血氧监测
        viewBinding.tvSpo2Monitor.setOnSingleClickListener {
            if (connected.not()) {
                requireContext().showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            RouterHelper.getInstance().build("/device/spo2/activity").navigation(context)
        }

        // 更多设置
        viewBinding.tvMoreSettings.setOnSingleClickListener {
            RouterHelper.getInstance().build("/device/more/settings/dial/activity").navigation(context)
        }

        // 管理设备：已绑定则进入设备管理，否则搜索设备
        viewBinding.tvManageDevice.setOnSingleClickListener {
            // A null state model counts as not bonded, so the tap then leads to the device search
            // page.
            val hasDevice = deviceStateModel?.isBonded == true
            if (hasDevice) {
                RouterHelper.getInstance().build("/device/ManageDeviceActivity")
                    .withBoolean(PrefKeys.getConnectedKey(), connected)
                    .navigation(context)
            } else {
                RouterHelper.getInstance().build("/bind/searchDevice/activity").withInt("type_id", 0)
                    .navigation(context)
            }
        }

        viewBinding.deviceTitleText.setText(R.string.user_deive_name)
    }

    // 应用设置
    private fun openAppSettings() {
        RouterHelper.getInstance().build("/appset/AppSetActivity").navigation(context)
    }

    // 来电提醒开关
    private fun setCallRemindEnabled(isChecked: Boolean) {
        // Turning on requires phone permissions; without them the prompt either resets the switch
        // or asks through permissionLauncher, which calls performCallRemind only if every
        // permission is granted.
        if (isChecked) {
            val hasPhonePermission = requireContext().hasPermissions(PermissionUtils.phonePermissions)
            if (hasPhonePermission) {
                performCallRemind(isChecked)
            } else {
                (requireActivity() as BaseActivity<*, *>).showCallPermissionPrompt(
                    negativeClick = {
                        viewBinding.callRemindSwitch.isChecked = false
                    },
                    positiveClick = {
                        permissionLauncher?.launch(PermissionUtils.phonePermissions)
                    }
                )
            }
        } else {
            // Turning the reminder off needs no permission check.
            performCallRemind(isChecked)
        }
    }

    /**
     * Sends the setting through the view model and waits for its callback; on failure a toast is
     * shown, but the switch keeps the position the user chose.
     */
    private fun performCallRemind(isChecked: Boolean) {
        viewModel?.enableRemindCall(isChecked) { success ->
            if (success) {
                // Call-reminder listening is changed only after the device confirms the setting.
                DeviceManager.getInstance(requireContext()).setRemindCallEnabled(isChecked)
            } else {
                requireContext().showToastResource(R.string.user_remind_call_set_error_toast)
            }
        }
    }

    /**
     * Turning on applies immediately only if notification access is already granted; otherwise the
     * hint dialog leads to settings. Turning off always asks for confirmation first.
     */
    private fun handleMusicSwitch(isChecked: Boolean) {
        if (isChecked) {
            val alreadyGranted = isNotificationMonitorEnabled(requireContext())
            if (!alreadyGranted) {
                showEnableNotificationHintDialog()
            } else {
                performMusicSwitch(isChecked)
            }
        } else {
            showDisableNotificationDialog()
        }
    }

    /**
     * The choice is saved before the device replies, and only a successful enable sends the sync
     * event to the notification service.
     */
    private fun performMusicSwitch(isChecked: Boolean) {
        SPUtils.getInstance().put("music_switch", isChecked)
        if (isChecked) {
            getViewModel(DeviceViewModel::class.java).enableMusicControl { success ->
                if (success) {
                    NotificationMonitorService.sendMusicEvent(requireContext(), NotificationMonitorService.MUSIC_EVENT_SYNC)
                }
            }
        } else {
            getViewModel(DeviceViewModel::class.java).disableMusicControl()
        }
    }

    private fun showEnableNotificationHintDialog() {
        // Uses a fixed tag so that onVisible can find this dialog again and re-bind its actions to
        // the current fragment.
        showEnableNotificationDialogFragment(
            titleResId = R.string.message_enable_notification_hints,
            cancelAction = {
                viewBinding.musicSwitch.isChecked = false
            },
            doneAction = {
                requestNotificationSettings()
            },
            fragmentManager = childFragmentManager,
            tag = ENABLE_NOTIFICATION_DIALOG_TAG
        )
    }

    private fun showDisableNotificationDialog() {
        // Reuses a dialog already held under the tag, otherwise builds a new one; the listener is
        // re-attached in either case before showing.
        val dialog = childFragmentManager.findFragmentByTag(DISABLE_NOTIFICATION_DIALOG_TAG)
            ?: DisableNotificationDialog(true)
        if (dialog is DisableNotificationDialog) {
            dialog.listener = disableNotificationListener
            dialog.show(childFragmentManager, DISABLE_NOTIFICATION_DIALOG_TAG)
        }
    }

    private fun requestNotificationSettings() {
        // The result returns to notificationSettingsLauncher whatever the user did on the settings
        // page.
        notificationSettingsLauncher?.launch(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
    }

    /**
     * Tags under which the two notification dialogs are kept in childFragmentManager, which lets
     * them be found after the fragment is recreated.
     */
    companion object {
        private const val ENABLE_NOTIFICATION_DIALOG_TAG = "dialog_enable_notification"
        private const val DISABLE_NOTIFICATION_DIALOG_TAG = "dialog_disable_notification"
    }

    override fun initData(saveInstanceState: Bundle?) {
        viewModel?.getLoginResult()?.observe(this) { result ->
            showUserInfo(result)
        }

        viewModel?.deviceStateLive?.observe(this) { hasDevice ->
            updateDeviceViews(hasDevice)
        }

        // 设备状态(蓝牙连接与电量)
        viewModel?.deviceStateFlow?.observe(this) { deviceInfo ->
            updateConnectionStatus(deviceInfo)
        }
        // 我的手表表盘
        viewModel?.myDials?.observe(this) { dials ->
            items.clear()
            // A null list clears every dial, and each update redraws the whole list.
            dials?.let { items.addAll(it) }
            adapter.notifyDataSetChanged()
        }

        // 来电提醒
        viewModel?.remindCallLive?.observe(this, ::onCallRemindChanged)
    }

    private fun onCallRemindChanged(enabled: Boolean) {
        // The switch shows on only when phone permissions are held, but call-reminder listening follows the raw
        // value from the view model.
        val finalAutoSync = enabled && requireContext().hasPermissions(PermissionUtils.phonePermissions)
        // For example, if enabled is true but phone permissions are missing, the switch shows off
        // while DeviceManager still receives true.
        viewBinding.callRemindSwitch.isChecked = finalAutoSync
        DeviceManager.getInstance(requireContext()).setRemindCallEnabled(enabled)
    }

    private fun createPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        // The request counts as granted only when every requested permission comes back true; any
        // denial shows a toast and turns the switch back off.
        return registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { stateMap ->
            // 只留下授权成功的权限
            val activeMap = stateMap.filterValues { it }
            // Example: two permissions are requested and one is denied, so there is one granted
            // key against two results, and isAllOpen is false.
            val isAllOpen = activeMap.keys.toList().size == stateMap.size
            val deniedList = stateMap.minus(activeMap.keys).keys.toList()
            val rationalePermissions = mutableListOf<String>()
            for (per in deniedList) {
                // This returns false for a permission denied with "don't ask again", so such a
                // permission stays out of rationalePermissions.
                val rationale = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), per)
                if (rationale) { // 非勾选【不再询问】
                    rationalePermissions.add(per)
                }
            }
            deniedList.minus(rationalePermissions)

            if (isAllOpen) { // 授权成功
                performCallRemind(true)
            } else {
                requireActivity().showToastResource(R.string.permisssion_denied)
                viewBinding.callRemindSwitch.isChecked = false
            }
        }
    }

    private fun createNotificationSettingsLauncher(): ActivityResultLauncher<Intent> {
        // Runs on any return from settings. The switch is set to the access actually granted, and
        // music control is turned on only if access is now present.
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            val enabled = isNotificationMonitorEnabled(requireContext())
            if (enabled) {
                NotificationMonitorService.rebindIfNeeded(requireContext())
                performMusicSwitch(enabled)
            }
            viewBinding.musicSwitch.isChecked = enabled
        }
    }

    override fun loadData() {
        // Dials load right away only for a bonded device, and they load again each time the user
        // data emits.
        if (deviceStateModel?.isBonded == true) {
            viewModel?.refreshMyDials()
        }
        viewModel?.getUserLiveData()?.observe(this) {
            viewModel?.refreshMyDials()
        }
    }

    private fun updateDeviceViews(hasDevice: Boolean) {
        if (hasDevice) {
            addDeviceLayout?.isGone = true
            viewBinding.hasDeviceLayout.isVisible = true
            updateAppBarDragLock(false)
        } else {
            // Expands the bar without animation before the drag lock is applied, so the bar is
            // fully shown while dragging stays locked.
            viewBinding.appBar.setExpanded(true, false)
            if (null == addDeviceLayout){
                // The stub is inflated only once; later calls reuse that layout and only toggle
                // its visibility.
                addDeviceLayout = viewBinding.addDeviceStub.inflate() as ViewGroup?
                val layout = addDeviceLayout?.findViewById<TextView>(R.id.tv_add_device)
                layout?.setOnSingleClickListener {
                    RouterHelper.getInstance().build("/bind/searchDevice/activity").withInt("type_id", 0)
                        .navigation(requireContext())
                }
            }
            addDeviceLayout?.isVisible = true
            viewBinding.hasDeviceLayout.isGone = true
            updateAppBarDragLock(true)
        }
    }

    /**
     * 没有设备的时候禁止下拉展开AppBarLayout
     */
    private fun updateAppBarDragLock(locked: Boolean) {
        // Requests that match the current lock state return early, which also stops duplicate
        // layout listeners from being added.
        if (locked == appBarLocked) return
        if (locked) {
            appBarLocked = true
            // Before the first layout, the callback is applied from a one-shot global layout
            // listener that removes itself on its first call.
            if (viewBinding.appBar.isLaidOut) {
                applyAppBarDragCallback(DragLockCallback())
            } else {
                viewBinding.appBar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewBinding.appBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        applyAppBarDragCallback(DragLockListener())
                    }
                })
            }
        } else {
            appBarLocked = false
            if (viewBinding.appBar.isLaidOut) {
                // A null callback lets AppBarLayout.Behavior fall back to its default rule for
                // deciding whether dragging is allowed.
                applyAppBarDragCallback(null)
            } else {
                viewBinding.appBar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewBinding.appBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        applyAppBarDragCallback(null)
                    }
                })
            }
        }
    }

    private fun applyAppBarDragCallback(callback: AppBarLayout.Behavior.DragCallback?) {
        val layoutParams = viewBinding.appBar.layoutParams
        // This cast requires the bar to sit in a CoordinatorLayout and throws otherwise; a missing
        // behavior is skipped by the safe call below.
        val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior
        (behavior as AppBarLayout.Behavior?)?.setDragCallback(callback)
    }

    private fun showUserInfo(loginResultData: LoginResultDataEnty?) {
        // Falls back to the app name when there is no login result or no nickname.
        viewBinding.nicknameText.setText(loginResultData?.nickname ?: getString(R.string.app_name))
        // Anything other than a confirmed man, including a null result, shows the female avatar.
        if (loginResultData?.isMan() == true) {
            viewBinding.avatarImage.setImageResource(R.mipmap.user_man_icon)
        } else {
            viewBinding.avatarImage.setImageResource(R.mipmap.user_femal_icon)
        }
    }

    private fun updateConnectionStatus(deviceInfo: DeviceNameInfo) {
        // 连接状态与充电信息
        connected = deviceInfo.state.toInt() == 2
        // Examples: while connected, battery 80 shows the connected text, a comma, and the charged
        // format filled with 80. Battery 0 shows only the connected text, and battery 120 shows
        // charging.
        val statusText = when {
            // 电量大于100表示充电中
            connected && deviceInfo.battery > 100 -> getString(R.string.charging)
            connected && deviceInfo.battery > 0 -> getString(R.string.user_format_connected) + ", " + getString(R.string.user_format_connected_charged).format(deviceInfo.battery)
            connected -> getString(R.string.user_format_connected)
            else -> getString(R.string.disconnect)
        }
        viewBinding.statusText.text = statusText
        // Keeps the text before the first underscore, so "Watch_01" shows as "Watch". A name
        // without an underscore shows in full, and a null name shows empty text.
        viewBinding.deviceNameText.text = deviceInfo.name?.substringBefore("_")
    }

    private fun initDialView() {
        //更多手表表盘点击
        (viewBinding.tvMoreWatchDial.setOnSingleClickListener {
            RouterHelper.getInstance().build("/device/watch/dial/activity").withInt("type", 0).navigation(context)
        })
        // Nested scrolling is off, so scrolling in this list is not dispatched to the enclosing
        // CoordinatorLayout.
        viewBinding.watchDialList.isNestedScrollingEnabled = false
        // The adapter wraps items directly, so the dial observer only changes that list and then
        // notifies the adapter.
        adapter = MultiTypeAdapter(items)
        viewBinding.watchDialList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        viewBinding.watchDialList.adapter = adapter
        // Dial taps go to DialClickHandler, whose handler is empty.
        adapter.register(Dial::class.java, MyDialItemViewBinder(DialClickHandler()))
    }

    override fun createBinding(): FragmentUserBinding {
        return FragmentUserBinding.inflate(layoutInflater)
    }

    override fun onVisible() {
        super.onVisible()
        // The refresh on becoming visible runs only while connected; the manual refresh button
        // passes true instead.
        if (connected) {
            getActivityViewModel(requireActivity(), MainViewModel::class.java).requestRefresh()
        }
        // Re-binds the enable dialog's actions, and below the disable dialog's listener, to this
        // fragment instance each time it becomes visible.
        updateEnableNotificationDialogFragment(
            cancelAction = {
                viewBinding.musicSwitch.isChecked = false
            },
            doneAction = {
                requestNotificationSettings()
            },
            fragmentManager = childFragmentManager,
            tag = ENABLE_NOTIFICATION_DIALOG_TAG
        )
        val disableDialog = childFragmentManager.findFragmentByTag(DISABLE_NOTIFICATION_DIALOG_TAG)
        if (disableDialog is DisableNotificationDialog) {
            disableDialog.listener = disableNotificationListener
        }
    }
}
