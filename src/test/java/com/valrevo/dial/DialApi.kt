package com.valrevo.dial

import app.usersession.UserSession
import com.google.gson.Gson
import com.valrevo.retrofit.RetrofitManager
import java.net.HttpURLConnection
import java.net.URL

/** What the backend stand-in holds for the signed-in user, read as the app's API declarations ask it. */
object DialApi {

    /**
     * Sends GET when json is null and POST with json as the body otherwise; Gson turns the reply
     * into a map, so JSON numbers arrive as Double.
     */
    fun call(path: String, json: String? = null): Map<*, *> {
        val c = URL(System.getProperty(RetrofitManager.SERVER_PROPERTY) + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer " + UserSession.getAccessToken())
        if (json != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(json.toByteArray()) }
        }
        return Gson().fromJson(c.inputStream.reader().readText(), Map::class.java)
    }

    /**
     * Each element of the reply's "data" list is cast to a map; any other shape throws.
     */
    fun categories(deviceType: String): List<Map<*, *>> =
        (call("api/watch/touchlink/getCloudWatchType/$deviceType")["data"] as List<*>).map { it as Map<*, *> }

    fun tgPhotoDials(deviceType: String): List<Map<*, *>> =
        (call("api/watch/oy06/getCustomWatchWallpaper", "{\"deviceType\":\"$deviceType\",\"userId\":${UserSession.getUserId()}}")["data"] as List<*>).map { it as Map<*, *> }
}
