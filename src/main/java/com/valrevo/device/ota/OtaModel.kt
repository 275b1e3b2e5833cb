package com.valrevo.device.ota

import android.app.Application
import android.content.Context
import api.AppApi
import app.data.provider.DataProvider
import app.usersession.UserSession
import com.valrevo.device.bean.OtaInfo
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Firmware update (OTA) requests: asks the server whether a newer firmware exists for the current
 * watch and reports the progress of an update (flag 1: package downloaded and update started,
 * flag 2: update completed).
 * An update that was started (flag 1) but never reported completed (flag 2) is remembered per
 * device id (UserSession.deviceId), so the next check asks the server to offer the package again.
 */
class OtaModel @Inject constructor(val app: Application, dataRepository: DataProvider) :
    BaseModel(dataRepository) {

    /**
     * Created on first use, so no service is built until a request is made.
     */
    private val service: AppApi by lazy { getService(AppApi::class.java) }

    private val prefs by lazy { app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) }

    /**
     * Asks the server for the newest firmware of [deviceType]; [version] is the firmware now on
     * the watch. The reply's data is null when there is no newer firmware.
     */
    suspend fun requestUpdateInfo(
        deviceType: String,
        version: String,
        address: String?,
        forceUpdate: Boolean
    ): BaseResponse<OtaInfo> {
        return withContext(Dispatchers.IO) {
            val body = HashMap<String, String>()
            body["deviceType"] = deviceType
            body["version"] = version
            body["mac"] = address.orEmpty()
            body["forceUpdate"] = if (forceUpdate) "1" else "0"
            service.upgradeOta(body)
        }
    }

    /**
     * True when an update of the current watch was started but not completed.
     */
    fun needForceUpdate(): Boolean = prefs.getBoolean(KEY_PENDING + UserSession.deviceId, false)

    /**
     * Reports the state [flag] of the update of the watch at [address] from [currentVersion] to
     * [updatedVersion]. Flag 1 marks the update of the current watch as unfinished, flag 2
     * clears the mark.
     */
    suspend fun reportFlag(
        deviceType: String,
        updatedVersion: String,
        address: String?,
        currentVersion: String,
        flag: Int
    ): BaseResponse<Void> {
        val key = KEY_PENDING + UserSession.deviceId
        when (flag) {
            1 -> prefs.edit().putBoolean(key, true).apply()
            2 -> prefs.edit().remove(key).apply()
        }
        return withContext(Dispatchers.IO) {
            val body = HashMap<String, String>()
            body["deviceType"] = deviceType
            body["fileVersion"] = updatedVersion
            body["mac"] = address.orEmpty()
            body["version"] = currentVersion
            body["flag"] = flag.toString()
            service.uploadDownloadNum(body)
        }
    }

    companion object {
        private const val PREFS_NAME = "ota"
        private const val KEY_PENDING = "ota_pending_"
    }
}
