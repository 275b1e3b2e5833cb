package com.valrevo.thirdparty

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.facebook.login.LoginClient
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.renrolin.aqfit.R
import com.valrevo.loginregist.LoginTestSupport
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.Base64

/** What the sign-in SDKs hand back to the app, built through the SDKs' own classes. */
object ThirdPartySupport {

    /** A Google id token (a JWT) for the Google user [subject], valid for an hour. */
    fun googleIdToken(subject: String): String {
        val encode = { json: String -> Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray()) }
        val expires = System.currentTimeMillis() / 1000 + 3600
        return encode("""{"alg":"RS256"}""") + "." + encode("""{"sub":"$subject","exp":$expires}""") + ".signature"
    }

    /**
     * The intent Google's sign-in screen returns for [email] (the form GoogleSignIn stores an
     * account in), with [idToken] when Google gave one; delivered to the screen's onActivityResult
     * under the helper's request code 10.
     */
    fun returnGoogleSignIn(activity: Activity, email: String, idToken: String?) {
        val token = idToken?.let { ""","tokenId":"$it"""" } ?: ""
        val account = GoogleSignInAccount.zab(
            """{"id":"$email","email":"$email","expirationTime":"${System.currentTimeMillis() / 1000 + 3600}",""" +
                """"obfuscatedIdentifier":"$email","grantedScopes":["email","profile"]$token}"""
        )
        val data = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(activity).callOnActivityResult(10, Activity.RESULT_OK, data)
    }

    /** Answers the Facebook login screen the app started with the result for the Facebook user [userId]. */
    fun returnFacebookLogin(activity: Activity, userId: String) {
        val started = shadowOf(activity).nextStartedActivityForResult
        check(started.intent.component!!.className == "com.facebook.FacebookActivity") { started.intent.toString() }
        shadowOf(activity).nextStartedActivity // the same start, as the list of all starts keeps it
        val request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!
            .getParcelable<LoginClient.Request>("request")!!
        val token = AccessToken("fb-token-$userId", request.applicationId, userId, listOf("public_profile"),
            null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        val data = Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
    }

    /** Taps the third-party entry at [position] of the login screen's list. */
    fun tapThirdPartyEntry(activity: Activity, position: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.rvThirdParty)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 400)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.ivIco).performClick()
    }

    /**
     * The host's part for the Facebook screens: the device is online (Robolectric's network has no
     * internet capability) and the Facebook SDK is started by its content provider, which
     * Robolectric does not create from the manifest.
     */
    fun hostForFacebook() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        if (!FacebookSdk.isInitialized()) Robolectric.setupContentProvider(FacebookInitProvider::class.java, "${app.packageName}.FacebookInitProvider")
    }

    /** Forgets the Activities started so far, so the next one read is the one the next step starts. */
    fun forgetStarted(activity: Activity) {
        while (LoginTestSupport.nextStarted(activity) != null) Unit
    }
}
