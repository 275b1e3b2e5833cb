/*
 * Runs the device search screen of the bind flow: once location permission is granted it starts a
 * scan through the view model, lists the devices it finds, and moves two MotionLayouts through
 * search states as results arrive. The view model drives the screen through two LiveData streams.
 * One is the device list, whose changes advance bindStep and the layout; the other carries status
 * codes that start scanning, show the reload view or pick a finished state. Tapping a listed
 * device and scanning a QR code both end in openBindPage, which stops scanning and routes to the
 * bind activity. The device-list observer, the searchLayout listener and updateUiState share
 * bindStep, so layout states and steps must change together.
 */
package com.valrevo.bind.search

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.bind.devicelist.DeviceViewDelegate
import com.valrevo.bind.selectproduct.Product
import com.valrevo.databinding.ActivityBindSearchDeviceBinding
import com.valrevo.device.bean.DeviceEntity
import com.valrevo.mvvm.base.BaseActivity
import app.chart.DeviceUtils
import app.chart.showLaunchPermissionPrompt
import dagger.hilt.android.AndroidEntryPoint
import listener.ItemClickListener
import logging.Logger
import app.search.di.ScanResultParser
import app.util.PermissionUtils
import app.util.hasPermissions
import app.util.hide
import app.util.setOnSingleClickListener
import app.util.show
import app.util.showToastResource

/**
 * 搜索设备
 */
@AndroidEntryPoint
@Route(path = "/bind/searchDevice/activity")
class SearchDeviceActivity : Hilt_SearchDeviceActivity<SearchDeviceViewModel, ActivityBindSearchDeviceBinding>() {

    /**
     * Steps 1 and 3 are set by the device-list observer when it starts a transition, and steps 2
     * and 4 only when searchLayout completes that transition. The in-between values block the
     * observer from starting the same transition again while one is running.
     */
    private var bindStep = 0 // 初始: 0, 扫描到设备: 1, 进入 search2: 2, 列表超出可见范围: 3, 进入 search3: 4

    /**
     * Filled by ARouter injection in injectRouter. When it is non-null, the bottom
     * bind-by-product/QR layout is hidden and the list is handed to initProducts.
     */
    @Autowired(name = "products") @JvmField
    var products: ArrayList<Product>? = null

    /**
     * The adapter holds this same list, so every change to it must be followed by a notify call
     * before the RecyclerView reflects it.
     */
    private val devices = ArrayList<DeviceEntity>()
    private val deviceAdapter = MultiTypeAdapter(devices)

    /**
     * Bound to the main looper and used only to post the delayed scan restart from resetUi.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Created lazily on the first startRotationAnimation call and reused afterwards, so repeated
     * starts never stack animators on image2.
     */
    private var rotationAnimator: ObjectAnimator? = null

    // 3. 提供 ActivityResult 处理二维码结果
    private val qrScanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult

