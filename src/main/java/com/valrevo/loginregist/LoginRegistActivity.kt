/*
 * Runs one screen for logging in or registering with an account, with a choice between a password
 * and a verification code. The user picks a region through a picker screen, then enters a
 * username. `submitLogin` either opens the verification-code screen or passes the password to the
 * view model. Google sign-in goes through `GoogleSignInHelper`, and Facebook and LINE go through
 * `SocialLoginManager`. Every screen result comes back through `onActivityResult`, which
 * dispatches on request code. A persisted privacy-agreement checkbox must be ticked before any
 * login starts.
 */
package com.valrevo.loginregist

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityLoginRegistBinding
import com.valrevo.login.PrivacyAndAgreementViewModel
import com.valrevo.loginregist.bean.ThirdPartyItem
import com.valrevo.loginregist.viewbinder.ThirdPartyItemViewBinder
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.regioncode.v2.RegionHost
import com.valrevo.widget.CustomLinkMovementMethod
import app.date.LanguageUtils
import app.date.PrefKeys
import dagger.hilt.android.AndroidEntryPoint
import app.chart.DeviceUtils
import listener.ItemClickListener
import logging.Logger
import router.RouterHelper
import app.usersession.UserSession
import app.system.GoogleSignInHelper
import app.login.SocialLoginManager
import app.util.AccountValidator
import app.util.KeyboardUtils
import app.util.playShakeAnimation
import app.util.setInvisibleIf
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import app.util.showToastResource
import text.ClickSpanHolder
import text.ClickableSpanItem
import java.util.Locale

// 账号密码注册和账号密码登录界面
@Route(path = "/login_regist/activity")
@AndroidEntryPoint
class LoginRegistActivity : Hilt_LoginRegistActivity<LoginRegistViewModel, ActivityLoginRegistBinding>(), GoogleSignInHelper.SignInListener {

    // 为 true 时使用密码登录，为 false 时使用验证码登录
    private var verifyCodeLoginMode = false

    // 第三方登录帮助工具
    private var thirdPartyLoginHelper: GoogleSignInHelper? = null

    /**
     * Created in initData and cleared in onDestroy; it handles Facebook and LINE logins and is
     * offered every activity result before the request-code branches run.
     */
    private var socialLoginManager: SocialLoginManager? = null



    // 第三方登录列
    private val thirdPartyAdapter = MultiTypeAdapter()

    override fun isCustomBack(): Boolean = true

    /**
     * Opens the region picker only when no region is held yet, then creates the social login
     * manager used by the Facebook and LINE buttons.
     */
    override fun initData(bundle: Bundle?) {
        requestRegionSelection()
        socialLoginManager = SocialLoginManager()
    }


    override fun createBinding(): ActivityLoginRegistBinding {
        return ActivityLoginRegistBinding.inflate(layoutInflater)
    }

