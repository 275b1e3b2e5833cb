/*
 * Runs the Bluetooth pairing screen: routed extras fill the device, name, address and product
 * fields, initData hands them to BindDeviceViewModel, and initView builds the step list and starts
 * binding at once. The view model reports each step and status through the startBind callback.
 * updateProcess marks the matching row in the shared processes list, and the status then picks
 * success, an error hint with a help link, or restoring the cached device. One operation button
 * and both back paths share a rule: cancel while binding runs; otherwise retry, or, after success,
 * go to the main screen or the permission guide. ManageViewModel's cached device id is stored on
 * entry and later restored or reset depending on the outcome.
 */
package com.valrevo.bind.bind

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.bind.permission.bean.PermissionGuide
import com.valrevo.bind.selectproduct.Product
import com.valrevo.databinding.ActivityBindDeviceBinding
import com.valrevo.device.bean.DeviceEntity
import com.valrevo.device.manage.ManageViewModel
import com.valrevo.main.MainActivity
import com.valrevo.mvvm.base.widget.dialog.CommonDialog
import app.chart.DeviceUtils
import app.util.PermissionUtils
import app.util.hasPermissions
import app.util.hide
import app.util.show
import router.RouterHelper
import dialog.ConfirmDialogHelper
import logging.Logger
import app.bind.BindProcess

/**
 * 配对设备
 */
@Route(path = "/bind/bindDevice/activity")
class BindDeviceActivity : Hilt_BindDeviceActivity<BindDeviceViewModel, ActivityBindDeviceBinding>() {
    /**
     * Routed extras land in these fields during injectRouter, before initData copies them into the
     * view model.
     */
    @Autowired(name = "device")
    @JvmField
    var device: DeviceEntity? = null

    @Autowired(name = "fromQrcode")
    @JvmField
    var fromQrcode: Boolean = false

    @Autowired(name = "name")
    @JvmField
    var deviceName: String? = null

    @Autowired(name = "address")
    @JvmField
    var address: String? = null

    @Autowired(name = "product")
    @JvmField
    var product: Product? = null

    /**
     * Built in initView over the same processes list, so in-place status changes only show after
     * notifyDataSetChanged.
     */
    private lateinit var adapter: MultiTypeAdapter

    /**
     * Loaded in injectRouter; it is lateinit, so injectRouter must run before initView and
     * showBindingProgress use it.
     */
    lateinit var loadAnimation: Animation

    /**
     * Set only by showBindDone and never cleared, so once true, retry and back always navigate
     * onward instead of binding again.
     */
    private var bindDone = false

    /**
     * 绑定蓝牙设备
     */
    private fun startBindDevice() {
        // Resets the UI and every row to status 0 first, so marks from a previous failed attempt
        // do not linger.
        showBindingProgress()
        viewModel?.apply {
            startBind { step, status ->
                Logger.log("stepNo=$step, status=$status")
                updateProcess(BindProcess(step, status))
                // The branches are checked in order and the first match wins. Status 4 restores
                // the cached device and closes the screen; step 8 with status 2 counts as success;
                // status 3 shows the hint for that step. Any other pair, such as step 5 with
                // status 1, only updates the list row.
                when {
                    status == 4 -> restoreCacheDevice(true)
                    step == 8 && status == 2 -> showBindDone()
                    status == 3 -> showErrorHints(step)
                }
            }
        }
    }

    private fun showBindingProgress() {
        viewBinding.errorHintsTextView.hide()
        viewBinding.operationTextView.setText(getString(R.string.cancel))
        viewBinding.imgBackgroundView.start()
        viewBinding.img2ImageView.show()
        viewBinding.img2ImageView.startAnimation(loadAnimation)
        resetProcesses()
    }

