/*
 * Runs the login screen: account and password login, guest login, and Facebook, LINE, Tencent and
 * WeChat sign-in. initData sets up the account field from the stored country code and fills in
 * saved values, and initView attaches the click handlers. Third-party results come back to this
 * activity in two ways. Activity results pass through onActivityResult: the Facebook callback
 * manager, the LINE request code, the Tencent listener and a bound-phone result. A WeChat
 * authorization arrives as JSON in onNewIntent. Each of these paths builds a map of token fields
 * and calls loginWithAuthToken with a provider name.
 */
package com.valrevo.login

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityLoginBinding
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import dialog.DialogHelper
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import app.util.showToastResource
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import router.RouterHelper
import app.date.ActivityUtils2 as NetworkHelper
import app.date.PrefKeys
import app.util.showKeyboard
import app.wechat.WechatToken
import java.util.Arrays

/**
 * 登录界面
 */
@AndroidEntryPoint
@Route(path = "/login/loginActivity")
class LoginActivity : Hilt_LoginActivity<LoginViewModel, ActivityLoginBinding>() {

   /**
    * Created lazily by initFacebookCallback on the first Facebook attempt and null until then, so
    * onActivityResult forwards results to it only after that.
    */
   private var callbackManager: CallbackManager? = null
   /**
    * Holds the latest third-party login dialog so onDestroy can dismiss it; each click of the
    * third-party button replaces it with a new dialog.
    */
   var loginDialog: AlertDialog? = null

   var tencent: Tencent? = null

   override fun createBinding(): ActivityLoginBinding {
      return ActivityLoginBinding.inflate(layoutInflater)
   }

   override fun initData(savedInstanceState: Bundle?) {
      // Country code "86" turns the account field into numeric phone entry capped at 11
      // characters; any other value, including the empty default when nothing is stored, gives an
      // email text field.
      if (SPUtils.getInstance().getString(PrefKeys.countryCode(), "") == "86") {
         viewBinding.accountActivityLogin.inputType = InputType.TYPE_CLASS_NUMBER
         viewBinding.accountActivityLogin.setHint(R.string.login_activity_phone)
         viewBinding.accountActivityLogin.filters = arrayOf(InputFilter.LengthFilter(11))
      } else {
         viewBinding.accountActivityLogin.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
         viewBinding.accountActivityLogin.setHint(R.string.login_activity_email)
      }
      // Prefills the last saved username and password, each defaulting to an empty string when
      // absent.
      viewBinding.accountActivityLogin.setText(
         SPUtils.getInstance()
            .getString(PrefKeys.username(), "")
      )
      viewBinding.passwordActivityLogin.setText(
         SPUtils.getInstance()
            .getString(PrefKeys.password(), "")
      )
   }

