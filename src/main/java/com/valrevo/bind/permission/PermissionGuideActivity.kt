/*
 * Walks the user through a list of permission guide steps and returns to the main screen when the
 * list runs out. The view model publishes the current step through guideLiveData, and each new
 * step slides in and fills the title, hint, image and buttons. The agree button routes the step
 * code to a location request, a call permission request or the notification listener settings.
 * Each launcher result that moves on calls nextGuide. All three result launchers are registered in
 * onCreate.
 */
package com.valrevo.bind.permission

import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.bind.permission.bean.PermissionGuide
import com.valrevo.databinding.ActivityBindPermissionGuideBinding
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.chart.DeviceUtils
import app.chart.showLaunchPermissionPrompt
import router.RouterHelper
import app.util.PermissionUtils
import app.util.loadUrlImage
import app.util.setInvisibleIf
import app.util.setOnSingleClickListener
import app.util.showToastResource

@Route(path = "/bind/permission/guide/activity")
@AndroidEntryPoint
class PermissionGuideActivity : Hilt_PermissionGuideActivity<PermissionGuideViewModel, ActivityBindPermissionGuideBinding>() {
    /**
     * Each launcher stays null until onCreate registers it. Callers use safe calls, so a launch on
     * a null launcher does nothing.
     */
    private var locationPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var callPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var settingsLauncher: ActivityResultLauncher<Intent>? = null

    override fun createBinding(): ActivityBindPermissionGuideBinding {
        return ActivityBindPermissionGuideBinding.inflate(layoutInflater)
    }

    /**
     * 根据当前权限步骤码执行对应操作（申请权限或跳转设置或下一步）。
     */
    private fun dispatchAction(code: Int?) {
        // A code that matches none of these four branches leaves the step unchanged.
        when (code) {
            PermissionGuide.GUIDE_LOCATION -> {
                locationPermissionLauncher?.launch(PermissionUtils.locationPermissions)
            }

            PermissionGuide.GUIDE_NOTIFICATION -> {
                // Opens the notification listener settings page. Whatever the user does there, the
                // settings launcher's callback advances to the next step on return.
                settingsLauncher?.launch(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
            }

            PermissionGuide.GUIDE_CALL_REMINDER -> {
                callPermissionLauncher?.launch(PermissionUtils.phonePermissions)
            }

            PermissionGuide.GUIDE_INDEX -> {
                viewModel?.nextGuide()
            }
        }
    }

    /**
     * 播放入场位移动画。
     */
    private fun playEnterAnimation() {
        // Slides the whole root in from the right. X starts one full view width to the right (1.0
        // relative to self) and ends at 0, with no vertical movement, over 500 ms. It replays for
        // every guide the view model posts.
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
        ).apply {
            duration = 500
        }.let {
            viewBinding.root.startAnimation(it)
        }
    }

    /**
     * 绑定引导数据到 UI，包括标题、描述、图标以及按钮状态。
     *
     * @param guide 当前引导信息
     */
    private fun bindGuide(guide: PermissionGuide) {
        viewBinding.apply {
            tvTitle.setText(guide.titleRes)
            tvHints.setText(guide.hintsRes)
            // A guide without an imgUrl passes an empty string, with R.mipmap.bind_img as the
            // second argument.
            imageView.loadUrlImage(guide.imgUrl ?: "", R.mipmap.bind_img)
            // The index step has nothing to grant, so its button reads next and ignore is hidden.
            // Every other step offers agree and ignore.
            if (guide.code == PermissionGuide.GUIDE_INDEX) {
                tvAgree.setText(R.string.next)
                tvIgnore.setInvisibleIf(true)
            } else {
                tvAgree.setText(R.string.agree)
                tvIgnore.setInvisibleIf(false)
            }
        }
    }

