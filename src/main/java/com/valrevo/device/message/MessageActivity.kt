/*
 * Shows per-app message notification toggles under a master switch, all gated on
 * notification-listener access as reported by DeviceUtils. The view model's messages LiveData
 * feeds onMessagesLoaded, which refills messageItems in place and calls updateUi to recompute the
 * master switch, the item switch state and which hint views show. Enabling anything without
 * listener access opens the system listener settings with request code 100, and onActivityResult
 * then re-runs updateUi and enables all items once access exists. Both dialogs are looked up by
 * tag so their callbacks can be reattached after recreation, and SMS permission is requested only
 * from updateUi.
 */
package com.valrevo.device.message

import com.valrevo.mvvm.base.BaseActivity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.chart.DeviceUtils
import app.chart.showEnableNotificationDialog
import app.chart.showLaunchPermissionPrompt
import app.chart.updateEnableNotificationDialog
import app.message.MessageAppManager
import app.util.PermissionUtils
import app.util.hide as gone
import app.util.hasPermissions
import app.util.show
import app.util.showToastResource
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceMessageBinding
import com.valrevo.device.NotificationMonitorService
import com.valrevo.manager.DeviceManager
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger

@AndroidEntryPoint
@Route(path = "/device/message/remind/activity")
class MessageActivity : Hilt_MessageActivity<MessageViewModel, ActivityDeviceMessageBinding>() {
    private lateinit var adapter: MultiTypeAdapter
    /**
     * The adapter keeps this exact list instance, so it must be mutated in place and never
     * reassigned.
     */
    private val messageItems = arrayListOf<MessageItem>()
    /**
     * Nullable because it is only assigned in initData; requestSmsPermission silently does nothing
     * before then.
     */
    private var smsPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * 每个消息 item 开关的点击回调。
     */
    private val viewDelegate = MessageViewDelegate(object : MessageViewDelegate.OnEnableChangeListener {
        override fun onEnableChanged(packageName: String, enabled: Boolean) {
            // With listener access the toggle is forwarded to the view model; without it the
            // change is not applied, and the user is sent to settings under the same request code
            // 100 that onActivityResult handles.
            if (DeviceUtils.isNotificationMonitorEnabled(this@MessageActivity)) {
                viewModel?.setPackageEnable(enabled, packageName)
                return
            }
            startActivityForResult(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 100)
        }
    })

    /**
     * Disable notification 弹窗的确认/取消回调。
     */
    private val dialogListener = object : DisableNotificationDialog.ActionListener {
        override fun onConfirm() {
            viewModel?.setAllEnable(false)
        }

        override fun onCancel() {
            // Cancelling restores the master switch, which the user had just unchecked to open
            // this dialog.
            viewBinding.scEnable.isChecked = true
        }
    }

    /**
     * 提示文案中可点击链接的点击回调。
     */
    private class ClickSpan(private val type: Int, private val activity: MessageActivity) : ClickableSpan() {
        override fun onClick(widget: View) {
            when (type) {
                // Only type 2 does anything; any other type makes the link a no-op.
                2 -> activity.syncDeviceName()
            }
        }
    }

