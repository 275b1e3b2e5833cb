/*
 * Settings screen that sends each row to another screen by router path, shows and clears the app's
 * cache size, and logs the user out. The injected userModel decides, through isVisitor, which rows
 * are shown and where the account row leads. initData fills the cache label from AppSetViewModel,
 * and the cache row deletes the same directories that view model measures, then reads the size
 * again. Logging out goes through a confirmation dialog and ends by opening the login screen in a
 * fresh task.
 */
package com.valrevo.appset

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityAppSetBinding
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.widget.dialog.CommonDialog
import com.valrevo.user.UserModel
import dialog.ConfirmDialogHelper
import javax.inject.Inject
import app.usersession.UserSession
import router.RouterHelper
import app.util.setOnSingleClickListener
import app.util.setVisibleIf

@Route(path = "/appset/AppSetActivity")
class AppSetActivity : Hilt_AppSetActivity<AppSetViewModel, ActivityAppSetBinding>() {

    @JvmField
    @Inject
    var userModel: UserModel? = null

    override fun initData(bundle: Bundle?) {
        viewBinding.cache.text = "${viewModel!!.getCacheSizeText(this)}"
    }

    override fun initView() {
        viewBinding.backToolbar.setBackAction { finish() }

        viewBinding.accountSetAppSet.setOnSingleClickListener {
            // A null userModel is not equal to true, so it would go to account settings, but the
            // visibility checks below compare with false and hide this row in that case.
            if (userModel?.isVisitor == true) {
                RouterHelper.getInstance().build("/login_regist/activity")
                    .navigation(this)
            } else {
                RouterHelper.getInstance().build("/appset/accountSetActivity")
                    .navigation(this)
            }
        }
        viewBinding.languageSetAppSet.setOnSingleClickListener {
            RouterHelper.getInstance().build("/appset/LanguageSetActivity")
                .withString("type", "set_app")
                .navigation(this)
        }
        viewBinding.unitSetAppSet.setOnSingleClickListener {
            RouterHelper.getInstance().build("/appset/UnitSetActivity")
                .navigation(this)
        }
        viewBinding.shareDataSetAppSet.setOnSingleClickListener {
        }
        viewBinding.areaSetAppSet.setOnSingleClickListener {
            RouterHelper.getInstance().build("/region_code/activity")
                .withInt("region_code_type", 3)
                .withParcelable("region_item", UserSession.regionItem)
                .navigation(this)
        }
        viewBinding.onlineCustomerService.setVisibleIf(false)
        viewBinding.onlineCustomerService.setOnSingleClickListener {
            RouterHelper.getInstance().build("/web/activity")
                .withString("web_title", getString(R.string.online_customer_service))
                .withString("web_url", "https://support.example/mobile/chat?app=SampleFit&os=Android")
                .navigation(this)
        }
        viewBinding.cancelLoginActicityAppSet.setOnSingleClickListener {
            showLogoutDialog()
        }
        // The internal cache is always cleared, but the external cache and the two WebView
        // databases are touched only when external storage reports MEDIA_MOUNTED, the same test
        // getCacheSizeText uses. The label is then recomputed, so anything that failed to delete
        // still counts toward it.
        viewBinding.cache.setOnSingleClickListener {
            viewModel!!.deleteRecursively(cacheDir)
            val state = Environment.getExternalStorageState()
            val isSdcardExit = Environment.MEDIA_MOUNTED == state
            if (isSdcardExit) {
                viewModel!!.deleteRecursively(externalCacheDir)
                deleteDatabase("webview.db")
                deleteDatabase("webviewCache.db")
            }
            viewBinding.cache.text = "${viewModel!!.getCacheSizeText(this)}"
        }
        viewBinding.tvPrivacySetting.setOnSingleClickListener {
            RouterHelper.getInstance().build("/privacy_setting/activity")
                .navigation(this)
        }
        // Visitors and a null userModel both fail the == false test, so the account, logout and
        // privacy rows show only for a known non-visitor.
        viewBinding.accountSetAppSet.setVisibleIf(userModel?.isVisitor == false)
        viewBinding.cancelLoginActicityAppSet.setVisibleIf(userModel?.isVisitor == false)
        viewBinding.tvPrivacySetting.setVisibleIf(userModel?.isVisitor == false)
        viewBinding.areaSetAppSet.setVisibleIf(false)
    }

    fun showLogoutDialog() {
        val hintText = getString(R.string.account_set_logout_hint)
        CommonDialog.newInstance()
            .setConvertListener(
                ConfirmDialogHelper(
                    hintText,
                    object : ConfirmDialogHelper.HintDialogCallback {
                        // Only confirming leads to logout; onCancel below runs nothing.
                        override fun onConfirm() {
                            logout()
                        }

                        override fun onCancel() {
                        }
                    })
            )
            .setLayoutId(R.layout.dialog_hint)
            .setMargin(10)
            .setShowBottom(true)
            .show(supportFragmentManager)
    }

    override fun createBinding(): ActivityAppSetBinding =
        ActivityAppSetBinding.inflate(layoutInflater)

    /**
     * Ends the session before opening login: session data is cleared, the device is disconnected
     * and the upload tip preference is reset to false. NEW_TASK with CLEAR_TASK makes login the
     * root of a fresh task, so Back cannot return to screens from the ended session; finish() then
     * closes this screen as well.
     */
    fun logout() {
        UserSession.clearSession()
        DeviceManager.getInstance(this).disconnectDevice(null)
        SPUtils.getInstance().put("upload_data_to_google_fit_tip", false)
        RouterHelper.getInstance().build("/login_regist/activity")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
        finish()
    }
}