    /**
     * 注册定位权限授权回调，处理系统弹窗结果。
     *
     * @return 权限请求启动器
     */
    private fun createLocationPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        // The result map pairs each requested permission with whether it was granted. For example,
        // {A=true, B=false} gives grantedList [A], allGranted false and undeterminedList [B]. An
        // empty map counts as all granted, because 0 equals 0.
        return registerForActivityResult<Array<String>, Map<String, Boolean>>(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { perms ->
            val granted: MutableMap<String, Boolean> = perms.filterValues { it == true }.toMutableMap()

            val grantedList = granted.keys.toMutableList()
            val allGranted = grantedList.size == perms.size
            // After a denial, shouldShowRequestPermissionRationale returns false when the system
            // will no longer show the dialog. So denialList holds permissions that can only be
            // changed in app settings.
            val undeterminedList: List<String> = perms.filterKeys { it !in grantedList }
                .toMutableMap()
                .keys
                .toMutableList()
            //不允许且不在提示

            val denialList = undeterminedList.filter { permission ->
                !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
            }.toList()

            when {
                allGranted -> {
                    viewModel?.nextGuide()
                }

                // A permanent denial shows a prompt. Its negative action skips to the next step,
                // while its positive action opens app settings and leaves this step showing.
                denialList.isNotEmpty() -> {
                    showLaunchPermissionPrompt(
                        negativeClick = {
                            viewModel?.nextGuide()
                        },
                        positiveClick = {
                            DeviceUtils.openAppSettings(this)
                        }
                    )
                }

                else -> {
                    // A denial that can still be asked again only shows a toast. The location step
                    // stays current, so agree can request it again.
                    showToastResource(com.renrolin.aqfit.R.string.permisssion_denied)
                }
            }
        }
    }

    /**
     * 注册系统设置页返回回调，统一处理设置页操作后的引导流转。
     *
     * @return 设置页跳转启动器
     */
    private fun createSettingsLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) {
            viewModel?.nextGuide()
        }
    }

    /**
     * 注册通话相关权限授权回调，处理系统弹窗结果。
     *
     * @return 通话权限请求启动器
     */
    private fun createCallPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        // Same result handling as the location launcher, except that a plain denial also advances
        // after the toast, so the user does not stay on the call step.
        return registerForActivityResult<Array<String>, Map<String, Boolean>>(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { perms ->

            val granted: MutableMap<String, Boolean> = perms.filterValues { it == true }.toMutableMap()

            val grantedList = granted.keys.toMutableList()
            val allGranted = grantedList.size == perms.size
            val undeterminedList: List<String> = perms.filterKeys { it !in grantedList }
                .toMutableMap()
                .keys
                .toMutableList()
            //不允许且不在提示
            val denialList = undeterminedList.filter { permission ->
                !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
            }.toList()
            when {
                allGranted -> {
                    viewModel?.nextGuide()
                }

                denialList.isNotEmpty() -> {
                    showLaunchPermissionPrompt({
                        viewModel?.nextGuide()
                    }, {
                        DeviceUtils.openAppSettings(this)
                    })
                }

                else -> {
                    showToastResource(com.renrolin.aqfit.R.string.permisssion_denied)
                    viewModel?.nextGuide()
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // device_type selects which images initCurrentIndex fetches.
        val deviceType = intent?.getStringExtra("device_type")
        // The guide list comes from the intent. When the extra is missing, guides is null,
        // getGuideAt returns null, and the observer sends the user straight to the main screen.
        viewModel?.guides = intent?.getParcelableArrayListExtra("permission_guides")
        // A non-null value shows that step. Null means the list is exhausted.
        viewModel?.guideLiveData?.observe(this) { guide ->
            guide?.let {
                playEnterAnimation()
                bindGuide(it)
            } ?: navigateToMain()
        }
        // The flow starts at the first guide unless the view model already holds a current guide.
        // A missing device type is passed as an empty string.
        if (viewModel?.guideLiveData?.value == null) {
            viewModel?.initCurrentIndex(deviceType ?: "", 0)
        }
    }

    /**
     * 返回主界面并结束当前页面。
     */
    private fun navigateToMain() {
        // Opens the main screen with from_bind set to true, then finishes this activity. The back
        // key, the toolbar back action and the end of the guide list all end here.
        RouterHelper.getRouter()
            .build("/main/activity")
            .withBoolean("from_bind", true)
            .navigation(this)
        finish()
    }

    /**
     * 绑定视图点击事件，将按钮动作委托给 ViewModel/Activity。
     */
    override fun initView() {
        viewBinding.apply {
            // The step code is read at click time, so the action follows whichever guide is
            // current.
            tvAgree.setOnSingleClickListener {
                dispatchAction(viewModel?.getCurrentGuideCode())
            }

            tvIgnore.setOnSingleClickListener {
                viewModel?.nextGuide()
            }
            toolbar.setBackAction {
                navigateToMain()
            }
        }
    }

    /**
     * 拦截返回键，统一回到主界面。
     */
    override fun onBackPressed() {
        //拦截back按键
        navigateToMain()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AndroidX requires result launchers to be registered before the activity is started;
        // registering them here, right after super.onCreate, meets that rule.
        locationPermissionLauncher = createLocationPermissionLauncher()
        settingsLauncher = createSettingsLauncher()
        callPermissionLauncher = createCallPermissionLauncher()
    }
}