    companion object {
        /**
         * 从开启通知提示弹窗跳转到系统通知监听设置页。
         */
        @JvmStatic
        fun openSettingsFromDialog(activity: MessageActivity) {
            activity.openNotificationSettings()
        }

        /**
         * ViewModel 读取完整消息开关状态后，刷新本地列表并更新页面展示。
         */
        @JvmStatic
        fun onMessagesLoaded(activity: MessageActivity, list: ArrayList<MessageItem>) {
            // Clears and refills the list the adapter holds, rather than replacing it, so that
            // adapter.notifyDataSetChanged in updateUi sees the new items.
            activity.messageItems.clear()
            activity.messageItems.addAll(list)
            activity.updateUi()
        }

        /**
         * 短信权限申请结果回调。
         */
        @JvmStatic
        fun onPermissionsResult(activity: MessageActivity, perms: Map<String, Boolean>) {
            // Example: with perms {A=true, B=false}, granted is [A] and allGranted is false.
            // deniedPermissions is [B]. If shouldShowRequestPermissionRationale(B) is false,
            // neverAskPermissions is [B] and the settings prompt is shown; otherwise a denial
            // toast appears.
            val granted = perms.filter { it.value }.mapNotNull { it.key }
            val allGranted = granted.count() == perms.count()
            val deniedPermissions = perms.keys.asSequence().filter { !granted.contains(it) }.toList()
            val neverAskPermissions = deniedPermissions - deniedPermissions.asSequence().filter { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }.toList()
            when {
                allGranted -> Logger.log("同意了发送短信权限")
                neverAskPermissions.isNotEmpty() -> {
                    // 用户选择不再询问后跳转到应用设置页手动开启权限。
                    activity.showLaunchPermissionPrompt({}, {
                        DeviceUtils.openAppSettings(activity)
                    })
                }
                else -> {
                    activity.showToastResource(R.string.permisssion_denied)
                }
            }
        }
    }