   override fun initView() {
      viewBinding.loginActivityLogin.setOnSingleClickListener {
         // Login is attempted only when connected; the account is trimmed but the password is
         // passed exactly as typed, so leading or trailing spaces in it count.
         if (NetworkUtils.isConnected()) {
            viewModel!!.apiLoginClick(
               this,
               viewBinding.accountActivityLogin.text.toString().trim(),
               viewBinding.passwordActivityLogin.text.toString(),
               viewBinding
            )
         } else {
            showToastResource(R.string.toast_network_error)
         }
      }

      //第三方登录
      viewBinding.thirdPartyLoginActivityLogin.setOnSingleClickListener {
         // 登录弹窗
         loginDialog = DialogHelper.createDialog(this, R.layout.view_login_activity_pop_dialog)
         // Both rows are looked up in the dialog just created, so their listeners belong to that
         // dialog instance only.
         val facebookView = loginDialog!!.findViewById<LinearLayout>(R.id.facebook_view_login_activity_pop_dialog)
         val lineView = loginDialog!!.findViewById<LinearLayout>(R.id.line_view_login_activity_pop_dialog)
         facebookView.setOnSingleClickListener {
            loginWithFacebook()
         }
         lineView.setOnSingleClickListener {
            loginWithLine()
         }
      }

      //是否显示/隐藏密码
      viewBinding.passwordIsvisibleActivityLogin.setOnSingleClickListener {
         // The visibility state is read from the icon itself by comparing drawable constant states
         // with the "invisible" image. When that image is showing, the password is masked and the
         // icon switches to "visible"; otherwise the text is revealed and the icon switches to
         // "invisible", so the icon always records the current state.
         if (viewBinding.passwordIsvisibleActivityLogin.drawable.constantState?.equals(
               ContextCompat.getDrawable(this, R.mipmap.login_password_invisible)
                  ?.getConstantState()
            ) == true
         ) {
            //让文本不可见
            viewBinding.passwordActivityLogin.setTransformationMethod(
               PasswordTransformationMethod.getInstance()
            )
            // Puts the cursor back at the end of the text after the transformation method changes.
            viewBinding.passwordActivityLogin.setSelection(viewBinding.passwordActivityLogin.getText().length)
            viewBinding.passwordIsvisibleActivityLogin.setImageResource(R.mipmap.login_password_visible)
         } else {
            //让文本可见
            viewBinding.passwordActivityLogin.setTransformationMethod(
               HideReturnsTransformationMethod.getInstance()
            )
            viewBinding.passwordActivityLogin.setSelection(viewBinding.passwordActivityLogin.getText().length)
            viewBinding.passwordIsvisibleActivityLogin.setImageResource(R.mipmap.login_password_invisible)
         }
      }

      //注册按钮
      viewBinding.registActivityLogin.setOnSingleClickListener {
         RouterHelper.router()
            .build("/login/registerActivity")
            .navigation(this)
      }

      //忘记密码
      viewBinding.forgetpasswordActivityLogin.setOnSingleClickListener {
         // Sends this activity's class name, as produced by Class.toString (for example "class
         // com.valrevo.login.LoginActivity"), under the key last_activity.
         RouterHelper.router()
            .build("/login/forgetPasswordActivity")
            .withString(
               "last_activity",
               this::class.java.toString()
            )
            .navigation(this)
      }

      //获取焦点，弹出键盘
      viewBinding.passwordLayoutActivityLogin.setOnClickListener {
         // Tapping anywhere in the password container focuses the field and raises the keyboard.
         viewBinding.passwordActivityLogin.showKeyboard()
      }

      viewBinding.qqActivityLogin.setOnSingleClickListener {
         loginWithLine()
      }

      viewBinding.wechatActivityLogin.setOnSingleClickListener {
         loginWithFacebook()
      }

      viewBinding.tvLoginByVisitor.setOnSingleClickListener {
         // Guest login reaches the main screen only through this callback.
         viewModel?.guestLogin {
            toMainActivity()
         }
      }

      // The guest option depends on the view model reporting no login; a null view model makes the
      // comparison false, so false is passed to setVisibleIf.
      viewBinding.tvLoginByVisitor.setVisibleIf(viewModel?.isLoggedIn() == false)
   }

   /**
    * Starts the main screen in a cleared, new task with is_login set to false, then finishes this
    * activity so it is not left underneath.
    */
   private fun toMainActivity() {
      RouterHelper.router()
         .build("/main/activity")
         .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
         .withBoolean("is_login", false)
         .navigation(this)
      finish()
   }
   //----------------------------------facebook & line登录------------------------------------------

   private val lineRequestCode = 1