        // The parsed address is the device id, and the parsed name the product type key.
        val deviceId = result.data?.getStringExtra("result")?.let { ScanResultParser.parseAddress(it) }
        // Despite the variable name, this holds the product type key parsed from the same scan
        // result, not an address.
        var address = result.data?.getStringExtra("result")?.let { ScanResultParser.parseName(it) }
        // Both values present: the product comes from the type key. Only the address present: the
        // TE_Watch product is used. Neither present: the invalid-QR toast is shown. In the first
        // two cases, a type key that matches no loaded product shows the not-supported toast.
        if (!deviceId.isNullOrEmpty() && !address.isNullOrEmpty()) {
            // 二维码包含完整设备信息
            val shortDeviceId = deviceId.replace(":", "")
            // A scanned type key of SW2103 is looked up under the key OY08C instead.
            if (address == "SW2103") address = "OY08C"
            // 在已加载的产品列表中查找匹配的产品
            viewModel?.findProductByType(address)?.let { product ->
                val deviceName = product.prefix + "_" + shortDeviceId.substring(shortDeviceId.length - 4)
                // The name is built from the last four hex digits of the address. For example,
                // AA:BB:CC:DD:EE:FF loses its colons to give AABBCCDDEEFF, and the name becomes
                // prefix + "_EEFF".
                openBindPage(deviceName, deviceId, product)
            } ?: showToastResource(R.string.toast_device_not_support)
        } else if (!deviceId.isNullOrEmpty()) {
            // 二维码只包含地址
            val shortDeviceId = deviceId.replace(":", "")
            // 未知型号默认使用 TE_Watch
            viewModel?.findProductByType("TE_Watch")?.let { product ->
                val deviceName = product.prefix + "_" + shortDeviceId.substring(shortDeviceId.length - 4)
                // Same name derivation as above, but with the TE_Watch product's prefix.
                openBindPage(deviceName, deviceId, product)
            } ?: showToastResource(R.string.toast_device_not_support)
        } else {
            // Reached when the result has no parsable address, even if a type key was parsed.
            showToastResource(R.string.toast_invalid_qrcode)
        }
    }

    /**
     * Called with no deviceEntity for QR results, so fromQrcode is true and a DeviceEntity is
     * built from the name (empty if null) and the address. List taps pass their own entity, and
     * fromQrcode is false.
     */
    private fun openBindPage(name: String?, address: String, product: Product, deviceEntity: DeviceEntity? = null) {
        // The scan and the background animation are stopped before routing away.
        setScanning(true)
        ARouter.getInstance().build("/bind/bindDevice/activity")
            .withString("name", name)
            .withString("address", address)
            .withParcelable("product", product)
            .withParcelable("device", deviceEntity ?: DeviceEntity(name ?: "", address))
            .withBoolean("fromQrcode", deviceEntity == null)
            .navigation(this)
    }

    /**
     * Pairs with injectRouter so that products is filled from the route extras.
     */
    override fun needsAutowired(): Boolean = true

    override fun injectRouter() {
        ARouter.getInstance().inject(this)
    }

    override fun createBinding(): ActivityBindSearchDeviceBinding = ActivityBindSearchDeviceBinding.inflate(layoutInflater)

    /**
     * Wires the toolbar, the list, the two bind buttons and both motion listeners, then starts the
     * rotation animation. The scan itself starts later, when the status stream posts event 20.
     */
    override fun initView() {
        viewBinding.toolbar.apply {
            setToolbarTitle(R.string.bind_search_device)
            setBackAction { onBackClick(it) }
        }
        viewBinding.ivImg1.setOnSingleClickListener {
            // Tapping the image restarts the search only when the view model reports it is not
            // scanning. A null viewModel does nothing, because null is not false.
            if (viewModel?.isScanning() == false) {
                resetUi()
            }
        }
        // 设置布局管理器
        viewBinding.deviceList.layoutManager = LinearLayoutManager(this)
        viewBinding.deviceList.adapter = deviceAdapter

        // 1. 注册设备项点击事件
        val deviceViewDelegate = DeviceViewDelegate()
        deviceViewDelegate.setOnItemClickListener(object : ItemClickListener<DeviceEntity> {
            override fun onItemClick(model: DeviceEntity) {
                // Both address and product are force-unwrapped, so every listed entity must carry
                // them.
                openBindPage(model.name, model.address!!, model.product!!, model)
            }
        })
        deviceAdapter.register(DeviceEntity::class.java, deviceViewDelegate)

        // 2. 按产品绑定、扫码绑定
        viewBinding.tvBindByProduct.setOnSingleClickListener {
            ARouter.getInstance().build("/bind/series/activity").navigation(this)
        }
        viewBinding.tvBindByQrcode.setOnSingleClickListener {
            // The route is resolved by hand to its destination class and extras, so the screen can
            // be launched through qrScanLauncher and its result delivered back here instead of
            // through ARouter navigation.
            val postcard = ARouter.getInstance().build("/bind/scan_qrcode/activity")
            LogisticsCenter.completion(postcard)

            val intent = Intent(this, postcard.destination).apply {
                putExtras(postcard.extras)
            }
            qrScanLauncher.launch(intent)
        }

        // 添加布局状态监听
        viewBinding.searchLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(
                motionLayout: MotionLayout,
                startId: Int,
                endId: Int,
            ) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout,
                startId: Int,
                endId: Int,
                progress: Float,
            ) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                // Only completion at one of these three states records a step. Completion at
                // search4 or any other state leaves bindStep as it was.
                when (currentId) {
                    R.id.search1 -> {
                        bindStep = 0
                    }

                    R.id.search2 -> {
                        bindStep = 2
                    }

                    R.id.search3 -> {
                        bindStep = 4
                    }
                }
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout,
                triggerId: Int,
                positive: Boolean,
                progress: Float,
            ) {
            }
        })

        // 底部布局可见性及状态监听
        viewBinding.bottomLayout.visibility = if (products != null) View.GONE else View.VISIBLE
        viewBinding.bottomLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(
                motionLayout: MotionLayout,
                startId: Int,
                endId: Int,
            ) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout,
                startId: Int,
                endId: Int,
                progress: Float,
            ) {
                // Both buttons go back to the gray background during the first half of any
                // bottomLayout transition; past the midpoint they are left unchanged.
                if (progress > 0.5f) return
                viewBinding.tvBindByProduct.setBackgroundResource(R.drawable.shape_gray_button)
                viewBinding.tvBindByQrcode.setBackgroundResource(R.drawable.shape_gray_button)
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {}

            override fun onTransitionTrigger(
                motionLayout: MotionLayout,
                triggerId: Int,
                positive: Boolean,
                progress: Float,
            ) {
            }
        })

        viewBinding.reloadLayout.btnReload.setOnSingleClickListener {
            // The view model reloads, and the screen responds through its status stream.
            viewModel?.reload()
        }

        // 开始旋转动画
        startRotationAnimation()
        viewBinding.contentLayout.setBackgroundResource(R.color.content_background)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 观察设备列表变化
        viewModel?.getDeviceList()?.observe(this) { devices ->
            this@SearchDeviceActivity.devices.clear()
            this@SearchDeviceActivity.devices.addAll(devices)
            // RecyclerView更新
            deviceAdapter.notifyDataSetChanged()

            // Read right after notifyDataSetChanged. The value is -1 when no item is fully
            // visible, so the overflow check below does not fire then.
            val layoutManager = viewBinding.deviceList.layoutManager as LinearLayoutManager
            val lastVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition()
            Logger.log("lastVisiblePos=%s", lastVisiblePos)

            // The first non-empty list while at step 0 moves to the found-devices layout. Overflow
            // is checked only at step 2. For example, at step 2 with lastVisiblePos 4 and 6
            // devices, 6 > 4, so the step becomes 3 and searchLayout moves to search3.
            if (this@SearchDeviceActivity.devices.size > 0 && bindStep == 0) {
                bindStep = 1
                updateUiState(2)
            } else if (lastVisiblePos > 0 && bindStep == 2 && this@SearchDeviceActivity.devices.size > lastVisiblePos) {
                bindStep = 3
                updateUiState(3)
            }
        }

        // 处理 ViewModel 发出的事件消息
        viewModel?.statusLiveData()?.observe(this) { event ->
            when (event) {
                // Hides the reload view and goes through the permission check before scanning.
                20 -> {
                    viewBinding.reloadLayout.root.hide()
                    startScan()
                }

                // Shows the reload view and stops the animation without changing the layout state.
                22 -> {
                    viewBinding.reloadLayout.root.show()
                    stopAnimation()
                }

                // Picks the finished layout from the list the adapter currently holds: state 4
                // when it is empty, state 5 otherwise.
                23 -> {
                    // 根据是否有设备更新界面
                    if (this@SearchDeviceActivity.devices.isEmpty()) {
                        updateUiState(4)
                    } else {
                        updateUiState(5)
                    }
                }
            }
        }

        // Called after both observers are registered, so the events and lists it causes reach this
        // screen.
        viewModel?.initProducts(products)
    }

    private fun startScan() {
        // 检查位置权限
        if (hasPermissions(PermissionUtils.locationPermissions)) {
            // Sets the searching texts and starts the animation before the scan begins.
            updateUiState(1)
            viewModel?.startScan()
        } else {
            // Shows an explanation dialog first when the system says a rationale is due. Its
            // button then sends the same permission request.
            if (PermissionUtils.shouldShowPermissionRationale(
                    this, PermissionUtils.locationPermissions
                )
            ) {
                AlertDialog.Builder(this).setMessage(getString(R.string.dialog_message_location_permissions_rationale))
                    .setPositiveButton(R.string.done) { _, _ ->
                        permissionLauncher.launch(
                            PermissionUtils.locationPermissions
                        )
                    }.show()
            } else {
                permissionLauncher.launch(PermissionUtils.locationPermissions)
            }
        }
    }

    // 位置权限请求结果处理
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        // 过滤出已授予的权限
        val grantedPermissions = permissions.filter { it.value }.keys

        // 判断是否所有权限都已授予
        val allPermissionsGranted = grantedPermissions.size == permissions.size

        // 过滤掉已授予的权限
        val deniedPermissions = permissions
            .filterKeys { it !in grantedPermissions }
            .keys
            .filter { permission ->
                !ActivityCompat.shouldShowRequestPermissionRationale(
                    this, permission
                )
            }

        // 权限回调
        when {
            // An empty result map also lands here, because zero granted equals zero requested.
            // This branch restarts the animation and the scan, but does not reset the hint texts.
            allPermissionsGranted -> {
                // 所有权限都已授予
                // 开始旋转动画
                startRotationAnimation()
                // 开始扫描
                viewModel?.startScan()
            }

            // Holds only the denied permissions whose rationale is now false. For example, one
            // granted and one denied with rationale false gives a prompt, while a denial with
            // rationale still true falls through to the toast branch.
            deniedPermissions.isNotEmpty() -> {
                // 用户选择了"不再询问"
                showLaunchPermissionPrompt({
                    // 显示无位置权限状态
                    updateUiState(6)
                }, {
                    // The second callback opens the app settings screen so the permission can be
                    // granted there.
                    DeviceUtils.openAppSettings(this)
                })
            }

            else -> {
                // 其他拒绝的情况
                showToastResource(R.string.toast_not_location_permissions)
                // 显示无位置权限状态
                updateUiState(6)
            }
        }
    }

    /**
     * Restores ivImg1 and the watch image that stopAnimation cleared. Each call restarts the
     * rotation from 0 degrees.
     */
    private fun startRotationAnimation() {
        viewBinding.backgroundImage.start()

        viewBinding.ivImg1.show()
        viewBinding.image2.setImageResource(R.mipmap.bind_watch_img)
        if (rotationAnimator == null) {
            // 创建旋转动画
            rotationAnimator = ObjectAnimator.ofFloat(viewBinding.image2, "rotation", 0f, 360f).apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                // One full turn every 1.5 s, repeated with no end until stopAnimation ends it.
                duration = 1500
                interpolator = LinearInterpolator()
            }
        }

        // 开始动画
        rotationAnimator?.start()
    }

    /**
     * The flag goes straight to the view model's stopScan. openBindPage passes true and onDestroy
     * passes false.
     */
    private fun setScanning(scan: Boolean) {
        viewModel?.stopScan(scan)
        viewBinding.backgroundImage.stop()
    }

    /**
     * Clears image2's drawable and hides ivImg1, so startRotationAnimation must run before the
     * search graphics show again.
     */
    private fun stopAnimation() {
        viewBinding.backgroundImage.stop()
        viewBinding.ivImg1.hide()
        viewBinding.image2.clearAnimation()
        viewBinding.image2.setImageDrawable(null)
        rotationAnimator?.end()
    }

    /**
     * Empties the list, then rewinds the layouts according to which end state searchLayout is
     * configured for. bindStep returns to 0 only when the rewind completes at search1.
     */
    private fun resetUi() {
        devices.clear()
        deviceAdapter.notifyDataSetChanged()
        // Coming back from the no-device state also restores the content background that state 4
        // changed.
        if (viewBinding.searchLayout.endState == R.id.search4) {
            viewBinding.searchLayout.transitionToStart()
            viewBinding.contentLayout.setBackgroundResource(R.color.content_background)
        } else if (viewBinding.searchLayout.endState == R.id.search3) {
            viewBinding.searchLayout.transitionToStart()
        } else {
            // Any other end state also rewinds the bottom layout and resets both button
            // backgrounds.
            viewBinding.searchLayout.transitionToStart()
            viewBinding.bottomLayout.transitionToStart()
            viewBinding.tvBindByProduct.setBackgroundResource(R.drawable.shape_gray_button)
            viewBinding.tvBindByQrcode.setBackgroundResource(R.drawable.shape_gray_button)
        }
        // 延迟 1.5 秒后重新开始扫描
        handler.postDelayed(restartScanRunnable, 1500)
    }

    /**
     * Each state sets texts, images and transitions directly. Only states 2 and 3 depend on
     * bindStep, and the device-list observer guards both.
     */
    private fun updateUiState(state: Int) {
        // 搜索中: 1
        // 发现设备: 2
        // 设备列表超出可见范围: 3
        // 搜索完成，无设备: 4
        // 搜索完成，有设备: 5
        // 无位置权限状态: 6
        when (state) {
            1 -> {
                viewBinding.hint1Text.text = getString(R.string.bind_search_device_tips1)
                viewBinding.hint2Text.text = getString(R.string.bind_search_device_tips2)
                viewBinding.ivImg1.setImageResource(R.mipmap.bind_watch_img3)
                startRotationAnimation()
            }

            2 -> {
                // Uses the predefined search12 and search_bottom12 transitions, so both layouts
                // are expected to sit at those transitions' start states.
                viewBinding.searchLayout.setTransition(R.id.search12)
                viewBinding.searchLayout.transitionToEnd()
                viewBinding.bottomLayout.setTransition(R.id.search_bottom12)
                viewBinding.bottomLayout.transitionToEnd()
                viewBinding.contentLayout.setBackgroundResource(R.color.main_background)
            }

            3 -> {
                viewBinding.searchLayout.setTransition(R.id.search23)
                viewBinding.searchLayout.transitionToEnd()
            }

            4 -> {
                stopAnimation()
                // Builds a transition from whatever state searchLayout is currently in to search4,
                // so the no-device layout can be reached from any search state.
                viewBinding.searchLayout.setTransition(viewBinding.searchLayout.currentState, R.id.search4)
                viewBinding.searchLayout.transitionToEnd()
                viewBinding.hint1Text.text = getString(R.string.bind_search_no_device)
                viewBinding.hint2Text.text = ""
                viewBinding.ivImg1.setImageResource(R.mipmap.bind_watch_img4)
                viewBinding.bottomLayout.setTransition(R.id.search_bottom12)
                viewBinding.bottomLayout.transitionToEnd()
                viewBinding.bottomBackground.setBackgroundResource(R.color.content_background)
                viewBinding.contentLayout.setBackgroundResource(R.color.main_background)
            }

            5 -> {
                // The completed text is formatted with the current device count.
                viewBinding.hint1Text.text = getString(R.string.bind_search_completed, devices.size)
                viewBinding.hint2Text.text = ""
                viewBinding.ivImg1.setImageResource(R.mipmap.bind_watch_img4)
                stopAnimation()
            }

            6 -> {
                stopAnimation()
                viewBinding.hint1Text.text = getString(R.string.toast_not_location_permissions)
                viewBinding.hint2Text.text = ""
                viewBinding.ivImg1.setImageResource(R.mipmap.bind_watch_img4)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending restart so startScan cannot run after the activity is destroyed.
        handler.removeCallbacks(restartScanRunnable)
        setScanning(false)
    }

    /**
     * Declared after the methods that use it, but property initializers run at construction, so it
     * is set before resetUi or onDestroy can use it.
     */
    private val restartScanRunnable = Runnable {
        startScan()
    }
}
