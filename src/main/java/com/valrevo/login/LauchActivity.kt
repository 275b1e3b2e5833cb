/*
 * Acts as the entry gate that sends the user onward based on login and privacy state. initData
 * sets the domain from the stored country code. initView asks LauchViewModel for the login state.
 * Logged-in users go to the main screen or the profile screen, unless LoginRegistViewModel's
 * contact or password checks take over first. Everyone else gets the welcome dialog, which accepts
 * privacy and opens login/register, or logs out and exits. The storage permission path runs
 * checkPermission, then a prompt, then the launcher, then onPermissionsResult.
 */
package com.valrevo.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import app.chart.DeviceUtils
import app.chart.showLaunchPermissionPrompt
import app.chart.showStoragePermissionPrompt
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.valrevo.databinding.ActivityLauchBinding
import com.valrevo.login.view.LaunchDialog
import com.valrevo.loginregist.LoginRegistViewModel
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.date.PrefKeys
import router.RouterHelper
import app.usersession.UserSession
import app.util.PermissionUtils
import app.util.showToast

@AndroidEntryPoint
@Route(path = "/login/lauchActivity")
class LauchActivity : Hilt_LauchActivity<LauchViewModel, ActivityLauchBinding>() {

    /**
     * This is registered as a field initializer, so it exists before the activity starts, as the
     * Activity Result API requires. The grant map is passed to onPermissionsResult.
     */
    private val storagePermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        onPermissionsResult(permissions)
    }

    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        // Example: for {A=true, B=false}, granted is [A], and allGranted is false because 1 ≠ 2.
        // An empty map gives 0 == 0, so it counts as all granted.
        val grantedPermissions = permissions.filter { it.value }.mapNotNull { it.key }
        val allGranted = grantedPermissions.size == permissions.size
        // 获取被拒绝的权限
        val deniedPermissions = (permissions - grantedPermissions).map { it.key }
        val rationalePermissions = deniedPermissions
            .filter { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }
        // Example: if [B, C] are denied and only B shows a rationale, permanentlyDenied is [C].
        // That sends the user to the settings prompt.
        val permanentlyDenied = deniedPermissions - rationalePermissions

        // Branches are checked in order. Full grant wins first, then any denial without a
        // rationale.
        when {
            allGranted -> {
                showWelcomeDialog()
            }

            permanentlyDenied.isNotEmpty() -> {
                showLaunchPermissionPrompt(
                    negativeClick = { finish() },
                    positiveClick = { DeviceUtils.openAppSettings(this) }
                )
            }

            else -> {
                // This is reached only when every denied permission still shows a rationale.
                showToast("Permissions not granted by the user.")
                finish()
            }
        }
    }

    /** 检查存储权限是否已授权 */
    private fun hasStoragePermission(): Boolean {
        return PermissionUtils.hasPermissions(this, PermissionUtils.storagePermissions)
    }


    private fun checkPermission() {
        // When storage access is already granted, no prompt is shown.
        if (hasStoragePermission()) {
            showWelcomeDialog()
        } else {
            showStoragePermissionPrompt(
                negativeClick = { finish() },
                positiveClick = { storagePermissionsLauncher.launch(PermissionUtils.storagePermissions) }
            )
        }
    }

    override fun createBinding() = ActivityLauchBinding.inflate(layoutInflater)

    override fun initData(bundle: Bundle?) {
        // "1" is used when no country code has been stored yet.
        val countryCode = SPUtils.getInstance().getString(PrefKeys.countryCodeKey(), "1")
        DeviceUtils.updateDomainByCountry(countryCode)
    }

    /**
     * 显示欢迎对话框
     * 根据用户隐私协议状态决定显示方式
     */
    private fun showWelcomeDialog() {
        // If privacy was already accepted, the dialog is skipped. If viewModel is null, nothing
        // happens and this screen stays open.
        if (SPUtils.getInstance().getBoolean(PrefKeys.privacyAcceptedKey(), false)) {
            viewModel?.acceptPrivacy { navigateToLoginRegist() }
            return
        }
        // 显示带有协议选项的对话框
        val dialog = LaunchDialog.create().setListener(object :
            LaunchDialog.Listener {
            override fun onPositiveClick() {
                viewModel?.acceptPrivacy { navigateToLoginRegist() }
            }

            override fun onNegativeClick() {
                // Declining the dialog logs the user out and then exits the whole app.
                viewModel?.logout { AppUtils.exitApp() }
            }

            override fun onAgreementClick() {
                viewModel?.agreementClick()
            }

            override fun onPrivacyClick() {
                viewModel?.privacyClick()
            }
        })
        dialog.show(supportFragmentManager)
    }

    /**
     * 跳转至登录注册页面
     */
    private fun navigateToLoginRegist() {
        RouterHelper.router().route("/login_regist/activity")
            .navigation(this)
        // Finishing removes this gate from the back stack after routing.
        finish()
    }

    override fun initView() {
        // The callback supplies two flags. isJumpMain is only consulted when isLogin is true.
        viewModel?.checkLoginState { isLogin, isJumpMain ->
            if (isLogin) {
                if (isJumpMain) {
                    RouterHelper.router().route("/main/activity").withBoolean("is_login", false)
                        .navigation(this)
                } else {
                    val entity = UserSession.getLoginResult()
                    if (entity != null) {
                        // Each true result returns before finish(), so this activity stays open.
                        // The password check only runs when the contact check returns false.
                        if (getViewModel(LoginRegistViewModel::class.java).bindContactIfNeeded(entity)) {
                            return@checkLoginState
                        }
                        if (getViewModel(LoginRegistViewModel::class.java).navigateSetPasswordIfNeeded(
                                entity
                            )
                        ) {
                            return@checkLoginState
                        }
                    }
                    // This is reached when there is no login result, or when both checks returned
                    // false.
                    RouterHelper.router().route("/user/fill/profile/activity")
                        .withBoolean("is_login", false)
                        .navigation(this)
                }
                finish()
            } else {
                showWelcomeDialog()
            }
        }
    }

    /**
     * 处理页面返回结果
     * 根据返回的手机号信息更新用户登录数据
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Each phone extra is applied on its own, and either one sets isPhone to 2.
            // navigateAfterLogin runs whenever data is non-null, even when both extras are empty.
            4097 -> {
                // 接收返回的手机号信息
                if (data != null) {
                    val loginPhone = data.getStringExtra("phone_number")
                    val fixedTelephone = data.getStringExtra("fixed_telephone")
                    if (!TextUtils.isEmpty(loginPhone)) {
                        // 用返回的手机号码更新当前登录数据
                        val hubbleUserLogonInfoEntity = UserSession.getLoginResult()
                        if (hubbleUserLogonInfoEntity != null) {
                            // This changes the object returned by UserSession.getLoginResult()
                            // directly. Nothing here writes it back.
                            hubbleUserLogonInfoEntity.phone = loginPhone
                            hubbleUserLogonInfoEntity.isPhone = 2
                        }
                    }
                    if (!TextUtils.isEmpty(fixedTelephone)) {
                        val hubbleUserLogonInfoEntity = UserSession.getLoginResult()
                        if (hubbleUserLogonInfoEntity != null) {
                            hubbleUserLogonInfoEntity.fixedPhone = fixedTelephone
                            hubbleUserLogonInfoEntity.isPhone = 2
                        }
                    }
                    getViewModel(LoginRegistViewModel::class.java).navigateAfterLogin()
                }
            }

            4099 -> {
                // 重新检查存储权限
                checkPermission()
            }
        }
    }

    override fun shouldShowToolbar() = true // 是否显示标题栏

    override fun isBackEnabled() = true // 是否显示返回键
}
