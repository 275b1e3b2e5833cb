/*
 * Runs the binding of one device and shows its progress. initData copies the extras injected by
 * the router into BindDeviceViewModel, and initView starts the bind. Before binding, the current
 * device id is cached through ManageViewModel. It is restored when binding fails or is abandoned,
 * and reset once binding completes. startBind's callback switches between the loading content, a
 * retry screen and a finish screen, the latter two lazily inflated from view stubs. Back and skip
 * cancel a bind in progress; otherwise they leave, going to the main screen once binding has
 * finished.
 */
package com.valrevo.bind.bind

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
import app.util.hide
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.bind.selectproduct.Product
import com.valrevo.databinding.ActivityBindBinding
import com.valrevo.device.bean.DeviceEntity
import com.valrevo.device.manage.ManageViewModel
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.widget.dialog.CommonDialog
import dagger.hilt.android.AndroidEntryPoint
import dialog.ConfirmDialogHelper
import logging.Logger
import router.RouterHelper

@AndroidEntryPoint
@Route(path = "/bind/binding/activity")
class BindActivity : Hilt_BindActivity<BindDeviceViewModel, ActivityBindBinding>() {

    override fun isFullScreen(): Boolean {
        return false
    }

    /**
     * Filled from the "name" extra in injectRouter and also used as the toolbar title.
     */
    @JvmField
    @Autowired(name = "name")
    var deviceName: String? = null

    @JvmField
    @Autowired(name = "address")
    var deviceAddress: String? = null

    /**
     * initView dereferences this with !!, so the "product" extra must be present.
     */
    @JvmField
    @Autowired(name = "product")
    var product: Product? = null

    @JvmField
    @Autowired(name = "device")
    var device: DeviceEntity? = null

    /**
     * Stays false when the extra is absent; forwarded to viewModel.fromScan.
     */
    @Autowired(name = "fromQrcode")
    @JvmField
    var fromQrcode: Boolean = false

    /**
     * Both views are null until their stub is first inflated, then reused on later shows.
     */
    private var finishView: View? = null
    private var retryView: View? = null

    /**
     * Becomes true when the finish screen is shown, which makes back go to the main screen instead
     * of only finishing.
     */
    private var bindFinished = false

    override fun createBinding(): ActivityBindBinding {
        return ActivityBindBinding.inflate(layoutInflater)
    }

    /**
     * 设备缓存
     */
    private fun cacheDevice() {
        // Saves the current device id so restoreCacheDevice can bring it back if this bind fails
        // or is cancelled.
        getViewModel(ManageViewModel::class.java).cacheDeviceId()
    }

    /**
     * 恢复缓存的设备
     */
    private fun restoreCacheDevice(quit: Boolean) {
        // Finishes from the restore callback only when quit is true. The retry screen passes false
        // to keep the user here, and status 4 passes true.
        getViewModel(ManageViewModel::class.java).restoreCacheDevice {
            if (quit)
                finish()
        }
    }

    /**
     * 完成绑定
     */
    private fun showFinishView() {
        bindFinished = true
        // 首次使用时才加载布局
        if (finishView == null) {
            finishView = viewBinding.finishStub.inflate()
        }
        val view = finishView
        // The listener is set on every show, so repeated calls just replace it.
        view!!.findViewById<TextView>(R.id.tv_finish).setOnClickListener {
            navigateToMain()
        }
        view.visibility = View.VISIBLE
        viewBinding.apply {
            contentView.visibility = View.GONE
            retryStub.visibility = View.GONE
        }
        // Drops the id saved by cacheDevice through resetCachedDeviceId now that binding has
        // completed.
        refreshDeviceList()
    }

    private fun refreshDeviceList() {
        val viewModel = getViewModel(ManageViewModel::class.java)
        viewModel.resetCachedDeviceId()
    }

    /**
     * Opens the main screen with from_bind=true and then closes this one.
     */
    private fun navigateToMain() {
        RouterHelper
            .getInstance()
            .build("/main/activity")
            .withBoolean("from_bind", true)
            .navigation(this)
        finish()
    }

    /**
     * 展示重试界面
     */
    private fun showRetryView() {
        // 首次使用时才加载布局
        if (retryView == null) {
            retryView = viewBinding.retryStub.inflate()
        }
        val view = retryView
        // 设置帮助链接的文本展示
        view!!.findViewById<TextView>(R.id.tv_tips).let {
            setHelpView(it)
        }
        // 重试按钮
        view.findViewById<TextView>(R.id.tv_retry).setOnClickListener {
            // Retrying hides this screen and calls startBind again.
            startBindDevice()
        }
        // 暂不绑定按钮
        view.findViewById<TextView>(R.id.tv_not_bind_now).setOnClickListener {
            navigateToMain()
        }
        viewBinding.retryStub.visibility = View.VISIBLE
        viewBinding.contentView.visibility = View.GONE
        // 隐藏完成的布局
        viewBinding.finishStub.visibility = View.GONE
        // Restores the saved device without quitting, so the user can still retry.
        restoreCacheDevice(false)
    }