    override fun initView() {
        refreshLoginViews()
        // With a region already held, applyRegion sets the hint, input type and third-party row;
        // without one, only the hint falls back to the email prompt.
        viewModel?.regionHost?.let { applyRegion(it) } ?: viewBinding.etUsername.setHint(R.string.login_activity_email)
        // The agreement tick is read from this SPUtils key on every launch; the llAgreePrivacy
        // click handler below writes it back, so the state survives restarts.
        val agreed = SPUtils.getInstance().getBoolean("agree_user_agreement_privacy_policy", false)
        viewBinding.cbAgreePrivacy.isChecked = agreed
        // The button starts disabled, and here only the text watcher below can enable it, once
        // either field changes.
        viewBinding.btnLogin.isEnabled = false
        // Shared by both fields: an empty trimmed username disables the button. In password mode
        // the trimmed password must be at least 6 characters, so "abc12" keeps it disabled and
        // "abc123" enables it. In code mode any non-empty username enables it.
        val afterTextChanged = { _: Editable? ->
            val userName = viewBinding.etUsername.text.toString().trim()
            if (userName.isEmpty()) viewBinding.btnLogin.isEnabled = false else {
                if (verifyCodeLoginMode) {
                    val password = viewBinding.etPassword.text.toString().trim()
                    viewBinding.btnLogin.isEnabled = (password.length >= 6)
                } else viewBinding.btnLogin.isEnabled = true
            }
        }
        viewBinding.etUsername.doAfterTextChanged(afterTextChanged)
        viewBinding.etPassword.doAfterTextChanged(afterTextChanged)
        viewBinding.tvVisitor.setOnSingleClickListener {
            // A viewModel answering isLoggedIn == false triggers guest login and the main screen;
            // a null viewModel or a logged-in one just closes this screen.
            if (viewModel?.isLoggedIn == false) navigateToMain() else finish()
        }
        viewBinding.btnLogin.setOnSingleClickListener {
            KeyboardUtils.hideKeyboard(this)
            submitLogin()
        }
        viewBinding.tvRegion.setOnSingleClickListener {
            // Passes the current region to the picker under request code 0x1002; onActivityResult
            // reads the chosen region back from the same extra key.
            RouterHelper.router().build("/region_code/activity_v2").withParcelable("region_host_item", viewModel?.regionHost).navigation(this, 0x1002)
        }
        viewBinding.btnLoginType.setOnSingleClickListener {
            verifyCodeLoginMode = !verifyCodeLoginMode
            refreshLoginViews()
            KeyboardUtils.hideKeyboard(this)
            // Setting the username to its own text fires the doAfterTextChanged watcher, so the
            // button's enabled state is re-checked for the new mode without any typing.
            viewBinding.etUsername.setText(viewBinding.etUsername.text)
        }
        viewBinding.tvFindPassword.setOnSingleClickListener {
            navigateToFindPassword()
        }
        initThirdPartyLoginView()
        setupPrivacyAgreementText()
        viewBinding.llAgreePrivacy.setOnSingleClickListener {
            // Tapping anywhere on the row flips the checkbox and saves the new value under the
            // same key read in initView.
            viewBinding.cbAgreePrivacy.isChecked = !viewBinding.cbAgreePrivacy.isChecked
            SPUtils.getInstance().put("agree_user_agreement_privacy_policy", viewBinding.cbAgreePrivacy.isChecked)
        }
        viewBinding.llRoot.setOnClickListener {
            // 点击屏幕收掉键盘
            KeyboardUtils.hideKeyboard(this@LoginRegistActivity)
        }
        // This activity is both the helper's context and its sign-in listener. Results arrive in
        // onSignInSuccess and onFailure.
        thirdPartyLoginHelper = GoogleSignInHelper(this, this)
        thirdPartyLoginHelper?.setListener(this@LoginRegistActivity)
    }

    /**
     * Shows the password field and the find-password link only in password mode
     * (verifyCodeLoginMode true), and picks the mode button's label from the same flag.
     */
    private fun refreshLoginViews() {
        viewBinding.btnLoginType.setText(if (verifyCodeLoginMode) R.string.login_regist_verificationcode_login else R.string.login_regist_pwd_login)
        viewBinding.etPassword.setInvisibleIf(!verifyCodeLoginMode)
        viewBinding.tvFindPassword.setVisibleIf(verifyCodeLoginMode)
    }

    /**
     * Needs a network connection and a chosen region; it forwards that region, verify_code_type 3
     * and the trimmed username to the find-password screen.
     */
    private fun navigateToFindPassword() {
        if (!NetworkUtils.isConnected()) {
            this.showToastResource(R.string.toast_network_error)
            return
        }
        val regionHost = viewModel?.regionHost
        if (regionHost != null) {
            val userName = viewBinding.etUsername.text.toString().trim()
            RouterHelper.router().build("/find_password/activity").withInt("verify_code_type", 3).withParcelable("region_host_item", viewModel?.regionHost).withString("username", userName).navigation(this)
        } else this.showToastResource(R.string.select_country_region)
    }

