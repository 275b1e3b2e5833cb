/*
 * Wraps Google Sign-In for one Activity. The init block builds a client that asks for an ID token
 * and email, and startSignIn launches its intent under requestCode. The host Activity must pass
 * the returned task to handleSignInResult. Results reach only the listener given to setListener,
 * so nothing is reported until setListener has been called. checkPlayServices and showErrorDialog
 * let callers test for Google Play services and repair them before signing in.
 */
package app.system

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import logging.Logger

open class GoogleSignInHelper(
    private val activity: Activity,
    private var initialListener: SignInListener
) {
    private var requestCode: Int = 10
    private var client: GoogleSignInClient
    private var googleSignListener: SignInListener? = null


    /**
     * Returns a ConnectionResult code. SUCCESS means sign-in can proceed; any other code can be
     * passed to showErrorDialog.
     */
    fun checkPlayServices(activity: Activity): Int {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)
    }


    fun getRequestCode(): Int {
        return requestCode
    }

    interface SignInListener {
        fun onSignInSuccess(account: GoogleSignInAccount)
        fun onFailure(error: String)
    }


    init {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()

        // Build a GoogleSignInClient with the options specified by gso.
        client = GoogleSignIn.getClient(activity, gso)
    }

    open fun setListener(listener: SignInListener) {
        this.googleSignListener = listener
    }


    open fun startSignIn() {
        val signInIntent = client.signInIntent
        // The host's onActivityResult must match getRequestCode() and pass the task from
        // GoogleSignIn.getSignedInAccountFromIntent to handleSignInResult.
        activity.startActivityForResult(signInIntent, requestCode)
    }


    fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // Throws ApiException on a failed task. Then the status code is logged and the
            // listener's onFailure is called.
            val account = completedTask.getResult(ApiException::class.java)
            // Reached only if getResult did not throw. A null account is reported as a failure,
            // and if no listener is set the result is dropped.
            if (completedTask.isSuccessful) {
                // Signed in successfully
                if (account != null) {
                    googleSignListener?.onSignInSuccess(account)
                    Logger.info("account = ${account.account}")
                } else {
                    googleSignListener?.onFailure("登录失败！")
                }
            }
        } catch (e: ApiException) {
            Logger.error("signInResult:failed code = " + e.statusCode)
            googleSignListener?.onFailure("登录失败！")
        }
    }

    open fun showErrorDialog(activity: Activity, errorCode: Int) {

        // Asks Play services to install or update itself. If the user can fix the error code, it
        // also shows the resolution dialog, whose result comes back under request code 200.
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity)

        if (GoogleApiAvailability.getInstance().isUserResolvableError(errorCode)) {
            val errorDialog = GoogleApiAvailability.getInstance()
                .getErrorDialog(activity, errorCode, 200)
            errorDialog?.show()
        }
    }
}
