package com.valrevo.login

import android.app.Activity
import android.content.Intent
import app.usersession.UserSession
import com.google.gson.Gson
import com.valrevo.BackendStandIn
import com.valrevo.idleUntil
import com.valrevo.open
import com.valrevo.login.enty.LoginResultDataEnty
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Accounts on the backend stand-in and the screen-to-screen steps the old login tests share. */
internal object OldAccounts {

    fun newPhone() = "138" + (10000000..99999999).random()

    /** Sends [path] to the stand-in (a form body makes it a POST) and returns the reply. */
    fun request(path: String, form: String? = null): String {
        val connection = URL(BackendStandIn.start() + path).openConnection() as HttpURLConnection
        if (form != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    /** Waits for a code for [phone] other than [before] on the stand-in's console. */
    fun newCode(phone: String, before: String? = null): String {
        var code: String? = null
        idleUntil { code = runCatching { BackendStandIn.lastCode(phone) }.getOrNull(); code != null && code != before }
        return code!!
    }

    /** Registers [phone] (China region) with [password] as the old register screen does; returns the reply. */
    fun register(phone: String, password: String): String {
        request("api/verifyCode/$phone/1")
        return request("api/register", "password=$password&region=86&system=android&username=$phone&verify_code=${newCode(phone)}")
    }

    /** Registers a new account and keeps its login in the session, as a past login on the current login screen would have. */
    fun signedIn(): LoginResultDataEnty {
        val reply = register(newPhone(), "secret1")
        val account = Gson().fromJson(JSONObject(reply).getJSONObject("data").toString(), LoginResultDataEnty::class.java)
        UserSession.setAccessToken(account.access_token)
        UserSession.setUserId(account.id)
        UserSession.setLoginResult(account)
        UserSession.setLoginType("APP")
        return account
    }

    /** The intent of the Activity [from] starts next, waiting for it. */
    fun started(from: Activity): Intent {
        var intent: Intent? = null
        idleUntil { intent = shadowOf(from).nextStartedActivity; intent != null }
        return intent ?: throw AssertionError("${from.javaClass.simpleName} started nothing")
    }

    /** The Activity [from] starts next, created from the recorded intent. */
    fun next(from: Activity): Activity = open(started(from))
}