   /**
    * Registers one callback on the shared LoginManager. On success, the Facebook token, the app id
    * from resources and the Facebook user id go to loginWithAuthToken under "facebook"; cancel and
    * error are only logged.
    */
   private fun initFacebookCallback() {
      callbackManager = CallbackManager.Factory.create()
      LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
         override fun onSuccess(loginResult: LoginResult) {
            val authToken = HashMap<String, String>()
            authToken["accessToken"] = loginResult.accessToken.token
            authToken["openId"] = getString(R.string.facebook_app_id)
            authToken["userId"] = loginResult.accessToken.userId
            viewModel!!.loginWithAuthToken(this@LoginActivity, "facebook", authToken)
         }

         override fun onCancel() {
            Logger.info("Facebook Login onCancel()")
         }

         override fun onError(exception: FacebookException) {
            Logger.error(exception)
         }
      })
   }


   /**
    * Network is checked first. The callback is registered only on the first attempt, because
    * callbackManager is created only while null. Login is then requested with the public_profile
    * read permission.
    */
   private fun loginWithFacebook() {
      if (!NetworkHelper.isNetworkAvailable(this)) {
         showToastResource(R.string.toast_network_error)
      } else {
         if (callbackManager == null) {
            initFacebookCallback()
         }
         LoginManager.getInstance()
            .logInWithReadPermissions(
               this,
               Arrays.asList("public_profile")
            )
      }
   }


   /**
    * Builds the LINE login intent with the profile scope and starts it with lineRequestCode, so
    * the result is read back in onActivityResult.
    */
   private fun loginWithLine() {
      if (!NetworkHelper.isNetworkAvailable(this)) {
         showToastResource(R.string.toast_network_error)
      } else {
         val loginIntent: Intent = LineLoginApi.getLoginIntent(
            applicationContext,
            "YOUR_LINE_CHANNEL_ID",
            LineAuthenticationParams.Builder()
               .scopes(Arrays.asList(Scope.PROFILE))
               .build()
         )
         startActivityForResult(loginIntent, lineRequestCode)
      }
   }


   /**
    * Copies only the keys present in the returned JSON under new names (openid to openId,
    * access_token to accessToken, expires_in to expireIn) and sends them under "qq"; a response
    * holding only openid gives a one-entry map. JSON errors are printed and dropped, and cancel,
    * warning and error do nothing.
    */
   private val qqListener: IUiListener = object : IUiListener {
      override fun onComplete(response: Any) {
         try {
            val json = response as JSONObject
            var openId = ""
            val paramsMap = HashMap<String, String>()
            if (json.has("openid")) {
               openId = json.getString("openid")
               paramsMap["openId"] = openId
            }
            if (json.has("access_token")) {
               paramsMap["accessToken"] = json.getString("access_token")
            }
            if (json.has("expires_in")) {
               paramsMap["expireIn"] = json.getString("expires_in")
            }
            if (json.has("code")) {
               paramsMap["code"] = json.getString("code")
            }
            if (json.has("ret")) {
               paramsMap["ret"] = json.getString("ret")
            }
            viewModel!!.loginWithAuthToken(this@LoginActivity, "qq", paramsMap)
            tencent!!.openId = openId
         } catch (e: JSONException) {
            e.printStackTrace()
         }
      }

      override fun onCancel() {}

      override fun onWarning(code: Int) {}

      override fun onError(uiError: UiError) {}
   }


   /**
    * Every result is handed to the Tencent handler and, once created, to the Facebook callback
    * manager before the request code is checked.
    */
   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      Tencent.handleResultData(data, qqListener)
      callbackManager?.onActivityResult(requestCode, resultCode, data)

      if (requestCode == lineRequestCode) {
         val result = LineLoginApi.getLoginResultFromIntent(data)
         when (result.responseCode) {
            // On success, the LINE access token string goes to loginWithAuthToken under "line";
            // cancel and other errors are only logged with their error data.
            LineApiResponseCode.SUCCESS -> {
               // Login successful
               val accessToken = result.lineCredential!!.accessToken.tokenString
               val authToken = HashMap<String, String>()
               authToken["accessToken"] = accessToken
               authToken["openId"] = "YOUR_LINE_CHANNEL_ID"
               viewModel!!.loginWithAuthToken(this, "line", authToken)
            }
            LineApiResponseCode.CANCEL -> {
               // Login canceled by user
               Log.d("line", result.errorData.toString())
            }
            else -> {
               // Login canceled due to other error
               Log.d("line", result.errorData.toString())
            }
         }
      } else if (requestCode == 4097 && null != data) {
         // For request code 4097 with data, a non-empty phone_number or fixed_telephone extra
         // overwrites the matching field on the view model's stored login result before
         // loginSuccess is called.
         val bindPhoneNumber = data.getStringExtra("phone_number")
         val fixedPhone = data.getStringExtra("fixed_telephone")
         if (!TextUtils.isEmpty(bindPhoneNumber)) {
            viewModel?.mLoginResultData?.phone = bindPhoneNumber
         }
         if (!TextUtils.isEmpty(fixedPhone)) {
            viewModel?.mLoginResultData?.fixedPhone = fixedPhone
         }
         viewModel?.loginSuccess(this)
      }
   }

   override fun onDestroy() {
      super.onDestroy()
      // Dismisses a still-showing login dialog so its window is not left attached to the destroyed
      // activity.
      loginDialog?.dismiss()
   }

   /**
    * 微信登录后授权回调
    */
   override fun onNewIntent(intent: Intent?) {
      super.onNewIntent(intent)
      // Reads a JSON string from the PrefKeys.JSON_EXTRA extra; an intent whose extra is null or
      // empty is ignored.
      var result = intent!!.getStringExtra(PrefKeys.JSON_EXTRA)
      if (result != null && !result.isEmpty()) {
         val `object` = JSONObject(result)
         // 提取token数据
         var access_token = ""
         var expires_in = ""
         var openid = ""
         var refresh_token = ""
         var scope = ""
         var unionid = ""
         // A missing key leaves its field as an empty string, and if all six fields end up empty
         // the intent is ignored.
         if (`object`.has("access_token")) {
            access_token = `object`.getString("access_token")
         }
         if (`object`.has("expires_in")) {
            expires_in = `object`.getString("expires_in")
         }
         if (`object`.has("openid")) {
            openid = `object`.getString("openid")
         }
         if (`object`.has("refresh_token")) {
            refresh_token = `object`.getString("refresh_token")
         }
         if (`object`.has("scope")) {
            scope = `object`.getString("scope")
         }
         if (`object`.has("unionid")) {
            unionid = `object`.getString("unionid")
         }
         // 数据赋值
         if (openid == "" && access_token == ""
            && expires_in == "" && refresh_token == ""
            && scope == "" && unionid == ""
         ) {
            return
         }
         // expires_in goes through toInt, so "7200" becomes 7200. The map is typed Any so that
         // this number stays an Int while the other fields stay strings, and all of them are sent
         // under "weixin".
         val token = WechatToken(
            openid,
            access_token,
            expires_in.toInt(),
            refresh_token,
            scope,
            unionid
         )

         val authToken = HashMap<String, Any>()
         authToken["openId"] = token.openId
         authToken["accessToken"] = token.accessToken
         authToken["expiresIn"] = token.expiresIn
         authToken["refreshToken"] = token.refreshToken
         authToken["scope"] = token.scope
         authToken["unionId"] = token.unionId
         viewModel!!.loginWithAuthToken(this@LoginActivity, "weixin", authToken)
      }
   }

   /**
    * 根据手机号区号显示或隐藏视图
    */
   override fun onResume() {
      super.onResume();
      // Read on every resume rather than once, so a changed stored country code is reflected on
      // return. "86" makes the overseas view INVISIBLE, keeping its space, and any other value
      // shows it.
      val phoneCode = SPUtils.getInstance().getString(PrefKeys.countryCode(), "")
      if (phoneCode == "86") {
         viewBinding.overseasActivityLogin.visibility = View.INVISIBLE
      } else {
         viewBinding.overseasActivityLogin.visibility = View.VISIBLE
      }
   }

   /**
    * Returns true for the base activity's light status bar setting.
    */
   override fun isLightStatusBar(): Boolean {
      return true
   }

   override fun isFitsSystemWindows(): Boolean {
      return true
   }

}
