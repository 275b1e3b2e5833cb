/*
 * Starts Facebook and LINE logins through their SDKs and turns each result into a string map of
 * token fields, which goes to a caller-supplied callback along with a platform tag ("facebook" or
 * "line"). The Facebook path registers its SDK callback only once, on the first call. The LINE
 * path stores the callback and starts a login activity. Both flows finish only when the host
 * activity forwards its results to onActivityResult, which passes every result to the Facebook
 * callback manager and handles request code 4100 itself. The init block builds a QQ listener that
 * copies the response JSON into the same kind of map and writes the openid onto tencent.
 */
package app.login

import android.app.Activity
import android.content.Intent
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
import logging.Logger
import org.json.JSONException
import org.json.JSONObject

class SocialLoginManager {
    /**
     * Stays null until the first Facebook login, so onActivityResult forwards nothing to Facebook
     * before then.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Readable from outside but assigned only here; the QQ listener dereferences it with !!, so it
     * has to be non-null by the time a QQ response arrives.
     */
    var tencent: Tencent? = null
        private set
    /**
     * Only loginWithLine sets this, and each call replaces the previous callback; the
     * request-code-4100 branch reads it.
     */
    private var loginCallback: ((map: Map<String, String>, platform: String) -> Unit)? = null
    /**
     * While this is null, the QQ listener parses the response but the safe call delivers it
     * nowhere.
     */
    private var qqCallback: ((map: Map<String, String>, platform: String) -> Unit)? = null

    fun loginWithFacebook(activity: Activity, callback: (map: Map<String, String>, platform: String) -> Unit) {
        // The SDK callback is registered only on the first call, so later calls keep reporting to
        // the activity and callback given the first time.
        if(callbackManager == null)
        {
            callbackManager = CallbackManager.Factory.create()
            LoginManager.getInstance().registerCallback(callbackManager, FacebookLoginCallback(activity, callback))
        }
        // Requests only public_profile; the result comes back through onActivityResult and reaches
        // onSuccess only after forwarding to callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile"))
    }

    /**
     * Maps a LoginResult to accessToken, openId and userId under platform "facebook"; cancel and
     * error are only logged, so the caller's callback never hears about them.
     */
    class FacebookLoginCallback(private val activity: Activity, private val callback: (map: Map<String, String>, platform: String) -> Unit): FacebookCallback<LoginResult> {

        override fun onSuccess(loginResult: LoginResult) {
            val map = mutableMapOf<String, String>()
            map["accessToken"] = loginResult.accessToken.token
            // openId holds the app-id string resource, not a per-user value; the user's id goes
            // under userId.
            map["openId"] = activity.getString(R.string.facebook_app_id)
            map["userId"] = loginResult.accessToken.userId
            callback(map, "facebook")
        }

        override fun onCancel() {
            Logger.info("Facebook Login onCancel()")
        }

        override fun onError(exception: FacebookException) {
            Logger.error(exception)
        }

    }

    fun loginWithLine(activity: Activity, callback: (map: Map<String, String>, platform: String) -> Unit) {
        loginCallback = callback
        // Builds the LINE login intent with only the PROFILE scope for the channel id string
        // shown.
        val loginIntent = LineLoginApi.getLoginIntent(
            activity.applicationContext,
            "YOUR_LINE_CHANNEL_ID",
            LineAuthenticationParams.Builder()
                .scopes(listOf(Scope.PROFILE))
                .build()
        )

        // onActivityResult recognises the LINE reply by this 4100 request code, so the two values
        // have to match.
        activity.startActivityForResult(loginIntent, 4100)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is offered to the Facebook callback manager before the request-code switch;
        // this does nothing until a Facebook login has created it.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            4100 -> {
                val result = LineLoginApi.getLoginResultFromIntent(data)
                when (result.responseCode) {
                    LineApiResponseCode.SUCCESS -> {
                        // Login successful
                        val accessToken = result.lineCredential!!.accessToken.tokenString
                        val map = HashMap<String, String>()
                        map["accessToken"] = accessToken
                        // openId repeats the channel id string; unlike the Facebook map, this map
                        // has no userId key.
                        map["openId"] = "YOUR_LINE_CHANNEL_ID"
                        loginCallback?.invoke(map, "line")
                    }
                    // In both the cancel and failure branches loginCallback is not invoked; only
                    // errorData is logged.
                    LineApiResponseCode.CANCEL ->
                        // Login canceled by user
                        Logger.info(result.errorData.toString())
                    else ->
                        // Login failed due to other error
                        Logger.info(result.errorData.toString())
                }
            }
        }
    }

    //QQ
    init {
        // Each listener callback other than onComplete has an empty body, so cancel, error and
        // warning produce no map and no callback.
        object:IUiListener{
            override fun onComplete(resp: Any) {
                try {
                    val jsonObj = resp as JSONObject
                    val map = HashMap<String, String>()
                    var openId = ""
                    // Each key is copied only when present, so the map can lack any of them; a
                    // getString failure lands in the JSONException catch.
                    if(jsonObj.has("openid")) {
                        openId = jsonObj.getString("openid")
                        map["openId"] = openId
                    }
                    if(jsonObj.has("access_token")) {
                        val accessToken = jsonObj.getString("access_token")
                        map["accessToken"] = accessToken
                    }

                    if(jsonObj.has("expires_in")) {
                        val expireIn = jsonObj.getString("expires_in")
                        map["expireIn"] = expireIn
                    }

                    if(jsonObj.has("code")) {
                        val code = jsonObj.getString("code")
                        map["code"] = code
                    }

                    if(jsonObj.has("ret")) {
                        val ret = jsonObj.getString("ret")
                        map["ret"] = ret
                    }
                    // Runs even without an openid in the response, setting it to the empty string;
                    // !! throws if tencent is still null.
                    tencent!!.openId = openId
                    qqCallback?.invoke(map, "qq")
                } catch ( e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onCancel() {
            }

            override fun onError(uiError: UiError) {
            }

            override fun onWarning(code: Int) {
            }

        }
    }
}
