/*
 * Shows the signed-in user's account settings: a partly masked username, toggles that bind or
 * unbind third-party accounts, and entries for password change, account cancellation, contact
 * number and logout. Each Facebook, LINE or Google toggle checks its own current icon to choose
 * between unbinding through the view model and starting that provider's login flow. Every
 * successful provider login ends in viewModel.loginAutoToken with a provider key and a map of
 * token fields. Facebook, LINE, Google and QQ results come back through onActivityResult, and
 * WeChat token JSON is read in onNewIntent. Binding state comes back through the view model's
 * LiveData, which initData observes to switch the icons.
 */
package com.valrevo.appset

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.chart.DeviceUtils
import app.date.ActivityUtils2
import app.date.PrefKeys
import dialog.ConfirmDialogHelper
import router.RouterHelper
import app.state.GlobalFlag
import app.system.GoogleSignInHelper
import app.usersession.UserSession
import app.util.hide
import app.util.setOnSingleClickListener
import app.util.showToast
import app.util.showToastResource
import app.wechat.WechatToken
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityAccountSetBinding
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.widget.dialog.CommonDialog
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import java.util.Arrays

@Route(path = "/appset/accountSetActivity")
@AndroidEntryPoint
class AccountSettingsActivity : Hilt_AccountSettingsActivity<AccountSettingsViewModel, ActivityAccountSetBinding>(),
    GoogleSignInHelper.SignInListener {
    /**
     * Created and registered on the first WeChat login attempt, then reused for later requests.
     */
    var wxApi: IWXAPI? = null
    /**
     * Stays null until the first Facebook login; onActivityResult forwards results to it only
     * after that.
     */
    var callbackManager: CallbackManager? = null
    private var googleSignInHelper: GoogleSignInHelper? = null//GoogleSignIn 用户登录
    /**
     * Created on the first QQ login attempt; its openId is set only after a response has been
     * parsed and sent to the view model.
     */
    var tencent: Tencent? = null
    /**
     * Receives the QQ login result, both from tencent.login and from Tencent.handleResultData in
     * onActivityResult.
     */
    private val tencentListener = object : IUiListener {
        //监听的接口的回调内容的主要内容
        override fun onComplete(response: Any) {

            val jsonResponse: JSONObject = response as JSONObject
            val openId: String?
            try {
                // Every field is read with getString, so any missing key throws JSONException
                // before loginAutoToken is reached, and nothing is bound.
                openId = jsonResponse.getString("openid")
                val accessToken = jsonResponse.getString("access_token")
                val expires = jsonResponse.getString("expires_in")
                val qqloginInfos = HashMap<String, String>()
                qqloginInfos["ret"] = jsonResponse.getString("ret")
                qqloginInfos["openId"] = openId
                qqloginInfos["accessToken"] = accessToken
                qqloginInfos["expireIn"] = expires
                qqloginInfos["code"] = jsonResponse.getString("code")
                viewModel!!.loginAutoToken(this@AccountSettingsActivity, "qq", qqloginInfos, viewBinding)
                tencent!!.openId = openId
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        //登录失败的回调
        override fun onError(uiError: UiError) {}

        //登录取消的回调
        override fun onCancel() {}
        // Warnings are ignored, like errors and cancellations above, so the QQ toggle keeps
        // whatever icon it had.
        override fun onWarning(code: Int) {}
    }
    /**
     * Marks LINE results in onActivityResult; any other request code goes on to the Google
     * request-code check.
     */
    private val lineRequestCode = 1

    override fun createBinding(): ActivityAccountSetBinding {
        return ActivityAccountSetBinding.inflate(
            layoutInflater
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewBinding.weiboLayout.visibility = View.GONE
        viewBinding.wechatLayout.visibility = View.GONE
        viewBinding.qqLayout.visibility = View.GONE

        // In the China region the third-party section and the Facebook and LINE rows are hidden;
        // elsewhere they are shown, though lineLayout is hidden again at the end of this method
        // either way.
        if (DeviceUtils.isChinaRegion()) {
            viewBinding.thirdPartyLayout.visibility = View.GONE
            viewBinding.facebookLayout.visibility = View.GONE
            viewBinding.lineLayout.visibility = View.GONE
        } else {
            viewBinding.thirdPartyLayout.visibility = View.VISIBLE
            viewBinding.facebookLayout.visibility = View.VISIBLE
            viewBinding.lineLayout.visibility = View.VISIBLE
        }

        // The saved preference wins; the session's login result is used only when the stored name
        // is empty.
        var username = SPUtils.getInstance().getString(PrefKeys.userNameKey)
        if (TextUtils.isEmpty(username)) {
            username = UserSession.getLoginResult()?.username
        }
        // Names longer than 4 characters get 4 middle characters replaced, starting at length/2-2:
        // "abcdefghij" (10) gives start 3 and "abc****hij", and a 5-character name gives start 0
        // and "****e". Shorter names are shown unchanged.
        if (username.length > 4) {
            val start: Int = username.length / 2 - 2
            username = username.replaceRange(start, start + 4, "****")
        }
        viewBinding.currentUsernameText.text = username
        //根据已登录的实体bean 获取绑定账号的状态
        val loginResult = UserSession.getLoginResult()
        // A login result must exist here; its id, as a string, asks the view model for the current
        // binding state of each provider.
        val id = loginResult!!.id
        viewModel!!.getThirdPartyBindingInfo(this, id.toString(), viewBinding)

        // Each observer maps true to the open icon and false to the closed one, and the click
        // handlers later read that icon as the binding state.
        viewModel?.isSuccessFacebookBing?.observe(this) {
            updateFacebookIcon(it)
        }
        viewModel?.isSuccessLineBing?.observe(this) {
            updateLineIcon(it)
        }
        viewModel?.isSuccessGoogleBing?.observe(this) {
            updateGoogleIcon(it)
        }
        // Runs after the region check, so Google is always shown and LINE is always hidden.
        viewBinding.googleLayout.visibility = View.VISIBLE
        viewBinding.lineLayout.visibility = View.GONE
    }

    /**
     * Shared by all three observers: true selects account_set_open and false selects
     * account_set_close.
     */
    private fun updateFacebookIcon(it: Boolean) {
        viewBinding.facebookActivityAccountSet.setImageResource(
            if (it) R.mipmap.account_set_open else R.mipmap.account_set_close)
    }

    private fun updateLineIcon(it: Boolean) {
        viewBinding.lineActivityAccountSet.setImageResource(
            if (it) R.mipmap.account_set_open else R.mipmap.account_set_close)
    }

    private fun updateGoogleIcon(it: Boolean) {
        viewBinding.googleActivityAccountSet.setImageResource(
            if (it) R.mipmap.account_set_open else R.mipmap.account_set_close)
    }

    override fun initView() {

        viewBinding.backToolbar.setBackAction(this::onBackClicked)

        viewBinding.cancelLoginActicityAccountSet.setOnSingleClickListener {
            showLogoutDialog()
        }

        viewBinding.updatePasswordActivityAccountSet.setOnSingleClickListener {
            // 跳转到修改密码界面
            RouterHelper.getRouter()
                .build("/appset/updatePasswordActivity").navigation(this)
        }

        viewBinding.cancelAccountActivityAccountSet.setOnSingleClickListener {
            // 跳转到注销界面
            RouterHelper.getRouter()
                .build("/appset/cancelAccountActivity").navigation(this)
        }

        viewBinding.wechatActivityAccountSet.setOnSingleClickListener {
            // The current drawable is compared with a freshly loaded open icon by constantState,
            // which matches when both come from the same resource. WeChat and QQ only start a
            // login when not already open; they have no unbind path.
            if (viewBinding.wechatActivityAccountSet.drawable.current.constantState != getDrawable(R.mipmap.account_set_open)!!.constantState) {
                loginWithWeChat()
            }
        }

        viewBinding.qqActivityAccountSet.setOnSingleClickListener {
            if (viewBinding.qqActivityAccountSet.drawable.current.constantState != getDrawable(R.mipmap.account_set_open)!!.constantState) {

                loginWithQq()
            }
        }

        // Tapping the Weibo toggle does nothing.
        viewBinding.weiboActivityAccountSet.setOnSingleClickListener {

        }



        viewBinding.facebookActivityAccountSet.setOnSingleClickListener {
            if (viewBinding.facebookActivityAccountSet.drawable.current.constantState == getDrawable(R.mipmap.account_set_open)!!.constantState) {

                // The icon is switched to closed before thirdPartyUnbundling is called, so the
                // screen shows unbound before the request finishes.
                viewBinding.facebookActivityAccountSet.setImageResource(R.mipmap.account_set_close)
                viewModel!!.thirdPartyUnbundling(this, "facebook", viewBinding)
            } else {
                loginWithFacebook()
            }
        }

        viewBinding.lineActivityAccountSet.setOnSingleClickListener {
            if (viewBinding.lineActivityAccountSet.drawable.current.constantState == getDrawable(R.mipmap.account_set_open)!!.constantState) {

                viewBinding.lineActivityAccountSet.setImageResource(R.mipmap.account_set_close)
                viewModel!!.thirdPartyUnbundling(this, "line", viewBinding)
            } else {
                loginWithLine()
            }
        }

        viewBinding.googleActivityAccountSet.setOnSingleClickListener {
            if (viewBinding.googleActivityAccountSet.drawable.current.constantState == getDrawable(R.mipmap.account_set_open)!!.constantState) {
                viewBinding.googleActivityAccountSet.setImageResource(R.mipmap.account_set_close)
                viewModel!!.thirdPartyUnbundling(this, "google", viewBinding)
            } else {
                checkNetworkThenGoogleSignIn()
            }
        }


        // The helper is created here, so until initView has run, Google results in
        // onActivityResult and startGoogleSignIn do nothing.
        googleSignInHelper = GoogleSignInHelper(this, this)

        googleSignInHelper!!.setListener(this)

        viewBinding.accountSetContactNumber.setOnSingleClickListener {
            RouterHelper.getRouter().build("/account_set_contact/activity")
                .navigation(this)
        }

        // The contact number entry is hidden in the China region.
        if (DeviceUtils.isChinaRegion()) {
            viewBinding.accountSetContactNumber.hide()
        }
    }

    private fun checkNetworkThenGoogleSignIn() {
        if (!NetworkUtils.isConnected()) {
            showToastResource(R.string.toast_network_error)
            return
        }
        startGoogleSignIn()
    }

    // GoogleSignIn 用户登录
    private fun startGoogleSignIn() {
        // resultCode is null only while the helper does not exist; then neither sign-in nor an
        // error dialog happens.
        val resultCode = googleSignInHelper?.checkPlayServices(this)
        if (resultCode == ConnectionResult.SUCCESS) {
            googleSignInHelper?.startSignIn()
        } else {
            if (resultCode != null) {
                googleSignInHelper?.showErrorDialog(this, resultCode)
            }
        }
    }

    /**
     * Only accounts with an email are bound. idToken.toString() turns a null token into the text
     * "null" rather than skipping the entry.
     */
    override fun onSignInSuccess(account: GoogleSignInAccount) {
        if (account.email != null) {
            val qqloginInfos = mutableMapOf<String, String>()
            val idToken = account.idToken
            qqloginInfos["accessToken"] = idToken.toString()
            viewModel?.loginAutoToken(this, "google", qqloginInfos, viewBinding)
            Logger.debug("account.idToken received")
        }
    }

    /**
     * Google sign-in failures are ignored, so the toggle keeps its icon.
     */
    override fun onFailure(type: String) {}

    private fun loginWithLine() {

        if (!ActivityUtils2.isNetworkAvailable(this)) {
            showToastResource(R.string.toast_network_error)
            return
        }

        // Asks LINE only for the PROFILE scope; the result returns to onActivityResult under
        // lineRequestCode.
        val intent = LineLoginApi.getLoginIntent(
            applicationContext, "YOUR_LINE_CHANNEL_ID", LineAuthenticationParams.Builder()
                .scopes(Arrays.asList(Scope.PROFILE))
                .build()
        )
        startActivityForResult(intent, lineRequestCode)
    }

    private fun loginWithQq() {



        if (!ActivityUtils2.isNetworkAvailable(this)) {
            showToastResource(R.string.toast_network_error)
            return
        }

        // The Tencent instance is created once; when its session is already valid, tapping QQ
        // starts no login and nothing is bound.
        if (tencent == null)
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", applicationContext, "com.touchelx_aps.watch.fileProvider")
        if (!tencent!!.isSessionValid) {
            tencent!!.login(this@AccountSettingsActivity, "all", tencentListener)
        }

    }

    private fun loginWithWeChat() {



        if (!ActivityUtils2.isNetworkAvailable(this)) {
            showToastResource(R.string.toast_network_error)
            return
        }

        // createWXAPI and registerApp run once, on the first attempt, and the same instance is
        // reused after that.
        if (wxApi == null) {
            // 注册微信登录
            wxApi = WXAPIFactory.createWXAPI(
                this, "YOUR_WECHAT_APP_ID", false
            )
            wxApi!!.registerApp("YOUR_WECHAT_APP_ID")
        }

        // Without the WeChat app installed only a toast is shown, and no auth request is sent.
        if (!wxApi!!.isWXAppInstalled) {
            showToast(getString(R.string.app_no))
        } else {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            wxApi!!.sendReq(req)
            GlobalFlag.wechatAuthFromLogin = false
        }
    }

    /**
     * Confirming runs performLogout; cancelling just closes the dialog.
     */
    private fun showLogoutDialog() {
        val disConnetTipStr = getString(R.string.account_set_logout_hint)
        CommonDialog.newInstance()
            .setConvertListener(
                ConfirmDialogHelper(
                    disConnetTipStr,
                    object : ConfirmDialogHelper.HintDialogCallback {
                        override fun onConfirm() {
                            performLogout()
                        }

                        override fun onCancel() {

                        }

                    }
                )
            )
            .setLayoutId(R.layout.dialog_hint)
            .setMargin(10)
            .setShowBottom(true)
            .show(supportFragmentManager)
    }

    /**
     * The session is cleared and the device disconnected first. The login screen then opens with
     * NEW_TASK and CLEAR_TASK, which empties the back stack, and finish closes this screen.
     */
    private fun performLogout() {
        UserSession.logout()
        DeviceManager.getInstance(this).disconnectDevice(null)
        //前往登录界面
        RouterHelper.getRouter().build("/login_regist/activity")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
        finish()
    }

    /**
     * The Facebook callback is registered once, on first use, before the login starts, so the
     * result has a handler.
     */
    private fun loginWithFacebook() {
        if (!ActivityUtils2.isNetworkAvailable(this)) {
            showToastResource(R.string.toast_network_error)
            return
        }

        if (callbackManager == null)
            initFacebookCallback()
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile"))
    }

    /**
     * On success the token, the app's Facebook app id as openId, and the Facebook user id are sent
     * as a "facebook" binding. Cancel and error are only logged.
     */
    fun initFacebookCallback() {
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    val loginInfos = HashMap<String, String>()
                    loginInfos["accessToken"] = loginResult.accessToken.token
                    loginInfos["openId"] = getString(R.string.facebook_app_id)
                    loginInfos["userId"] = loginResult.accessToken.userId
                    viewModel!!.loginAutoToken(
                        this@AccountSettingsActivity,
                        "facebook",
                        loginInfos,
                        viewBinding
                    )
                }

                override fun onCancel() {
                    Logger.info(" Facebook login onCancel()")
                }

                override fun onError(exception: FacebookException) {
                    Logger.error(exception)
                }
            })
    }

    /**
     * Every result goes to Tencent.handleResultData and, once it exists, to the Facebook
     * callbackManager whatever the request code is; only LINE and Google are chosen by request
     * code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Tencent.handleResultData(data, tencentListener)
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        if (requestCode == lineRequestCode) {
            val result = LineLoginApi.getLoginResultFromIntent(data)
            when (result.responseCode) {
                LineApiResponseCode.SUCCESS -> {
                    // A SUCCESS response is assumed to carry a credential; any other response code
                    // is ignored and binds nothing.
                    val lineCredential = result.lineCredential!!
                    val secondaryQqLoginInfos =
                        lineCredential.accessToken.tokenString
                    val lineLoginInfos = HashMap<String, String>()
                    lineLoginInfos["accessToken"] = secondaryQqLoginInfos
                    // The channel id, not a user id, is sent as openId.
                    lineLoginInfos["openId"] = "YOUR_LINE_CHANNEL_ID"
                    viewModel!!.loginAutoToken(this, "line", lineLoginInfos, viewBinding)
                }
                else -> {}
            }
        }else{
            // Checked only when the code is not lineRequestCode; the helper's handleSignInResult
            // leads to onSignInSuccess or onFailure.
            if (googleSignInHelper != null && requestCode ==googleSignInHelper!!.getRequestCode()) {
                // Google 登录结果
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                googleSignInHelper?.handleSignInResult(task)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Expects a JSON string under PrefKeys.intentExtraKey with all six keys. A missing extra,
        // a missing key or a non-numeric expires_in throws out of this method.
        val result = intent!!.getStringExtra(PrefKeys.intentExtraKey)
        val jsonObject = JSONObject(result)
        val accessToken = jsonObject.getString("access_token")
        val expiresin = jsonObject.getString("expires_in")
        val openId = jsonObject.getString("openid")
        val refreshToken = jsonObject.getString("refresh_token")
        val scope = jsonObject.getString("scope")
        val unionId = jsonObject.getString("unionid")
        val wechatToken = WechatToken(openId, accessToken,  Integer.parseInt(expiresin), refreshToken, scope, unionId)

        // Values are typed Any because expiresIn goes in as an Int while the other fields are
        // strings.
        val weChatLoginInfos = HashMap<String, Any>()
        weChatLoginInfos["openId"] = wechatToken.openId
        weChatLoginInfos["accessToken"] = wechatToken.accessToken
        weChatLoginInfos["expiresIn"] = wechatToken.expiresIn
        weChatLoginInfos["refreshToken"] = wechatToken.refreshToken
        weChatLoginInfos["scope"] = wechatToken.scope
        weChatLoginInfos["unionId"] = wechatToken.unionId
        viewModel!!.loginAutoToken(this, "weixin", weChatLoginInfos, viewBinding)
    }

    /**
     * The toolbar's back action just closes this screen.
     */
    private fun onBackClicked(ignored: View) {
        finish()
    }

}