    /**
     * Formats the template with the app name, finds the first occurrence of each link text, and
     * puts a clickable link-coloured span over it. Both link texts must appear in the formatted
     * sentence, because indexOf returns -1 otherwise and setSpan rejects that range.
     */
    private fun setupPrivacyAgreementText() {
        val text = getString(R.string.login_regist_agree_privacy)
        val fullText = String.format(text, getString(R.string.app_name))
        val agreementText = getString(R.string.agreement_back)
        val privacyText = getString(R.string.privary_back)
        val agreementIndex = fullText.indexOf(agreementText)
        val privacyIndex = fullText.indexOf(privacyText)
        val spannableString = SpannableStringBuilder(fullText)
        val agreementSpan = ClickableSpanItem(getColor(R.color.text_link_color)) { view, holder -> onUserAgreementClick(view, holder) }
        val privacySpan = ClickableSpanItem(getColor(R.color.text_link_color)) { view, holder -> onPrivacyPolicyClick(view, holder) }
        agreementSpan.bindText(agreementText)
        privacySpan.bindText(privacyText)
        spannableString.setSpan(agreementSpan, agreementIndex, agreementIndex + agreementText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(privacySpan, privacyIndex, privacyIndex + privacyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.tvAgreement.text = spannableString
        // The movement method lets the spans receive taps, and highlight colour 0 is fully
        // transparent, so a tapped link gets no highlight background.
        viewBinding.tvAgreement.movementMethod = CustomLinkMovementMethod.getInstance()
        viewBinding.tvAgreement.highlightColor = 0
    }

    /**
     * Both span handlers ignore the view and holder and only ask the shared
     * PrivacyAndAgreementViewModel to show its page.
     */
    private fun onUserAgreementClick(view: View, holder: ClickSpanHolder) {
        getViewModel(PrivacyAndAgreementViewModel::class.java).showAgreement()
    }

    private fun onPrivacyPolicyClick(view: View, holder: ClickSpanHolder) {
        getViewModel(PrivacyAndAgreementViewModel::class.java).showPrivacyPolicy()
    }

    /**
     * Saves the region code, or "" when null, and updates the domain from it. Chinese or
     * simplified-Chinese locales show name. A locale without "zh", such as en_US, shows
     * englishName. Other "zh" locales, such as zh_TW, also show name. Code "86" hides the
     * third-party row and switches the username to a phone hint with numeric input; any other
     * code, including null, does the reverse.
     */
    private fun applyRegion(regionHost: RegionHost) {
        SPUtils.getInstance().put(PrefKeys.regionCodeKey(), regionHost.code.orEmpty())
        DeviceUtils.updateDomainByCountry(regionHost.code.orEmpty())
        val currentLocale = LanguageUtils.getLocale()
        val displayName = when {
            Locale.CHINESE == currentLocale || Locale.SIMPLIFIED_CHINESE == currentLocale -> regionHost.name
            !currentLocale.toString().contains("zh") -> regionHost.englishName
            else -> regionHost.name
        }
        viewBinding.tvRegion.text = displayName
        viewBinding.clThirdPartyLogin.setVisibleIf(regionHost.code != "86")
        viewBinding.etUsername.setHint(if (regionHost.code == "86") R.string.login_activity_phone else R.string.login_activity_email)
        viewBinding.etUsername.inputType = if (regionHost.code == "86") InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
    }

    private fun requestRegionSelection() {
        // Launches the picker under 0x1002 only while no region is held, so a region passed in
        // earlier is kept.
        if (viewModel?.regionHost == null) RouterHelper.router().build("/region_code/activity_v2").navigation(this, 0x1002)
    }

    /**
     * The social manager sees every result first. For 0x1002, a returned region is stored and
     * applied; null data or a missing extra leaves the current region unchanged. Any other code
     * reaches the Google helper only when it equals that helper's own request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        socialLoginManager?.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0x1002) {
            data?.getParcelableExtra<RegionHost>("region_host_item")?.let { regionHost ->
                viewModel?.regionHost = regionHost
                applyRegion(regionHost)
            }
        } else if (requestCode == 0x1001) {
            // Any non-null result continues to navigateAfterLogin, even when both numbers are
            // empty. A non-empty number is copied into the cached login result, and isPhone is set
            // to 2.
            data?.let { result ->
                val mobile = result.getStringExtra("phone_number")
                val fixedPhone = result.getStringExtra("fixed_telephone")
                if (!TextUtils.isEmpty(mobile)) {
                    UserSession.getLoginResult()?.apply {
                        phone = mobile
                        isPhone = 2
                    }
                }
                if (!TextUtils.isEmpty(fixedPhone)) {
                    UserSession.getLoginResult()?.apply {
                        this.fixedPhone = fixedPhone
                        isPhone = 2
                    }
                }
                viewModel?.navigateAfterLogin()
            }
        } else thirdPartyLoginHelper?.takeIf { requestCode == it.getRequestCode() }?.handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data))
    }

    /**
     * Checks run in a fixed order, and each failure shows a toast and stops. The order is:
     * agreement ticked, network up, region chosen, username non-empty, with the prompt chosen by
     * region code, and username accepted by AccountValidator. Only then does the mode decide the
     * next step.
     */
    private fun submitLogin() {
        if (!viewBinding.cbAgreePrivacy.isChecked) {
            showAgreePrivacyTip()
            return
        }
        if (!NetworkUtils.isConnected()) {
            this.showToastResource(R.string.toast_network_error)
            return
        }
        val regionHost = viewModel?.regionHost
        if (regionHost != null) {
            val regionAbbreviation = regionHost.abbr.orEmpty()
            val regionCode = regionHost.code.orEmpty()
            val userName = viewBinding.etUsername.text.toString().trim()
            when {
                regionCode == "86" && userName.isEmpty() -> {
                    this.showToastResource(R.string.login_activity_phone)
                    return
                }

                regionCode != "86" && userName.isEmpty() -> {
                    this.showToastResource(R.string.login_activity_email)
                    return
                }
            }
            if (!AccountValidator.isValidAccount(userName)) {
                this.showToastResource(R.string.login_regist_format_error)
                return
            }
            // Code mode sends the username to the verification-code screen with verify_code_type
            // 2; password mode logs in here instead.
            if (!verifyCodeLoginMode) RouterHelper.router().build("/input_verifycode/activity").withInt("verify_code_type", 2).withString("username", userName).navigation(this)
            else {
                val password = viewBinding.etPassword.text.toString().trim()
                // This check rejects only passwords under 5 characters, so a 5-character password
                // passes it.
                if (password.isEmpty() || password.length < 5) {
                    this.showToastResource(R.string.register_password_null)
                    return
                }
                // Sends region abbreviation, region code, username, null and password, in that
                // order, to the view model.
                viewModel?.loginOrRegist(regionAbbreviation, regionCode, userName, null, password)
            }
        } else this.showToastResource(R.string.select_country_region)
    }

    /**
     * Called by submitLogin and by third-party item clicks whenever the agreement box is unticked.
     */
    private fun showAgreePrivacyTip() {
        viewBinding.llAgreePrivacy.playShakeAnimation(0.9f, 1.0f, 0.5f, 300L, false)
        this.showToastResource(R.string.login_regist_pls_agree_privacy)
    }

    /**
     * Sign-in starts only when the helper reports SUCCESS; any other status goes to the helper's
     * error dialog. A null helper gives a null status, so nothing happens.
     */
    private fun startGoogleSignIn() {
        val status = thirdPartyLoginHelper?.checkPlayServices(this)
        if (status == ConnectionResult.SUCCESS) thirdPartyLoginHelper?.startSignIn()
        else status?.let { thirdPartyLoginHelper?.showErrorDialog(this, it) }
    }

    /**
     * Only accounts with an email continue. The ID token goes under "accessToken", and a null
     * idToken becomes the text "null" through toString.
     */
    override fun onSignInSuccess(googleSignInAccount: GoogleSignInAccount) {
        if (googleSignInAccount.email != null) {
            val map = mutableMapOf<String, String>()
            map["accessToken"] = googleSignInAccount.idToken.toString()
            (viewModel)?.thirdPartyLogin(map, "google")
            Logger.info("account.idToken received")
        }
    }

    /**
     * Errors are ignored, so a failed Google sign-in leaves the screen unchanged with no message.
     */
    override fun onFailure(error: String) {
    }

    /**
     * Needs a network connection and a chosen region, although the region is not passed on. The
     * manager's callback forwards the token and type id to the view model's thirdPartyLogin.
     */
    private fun loginWithFacebook() {
        if (!NetworkUtils.isConnected()) {
            this.showToastResource(R.string.toast_network_error)
            return
        }
        val regionHost = viewModel?.regionHost
        if (regionHost != null) {
            socialLoginManager?.loginWithFacebook(this) { oauthToken, oauthTypeId ->
                viewModel?.thirdPartyLogin(oauthToken, oauthTypeId)
            }
        } else {
            this.showToastResource(R.string.select_country_region)
        }
    }

    /**
     * Uses the same network and region checks as Facebook, then hands off to startGoogleSignIn;
     * the result comes back through onActivityResult.
     */
    private fun loginWithGoogle() {
        if (!NetworkUtils.isConnected()) {
            this.showToastResource(R.string.toast_network_error)
            return
        }
        val regionHost = viewModel?.regionHost
        if (regionHost != null) {
            startGoogleSignIn()
        } else {
            this.showToastResource(R.string.select_country_region)
        }
    }

    /**
     * Follows the Facebook pattern, with the LINE call on the social manager and the same
     * forwarding callback.
     */
    private fun loginWithLine() {
        if (!NetworkUtils.isConnected()) {
            this.showToastResource(R.string.toast_network_error)
            return
        }
        val regionHost = viewModel?.regionHost
        if (regionHost != null) {
            socialLoginManager?.loginWithLine(this) { oauthToken, oauthTypeId ->
                viewModel?.thirdPartyLogin(oauthToken, oauthTypeId)
            }
        } else {
            this.showToastResource(R.string.select_country_region)
        }
    }

    /**
     * After the view model finishes guest login, the main screen opens with a cleared task and
     * is_login false, and this screen closes.
     */
    private fun navigateToMain() {
        viewModel?.guestLogin {
            RouterHelper.router().build("/main/activity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK).withBoolean("is_login", false).navigation(this@LoginRegistActivity)
            finish()
        }
    }

    /**
     * Item clicks are blocked until the agreement is ticked. Dispatch matches the exact,
     * case-sensitive names "google", "Facebook" and "LINE", and any other name does nothing.
     */
    private fun initThirdPartyLoginView() {
        val itemViewBinder = ThirdPartyItemViewBinder()
        itemViewBinder.setOnItemClickListener(object : ItemClickListener<ThirdPartyItem> {
            override fun onItemClick(model: ThirdPartyItem) {
                if (!viewBinding.cbAgreePrivacy.isChecked) {
                    showAgreePrivacyTip()
                    return
                }
                when (model.name) {
                    "google" -> loginWithGoogle()
                    "Facebook" -> loginWithFacebook()
                    "LINE" -> loginWithLine()
                }
            }
        })
        thirdPartyAdapter.register(itemViewBinder)
        viewBinding.rvThirdParty.let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            val padding = resources.getDimensionPixelOffset(R.dimen.dp_26)
            // Every icon except the first gets a dp_26 left offset, so three icons get offsets of
            // 0, dp_26 and dp_26.
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // 第三方登录图标之间的间距
                    if (parent.getChildAdapterPosition(view) > 0) outRect.left = padding
                }
            })
        }
        // The default list is set as the adapter's items before the adapter is attached to the
        // list.
        thirdPartyAdapter.items = ThirdPartyItem.getDefaultList()
        viewBinding.rvThirdParty.adapter = thirdPartyAdapter
    }

    /**
     * Drops the social manager before the base teardown, so no later call can reach it through
     * this screen.
     */
    override fun onDestroy() {
        socialLoginManager = null
        super.onDestroy()
    }
}
