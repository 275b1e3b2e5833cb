/*
 * Builds the account tab: each entry row either opens another screen by router path or asks
 * AppSetViewModel to open a help page, and the header shows the user's nickname and avatar. Login
 * data from MineViewModel fills the header and toggles the login button, while AppSetViewModel's
 * loading event shows or hides the host activity's loading dialog. initData registers both
 * observers with the fragment as lifecycle owner, so they stop delivering once it is destroyed.
 */
package com.valrevo.mine

import android.os.Bundle
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.renrolin.aqfit.R
import com.valrevo.appset.AppSetViewModel
import com.valrevo.databinding.FragmentMineBinding
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.BaseFragment
import com.valrevo.user.UserModel
import dagger.hilt.android.AndroidEntryPoint
import app.usersession.UserSession
import app.util.setOnSingleClickListener
import app.util.setVisibleIf as visibleIf
import router.RouterHelper
import javax.inject.Inject

/**
 * 我的界面
 */
@AndroidEntryPoint
class MineFragment : Hilt_MineFragment<MineViewModel, FragmentMineBinding>() {

    /**
     * Field-injected; only its isVisitor flag is read. Checks use `== true`, so a null model
     * counts as not a visitor.
     */
    @JvmField
    @Inject
    var userModel: UserModel? = null

    override fun createBinding(): FragmentMineBinding =
        FragmentMineBinding.inflate(layoutInflater)

    override fun initData(bundle: Bundle?) {
        // If viewModel is null, no observer is registered and the header name and avatar are never
        // set from here.
        viewModel?.getLoginData()?.observe(this, ::onLoginChanged)
        // The event carries a pair, and only its first Boolean is used: true shows the loading
        // dialog and false hides it.
        getViewModel(AppSetViewModel::class.java).loadingEvent.observe(this) { onSettingChanged(it.first) }
    }

    override fun initView() {
        viewBinding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener(::onOffsetChanged))
        viewBinding.editAppInfoLayout.setOnClickListener(::onProfileClick)

        // Opens the target screen with the extra set_device set to true.
        viewBinding.tvSetGoals.setOnSingleClickListener {
            RouterHelper.getInstance()
                .build("/device/target/activity")
                .withBoolean("set_device", true)
                .navigation(context)
        }
        viewBinding.tvMessage.setOnSingleClickListener {
            RouterHelper.getInstance().build("/message/activity").navigation(context)
        }
        viewBinding.tvGooglefit.setOnSingleClickListener {
            // Visitors go to login instead of data sharing; a null userModel leads to data
            // sharing.
            if (userModel?.isVisitor == true) {
                RouterHelper.getInstance().build("/login_regist/activity").navigation(context)
            } else {
                RouterHelper.getInstance().build("/datasharing/DataSharingActivity").navigation(context)
            }
        }

        viewBinding.tvFaq.setOnSingleClickListener {
            // The FAQ and troubleshooting entries open through AppSetViewModel, not a router path.
            getViewModel(AppSetViewModel::class.java).openFaq()
        }
        viewBinding.tvFeedback.setOnSingleClickListener {
            RouterHelper.getInstance().build("/appset/feedbackActivity").navigation(context)
        }
        viewBinding.tvTroubleshooting.setOnSingleClickListener {
            getViewModel(AppSetViewModel::class.java).openBackgroundProtectGuide()
        }
        viewBinding.tvSettingMore.setOnSingleClickListener {
            RouterHelper.getInstance().build("/appset/AppSetActivity").navigation(context)
        }
        viewBinding.tvAbout.setOnSingleClickListener {
            RouterHelper.getInstance().build("/appset/appVersionActivity").navigation(context)
        }
        viewBinding.tvLoginImmediately.setOnSingleClickListener {
            RouterHelper.getInstance().build("/login_regist/activity").navigation(context)
        }
        // Evaluated during view setup and again on each login data change.
        viewBinding.tvLoginImmediately.visibleIf(userModel?.isVisitor == true)
        viewBinding.tvGooglefit.visibleIf(false)
    }

    override fun onVisible() {
        super.onVisible()
    }

    override fun onInvisible() {
    }

    /**
     * Both branches act on the host only when it is a BaseActivity; any other host makes the call
     * do nothing.
     */
    private fun onSettingChanged(open: Boolean) {
        if (open) {
            setDetailsVisible(false)
        } else {
            resetDetails()
        }
    }

    /**
     * While AppSetViewModel loads the FAQ or troubleshooting page the host's loading dialog covers
     * the entries; it closes when the load ends.
     */
    private fun setDetailsVisible(visible: Boolean) {
        if (!visible) {
            (activity as? BaseActivity<*, *>)?.showLoading(false)
        }
    }

    private fun resetDetails() {
        (activity as? BaseActivity<*, *>)?.hideLoading()
    }

    /** 处理用户信息刷新状态 **/
    private fun onLoginChanged(data: LoginResultDataEnty?) {
        // The header is updated first, then the login button, whose visibility comes from
        // userModel rather than from the emitted data.
        updateUserInfo(data)
        viewBinding.tvLoginImmediately.visibleIf(userModel?.isVisitor == true)
    }


    /** 更新用户信息 */
    private fun updateUserInfo(enty: LoginResultDataEnty?) {
        // The name falls back from the emitted data to the stored session, then to the app name;
        // for example, a null enty with no session login shows the app name.
        val nickName = enty?.nickname
            ?: UserSession.getLoginResult()?.nickname
            ?: getString(R.string.app_name)
        viewBinding.usernameText.text = nickName
        // Null data and a false isMan() both lead to the female icon.
        if (enty?.isMan() == true) {
            viewBinding.avatarImage.setImageResource(R.mipmap.user_man_icon)
        } else {
            viewBinding.avatarImage.setImageResource(R.mipmap.user_femal_icon)
        }
    }

    fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
    }

    private fun onProfileClick(view: View) {
        // Opens the user profile page on a click on the profile layout.
        RouterHelper.getInstance().build("/user/profile/activity").navigation(context)
    }
}