    override fun createBinding(): ActivityDeviceMessageBinding = ActivityDeviceMessageBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            finish()
        }
        viewBinding.toolbar.setToolbarTitle(R.string.device_message_title)
        val hint1 = getString(R.string.message_solution_hints_part1)
        val hint2 = getString(R.string.message_solution_hints_part2)
        setLinkText(viewBinding.tvMessageHint2, hint1, hint2, 2)
        setLinkText(viewBinding.tvMessageHint4, hint1, hint2, 2)
        // Listener for the master switch; its body ignores changes set from code.
        viewBinding.scEnable.setOnCheckedChangeListener { button, isChecked ->
            // 程序内部同步 switch 状态不会触发系统权限流程，只有用户主动点击才继续处理。
            if (!button.isPressed) {
                return@setOnCheckedChangeListener
            }
            onNotificationSwitchChanged(isChecked)
        }
        adapter = MultiTypeAdapter(messageItems)
        viewBinding.rvList.layoutManager = LinearLayoutManager(this)
        viewBinding.rvList.adapter = adapter
        // 把通知监听权限状态同步给 viewDelegate。
        viewDelegate.setSwitchEnabled(DeviceUtils.isNotificationMonitorEnabled(this))
        adapter.register(MessageItem::class.java, viewDelegate)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Registering must happen before the activity is STARTED, as the Activity Result API
        // requires.
        smsPermissionLauncher = registerPermissionLauncher()
        viewModel?.messages?.observe(this) { list ->
            onMessagesLoaded(this, list)
        }
        // The result arrives asynchronously through the messages observer, which drives updateUi.
        viewModel?.getConfig()
    }

    /**
     * 缺少短信相关权限时发起申请。
     */
    private fun requestSmsPermission() {
        if (!hasPermissions(PermissionUtils.smsPermissions)) {
            smsPermissionLauncher?.launch(PermissionUtils.smsPermissions)
        }
    }

    private fun registerPermissionLauncher(): ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms -> onPermissionsResult(this, perms) }

    /**
     * The first callback unchecks the master switch, and the second opens listener settings; the
     * tag matches the one onStart uses to rebind these callbacks.
     */
    private fun showEnableNotificationHintDialog() = showEnableNotificationDialog(R.string.message_enable_notification_hints, { viewBinding.scEnable.isChecked = false }, { openSettingsFromDialog(this) }, supportFragmentManager, "dialog_enable_notification")

    private fun showDisableNotificationDialog() {
        // Reuses a dialog restored by the fragment manager under this tag, and creates one only if
        // none exists.
        var hintDialog: Fragment? = supportFragmentManager.findFragmentByTag("dialog_disable_notification")
        if (hintDialog == null) {
            hintDialog = DisableNotificationDialog()
        }
        if (hintDialog is DisableNotificationDialog) {
            // The listener is not kept across recreation, so it is set again before every show,
            // and also in onStart.
            hintDialog.listener = dialogListener
            hintDialog.show(supportFragmentManager, "dialog_disable_notification")
        }
    }

    private fun onNotificationSwitchChanged(checked: Boolean) {
        if (checked) {
            if (DeviceUtils.isNotificationMonitorEnabled(this)) {
                viewModel?.setAllEnable(checked)
            } else {
                showEnableNotificationHintDialog()
            }
        } else {
            showDisableNotificationDialog()
        }
    }

    /**
     * 打开系统通知监听设置页。
     */
    private fun openNotificationSettings() {
        startActivityForResult(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 100)
    }

    /**
     * 把当前设备名称交给 ViewModel 处理。
     */
    private fun syncDeviceName() {
        viewModel?.getBackgroundProtect(DeviceUtils.getDeviceName(this) ?: "")
    }

    /**
     * 根据通知权限和各 app 开关刷新主开关、说明文案和显示区域。
     */
    private fun updateUi() {
        // Listener access is re-read on every refresh because it can change in system settings
        // while this screen is in the background.
        val isEnabled = DeviceUtils.isNotificationMonitorEnabled(this)
        viewDelegate.setSwitchEnabled(isEnabled)
        // Rebinds everything, since the whole list may have been replaced and the delegate's
        // switch state changed.
        adapter.notifyDataSetChanged()
        // The master switch shows on only when access is granted and at least one item is enabled;
        // an empty list therefore shows it off and takes the hint layout.
        val scEnableChecked = isEnabled && hasEnabledItem(messageItems)
        viewBinding.scEnable.isChecked = scEnableChecked
        if (scEnableChecked) {
            // 开关开启且列表非空时展示带开关的 app 列表。
            showCorrectUi()
        } else {
            showWrongUi()
        }
        // 主开关开启、短信应用已启用且设备支持时，申请短信权限。
        if (scEnableChecked && MessageAppManager.obtain(this).isPackageEnabled("com.android.mms") && DeviceManager.getInstance(this).isFeatureSupported(1)) {
            requestSmsPermission()
        }
    }

    private fun showCorrectUi() {
        with(viewBinding) {
            rvList.show()
            lastDivider.show()
            tvMessageHint1.gone()
            tvMessageHint2.show()
            tvMessageHint3.show()
            tvMessageHint4.gone()
        }
    }

    private fun hasEnabledItem(list: List<MessageItem>): Boolean {
        return list.any { item -> item.enable }
    }

    private fun showWrongUi() {
        with(viewBinding) {
            rvList.gone()
            lastDivider.gone()
            tvMessageHint1.show()
            tvMessageHint2.gone()
            tvMessageHint3.gone()
            tvMessageHint4.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 100 comes from both the item toggle and openNotificationSettings, so either
        // route ends here.
        if (requestCode == 100) {
            updateUi()
            val isEnabled = DeviceUtils.isNotificationMonitorEnabled(this)
            if (isEnabled) {
                NotificationMonitorService.getHandler(this)
                // Returning with access granted turns on every item, not only the one whose toggle
                // started the trip.
                viewModel?.setAllEnable(isEnabled)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        // Rebinds the callbacks of an enable dialog that may have survived recreation, using the
        // same tag and actions as showEnableNotificationHintDialog.
        updateEnableNotificationDialog({ viewBinding.scEnable.isChecked = false }, { openSettingsFromDialog(this) }, supportFragmentManager, "dialog_enable_notification")
        val dialog = supportFragmentManager.findFragmentByTag("dialog_disable_notification") as? DisableNotificationDialog
        dialog?.listener = dialogListener
    }

    private fun setLinkText(view: TextView, text1: String, text2: String, type: Int) {
        val clickSpanClickSpan = ClickSpan(type, this)
        val span = SpannableStringBuilder()
        span.append("$text1$text2")
        // The span covers only text2. For example, with text1 of length 10 and text2 of length 4,
        // the click and colour spans cover characters 10 to 14, the end excluded.
        span.setSpan(clickSpanClickSpan, text1.length, text1.length + text2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(getColor(R.color.text_link_color)), text1.length, text1.length + text2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, the TextView never delivers taps to the ClickableSpan.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.text = span
    }

}