    /***
     * 设置帮助链接的文本展示
     * @param textView 帮助链接的文本
     */
    private fun setHelpView(textView: TextView) {
        // Both spans cover only part 2. For example, a 5-char part 1 and a 4-char part 2 give the
        // range 5 to 9, so only the second part is clickable and link-coloured.
        val fullTextPart1 = getString(R.string.bind_help_tips_part1)
        val fullTextPart2 = getString(R.string.bind_help_tips_part2)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(v: View) {
                val model = viewModel
                // The help URL is fetched through the view model, and the web screen opens only
                // when the callback delivers it.
                model?.fetchBindHelpText {
                    RouterHelper.getInstance().build("/web/activity")
                        .withString("web_title", getString(R.string.bind_help))
                        .withString("web_url", it)
                        .navigation(v.context)
                }
            }
        }
        val spannableString = SpannableStringBuilder().append(fullTextPart1 + fullTextPart2).apply {
            setSpan(
                clickableSpan,
                fullTextPart1.length,
                fullTextPart1.length + fullTextPart2.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(getColor(R.color.text_link_color)),
                fullTextPart1.length,
                fullTextPart1.length + fullTextPart2.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannableString
    }

    /**
     * 隐藏重试
     */
    private fun hideRetryView() {
        // If the retry screen was never inflated, only the content view changes.
        retryView?.visibility = View.GONE
        viewBinding.contentView.visibility = View.VISIBLE
    }

    private fun startBindDevice() {
        hideRetryView()
        val bindDeviceViewModel = viewModel
        bindDeviceViewModel?.startBind { stepNo, status ->
            Logger.debug("stepNo=${stepNo}, status=${status}")
            // Status 4 is checked first at any step and restores the device then quits. Step 8
            // with status 2 shows the finish screen, and status 3 shows the retry screen. Any
            // other pair is only logged.
            if (status == 4) {
                restoreCacheDevice(true)
            } else if (stepNo == 8 && status == 2) {
                // 完成
                showFinishView()
            } else if (status == 3) {
                showRetryView()
            }
        }
    }

    override fun injectRouter() {
        // Fills the Autowired fields from the intent; initData reads them afterwards.
        RouterHelper.getInstance().inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The device id is cached before the view model receives the new device.
        cacheDevice()
        val bindDeviceViewModel = viewModel
        // 连接异常
        if (bindDeviceViewModel != null) {
            // Every connect error shows a new dialog.
            bindDeviceViewModel.connectErrorEvent.observe(this) {
                // 已经配对，跳转到蓝牙列表界面
                val bonded = viewModel?.isDeviceCodeValid() ?: false

                // The hint depends on isDeviceCodeValid, and confirm opens Bluetooth settings only
                // when that was true.
                val hint = if (bonded) {
                    getString(R.string.dialog_hint_cancel_pair)
                } else {
                    getString(R.string.dialog_hint_switch_bluetooth)
                }
                val helper = ConfirmDialogHelper(
                    hint,
                    object : ConfirmDialogHelper.HintDialogCallback {
                        override fun onConfirm() {
                            if (bonded) {
                                startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                            }
                        }

                        override fun onCancel() {}
                    }
                )
                val commonDialog = CommonDialog.newInstance()
                    .setConvertListener(helper)
                    .setLayoutId(R.layout.dialog_hint)
                    .setMargin(10)
                    .setShowBottom(true)
                commonDialog.show(supportFragmentManager)
            }
        }

        /**
         * 初始化带过来的值
         */
        viewModel?.deviceName = deviceName
        // When viewModel is null these assignments are skipped.
        viewModel?.deviceCode = deviceAddress
        viewModel?.product = product
        viewModel?.deviceEntity = device
        viewModel?.fromScan = fromQrcode
    }

    override fun initView() {
        viewBinding.titleBar.setToolbarTitle(deviceName)
        viewBinding.titleBar.setBackAction {
            // In priority order: cancel a running bind, go to main after a finished bind, or just
            // close.
            if (viewModel?.isBindingInProgress() == true) {
                viewModel?.cancelBind()
            } else if (bindFinished) {
                navigateToMain()
            } else {
                finish()
            }
        }
        viewBinding.loadingView.start()
        viewBinding.skipButton.setOnClickListener {
            if (viewModel?.isBindingInProgress() == true) {
                viewModel?.cancelBind()
            } else {
                finish()
            }
        }
        // The extra tips text is shown only for products whose isMY() is true.
        if (product!!.isMY()) {
            // 修改开始绑定的提示文案
            viewBinding.tvTips.setText(getString(R.string.bind_tips))
            viewBinding.tvTips.visibility = View.VISIBLE
        }
        startBindDevice()
    }

    override fun onBackPressed() {
        if (viewModel?.isBindingInProgress() == true) {
            // While binding, back only cancels and the press is consumed.
            viewModel?.cancelBind()
            return
        }
        if (bindFinished) {
            // navigateToMain already finishes, and super still runs after it.
            navigateToMain()
        }
        super.onBackPressed()
    }
}