    private fun resetProcesses() {
        // Skipped on the first call from initView, when the list is still empty.
        if (processes.isNotEmpty()) {
            processes.forEach { it.status = 0 }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Restores ManageViewModel's cached device, and finishes the activity in its callback only
     * when exit is true; the error path passes false to keep the screen open for a retry.
     */
    private fun restoreCacheDevice(exit: Boolean) =
        getViewModel(ManageViewModel::class.java).restoreCacheDevice {
            if (exit) finish()
        }

    /**
     * Success path: clears the id stored by releaseManage instead of restoring it.
     */
    private fun refreshManage() {
        getViewModel(ManageViewModel::class.java).resetCachedDeviceId()
    }

    private fun releaseManage() {
        getViewModel(ManageViewModel::class.java).cacheDeviceId()
    }

    private fun showErrorHints(stepNo: Int) {
        viewBinding.errorHintsTextView.show()
        // Steps 4, 5 and 6 get their own message; any other step, including 8, falls back to the
        // generic help text.
        val tips = when (stepNo) {
            4 -> R.string.bind_connect3
            5 -> R.string.bind_with_server3
            6 -> R.string.bind_with_device3
            else -> R.string.bind_help_tips_part1
        }
        // The step number is also passed as the help type, so the link fetches help for the step
        // that failed.
        setHelpView(viewBinding.errorHintsTextView, getString(tips), stepNo)
        viewBinding.operationTextView.text = getString(R.string.retry)
        viewBinding.imgBackgroundView.stop()
        viewBinding.img2ImageView.clearAnimation()
        viewBinding.img2ImageView.hide()
        restoreCacheDevice(false)
    }

    private fun showDeviceBoundDialog() {
        CommonDialog.newInstance()
            .setConvertListener(ConfirmDialogHelper(getString(R.string.dialog_hint_device_bound), EmptyDialogCallback()))
            .setLayoutId(R.layout.dialog_hint)
            .setMargin(10)
            .setShowBottom(true)
            .show(supportFragmentManager)
    }

    private fun showBindDone() {
        bindDone = true
        viewBinding.errorHintsTextView.hide()
        viewBinding.operationTextView.text = getString(R.string.done)
        viewBinding.imgBackgroundView.stop()
        viewBinding.img2ImageView.clearAnimation()
        viewBinding.img2ImageView.hide()
        refreshManage()
    }

    /**
     * A true argument shows the cancel-pair text and opens the system Bluetooth settings on
     * confirm; false shows the switch-Bluetooth text, and confirm does nothing.
     */
    private fun showCancelPairDialog(isCloseBluetooth: Boolean) {
        CommonDialog.newInstance()
            .setConvertListener(
                ConfirmDialogHelper(
                    getString(if (isCloseBluetooth) R.string.dialog_hint_cancel_pair else R.string.dialog_hint_switch_bluetooth),
                    BluetoothSettingsCallback(isCloseBluetooth, this@BindDeviceActivity)
                )
            )
            .setLayoutId(R.layout.dialog_hint)
            .setMargin(10)
            .setShowBottom(true)
            .show(supportFragmentManager)
    }

    private var processes = arrayListOf<BindProcess>()

    private fun navigateNext() {
        // An empty guide list means every checked permission is already granted, so the main
        // screen opens with from_bind set; otherwise the guide screen receives the product type,
        // or an empty string without a product.
        val permissionGuides = buildPermissionGuides()
        if (permissionGuides.isEmpty()) {
            RouterHelper.getInstance()
                .build("/main/activity")
                .withBoolean("from_bind", true)
                .navigation(this@BindDeviceActivity)
        } else {
            RouterHelper.getInstance()
                .build("/bind/permission/guide/activity")
                .withString("device_type", product?.type ?: "")
                .withParcelableArrayList("permission_guides", permissionGuides)
                .navigation(this@BindDeviceActivity)
        }
        // Asks ActivityUtils to finish the activities other than MainActivity, which clears the
        // pairing flow from the back stack.
        ActivityUtils.finishOtherActivities(MainActivity::class.java)
    }

    private fun buildPermissionGuides(): ArrayList<PermissionGuide> {
        val guides = arrayListOf<PermissionGuide>()
        if (!hasPermissions(PermissionUtils.phonePermissions)) {
            guides.add(PermissionGuide(PermissionGuide.GUIDE_CALL_REMINDER, R.string.permission_guide_title1, R.string.permission_guide_hints1))
        }
        if (!DeviceUtils.isNotificationMonitorEnabled(this)) {
            guides.add(PermissionGuide(PermissionGuide.GUIDE_NOTIFICATION, R.string.permission_guide_title2, R.string.permission_guide_hints2))
        }
        if (!hasPermissions(PermissionUtils.locationPermissions)) {
            guides.add(PermissionGuide(PermissionGuide.GUIDE_LOCATION, R.string.permission_guide_title3, R.string.permission_guide_hints3))
        }
        // The index page goes in front only when at least one guide is needed. For example, if
        // only location is missing, the result is [INDEX, LOCATION].
        if (guides.isNotEmpty()) {
            guides.add(0, PermissionGuide(PermissionGuide.GUIDE_INDEX, R.string.permission_guide_title0, R.string.permission_guide_hints0))
        }
        return guides
    }

    private class BluetoothSettingsCallback(
        private val isConnect: Boolean, private val activity: BindDeviceActivity
    ) : ConfirmDialogHelper.HintDialogCallback {
        override fun onConfirm() {
            if (isConnect) activity.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        }

        override fun onCancel() {
        }
    }

    /**
     * 处理过程信息
     */
    private fun updateProcess(process: BindProcess) {
        // Finds the first row with the same step and copies its status. If no row matches, nothing
        // changes, but the list is still refreshed.
        processes.firstOrNull { it.step == process.step }.apply { this?.status = process.status }
        adapter.notifyDataSetChanged()
    }

    private fun setHelpView(view: TextView, part1: String, type: Int) {
        val part2 = getString(R.string.bind_help_tips_part2)
        val clickSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel?.run {
                    fetchBindHelpWithType(type) { url ->
                        RouterHelper.getInstance()
                            .build("/web/activity")
                            .withString("web_title", getString(R.string.bind_help))
                            .withString("web_url", url)
                            .navigation(widget.context)
                    }
                }
            }
        }
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(part1 + part2)
        // Both spans cover only part2. For example, with a 10-character part1 and a 4-character
        // part2, they span [10, 14), so only the appended link text is clickable and colored.
        spannableStringBuilder.setSpan(clickSpan1, part1.length, (part1 + part2).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(getColor(R.color.text_link_color)),
            part1.length,
            (part1 + part2).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.text = spannableStringBuilder
    }

    class EmptyDialogCallback : ConfirmDialogHelper.HintDialogCallback {
        override fun onConfirm() {}

        override fun onCancel() {}
    }

    override fun onBackPressed() {
        when {
            // While binding runs, back only cancels and the screen stays. After success,
            // navigateNext runs before the default back handling closes the activity.
            viewModel?.isBindingInProgress() == true -> viewModel?.cancelBind()
            else -> {
                if (bindDone) {
                    navigateNext()
                }
                super.onBackPressed()
            }
        }
    }

    override fun createBinding() = ActivityBindDeviceBinding.inflate(layoutInflater)

    override fun isFullScreen() = true

    override fun injectRouter() {
        // 注入
        RouterHelper.getInstance().inject(this@BindDeviceActivity)
        // Uses the context just injected; the interpolator is set later in initView.
        loadAnimation = AnimationUtils.loadAnimation(this, R.anim.binding_rotate_anim)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Stores the current device id so a failure or status 4 can restore it later.
        releaseManage()
        viewModel?.apply {
            connectErrorEvent.observe(this@BindDeviceActivity) {
                // The dialog variant depends on whether the view model considers the device code
                // valid; without a view model, false is used.
                showCancelPairDialog(viewModel?.isDeviceCodeValid() ?: false)
            }

            bindErrorEvent.observe(this@BindDeviceActivity) {
                // 设备已绑定
                if (it == 2) showDeviceBoundDialog()
            }

            this.deviceName = this@BindDeviceActivity.deviceName
            deviceCode = address
            this.product = this@BindDeviceActivity.product
            deviceEntity = device
            fromScan = fromQrcode
        }
    }

    override fun initView() {
        // 初始化
        deviceName = deviceName
        viewBinding.toolbar.setBackAction { onBackClick() }
        viewBinding.imgBackgroundView.start()
        loadAnimation.interpolator = LinearInterpolator()
        viewBinding.img2ImageView.startAnimation(loadAnimation)
        viewBinding.tips2TextView.text = deviceName
        // The adapter and updateProcess share this list instance, so it must not be replaced after
        // the adapter is built.
        processes = viewModel?.buildTabList()!!
        viewBinding.listRecyclerView.layoutManager = LinearLayoutManager(this@BindDeviceActivity)
        adapter = MultiTypeAdapter(processes)
        viewBinding.listRecyclerView.adapter = adapter
        adapter.register(BindProcess::class.java, BindProcessViewDelegate())
        viewBinding.operationTextView.setOnClickListener { onRetryClick() }

        // Requires the product extra; a missing product throws here.
        if (product!!.isMY()) {
            viewBinding.tips1TextView.text = getString(R.string.bind_tips)
        }
        // 启动绑定
        startBindDevice()
    }

    /**
     * 重试
     */
    private fun onRetryClick() = when {
        // The same button reads cancel, retry or done depending on the state, and this mirrors
        // that: cancel a running bind, navigate after success, or start a new attempt.
        viewModel?.isBindingInProgress() == true -> viewModel?.cancelBind()
        else -> if (bindDone) {
            navigateNext()
        } else {
            startBindDevice()
        }
    }

    /**
     * 点击返回
     */
    private fun onBackClick() = when {
        // Unlike onBackPressed, the toolbar back finishes directly only when binding never
        // succeeded; after success it relies on navigateNext alone.
        viewModel?.isBindingInProgress() == true -> viewModel?.cancelBind()
        else -> {
            if (bindDone) {
                navigateNext()
            } else {
                finish()
            }
        }
    }
}
