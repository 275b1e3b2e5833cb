package com.valrevo.connect

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.valrevo.BackendStandIn
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.main.database
import com.valrevo.visibleTexts
import com.valrevo.watch.OyWatch
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * What an earlier pairing of the OY [watch] left for [account]: the watch bound with [code], the device
 * on the server and in Room (the session's device stays as it is). Returns the device id.
 */
fun boundEarlier(watch: OyWatch, account: LoginResultDataEnty, code: String = "5EC0DE02"): Long {
    watch.bindCode = code
    val form = mapOf("current_user_id" to "${account.id}", "mac" to watch.address, "name" to watch.name, "type" to "TE Watch")
        .entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
    val connection = URL(BackendStandIn.start() + "api/device/bindDevice").openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
    connection.setRequestProperty("Authorization", "Bearer ${account.access_token}")
    connection.outputStream.use { it.write(form.toByteArray()) }
    val reply = connection.inputStream.reader().readText()
    val deviceId = Regex("\"id\"\\s*:\\s*(\\d+)").find(reply)!!.groupValues[1].toLong()
    database { getDeviceDao().insert(DBDeviceBean(0, account.id, deviceId, watch.name, watch.address, "TE Watch").apply { sdkType = "OY" }) }
    SPUtils.getInstance().put("random_code_$deviceId", code)
    return deviceId
}

/** The backend's device list of the signed-in user (JSON text). */
fun serverDevices(): String {
    val connection = URL(BackendStandIn.start() + "api/device/getBindDeviceList/${UserSession.getUserId()}").openConnection() as HttpURLConnection
    connection.setRequestProperty("Authorization", "Bearer " + UserSession.getAccessToken())
    return connection.inputStream.bufferedReader().use { it.readText() }
}

/** The devices Room keeps for the signed-in user. */
fun roomDevices(): List<DBDeviceBean> = database { getDeviceDao().getUserDevices(UserSession.getUserId()) }.orEmpty()

/** The rows of [list] laid out on a phone-sized screen. */
fun rows(list: RecyclerView): List<View> {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** Taps [id] on the dialog [tag] (or any dialog with that button) once it shows. */
fun tapDialog(activity: androidx.fragment.app.FragmentActivity, id: Int, tag: String? = null) {
    var dialog: androidx.fragment.app.DialogFragment? = null
    com.valrevo.idleUntil {
        dialog = activity.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()
            .lastOrNull { (tag == null || it.tag == tag) && it.dialog?.findViewById<View>(id) != null }
        dialog != null
    }
    com.valrevo.health.tick()
    checkNotNull(dialog) { "no dialog with that button" }.dialog!!.findViewById<View>(id).performClick()
    com.valrevo.health.tick()
}

/**
 * At the main screen's start the user answers the notification-access prompt with Cancel; the app then
 * checks the login and loads the account's cloud-storage settings (on unless the user turned them off).
 */
fun answerNotificationPrompt(main: androidx.fragment.app.FragmentActivity) {
    // no prompt when notification access is on already
    com.valrevo.idleUntil(2000) { main.supportFragmentManager.findFragmentByTag("dialog_enable_notification") != null }
    if (main.supportFragmentManager.findFragmentByTag("dialog_enable_notification") != null)
        tapDialog(main, com.renrolin.aqfit.R.id.tv_cancel, "dialog_enable_notification")
}

/** The row of [list] that shows [text]. */
fun rowWith(list: RecyclerView, text: String): View? = rows(list).firstOrNull { text in visibleTexts(it) }
